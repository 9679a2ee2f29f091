/*
 * Action whose invoke requests media permission for the activity with argument 0. It passes a
 * TaskCallback of kind 13 that carries the activity and the MaterialAddDialog. A new callback is
 * built on every invoke, and Unit is returned right after the request.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import app.agent.MaterialAddDialog;
import app.common.PermissionRequester;
import app.subtitle.TaskCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for media permission and then runs task 13 with the dialog; both modes currently do
 * the same thing.
 */
public final class ShowDialogAction implements Function0 {
    public final int mode;
    public final ToolsChatDemoActivity activity;
    /**
     * Held by reference, so each callback sees the dialog instance given at construction.
     */
    public final MaterialAddDialog dialog;

    public ShowDialogAction(ToolsChatDemoActivity toolsChatDemoActivity, MaterialAddDialog materialAddDialog, int mode) {
        this.mode = mode;
        this.activity = toolsChatDemoActivity;
        this.dialog = materialAddDialog;
    }

    @Override
    public final Object invoke() {
        ToolsChatDemoActivity toolsChatDemoActivity = this.activity;
        MaterialAddDialog dialog = this.dialog;
        switch (this.mode) {
            case 0: {
                // The second argument is 0 in both branches, so the mode does not change the
                // request.
                PermissionRequester.requestMediaPermission(toolsChatDemoActivity, 0, new TaskCallback(13, toolsChatDemoActivity, dialog));
                return Unit.INSTANCE;
            }
            default: {
                PermissionRequester.requestMediaPermission(toolsChatDemoActivity, 0, new TaskCallback(13, toolsChatDemoActivity, dialog));
                return Unit.INSTANCE;
            }
        }
    }
}
