/*
 * Supplies the Facebook LoginManager singleton whenever this function is invoked.
 */
package app.download

import com.facebook.login.LoginManager as c0_2

object DefaultProviderFunction : Function0<c0_2> {
    override fun invoke(): c0_2 = c0_2.getInstance()
}
