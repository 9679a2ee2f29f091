package callbacks

import android.view.View
import com.melvovan.reccloud.ui.page.home.TXTFileShowActivity

/**
 * TXTFileShowActivity's buttons: kind 0 the close icon, kind 1 the background-upload text; both
 * leave the screen.
 */
class TxtClickListener(private val activity: TXTFileShowActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Both kinds do the same thing. Any other kind ignores the click.
            0, 1 -> activity.finish()
        }
    }
}
