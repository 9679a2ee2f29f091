/*
 * Lazy-value supplier for NotEnoughDialog's string arguments, where caseIndex picks the bundle key
 * read on each invoke: 0 title, 1 btnLeftStr, 2 btnRightStr, 3 myPoint, anything else dialogType.
 * Each branch returns the stored string, or a default when the bundle is missing or the key is
 * absent or null.
 */
package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class DialogArgReader implements Function0 {
    public final int caseIndex;
    public final NotEnoughDialog fragment;

    public DialogArgReader(NotEnoughDialog notEnoughDialog, int i) {
        this.caseIndex = i;
        this.fragment = notEnoughDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("title");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            }
            case 1: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("btnLeftStr");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            }
            case 2: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("btnRightStr");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            }
            case 3: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    // myPoint is read as a string, not a number, so it must be stored with
                    // putString; a value stored under another type reads back as null and becomes
                    // an empty string.
                    String string = arguments.getString("myPoint");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            }
            default: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("dialogType");
                    if (string != null) {
                        return string;
                    }
                }
                // With no type given, the dialog falls back to the AIWritten_NotEnough type
                // instead of the empty string the other keys use.
                return "AIWritten_NotEnough";
            }
        }
    }
}
