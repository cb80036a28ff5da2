/*
 * Finds external parameter-entity declarations with a PUBLIC identifier in DTD text and reports
 * each one as a reference.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.publishing.ReadResult;
import com.ixretia.platform.publishing.util.Reference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DtdResolver implements ReferenceResolver {
    /**
     * Groups are 1 entity name, 2 public id and 3 system id. Each must be free of whitespace, in
     * single or double quotes.
     */
    private static final String PUBLIC_ENTITY = "<!ENTITY\\s+%\\s+(\\S+)\\s+PUBLIC\\s+[\"'](\\S+)[\"']\\s+[\"'](\\S+)[\"']\\s*>";
    private static final Pattern PUBLIC_ENTITY_PATTERN;

    static {
        PUBLIC_ENTITY_PATTERN = Pattern.compile(PUBLIC_ENTITY);
    }


    public List getReferences(ReadResult data) throws RepositoryException {
        if (data.data == null)
            return Collections.EMPTY_LIST;
        List result = new ArrayList();
        // Bytes are decoded with the platform default charset, and offsets count chars of that
        // text. For example, <!ENTITY % a PUBLIC "p" "b.dtd"> gives location b.dtd, namespace a
        // and offset:start=25 end=30.
        Matcher m = PUBLIC_ENTITY_PATTERN.matcher(new String(data.data));
        while(m.find()) {
            Reference r = new Reference();
            r.setNamespace(m.group(1));
            r.setLocation(m.group(3));
            String refLocation = "offset:start="+m.start(3)+" end="+m.end(3);
            r.setRefLocation(refLocation);
            result.add(r);
        }
        return result;
    }
}
