package app.download3

import androidx.fragment.app.FragmentActivity
import bundles.BundleDialogHelper
import callbacks.DialogCallback
import com.melvovan.reccloud.R
import app.common.PermissionRequester
import app.common.RecCloudUtils
import app.common.VipManager
import factory.RequestFactory

class DownloadTips : DialogCallback {
    override fun onNegativeClick() {
    }

    override fun onPositiveClick() {
    }

    override fun onClose() {
    }

    override fun onDismiss() {
    }

    companion object {
        /**
         * Title and button text follow VIP state; size is passed on to the dialog unchanged.
         */
        fun showDownloadTips(t: FragmentActivity, size: Long) {
            val valueKey =
                RequestFactory.createTipsDialog(
                    size,
                    t.getString(if (VipManager.isVip) R.string.down_point_tips_title else R.string.down_point_tips_title_free),
                    t.getString(R.string.down_point_tips),
                    t.getString(if (VipManager.isVip) R.string.mine_buy else R.string.mine_vip_active_now),
                    "Space", "Other", "none", 42
                )
            valueKey.callback = DownloadTips()
            valueKey.show(t, "down")
        }

        fun showDownloadDialog(
            module: String,
            fileSize: Long,
            activity: FragmentActivity,
            uploadCallBack: FileSelectCallback
        ) {
            // Subtitle downloads ask for the permission first and go straight to the storage
            // check; the rest open the buy dialog.
            if (module == "subtitle") {
                PermissionRequester.requestFilePermission(
                    activity, 3,
                    DownloadCheckTask(activity, uploadCallBack, fileSize, 0)
                )
                return
            }
            val bundle = RecCloudUtils.bundleOf(
                "sourceNum", "Download_NotEnough",
                "sourceSpace", "Download_NotEnough"
            )
            bundle.putString("entryPage", "Space")
            val buyDialog = BundleDialogHelper.createBuyDialog(
                bundle,
                "functionName", "Other",
                "subFeature", "none"
            )
            buyDialog.arguments = bundle
            // Kind 2 takes the credit-cost branch of the storage check.
            buyDialog.listener = DownloadCheckTask(activity, uploadCallBack, fileSize, 2)
            buyDialog.show(activity, "Download_NotEnough")
        }
    }

}
