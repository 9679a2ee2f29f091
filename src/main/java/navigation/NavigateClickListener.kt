package navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import com.melvovan.reccloud.ui.page.SplashActivity

/**
 * Click listener that opens the screen chosen by kind; kind 6 (TestActivity's link) opens the
 * splash page.
 */
class NavigateClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Other kinds do nothing on click. The splash page opens on top, and the current
            // activity stays open.
            6 -> activity.startActivity(Intent(activity, SplashActivity::class.java))
        }
    }
}
