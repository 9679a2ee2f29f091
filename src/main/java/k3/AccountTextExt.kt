package k3

import android.widget.EditText
import androidx.core.widget.addTextChangedListener

/**
 * Shows a phone number with its middle hidden: the first three and the last four digits stay
 * ("138****5678"). Numbers of seven digits or fewer keep only their first and last digit.
 */
fun String.maskPhone(): String {
    val phone = trim()
    return when {
        // Example: "13812345678" (11 characters) becomes "138****5678".
        phone.length > 7 -> phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
        // Example: "12345" becomes "1***5"; two characters or fewer come back unchanged.
        phone.length > 2 -> phone.first() + "*".repeat(phone.length - 2) + phone.last()
        else -> phone
    }
}

/**
 * Shows an email address with its name part hidden but for the first two characters (one for
 * names of up to two characters): "ab****@example.com". Text without '@' is masked as a phone.
 */
fun String.maskEmail(): String {
    val email = trim()
    val at = email.indexOf('@')
    if (at < 0) return email.maskPhone()
    val name = email.substring(0, at)
    // A name of one or two characters keeps one character; an empty name, as in "@x", keeps none.
    val keep = if (name.length > 2) 2 else minOf(1, name.length)
    return name.substring(0, keep) + "****" + email.substring(at)
}

/** Calls onChanged with the field's new text after every change. */
fun EditText.addTextWatcher(onChanged: (String) -> Unit) {
    addTextChangedListener(afterTextChanged = { onChanged(it?.toString().orEmpty()) })
}
