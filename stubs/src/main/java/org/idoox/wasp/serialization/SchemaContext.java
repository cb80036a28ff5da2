/* Stand-in for the web-services runtime's org.idoox.wasp.serialization.SchemaContext (outside code): the schema in
 * use and the stack of schema constructs being processed. */
package org.idoox.wasp.serialization;

import java.util.ArrayList;
import java.util.List;

import org.idoox.xml.schema.Member;
import org.idoox.xml.schema.Schema;

public class SchemaContext {
    /** Marks a place in the construct stack, to go back to with leave(). */
    public static final class State {
        final int depth;

        State(int depth) {
            this.depth = depth;
        }
    }

    private Schema schema;
    private final List<Member> constructs = new ArrayList<Member>();

    public void setSchema(Schema schema, boolean replace) {
        if (replace || this.schema == null) {
            this.schema = schema;
        }
    }

    public Schema getSchema() {
        return schema;
    }

    public State putSchemaConstruct(Member member) {
        State state = new State(constructs.size());
        constructs.add(member);
        return state;
    }

    public void leave(State state) {
        while (constructs.size() > state.depth) {
            constructs.remove(constructs.size() - 1);
        }
    }

    /** The construct put last, or null. */
    public Member getCurrentConstruct() {
        return constructs.isEmpty() ? null : constructs.get(constructs.size() - 1);
    }

    void reset() {
        schema = null;
        constructs.clear();
    }
}
