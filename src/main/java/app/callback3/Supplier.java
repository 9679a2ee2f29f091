/*
 * Single-method interface whose get returns an untyped Object.
 */
package app.callback3;

public interface Supplier {
    Object get();
}
