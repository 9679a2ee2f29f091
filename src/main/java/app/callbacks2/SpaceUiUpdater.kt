/*
 * Callback2 for SpaceFragment whose branch selects one of three UI updates: the quota count on the
 * all-files selector, hiding the download-success banner after logout, or applying select-all.
 */
package app.callbacks2

import android.view.View
import app.common.LoginManager
import app.common.VipManager
import app.callback.Callback2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo

class SpaceUiUpdater(
    val fragment: SpaceFragment,
    val branch: Int,
) : Callback2 {
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                val userRecCloudInfo = arg as UserRecCloudInfo?
                val mInfo = VipManager.userRecCloudInfoLiveData
                // Quota is read from VipManager's live data rather than from arg; missing values
                // default to limit 5 and used 0, so a non-VIP with no data sees "(0/5)" after the
                // label, while a VIP sees only "(0)".
                val mLimit = (mInfo?.value as UserRecCloudInfo?)?.quota?.quantity?.limit ?: 5L
                val mUsed = (mInfo?.value as UserRecCloudInfo?)?.quota?.quantity?.used ?: 0L
                if (!VipManager.isVip) {
                    fragment.binding.tvAllSelector.text =
                        fragment.getString(R.string.space_search_all) + "(" + mUsed + "/" + mLimit + ")"
                } else {
                    fragment.binding.tvAllSelector.text =
                        fragment.getString(R.string.space_search_all) + "(" + mUsed + ")"
                }
            }
            1 -> {
                val userInfo = arg as UserInfo?
                if (!LoginManager.isLoggedIn()) {
                    // The banner is only ever hidden here, never shown.
                    fragment.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
                }
            }
            else -> {
                // arg must be a non-null Boolean; null or any other type throws.
                val selectAll = arg as Boolean
                fragment.setSelectAll(selectAll)
            }
        }
        return Unit
    }
}
