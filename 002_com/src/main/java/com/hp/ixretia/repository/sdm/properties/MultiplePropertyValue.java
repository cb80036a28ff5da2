package com.hp.ixretia.repository.sdm.properties;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a property that occurs more than once, all of one type.
 */
public class MultiplePropertyValue implements PropertyValue {

    /**
     * Fixed per list; isInstance in add accepts subclasses of this type and rejects null.
     */
    private final Class<? extends SinglePropertyValue> valueType;

    private final List<SinglePropertyValue> values = new ArrayList<SinglePropertyValue>();

    public MultiplePropertyValue(Class<? extends SinglePropertyValue> valueType) {
        this.valueType = valueType;
    }

    /**
     * @throws IllegalArgumentException if the value is not of the type of this list
     */
    public void add(SinglePropertyValue value) {
        if (!valueType.isInstance(value)) {
            throw new IllegalArgumentException(value + " is not a " + valueType.getName());
        }
        values.add(value);
    }

    /**
     * The live list: changes made through it skip the type check in add.
     */
    public List<SinglePropertyValue> getValues() {
        return values;
    }

    public String toString() {
        return values.toString();
    }
}
