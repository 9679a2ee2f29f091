/*
 * Handles clicks in BraraRelActivity, choosing an action by the fixed clickType given at
 * construction. Types 0 and 1 request media permission and open the album once it is granted; type
 * 1 also marks the pick as a replacement. Type 2 closes the activity, and type 3 shows a
 * conversation dialog. Any other value either prompts for more images or starts generation: it
 * logs an analytics event, shows a loading dialog and hands the local file and the selected
 * example to the view model.
 */
package app.brararel

import android.view.View
import app.analytics.Analytics
import app.common.RecCloudUtils as AppUtils
import app.common.PermissionRequester
import app.dialogs.ConversationDialogFragment
import callback.ClickCallback
import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity

class BraraRelClickListener(private val activity: BraraRelActivity, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                PermissionRequester.requestMediaPermission(activity, 0, object : ClickCallback {
                    override fun onPermissionGranted() = activity.openAlbum()
                })
            }
            1 -> {
                // The flag is set before the permission request, so it is already in place
                // whenever openAlbum runs from the callback.
                activity.replaceImage = true
                PermissionRequester.requestMediaPermission(activity, 0, object : ClickCallback {
                    override fun onPermissionGranted() = activity.openAlbum()
                })
            }
            2 -> activity.finish()
            3 -> {
                val taskId = ""
                val conversationId = ""
                val args = AppUtils.bundleOf(
                    "task_id", taskId,
                    "conversation_id", conversationId
                )
                val dialog = ConversationDialogFragment().apply { arguments = args }
                dialog.show(activity.supportFragmentManager, "")
            }
            else -> {
                // Generation starts only once imageCount has reached maxImageCount; for example,
                // with a maximum of 1 and no image picked, only the tips are shown.
                if (activity.imageCount < activity.maxImageCount) {
                    activity.showImageTips()
                } else {
                    val params = hashMapOf("clickButton" to "generate")
                    val imageSize = activity.imageSize()
                    if (imageSize.isNotEmpty()) {
                        params["ImageSize"] = imageSize
                    }
                    // Template_ID is added only when both selectedExample and its template_id are
                    // non-null.
                    activity.selectedExample?.template_id?.let { templateId ->
                        params["Template_ID"] = templateId
                    }
                    Analytics.trackEvent("Expose_ImageToVideo", params)

                    // 显示加载对话框
                    val dialog = BraraRelLoadingDialog()
                    activity.loadingDialog = dialog
                    dialog.show(activity.supportFragmentManager, " braraRelLoading")

                    // Both localFile and selectedExample are force-unwrapped here, so a null in
                    // either throws; the null-safe read of selectedExample above does not guard
                    // this call.
                    activity.viewModel.processLocalFile(activity, activity.localFile!!, activity.selectedExample!!)
                }
            }
        }
    }
}
