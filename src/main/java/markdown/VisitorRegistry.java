/*
 * Maps node classes to NodeVisitor instances; register throws until visitors is assigned, and
 * registering the same class again replaces its visitor.
 */
package markdown;

import java.util.HashMap;

public final class VisitorRegistry {
    public HashMap visitors;

    public void register(Class nodeType, NodeVisitor visitor) {
        this.visitors.put(nodeType, visitor);
    }

    public static int count;
    public static VisitorRegistry instance;

}
