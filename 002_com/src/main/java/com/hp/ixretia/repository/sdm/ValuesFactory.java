package com.hp.ixretia.repository.sdm;

import com.hp.ixretia.repository.sdm.properties.MultiplePropertyValue;
import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;

/**
 * Makes property values (bean "repository.ValuesFactory").
 */
public class ValuesFactory {

    /**
     * @return an empty list of values of the given type
     */
    public MultiplePropertyValue newMultiPropertyValue(Class<? extends SinglePropertyValue> valueType) {
        // Each call returns a new, empty list; its add rejects values that are not of valueType.
        return new MultiplePropertyValue(valueType);
    }
}
