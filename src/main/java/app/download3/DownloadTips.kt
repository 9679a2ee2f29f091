/*
 * Routes a download request either straight to the storage check or through a quota dialog, and
 * also shows a point-balance tips sheet. DownloadTips itself only implements DialogCallback with
 * empty handlers. showDownloadDialog picks the path by module. Subtitle downloads get a kind 0
 * DownloadCheckTask after a file-permission request; other modules get a kind 2 task attached to
 * the quota dialog.
 */
package app.download3

import androidx.fragment.app.FragmentActivity
import app.log.UrlBuilder
import jf.DialogCallback
import com.melvovan.reccloud.R
import app.common.PermissionRequester
import app.common.RecCloudUtils
import app.common.VipManager
import app.dialog.DialogFactory

class DownloadTips : DialogCallback {
    fun onNegativeClick() {
    }

    override fun onPositiveClick() {
    }

    override fun onClose() {
    }

    override fun onDismiss() {
    }

    companion object {
        fun showDownloadTips(t: FragmentActivity, size: Long) {
            // The purchase sheet (BuyJustDialog) shows the title, the VIP-dependent button and the
            // live point balance (size is the point count handed on); with no purchase callback it
            // opens the purchase page itself, so DownloadTips' empty answers are not attached.
            val valueKey =
                DialogFactory.createTipsDialog(
                    title = t.getString(if (VipManager.isVip) R.string.down_point_tips_title else R.string.down_point_tips_title_free),
                    rightText = t.getString(if (VipManager.isVip) R.string.mine_buy else R.string.mine_vip_active_now),
                    points = size, showPoints = true,
                    entryPage = "Space", functionName = "Other", subFeature = "none"
                )
            valueKey.show(t.supportFragmentManager, "down")
        }

        /** The space's name for [showDownloadDialog]. */
        fun checkAndDownload(module: String, fileSize: Long, activity: FragmentActivity, callback: FileSelectCallback) =
            showDownloadDialog(module, fileSize, activity, callback)

        fun showDownloadDialog(
            module: String,
            fileSize: Long,
            activity: FragmentActivity,
            uploadCallBack: FileSelectCallback
        ) {
            // Subtitle downloads only need free space: the kind 0 task checks storage and
            // downloads without any credit cost, and the return skips the quota dialog.
            if (module == "subtitle") {
                PermissionRequester.requestFilePermission(
                    activity, 3,
                    DownloadCheckTask(activity, uploadCallBack, fileSize, 0)
                )
                return
            }
            // The same Download_NotEnough value fills both source keys, and the dialog is shown
            // with it as well.
            val bundle = RecCloudUtils.bundleOf(
                "sourceNum", "Download_NotEnough",
                "sourceSpace", "Download_NotEnough"
            )
            bundle.putString("entryPage", "Space")
            val buyDialog = UrlBuilder.createQuotaDialog(
                bundle,
                "functionName", "Other",
                "subFeature", "none"
            )
            buyDialog.arguments = bundle
            // The kind 2 task becomes the dialog's answer; its onProceed runs the storage check
            // and credit pricing.
            buyDialog.callback = DownloadCheckTask(activity, uploadCallBack, fileSize, 2)
            buyDialog.showIfInsufficient(activity, "Download_NotEnough")
        }
    }

}
