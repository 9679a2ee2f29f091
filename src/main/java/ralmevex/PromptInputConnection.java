/*
 * Input connection wrapper that lets the prompt edit text intercept deletions coming from the
 * keyboard.
 */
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

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        int i3 = AIMisaRoEditText.DEFAULT_STATE;
        // deleteSpanAtCursor gets the first chance. If it reports that it handled the deletion,
        // the wrapped connection is never called; otherwise the deletion proceeds normally. The
        // char and code point variants share this route, so keyboards using either path behave the
        // same.
        return this.view.deleteSpanAtCursor(beforeLength, afterLength) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        int i3 = AIMisaRoEditText.DEFAULT_STATE;
        return this.view.deleteSpanAtCursor(beforeLength, afterLength) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
