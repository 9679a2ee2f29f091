/*
 * Callback that applies one kind of result to a TextVideoHistoryFragment, chosen by type. Type 0
 * replaces the data list, 1 handles an error, and 2 applies a load state and ends load-more and
 * refresh. Type 3 shows or hides the loading dialog, and any other value hides the
 * download-success banner when logged out. Each branch casts param to the type it expects, so a
 * mismatched param throws.
 */
package app.history

import android.util.Log
import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.zhy.http.okhttp.model.State
import app.common.LoginManager
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding

class TextVideoHistoryConsumer(
    private val host: TextVideoHistoryFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                // Unchecked cast; the element type is not verified at runtime.
                val dataList = param as List<TVInfo>
                host.dataList.clear()
                host.dataList.addAll(dataList)
                // The adapter was built on host.dataList, which has changed in place, so a redraw
                // is all it needs.
                host.adapter?.notifyDataSetChanged()
            }

            1 -> {
                val error = param as ErrorInfo?
                if (error != null) {
                    // Status 19105 opens the VIP dialog. Its type is "scenes" for task_type 1 with
                    // progress_type 1, "longVideo" for task_type 1 otherwise, "shortVideo" for any
                    // other task_type, and null when tvInfo is null.
                    if (error.status == 19105) {
                        val type = host.tvInfo?.run {
                            if (task_type == 1) {
                                if (progress_type != 1) {
                                    "longVideo"
                                } else {
                                    "scenes"
                                }
                            } else {
                                "shortVideo"
                            }
                        }
                        host.showVipDialog(null, type, "credit_insufficient")
                    } else {
                        // A null status is passed as 0.
                        ToastUtils.showErrorCode(host.requireActivity(), error.status ?: 0, error.code)
                    }
                }
            }

            2 -> {
                val based = param as State
                when (based) {
                    is State.Error -> {}
                    is State.NoData -> {
                        Log.d("TAG", "no data 3")
                        host.adapter?.isUseEmpty = true
                    }

                    is State.Success -> {
                        host.adapter?.isUseEmpty = false
                    }
                }
                host.adapter?.loadMoreComplete()
                (host.binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.setRefreshing(false)
            }

            3 -> {
                val show = param as Boolean
                if (show) {
                    host.showLoadingDialog()
                } else {
                    host.hideLoadingDialog()
                }
            }

            else -> {
                if (!LoginManager.isLoggedIn()) {
                    (host.binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.visibility =
                        View.GONE
                }
            }
        }
    }
}
