package app.mine

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.dialog2.RenameDialog
import app.dialog2.StoreReviewDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dratalor.accountui.ui.activity.AccountCenterActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.ListItemBean
import com.melvovan.reccloud.ui.page.mine.AboutActivity
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import com.melvovan.reccloud.ui.page.mine.FeedbackActivity
import com.melvovan.reccloud.ui.page.mine.PrivacyAndSafeActivity
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import com.melvovan.reccloud.ui.page.web.WebActivity
import com.pelnemex.common.safeStartActivity

/**
 * Item click listener of the Mine tab's function list. Kind 0 (the only kind callers use) opens the
 * page of the tapped row, matched by its icon (the discount code row by its name); it is the same
 * handling as branch 0 of [CallbackDispatcher], on the BRVAH 3 listener the list adapter takes.
 */
class ActionCallback2(private val target: Any, private val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val mineFragment = target as MineFragment

                // Each entry is matched by its icon resource, except the discount code entry,
                // which is matched by its localised name string.
                if ((mineFragment.functionItems[position] as ListItemBean).res == R.mipmap.ic_communication) {
                    // Overseas builds open the community page in the in-app web view; other builds
                    // open CommunicationActivity.
                    if (mineFragment.isOverseas) {
                        val intent = Intent(mineFragment.activity, WebActivity::class.java)
                        intent.putExtra("webUrl", "https://r.shortlink.example/olcl")
                        intent.putExtra(
                            "webTitle", mineFragment.getString(
                                R.string.mine_setting_commnication_title
                            )
                        )
                        mineFragment.startActivity(intent)
                    } else {
                        mineFragment.activity?.startActivity(
                            Intent(
                                mineFragment.activity,
                                CommunicationActivity::class.java
                            )
                        )
                    }

                } else if ((mineFragment.functionItems[position] as ListItemBean).res == R.mipmap.ic_more_customer_online) {
                    val intent = Intent(mineFragment.activity, WebActivity::class.java)
                    intent.putExtra("webUrl", "https://r.shortlink.example/jb4d")
                    intent.putExtra("webTitle", mineFragment.getString(R.string.mine_customer_online))
                    mineFragment.startActivity(intent)
                } else if ((mineFragment.functionItems[position] as ListItemBean).res == R.mipmap.ic_mine_about) {
                    mineFragment.activity?.startActivity(
                        Intent(
                            mineFragment.activity,
                            AboutActivity::class.java
                        )
                    )
                } else if ((mineFragment.functionItems[position] as ListItemBean).res == R.mipmap.more_ic_safe) {
                    // requireActivity throws if the fragment is detached, unlike the nullable
                    // activity used by the other entries.
                    val activity = mineFragment.requireActivity()
                    activity.safeStartActivity(Intent(activity, AccountCenterActivity::class.java))
                } else if ((mineFragment.functionItems[position] as ListItemBean).res == R.mipmap.ic_mine_feedback) {
                    mineFragment.activity?.startActivity(
                        Intent(
                            mineFragment.activity,
                            FeedbackActivity::class.java
                        )
                    )
                } else if ((mineFragment.functionItems[position] as ListItemBean).name == mineFragment.getString(
                        R.string.key_discount_code_route)) {
                    val intent = Intent(mineFragment.activity, StudentBeanCouponActivity::class.java)
                    intent.putExtra("buyVip", false)
                    mineFragment.activity?.startActivity(
                        intent
                    )
                }else if ((mineFragment.functionItems[position] as ListItemBean).res == R.mipmap.ic_code_git) {
                    val dialog = RenameDialog()
                    dialog.listener = ErrorCallback(mineFragment, 1)
                    dialog.show(mineFragment.childFragmentManager, "code")


                }else if ((mineFragment.functionItems[position] as ListItemBean).res == R.mipmap.ic_mine_store) {
                    Analytics.logEvent("Click_MePage_AppRate", null)
                    StoreReviewDialog().show(mineFragment.childFragmentManager, "store")
                } else if ((mineFragment.functionItems[position] as ListItemBean).res == R.mipmap.ic_privacy_safe) {
                    mineFragment.startActivity(
                        Intent(
                            mineFragment.activity,
                            PrivacyAndSafeActivity::class.java
                        ),
                    )
                }
            }
        }
    }
}
