/*
 * Holds one Stack, created in the static initializer and shared process-wide through the stack
 * field.
 */
package app.common;

import java.util.Stack;

public abstract class StackHolder {
    public static final Stack stack;

    static {
        Stack stack2 = new Stack();
        stack = stack2;
        new Stack();
    }
}
