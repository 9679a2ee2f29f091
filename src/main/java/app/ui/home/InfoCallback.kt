/*
 * A one-argument callback for CreateFragment whose kind picks the job. Kinds 0 and 1 refresh the
 * points text or the VIP action icon once user or VIP info arrives, then update points visibility.
 * Kind 2 handles a banner tap and any other kind handles a tool tap; both report the click and
 * open the tool after a network check.
 */
package app.ui.home

import androidx.core.view.isVisible
import app.common.VipManager
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.databinding.FragmentCreateNoHistoryBinding
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import create.CreateBannerItem
import create.CreateToolItem

class InfoCallback(
    private val fragment: CreateFragment,
    private val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(param: Any?): Any = when (kind) {
        0 -> {
            val userRecCloudInfo = param as UserRecCloudInfo
            // The points shown come from VipManager, not from the UserRecCloudInfo argument.
            fragment.binding.tvPoints.text = VipManager.getAvailablePoints().toString()
            fragment.updatePointsVisibility()
            Unit
        }
        1 -> {
            val vipInfo = param as VipInfo
            fragment.binding.ivActionOne.isVisible = !VipManager.isVip
            fragment.updatePointsVisibility()
            Unit
        }
        2 -> {
            val item = param as CreateBannerItem
            CreateFragment.reportInstallClick(item.firstClickButton, "banner")
            fragment.openToolWithNetworkCheck(item.aiFunName, "banner")
            Unit
        }
        else -> {
            val tool = param as CreateToolItem
            // Tool taps are dropped while isFastClick holds, so a quick repeat neither reports nor
            // opens the tool twice; banner taps have no such check.
            if (!fragment.isFastClick) {
                CreateFragment.reportInstallClick(tool.firstClickButton, "tools")
                fragment.openToolWithNetworkCheck(tool.aiFunName, "tools")
            }
            Unit
        }
    }
}
