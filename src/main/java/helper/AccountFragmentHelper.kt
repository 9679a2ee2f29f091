package helper

import account.verify.LoginLessPwdFragment
import account.verify.PwdCnFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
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
        showPage(tag)
    }

    /** Tag of the page shown before the current one; null while the first page is showing. */
    var previousFragment: String? = null
        private set

    /** Tag of the page currently in the content frame. */
    private var currentFragment: String? = null

    /** Goes back to the page named by [tag] (see [previousFragment]); a null tag does nothing. */
    fun navigateBack(tag: String?) {
        if (tag == null) return
        showPage(tag)
    }

    private fun showPage(tag: String) {
        // A page already attached under this tag, whether restored or showing, is kept as is:
        // nothing is replaced and the history does not move.
        if (fragmentManager.findFragmentByTag(tag) != null) return
        // Asking again for the current tag keeps previousFragment, so going back never lands on
        // the same page.
        if (currentFragment != tag) {
            previousFragment = currentFragment
            currentFragment = tag
        }
        val fragment: Fragment = when (tag) {
            "LoginPwdFragment" -> NavHostFragment.create(R.xml.account_login_nav) // starts on LoginPwdFragment
            "PwdCnFragment" -> PwdCnFragment()
            else -> LoginLessPwdFragment()
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState; the change may then be
        // lost when state is restored.
        fragmentManager.beginTransaction().replace(R.id.fl_content_layout, fragment, tag).commitAllowingStateLoss()
    }
}
