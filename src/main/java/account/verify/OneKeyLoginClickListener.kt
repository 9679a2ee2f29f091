/*
 * Handles clicks on PrivacyAffirmDialog buttons. Kind 0 just dismisses. Other kinds call
 * agreeAndLogin on LoginTracker's one-key object by reflection when autoAgree is set and the
 * tracker is available, then run agreeCallback and dismiss.
 */
package account.verify

import android.util.Log
import android.view.View
import app.account3.LoginTracker

class OneKeyLoginClickListener(
    private val dialog: PrivacyAffirmDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            dialog.dismissAllowingStateLoss()
        } else {
            if (dialog.autoAgree &&
                LoginTracker.isAvailable()
            ) {
                // Reflection failures are logged and swallowed, so agreeCallback still runs and
                // the dialog still closes.
                try {
                    val clazz = LoginTracker.oneKeyClass!!
                    clazz.getMethod("agreeAndLogin")
                        .invoke(LoginTracker.oneKeyInstance)
                    Log.d("OneKeyUtil", "agreeAndLogin invoke over!")
                } catch (e: Exception) {
                    Log.e("OneKeyUtil", "agreeAndLogin " + e.javaClass.simpleName)
                    e.printStackTrace()
                }
            }
            dialog.agreeCallback?.invoke()
            dialog.dismissAllowingStateLoss()
        }
    }
}
