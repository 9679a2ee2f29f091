/*
 * Declares a final class with no members beyond the default constructor.
 */
package account;

public final class EmptyHolder {
}
