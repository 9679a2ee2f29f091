package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

/**
 * Lazily reads the permission dialog's text: kind 0 the title, any other kind the content, never
 * null.
 */
public final class TitleContentArgs implements Function0<String> {
    public final int kind;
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
                // No bundle or a missing key gives "" rather than null.
                BaseBundle arguments = permissionTipsDialog.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("title");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            default:
                BaseBundle arguments2 = permissionTipsDialog.getArguments();
                if (arguments2 != null) {
                    String string2 = arguments2.getString("content");
                    if (string2 != null) {
                        return string2;
                    }
                }
                return "";
        }
    }
}
