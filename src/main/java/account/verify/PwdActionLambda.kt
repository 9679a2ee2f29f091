/*
 * Picks a LoginPwdFragment action by type: 0 calls showKeyboard on the password field, and any
 * other value clicks the login button.
 */
package account.verify

class PwdActionLambda(private val fragment: LoginPwdFragment, private val type: Int) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                fragment.showKeyboard(fragment.viewBinding.etPassword)
            }
            else -> {
                fragment.viewBinding.tvLogin.performClick()
            }
        }
    }
}
