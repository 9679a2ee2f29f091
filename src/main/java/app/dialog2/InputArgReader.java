package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

/**
 * Reads SceneContentEditDialog arguments: content defaults to empty, language to "en", and
 * unlimitedInput to false.
 */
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
                    String string = arguments.getString("content");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            }
            case 1: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("language");
                    if (string != null) {
                        return string;
                    }
                }
                return "en";
            }
            default: {
                BaseBundle arguments = this.fragment.getArguments();
                return arguments != null ? arguments.getBoolean("unlimitedInput") : false;
            }
        }
    }
}
