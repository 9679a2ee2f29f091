/*
 * Connects the dance-style screen to server results and to media permission outcomes. A successful
 * generation-info result shows or hides the free-use badge, and errors are ignored. A permission
 * denial or a cancel shows a toast and makes the choose-photo row clickable again.
 */
package app.dance.choose

import android.view.View
import callback.ClickCallback
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.dancy.DanceGenerationInfo
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import app.textvideo.CallbackDispatcher
import app.common.PermissionRequester
import app.util.ToastUtils

class DanceInfoCallback(
    private val activity: ChooseDanceStyleActivity
) : ResultCallback, ClickCallback {

    override fun onSuccess(data: Any?) {
        val t = data as DanceGenerationInfo
        val activity = activity
        // Shown only for a positive count, so a remaining count of 0 or below hides both views.
        activity.binding.llFree.visibility =
            if (t.free_dancing_remain > 0) View.VISIBLE else View.GONE
        activity.binding.tvFredIcon.visibility =
            if (t.free_dancing_remain > 0) View.VISIBLE else View.GONE
    }

    /**
     * On error both views keep whatever visibility they already had.
     */
    override fun onError(code: Int, statusCode: Int, message: String) = Unit

    fun requestPermission() {
        PermissionRequester.requestMediaPermission(activity, 0, CallbackDispatcher(activity, 19))
    }

    override fun onPermissionDenied() {
        // Re-enabled so the user can tap again after a denial, and the same is done on cancel.
        activity.binding.llChoosePhoto.isClickable = true
        ToastUtils.showToast(activity, activity.getString(R.string.permiss_confuse_again_save), false)
    }

    fun onCancelled() {
        val activity = activity
        ToastUtils.showToast(activity, activity.getString(R.string.question_no), false)
        activity.binding.llChoosePhoto.isClickable = true
    }
}
