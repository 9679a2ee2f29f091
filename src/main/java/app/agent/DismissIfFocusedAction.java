/*
 * A Function0 for ScriptEditDialog that clears the editor focus and returns true while the dialog
 * reports editing, and returns false otherwise; both kind values behave the same.
 */
package app.agent;

import kotlin.jvm.functions.Function0;

public final class DismissIfFocusedAction implements Function0 {
    public final int kind;
    public final ScriptEditDialog owner;

    public DismissIfFocusedAction(ScriptEditDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ScriptEditDialog editDialog = this.owner;
                    boolean handled;
                    // The Boolean result reports whether focus was cleared, so the caller can tell
                    // a consumed call from one that had no effect.
                    if (editDialog.isEditing()) {
                        editDialog.clearEditorFocus();
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            default:
                {
                    ScriptEditDialog editDialog = this.owner;
                    boolean handled;
                    if (editDialog.isEditing()) {
                        editDialog.clearEditorFocus();
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
        }
    }
}
