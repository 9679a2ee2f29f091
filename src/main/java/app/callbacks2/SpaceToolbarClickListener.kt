/*
 * Handles SpaceFragment's toolbar, banner and tab clicks, chosen by the action number given at
 * construction. 0 closes the download-success banner, and 5 also opens the saved file. 1 cancels
 * an upload; 2 starts one through SpaceFragmentCallback after a permission check; 3 clears the
 * search; 4 flips select-all. 6, 7 and any other value switch the pager to tab 0, 1 or 2. Every
 * branch works directly on controller's views and fields, so each listener must be built with the
 * SpaceFragment it serves.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import app.uploadevent.UploadCancelEvent
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentSpaceNewBinding
import org.greenrobot.eventbus.EventBus

class SpaceToolbarClickListener(
    private val controller: SpaceFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val downSuccessBinding = controller.binding.ivDownSuccess
                downSuccessBinding.llDownSuccess.visibility = View.GONE
            }
            1 -> {
                val progress = controller.binding.seekBar.progress
                // Cancelling is refused at 95 percent or more; for example, progress 94 cancels,
                // while 95 only shows the no-cancel toast.
                if (progress >= 95) {
                    ToastUtils.showOnMainThread(
                        controller.requireActivity(),
                        controller.requireActivity().getString(R.string.space_upload_canceling_no), false
                    )
                } else {
                    controller.isFileChecked = false
                    // With uploadIdle false, SpaceFragmentCallback answers further upload taps
                    // with the canceling toast until it is set true again.
                    controller.uploadIdle = false
                    controller.binding.llUpload.visibility = View.GONE
                    ToastUtils.showOnMainThread(
                        controller.requireActivity(),
                        controller.requireActivity().getString(R.string.space_upload_canceling), false
                    )
                    // Posted on the default EventBus after the bar is hidden and the flags are
                    // cleared.
                    EventBus.getDefault().post(UploadCancelEvent(true))
                }
            }
            2 -> controller.checkPermissionThen(
                false,
                SpaceFragmentCallback(controller, 1),
                "Space","Other","none"
            )
            3 -> {
                val binding = controller.binding as FragmentSpaceNewBinding
                // The field is emptied and searchKeyword cleared first, then all three holders
                // search with that empty keyword, each restarting at page 1.
                binding.etSearch.setText("")
                controller.searchKeyword = ""
                controller.videoAdapterHolder.search("")
                val s = controller.searchKeyword
                controller.audioAdapterHolder.search(s)
                val s1 = controller.searchKeyword
                controller.docAdapterHolder.search(s1)
            }
            4 -> {
                // The toggled value goes straight to setSelectAll, so taps alternate between
                // setSelectAll(true) and setSelectAll(false).
                controller.uploadCancelling = !controller.uploadCancelling
                controller.setSelectAll(controller.uploadCancelling)
            }
            5 -> {
                // Without a fileUri nothing happens, and the banner stays visible.
                val uri = controller.fileUri
                if (uri != null) {
                    val downSuccessBinding = controller.binding.ivDownSuccess
                    downSuccessBinding.llDownSuccess.visibility = View.GONE

                    val path = controller.filePath
                    val type = controller.mimeType

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, type)
                    // Lets the app that receives the intent read the URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    // When no app can view the type, a toast appears instead: a plain success
                    // message if filePath is null, otherwise success text followed by the saved
                    // path.
                    val resolveInfo = intent.resolveActivity(controller.requireActivity().packageManager)
                    if (resolveInfo != null) {
                        controller.startActivity(intent)
                    } else if (path == null) {
                        Logger.d("openFile", "uri:$uri,mimeType:$type")
                        ToastUtils.showOnMainThread(controller.requireContext(), controller.getString(R.string.save_media_success), false)
                    } else {
                        Logger.d("openFile", "uri:$uri,filePath:$path,mimeType:$type")
                        val prefix = controller.getString(R.string.ai_st_output_type_sueecee)
                        val more = controller.getString(R.string.space_more_down_save)
                        val successText = "$prefix, $more: $path"
                        ToastUtils.showOnMainThread(controller.requireContext(), successText, false)
                    }
                }
            }
            6 -> {
                // A tap on the current tab does nothing; otherwise the tab strip scrolls to v, the
                // pager jumps without animation and the multi-select dialog is hidden.
                if (controller.binding.viewPager.currentItem != 0) {
                    controller.scrollToTab(v)
                    controller.binding.viewPager.setCurrentItem(0, false)
                    controller.setMultiSelectDialogVisible(false)
                }
            }
            7 -> {
                // Same pattern for tab 1.
                if (controller.binding.viewPager.currentItem != 1) {
                    controller.scrollToTab(v)
                    controller.binding.viewPager.setCurrentItem(1, false)
                    controller.setMultiSelectDialogVisible(false)
                }
            }
            else -> {
                // Every action number other than 0 to 7 lands here and selects tab 2.
                if (controller.binding.viewPager.currentItem != 2) {
                    controller.scrollToTab(v)
                    controller.binding.viewPager.setCurrentItem(2, false)
                    controller.setMultiSelectDialogVisible(false)
                }
            }
        }
    }
}
