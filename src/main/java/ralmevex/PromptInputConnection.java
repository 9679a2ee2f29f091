package ralmevex;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText;

public final class PromptInputConnection extends InputConnectionWrapper {
    public final AIMisaRoEditText view;

    public PromptInputConnection(InputConnection inputConnection, AIMisaRoEditText aIMisaRoEditText) {
        super(inputConnection, true);
        this.view = aIMisaRoEditText;
    }

    /**
     * Lets the edit text remove a whole span at the cursor first; only if it declines does normal
     * deletion run.
     */
    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        int i3 = AIMisaRoEditText.DEFAULT_STATE;
        return this.view.deleteSpanAtCursor(i, i2) || super.deleteSurroundingText(i, i2);
    }

    /**
     * Same span-first rule for code-point deletion, so both IME paths behave alike.
     */
    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        int i3 = AIMisaRoEditText.DEFAULT_STATE;
        return this.view.deleteSpanAtCursor(i, i2) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
