package viewutil

import android.widget.EditText
import ext.onImeAction
import ext.showPlainText

/** Shows the field's text as typed (phone numbers and codes are not secret), on one line. */
fun EditText.setupEditText() = showPlainText()

/** Runs action when the keyboard's action key is pressed, e.g. to move on to the next field. */
fun EditText.setupClearListener(action: () -> Any?) = onImeAction(action)
