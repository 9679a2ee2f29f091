/*
 * Touch listeners for ScriptEditDialog that end text editing on a touch-down, always returning
 * false so the touch still reaches the touched view. Kind 0 clears focus only when the touch lands
 * outside the focused EditText. Other kinds clear it whenever the dialog is editing, block focus
 * for the RecyclerView's children and post a UiTaskRunnable on that list.
 */
package app.agent;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;


import ui.main.UiTaskRunnable;

public final class ScriptEditTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ScriptEditDialog owner;

    public ScriptEditTouchListener(ScriptEditDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                if (event.getActionMasked() == 0) {
                    ScriptEditDialog editDialog = this.owner;
                    Dialog dialog = editDialog.getDialog();
                    Window window;
                    View decorView;
                    View focusedView;
                    // A missing dialog, window or decor view leaves no focused view, and the touch
                    // changes nothing.
                    if (dialog != null && (window = dialog.getWindow()) != null
                            && (decorView = window.getDecorView()) != null) {
                        focusedView = decorView.findFocus();
                    } else {
                        focusedView = null;
                    }
                    // Touch outside the focused editor clears its focus
                    boolean result;
                    if (!(focusedView instanceof EditText)) {
                        result = false;
                    } else {
                        Rect rect = new Rect();
                        ((EditText) focusedView).getGlobalVisibleRect(rect);
                        // The raw screen coordinates are tested against the editor's visible
                        // rectangle, and a touch inside it keeps the focus.
                        result = !rect.contains((int) event.getRawX(), (int) event.getRawY());
                    }
                    if (result) {
                        editDialog.clearEditorFocus();
                    }
                }
                return false;
            case 1:
                if (event.getActionMasked() == 0) {
                    ScriptEditDialog editDialog = this.owner;
                    if (editDialog.isEditing()) {
                        editDialog.clearEditorFocus();
                        // Focus for the list's rows is blocked right after clearing, and the
                        // UiTaskRunnable is queued to run after this touch event has been
                        // dispatched.
                        editDialog.getBinding().rvScriptBlocks.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        editDialog.getBinding().rvScriptBlocks.post(new UiTaskRunnable(editDialog, 10));
                    }
                }
                return false;
            default:
                // Same steps as kind 1.
                if (event.getActionMasked() == 0) {
                    ScriptEditDialog editDialog = this.owner;
                    if (editDialog.isEditing()) {
                        editDialog.clearEditorFocus();
                        editDialog.getBinding().rvScriptBlocks.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        editDialog.getBinding().rvScriptBlocks.post(new UiTaskRunnable(editDialog, 10));
                    }
                }
                return false;
        }
    }
}
