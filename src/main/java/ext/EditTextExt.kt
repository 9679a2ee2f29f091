package ext

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/** Shows the field's text as typed (an account, not a secret), on one line. */
fun EditText.showPlainText() {
    isSingleLine = true
    // This transformation only hides line breaks, so the text reads as typed.
    transformationMethod = HideReturnsTransformationMethod.getInstance()
}

/** Masks the field's text whatever its input type says (some ROMs drop the password variation). */
fun EditText.showMasked() {
    isSingleLine = true
    transformationMethod = PasswordTransformationMethod.getInstance()
}

/** Runs action when the keyboard's action key (done, next, go, send or enter) is pressed. */
fun EditText.onImeAction(action: () -> Any?) {
    setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_UNSPECIFIED -> { action(); true }
            else -> false
        }
    }
}

/** Accounts are typed as email addresses outside Chinese locales, where phone numbers are the rule. */
fun Context.prefersEmailInput(): Boolean {
    val locales = resources.configuration.locales
    // Only the preferred locale counts, and any "zh" region gives phone input. An empty list means
    // email.
    return locales.isEmpty || locales[0].language != "zh"
}
