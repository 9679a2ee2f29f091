/*
 * Interface declaring no members, so it carries only its type name.
 */
package app.ui;

public interface ClickListenerLambda {
}
