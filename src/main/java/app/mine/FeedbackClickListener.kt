package app.mine

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.mine.FeedbackActivity
import com.melvovan.reccloud.ui.page.web.WebActivity
import f2.UserStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Feedback page: 0 opens online customer service, 1 and 3 go back, 2 sends the typed feedback
 * (content, optional contact and the picked images as files) and closes the page once the server
 * accepted it.
 */
class FeedbackClickListener(private val activity: FeedbackActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Actions other than 0 and 2 close the page.
        when (action) {
            0 -> {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("webUrl", "https://support.example/chat")
                intent.putExtra("webTitle", activity.getString(R.string.mine_customer_online))
                activity.startActivity(intent)
            }
            2 -> send(v)
            else -> activity.finish()
        }
    }

    private fun send(button: View?) {
        val content = activity.binding.edMsg.text?.toString().orEmpty().trim()
        // Text that is blank after trimming is rejected before any request is made.
        if (content.isEmpty()) {
            ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_feedback_empty_tips), false)
            return
        }
        val contact = activity.binding.etEmail.text?.toString().orEmpty().trim()
        // Without the expected adapter the image list is empty. Items without a uri are skipped,
        // and any other item type makes the cast throw.
        val images = (activity.binding.rvImageRecycler.adapter as? app.adapter.MixedItemAdapter)?.data.orEmpty()
            .mapNotNull { (it as app.adapter.FeedbackImageItem).uri }
        // The button stays disabled until the request ends, so a second tap cannot send the
        // feedback twice.
        button?.isEnabled = false
        // lifecycleScope cancels this coroutine when the activity is destroyed, so no result is
        // handled after that.
        activity.lifecycleScope.launch {
            val sent = withContext(Dispatchers.IO) {
                // Picked images are content uris; the request takes them as files.
                val files = images.mapNotNullTo(ArrayList()) { com.blankj.utilcode.util.UriUtils.uri2File(it) }
                UserStore(activity.applicationContext).submitFeedback(content, contact, files, false)
            }
            // Re-enabled for both outcomes, before the toast.
            button?.isEnabled = true
            if (sent) {
                ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_feedback_success), false)
                activity.finish()
            } else {
                ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_common_error_tips), false)
            }
        }
    }
}
