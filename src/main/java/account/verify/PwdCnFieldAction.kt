/*
 * Mode 0 shows the keyboard for the password field; any other mode clicks the login button.
 */
package account.verify

class PwdCnFieldAction(private val fragment: PwdCnFragment, val mode: Int) : (() -> Unit) {
    override fun invoke() {
        when (mode) {
            0 -> fragment.showKeyboard(fragment.binding.etPassword)
            else -> fragment.binding.tvLogin.performClick()
        }
    }
}
