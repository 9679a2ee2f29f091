/*
 * Supplies typed settings for a ModifyVoiceDialog from its fragment arguments, and the kind code
 * chooses which key to read and what to return when there are no arguments. Values come back boxed
 * as Object (Boolean, Integer or String), so the caller must cast to the type its kind produces.
 * Every call reads the arguments again, and nothing is cached here.
 */
package app.subtitle;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class DialogArgSupplier implements Function0 {
    /**
     * Kinds 0 to 9 read closeShow, tipsColor, pointNum, title, tips, btnLeftStr, btnRightStr,
     * ligntText, ligntColor and ligntTextIsTips in that order, and any other value reads
     * isTextBold.
     */
    public final int kind;
    public final ModifyVoiceDialog fragment;

    public DialogArgSupplier(ModifyVoiceDialog modifyVoiceDialog, int kind) {
        this.kind = kind;
        this.fragment = modifyVoiceDialog;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    // When the bundle exists but the key is missing, Bundle.getBoolean returns
                    // false, which matches the fallback used when there are no arguments.
                    return arguments != null ? arguments.getBoolean("closeShow") : false;
                }
            case 1:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    // The -1 fallback applies only when the arguments bundle is null; a bundle
                    // without tipsColor yields Bundle's default of 0 instead.
                    return arguments != null ? arguments.getInt("tipsColor") : -1;
                }
            case 2:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    return arguments != null ? arguments.getInt("pointNum") : -1;
                }
            case 3:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    if (arguments != null) {
                        // getString returns null for a missing key, so a missing bundle and a
                        // missing key both produce the empty string.
                        String string = arguments.getString("title");
                        if (string != null) {
                            return string;
                        }
                    }
                    return "";
                }
            case 4:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    if (arguments != null) {
                        String string = arguments.getString("tips");
                        if (string != null) {
                            return string;
                        }
                    }
                    return "";
                }
            case 5:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    if (arguments != null) {
                        String string = arguments.getString("btnLeftStr");
                        if (string != null) {
                            return string;
                        }
                    }
                    return "";
                }
            case 6:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    if (arguments != null) {
                        String string = arguments.getString("btnRightStr");
                        if (string != null) {
                            return string;
                        }
                    }
                    return "";
                }
            case 7:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    if (arguments != null) {
                        String string = arguments.getString("ligntText");
                        if (string != null) {
                            return string;
                        }
                    }
                    return "";
                }
            case 8:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    return arguments != null ? arguments.getInt("ligntColor") : -1;
                }
            case 9:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    // This kind and the default fall back to true when there are no arguments, but
                    // a bundle without the key gives false. An absent bundle and an absent key
                    // therefore behave differently.
                    return arguments != null ? arguments.getBoolean("ligntTextIsTips") : true;
                }
            default:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    return arguments != null ? arguments.getBoolean("isTextBold") : true;
                }
        }
    }
}
