/*
 * Lazy supplier of PermissionTipsDialog's texts: kind 0 reads the title entry from the argument
 * bundle and any other kind reads content. Either way it returns the stored string, or an empty
 * string when the bundle or key is missing, so the typed String result is never null.
 */
package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class TitleContentArgs implements Function0<String> {
    public final int kind;
    /**
     * The dialog whose current arguments are read on each invoke.
     */
    public final PermissionTipsDialog owner;

    public TitleContentArgs(PermissionTipsDialog permissionTipsDialog, int kind) {
        this.kind = kind;
        this.owner = permissionTipsDialog;
    }

    @Override
    public final String invoke() {
        int kind = this.kind;
        PermissionTipsDialog permissionTipsDialog = this.owner;
        switch (kind) {
            case 0:
                BaseBundle arguments = permissionTipsDialog.getArguments();
                if (arguments != null) {
                    String title = arguments.getString("title");
                    if (title != null) {
                        return title;
                    }
                }
                return "";
            default:
                BaseBundle arguments2 = permissionTipsDialog.getArguments();
                if (arguments2 != null) {
                    String content = arguments2.getString("content");
                    if (content != null) {
                        return content;
                    }
                }
                return "";
        }
    }
}
