package viewutil

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.widget.EditText
import ext.onImeAction
import ext.prefersEmailInput
import ext.showMasked
import ext.showPlainText

/** Input helpers of the mainland password page: the account and password fields and their show/hide toggle. */
object CloseableUtils {

    @JvmStatic
    fun shouldUseEmailInput(context: Context): Boolean = context.prefersEmailInput()

    @JvmStatic
    fun showText(editText: EditText) = keepingCursor(editText) { it.showPlainText() }

    @JvmStatic
    fun hideText(editText: EditText) = keepingCursor(editText) { it.showMasked() }

    /**
     * Only HideReturnsTransformationMethod counts as visible. Any other transformation, and none
     * at all, reads as hidden.
     */
    @JvmStatic
    fun isTextVisible(editText: EditText): Boolean = editText.transformationMethod is HideReturnsTransformationMethod

    @JvmStatic
    fun setOnImeAction(editText: EditText, action: () -> Any?) = editText.onImeAction(action)

    /** Changing the transformation moves the cursor to the start; it goes back to the end. */
    private fun keepingCursor(editText: EditText, change: (EditText) -> Unit) {
        // The transformation changes first, because a selection set before it would be lost.
        change(editText)
        // Empty or null text puts the cursor at 0.
        editText.setSelection(editText.text?.length ?: 0)
    }
}
