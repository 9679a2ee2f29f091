/*
 * Mutable holder for a single TaskCallbackAdapter in a public field.
 */
package viewmodel;

import app.font.TaskCallbackAdapter;

public final class ViewModelHolder {
    public TaskCallbackAdapter model;
}
