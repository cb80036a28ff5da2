/* Stand-in for the web-services runtime's org.idoox.xml.DeclaredPrefixesStack (outside code): prefix declarations in scope, innermost last. */
package org.idoox.xml;

import java.util.ArrayList;
import java.util.List;

public class DeclaredPrefixesStack {
    private final List<String[]> declarations = new ArrayList<String[]>();

    public void push(String prefix, String namespace) {
        declarations.add(new String[] {prefix, namespace});
    }

    public void pop(int count) {
        for (int i = 0; i < count && !declarations.isEmpty(); i++) {
            declarations.remove(declarations.size() - 1);
        }
    }
}
