package app.closeable

import android.widget.EditText
import androidx.core.widget.addTextChangedListener
import ext.showMasked
import ext.showPlainText

/** Input helpers of the password login page. */
object CloseableUtils {

    /** The password field of a plain-text input class still masks what is typed. */
    @JvmStatic
    fun fixPasswordInput(editText: EditText) = editText.showMasked()

    /**
     * The account field shows its text unmasked.
     */
    @JvmStatic
    fun fixAccountInput(editText: EditText) = editText.showPlainText()

    /** Calls onChanged after every change of the field's text. */
    @JvmStatic
    fun addTextWatcher(editText: EditText, onChanged: () -> Unit) {
        // Only afterTextChanged is hooked, so onChanged runs once the edit is already in the text.
        editText.addTextChangedListener(afterTextChanged = { onChanged() })
    }
}
