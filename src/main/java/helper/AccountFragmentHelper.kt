package helper

import account.verify.LoginLessPwdFragment
import account.verify.LoginPwdFragment
import account.verify.PwdCnFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melvovan.reccloud.R

/** Puts the login screen's page (password or SMS code) into the account activity's content frame. */
class AccountFragmentHelper(private val fragmentManager: FragmentManager) {

    /**
     * Mainland builds show the SMS-code page, or the mainland password page when passwordFirst;
     * the others show the account password page. A page restored after recreation is reused.
     */
    fun showFragment(isMainland: Boolean, passwordFirst: Boolean) {
        val tag = when {
            !isMainland -> "LoginPwdFragment"
            passwordFirst -> "PwdCnFragment"
            else -> "LoginLessPwdFragment"
        }
        if (fragmentManager.findFragmentByTag(tag) != null) return
        val fragment: Fragment = when (tag) {
            "LoginPwdFragment" -> LoginPwdFragment()
            "PwdCnFragment" -> PwdCnFragment()
            else -> LoginLessPwdFragment()
        }
        fragmentManager.beginTransaction().replace(R.id.fl_content_layout, fragment, tag).commitAllowingStateLoss()
    }
}
