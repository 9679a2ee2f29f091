/*
 * Returns the wrapped CaptchaVerifyFragment on every call, whatever kind it was built with.
 */
package account.verify

class OwnerGetterLambda(
    private val owner: CaptchaVerifyFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return if (kind == 0) {
            owner
        } else {
            owner
        }
    }
}
