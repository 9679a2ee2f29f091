package callback

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity

/**
 * Activity callbacks told apart by [kind]:
 * 17 RecStartPageActivity overlay-permission dialog (RecStartClickListener): confirming opens the
 * system "draw over other apps" page for this app.
 */
class ActivityCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : DialogChoiceCallback {

    override fun onConfirm(result: Any?) {
        when (kind) {
            17 -> {
                // Kind 17 is paired only with a RecStartPageActivity. Any other target throws
                // ClassCastException here.
                val activity = target as RecStartPageActivity
                // The package: URI opens this app's own overlay setting rather than the list of
                // all apps.
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.packageName)
                )
                activity.startActivity(intent)
            }
            else -> {}
        }
    }
}
