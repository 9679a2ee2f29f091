/*
 * Lazy-value supplier for SceneContentEditDialog arguments, where caseIndex picks the key: 0
 * returns content or an empty string, 1 returns language or en, and any other value returns the
 * unlimitedInput flag, which defaults to false.
 */
package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class InputArgReader implements Function0 {
    public final int caseIndex;
    public final SceneContentEditDialog fragment;

    public InputArgReader(SceneContentEditDialog sceneContentEditDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = sceneContentEditDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String content = arguments.getString("content");
                    if (content != null) {
                        return content;
                    }
                }
                return "";
            }
            case 1: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String language = arguments.getString("language");
                    if (language != null) {
                        return language;
                    }
                }
                return "en";
            }
            default: {
                BaseBundle arguments = this.fragment.getArguments();
                // A bundle without an unlimitedInput key also yields false from getBoolean, so
                // input stays limited unless the flag was set.
                return arguments != null ? arguments.getBoolean("unlimitedInput") : false;
            }
        }
    }
}
