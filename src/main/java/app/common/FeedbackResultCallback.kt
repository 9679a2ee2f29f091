package app.common

import account.verify.BindPhoneFragment
import account.verify.LoginLessPwdFragment
import android.app.Activity
import app.dispatch4.DispatchRunnable
import com.pelnemex.common.Thread.ThreadManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Merged result callback; kind selects the caller. Written so far: 18 and 17, the captcha screen
 * opened by the SMS login page and by the phone binding page before the code is sent; 29, the
 * image picker opened by the feedback page; 2, the text-file picker of the multi-speaker page.
 */
class FeedbackResultCallback(private val target: Any?, private val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // A passed captcha returns appid, ticket and randstr; the code then goes to the account
            // typed before the captcha screen opened.
            18 -> {
                val fragment = target as LoginLessPwdFragment
                // Each check ends quietly: a cancelled captcha, no pending account or no ticket
                // means no code is sent.
                val data = result.data ?: return
                val account = fragment.pendingAccount ?: return
                if (result.resultCode != Activity.RESULT_OK) return
                val ticket = data.getStringExtra("ticket") ?: return
                // Only the ticket is required; a missing appid or randstr goes as an empty string.
                fragment.getCaptchaViewModel.requestCodeWithTicket(
                    account, data.getStringExtra("appid") ?: "", ticket, data.getStringExtra("randstr") ?: ""
                )
            }
            // The same captcha screen opened by the phone binding page: a passed captcha sends the
            // code to the number typed before the screen opened.
            17 -> {
                val fragment = target as BindPhoneFragment
                val data = result.data ?: return
                val phone = fragment.pendingPhone ?: return
                if (result.resultCode != Activity.RESULT_OK) return
                val ticket = data.getStringExtra("ticket") ?: return
                fragment.captchaViewModel.requestCodeWithTicket(
                    phone, data.getStringExtra("appid") ?: "", ticket, data.getStringExtra("randstr") ?: ""
                )
            }
            // A picked image takes the place of the empty add-image slot; a new empty slot follows
            // until three images are picked.
            29 -> {
                val activity = target as com.melvovan.reccloud.ui.page.mine.FeedbackActivity
                // A cancelled pick has no data Uri and returns here.
                val uri = result.data?.data ?: return
                if (result.resultCode != Activity.RESULT_OK) return
                val adapter = activity.binding.rvImageRecycler.adapter as app.adapter.MixedItemAdapter
                // The add-image slot is the item with a null uri; with none left, the pick is
                // dropped.
                val slot = adapter.data.indexOfFirst { (it as app.adapter.FeedbackImageItem).uri == null }
                if (slot < 0) return
                (adapter.data[slot] as app.adapter.FeedbackImageItem).uri = uri
                adapter.notifyItemChanged(slot)
                // Example: [image, image, empty] has size 3, so filling the empty slot adds no
                // fourth one and the list stops at three images.
                if (adapter.data.size < 3) {
                    adapter.data.add(app.adapter.FeedbackImageItem(null))
                    // The index is read after the add, so it points at the new last item.
                    adapter.notifyItemInserted(adapter.data.size - 1)
                }
                activity.updatePhotoTips(false)
            }
            // The picked text file is read off the main thread by DispatchRunnable kind 2, as the
            // single-speaker page hands its pick to kind 4.
            2 -> {
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    // Reading the file on the short pool keeps the main thread free.
                    ThreadManager.getShortPool().execute(DispatchRunnable(2, result, target))
                }
            }
            else -> throw IllegalArgumentException("FeedbackResultCallback kind $kind")
        }
    }
}
