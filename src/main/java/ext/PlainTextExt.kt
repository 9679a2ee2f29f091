package ext

import android.text.method.PasswordTransformationMethod
import android.widget.EditText

/** Whether the field shows its text as typed, i.e. it is not masked. */
fun EditText.isPlainText(): Boolean = transformationMethod !is PasswordTransformationMethod

/** Masks the field's text again after showPlainText. */
fun EditText.hidePlainText() = showMasked()
