package input

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.core.widget.addTextChangedListener

/** A password field that masks what is typed whatever input class the ROM applied, on one line. */
fun EditText.setupPasswordInput() {
    isSingleLine = true
    // Masking comes from the transformation, not the input type, so any input class still shows
    // dots.
    transformationMethod = PasswordTransformationMethod.getInstance()
}

/** An email field: email address keyboard, one line. */
fun EditText.setupEmailInput() {
    isSingleLine = true
    // Replaces the whole input type, so any flags set in the layout are dropped.
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
}

/** Runs action after every change of the field's text. */
fun EditText.onTextChange(action: () -> Unit) {
    addTextChangedListener(afterTextChanged = { action() })
}
