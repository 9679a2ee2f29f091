package common.util

import android.content.Context
import android.widget.EditText
import ext.onImeAction
import ext.prefersEmailInput
import ext.showPlainText

/** Input helpers of the SMS login page. */
object CloseableUtils {

    /**
     * These wrap the ext extension functions so Java callers can reach them as static calls.
     */
    @JvmStatic
    fun setupEditText(editText: EditText) = editText.showPlainText()

    @JvmStatic
    fun isEmailInputEnabled(context: Context): Boolean = context.prefersEmailInput()

    @JvmStatic
    fun setOnImeAction(editText: EditText, action: () -> Any?) = editText.onImeAction(action)
}
