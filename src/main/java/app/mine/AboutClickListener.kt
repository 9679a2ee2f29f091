package app.mine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.mine.AboutActivity
import com.melvovan.reccloud.ui.page.web.WebActivity

/**
 * Rows of the About page: 0 back, 1 terms of service, 2 privacy policy, 3 filing record site,
 * 4 the app's store page (updates), 5 share the app, 6 the logo (shows the installed version).
 */
class AboutClickListener(private val activity: AboutActivity, private val action: Int) : View.OnClickListener {

    /**
     * Any action outside 0 to 5 falls to the version toast.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> openWeb("https://cdn.example/terms", R.string.key_about_server)
            2 -> openWeb("https://cdn.example/privacy", R.string.key_vip_privacy_two)
            3 -> openView("https://beian.miit.gov.cn/")
            // A market: URI needs a store app. Without one, openView shows the error tip instead
            // of crashing.
            4 -> openView("market://details?id=${activity.packageName}")
            5 -> {
                val text = activity.getString(
                    R.string.key_about_share_text,
                    "https://play.google.com/store/apps/details?id=${activity.packageName}"
                )
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                // The chooser lets the user pick the target app, with the About us text as its
                // title.
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.mine_mine_aboutUs)))
            }
            else -> {
                // versionName may be null, and the toast then reads "Vnull".
                val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
                ToastUtils.showOnMainThread(activity, "V${info.versionName}", false)
            }
        }
    }

    private fun openWeb(url: String, titleRes: Int) {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("webUrl", url)
        intent.putExtra("webTitle", activity.getString(titleRes))
        activity.startActivity(intent)
    }

    /**
     * Used for external links. A missing handler shows a tip instead of letting
     * ActivityNotFoundException escape.
     */
    private fun openView(uri: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_common_error_tips), false)
        }
    }
}
