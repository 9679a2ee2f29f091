/*
 * Handles the history-list request and the page's click callbacks. On success it dismisses the
 * progress dialog and, on the first load only, overlays a blurred batch-delete guide. It then
 * stops the pull-to-refresh spinner and hands the data to SpeechTextHistoryLoadTask on the IO
 * dispatcher. Failure stops both indicators and marks load-more as failed, while the permission
 * and cancel callbacks only show toasts. openRecordPage picks the recording guide or the start
 * page from SettingManager.recGuildShow.
 */
package app.runnables

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.agent.click.ClickDispatcher
import app.callback.ClickCallback
import callback.ResultCallback
import app.common.SettingManager
import app.download2.AppConfig2
import app.subtitle.RecordNavClickListener
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ViewStBatchDelGuideBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultList
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeechTextRequestCallback(val activity: SpeechTextHistoryListActivity) :
    ClickCallback, ResultCallback {

    override fun onSuccess(obj: Any?) {
        // Any result that is not a SpeechTextResultList, including null, makes this cast throw
        // before any UI is touched.
        val data = obj as SpeechTextResultList
        if (activity.processDialog.isVisible) {
            activity.processDialog.dismiss()
        }

        val canShow =
            AppConfig2.getInstance()
                .getBoolean("OtherInfo", "isFirstOpenSTHistoryKey", true)

        // 首次进入时显示批量删除引导
        if (canShow) {
            // The flag is cleared before the guide is built, so later loads read false even if
            // building the overlay fails.
            AppConfig2.getInstance().putBoolean("OtherInfo", "isFirstOpenSTHistoryKey", false)

            val location = IntArray(2)
            activity.binding.tvMulti.getLocationInWindow(location)

            // This holds the window y coordinate of tvMulti, for example 120 px, which becomes the
            // top margin of tvMark so the mark lines up with the multi-select button.
            val statusBarHeight = location[1]

            // With attachToRoot true, the guide is added straight into rlRoot as an overlay above
            // the list.
            val inflated: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(activity),
                R.layout.view_st_batch_del_guide,
                activity.binding.rlRoot,
                true
            )
            val viewBinding = inflated as ViewStBatchDelGuideBinding
            viewBinding.rlGuide.setOnClickListener(RecordNavClickListener(13))
            viewBinding.tvIKnow.setOnClickListener(
                ClickDispatcher(
                    20,
                    activity, viewBinding
                )
            )

            val decorView = activity.window.getDecorView()
            val contentView = decorView.findViewById<View>(android.R.id.content) as ViewGroup
            // The blur samples the window content view and clears each frame with that view's
            // background at radius 8.
            viewBinding.blurView
                .setupWith(contentView)
                .setFrameClearDrawable(contentView.getBackground())
                .setBlurRadius(8f)

            val llpApp = viewBinding.tvMark.getLayoutParams() as RelativeLayout.LayoutParams
            llpApp.topMargin = statusBarHeight
        }
        // The spinner stops before loading starts, so it does not wait for the background work.
        activity.binding.refreshLayout.setRefreshing(false)
        // Loading runs in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch(
            Dispatchers.IO,
            block = { SpeechTextHistoryLoadTask(activity, data).load() }
        )
    }

    override fun onFailure(errorCode: Int, code: Int, message: String?) {
        if (activity.processDialog.isVisible) {
            activity.processDialog.dismiss()
        }
        activity.binding.refreshLayout.setRefreshing(false)
        // This lets the adapter show its load-more failure state so the user can retry paging.
        activity.historyAdapter.loadMoreFail()
    }

    override fun onPermissionDenied() {
        val res = activity.getString(R.string.permiss_confuse_again_save)
        ToastUtils.showOnMainThread(activity, res, false)
    }

    override fun onCancel() {
        val res = activity.getString(R.string.question_no)
        ToastUtils.showOnMainThread(activity, res, false)
    }

    override fun openRecordPage() {
        if (SettingManager.recGuildShow) {
            val intent = Intent(activity, RecGuidePageActivity::class.java)
            intent.putExtra("pageFrom", "SpeechTextHistoryList")
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, RecStartPageActivity::class.java)
            intent.putExtra("pageFrom", "SpeechTextHistoryList")
            activity.startActivity(intent)
        }
    }
}
