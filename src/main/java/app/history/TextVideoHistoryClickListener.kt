/*
 * Routes row taps, child-view taps, load-more and refresh from the text-to-video history list to
 * TextVideoHistoryFragment. Each item is a TVInfo whose state, task_type, vod_url and
 * downloadStatus decide what happens. In edit mode every tap only toggles selection. States 2 to 5
 * and state 0 are ignored, and for child views a negative state allows only retry, edit and
 * delete. Playback and retry go through fragment.checkVipThen with a TextVideoHistoryActions
 * carrying an action code of 0 to 3, while editing and scene conversion open activities with the
 * task_id extra. The mode given at construction only changes how load-more pages.
 */
package app.history

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.LoadMoreListener
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemClickListener
import app.callback4.ActionDispatcher2
import app.base.BaseRecyclerAdapter
import app.common.PermissionRequester
import app.common.RecCloudUtils
import app.common.VipManager
import app.dialog2.TitleRenameDialog
import app.request.RecDownloadManager
import app.textspeech.ActionCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity

/**
 * 说明：文字视频历史记录点击事件
 */
class TextVideoHistoryClickListener(
    private val fragment: TextVideoHistoryFragment,
    private val mode: Int
) : OnItemClickListener,
    OnItemChildClickListener, LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 处理item点击的操作
     */
    override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        // The position indexes fragment.dataList directly, and a non-TVInfo element throws
        // ClassCastException.
        val textVideoInfo = fragment.dataList[position] as TVInfo
        val textVideoAdapter = fragment.adapter
        // In edit mode the fragment toggles selection, and no other action runs.
        if (textVideoAdapter != null && textVideoAdapter.editMode) {
            fragment.toggleItemSelection(textVideoInfo, textVideoAdapter, position)
        } else {
            // Rows reported by isNotProcessing, and rows whose download is running (status 1),
            // ignore the tap.
            if (TextVideoHistoryFragment.isNotProcessing(textVideoInfo) || textVideoInfo.downloadStatus == 1) return
            // A failed download (status -1) is reset to status 0 with progress 0, its row is
            // redrawn, and the queued task keyed by uniqid is removed.
            if (textVideoInfo.downloadStatus == -1) {
                textVideoInfo.downloadStatus = 0
                textVideoInfo.downloadProgress = 0
                fragment.adapter?.notifyItemChanged(position)
                RecDownloadManager.removeSpaceTask(textVideoInfo.uniqid)
            } else if (2 <= textVideoInfo.state && textVideoInfo.state < 6) {
                // 长视频，短视频转换中，不允许点击任何操作
            } else if (textVideoInfo.state == 0) {
                // 资源已删除
            } else {
                if (textVideoInfo.task_type == 1) { // 长视频
                    // A long video counts as converted when vod_url is neither null nor empty.
                    // With state > 0, a converted video plays through action 0, and an unconverted
                    // one opens the scenes page.
                    val isTextVideo = !textVideoInfo.vod_url.isNullOrEmpty()
                    // For negative states, -16 does nothing, and any other negative state opens
                    // the detail editor only when progress_type is 0.
                    if (textVideoInfo.state > 0) { // 转换成功
                        if (isTextVideo) {
                            fragment.checkVipThen(
                                nextTask = TextVideoHistoryActions(fragment, textVideoInfo, 0),
                                "Space",
                                "Other",
                                "play"
                            )
                        } else {
                            val intent =
                                Intent(fragment.requireContext(), TextLongVideoScenesActivity::class.java)
                            intent.putExtra("task_id", textVideoInfo.task_id)
                            fragment.startActivity(intent)
                        }
                    } else if (textVideoInfo.state == -16) {
                        // 转换失败，不允许点击
                    } else if (textVideoInfo.progress_type == 0) {
                        // 进入长视频编辑界面
                        val intent =
                            Intent(fragment.requireContext(), TextLongVideoDetailActivity::class.java)
                        intent.putExtra("task_id", textVideoInfo.task_id)
                        fragment.startActivity(intent)
                    }
                } else { // 短视频
                    // A short video acts only once its state is positive, playing through action
                    // 1; other states do nothing.
                    if (textVideoInfo.state > 0) {
                        fragment.checkVipThen(
                            nextTask = TextVideoHistoryActions(fragment, textVideoInfo, 1),
                            "Space",
                            "Other",
                            "play"
                        )
                    }
                }
            }
        }
    }

    /**
     * 处理子控件点击的操作
     */
    override fun onItemChildClick(position: Int, view: View) {
        // Edit mode is checked before the item is read, so selection toggles even for rows that
        // are downloading or in progress. A null adapter counts as not editing.
        val isEdit = fragment.adapter?.editMode == true
        if (isEdit) {
            // 多选删除
            fragment.toggleItemSelection(
                fragment.dataList[position] as TVInfo,
                fragment.adapter,
                position
            )
            return
        }
        val textVideoInfo = fragment.dataList[position] as TVInfo
        if (textVideoInfo.downloadStatus == 1) return

        // States 2 through 5 (converting) and 0 (deleted) block every child view.
        if (2 <= textVideoInfo.state && textVideoInfo.state < 6) {
            // 长视频，短视频转换中，不允许点击任何操作
            return
        } else if (textVideoInfo.state == 0) {
            // 资源已删除
            return
        }

        // With a negative state only retry, video edit and delete continue; for example, state -16
        // with rl_play returns here.
        if (textVideoInfo.state < 0) {
            // 重新生成 || 视频编辑 || 删除
            if (view.id == R.id.iv_retry || view.id == R.id.ll_video_edit || view.id == R.id.iv_del) {
            } else {
                return
            }
        }

        when (view.id) {
            // Here isTextVideo means task_type 1, unlike in onItemClick. A long video without
            // vod_url opens the scenes page, and a short video or a converted long video opens the
            // detail editor.
            R.id.ll_video_edit -> { // 进入视频编辑
                val isTextVideo = textVideoInfo.task_type == 1
                val isTextToVideo = !textVideoInfo.vod_url.isNullOrEmpty()
                if (isTextVideo && !isTextToVideo) {
                    // 转换文字视频
                    val intent =
                        Intent(fragment.requireContext(), TextLongVideoScenesActivity::class.java)
                    intent.putExtra("task_id", textVideoInfo.task_id)
                    fragment.startActivity(intent)
                } else {
                    val intent =
                        Intent(fragment.requireContext(), TextLongVideoDetailActivity::class.java)
                    intent.putExtra("task_id", textVideoInfo.task_id)
                    fragment.startActivity(intent)
                }
                return
            }

            R.id.rl_play -> { // 播放
                // Repeats the row-tap guards, because a child tap does not pass through
                // onItemClick.
                if (TextVideoHistoryFragment.isNotProcessing(textVideoInfo) || textVideoInfo.downloadStatus == 1) return
                if (textVideoInfo.downloadStatus == -1) {
                    textVideoInfo.downloadStatus = 0
                    textVideoInfo.downloadProgress = 0
                    // The row is found with indexOf on the list instead of using the position
                    // argument.
                    fragment.adapter?.notifyItemChanged(fragment.dataList.indexOf(textVideoInfo))
                    RecDownloadManager.removeSpaceTask(textVideoInfo.uniqid)
                    return
                }

                // A long video without vod_url is sent to the scenes page; one with a vod_url
                // falls through to the state check below.
                if (textVideoInfo.task_type == 1) { // 长视频
                    // True when vod_url is non-empty; a null or empty URL counts as not
                    // converted and opens the scenes page.
                    val isTextToVideo = !textVideoInfo.vod_url.isNullOrEmpty()
                    if (isTextToVideo.not()) { // 转换文字视频 -- 进入改造文字视频页
                        val intent =
                            Intent(fragment.requireContext(), TextLongVideoScenesActivity::class.java)
                        intent.putExtra("task_id", textVideoInfo.task_id)
                        fragment.startActivity(intent)
                        return
                    }
                }
                // 播放
                if (textVideoInfo.state == 1) {
                    // 检查VIP 直接进入播放
                    fragment.checkVipThen(
                        nextTask = TextVideoHistoryActions(fragment, textVideoInfo, 3),
                        "Space",
                        "Other",
                        "play"
                    )
                }
            }

            // The rename dialog is prefilled with the current title, and the confirmed name is
            // passed to renameTextVideo along with the item.
            R.id.iv_rename -> {
                TextVideoHistoryFragment.trackButtonClick(1, "Rename")
                val dialog = TitleRenameDialog.newInstance(
                    androidx.core.os.bundleOf("name" to textVideoInfo.title)
                )
                dialog.confirmListener = { fragment.renameTextVideo(textVideoInfo, it) }
                dialog.show(fragment.childFragmentManager, "rename")
            }

            R.id.iv_down -> {
                // Only VIP users can download. The success banner is hidden, and permission code 3
                // is requested with an ActionCallback of code 13. Non-VIP users get the VIP tip
                // dialog.
                if (VipManager.isVip) { // vip才可以操作下载
                    TextVideoHistoryFragment.trackButtonClick(1, "Download")
                    (fragment.binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.visibility = View.GONE
                    val multiCallback = ActionCallback(
                        13,
                        fragment,
                        textVideoInfo
                    )
                    app.common.PermissionHelper.request(fragment.requireActivity(), 3, multiCallback)
                } else {
                    fragment.showVipDialog(
                        fragment.getString(R.string.key_download_vip_tips),
                        "download", "vip_locked"
                    )
                }
            }

            R.id.iv_retry -> {
                // 检查VIP 直接进入重试 vip
                fragment.tvInfo = textVideoInfo
                val type = if (textVideoInfo.task_type == 1) "longVideo" else "shortVideo"
                fragment.checkVipThen(
                    nextTask = TextVideoHistoryActions(fragment, textVideoInfo, 2),
                    "Function",
                    "TextToVideo",
                    type
                )
            }

            R.id.iv_del -> {
                TextVideoHistoryFragment.trackButtonClick(1, "Delete")
                // The dialog is built from a bundle that holds only the delete tips text.
                val dialog: BaseFragmentDialog<*> = RecCloudUtils.newFragmentWithArgs(
                    androidx.core.os.bundleOf("tips" to fragment.getString(R.string.home_ts_mul_del_list_tips))
                )
                dialog.show(fragment.childFragmentManager, "")
                // The callback is set after show(); the confirm deletes the task, with the cloud file
                // when the dialog's tick is on (type 1) and without it otherwise (type 2).
                dialog.setDialogChoiceCallback(ActionDispatcher2(dialog, fragment, 7, textVideoInfo))
            }

        }
    }

    /**
     * 处理加载更多的操作
     */
    override fun onLoadMore() {
        // In mode 2, paging is skipped while the first or next page is loading; otherwise
        // pageIndex is increased before loading, so 1 becomes 2. Other modes call loadData(false)
        // with no guard and no change to the page.
        when (mode) {
            2 -> {
                fragment.viewModel.apply {
                    if (isLoadingFirstPage || isLoadingNextPage) return
                    pageIndex++
                    loadData(false)
                }
            }
            else -> fragment.viewModel.loadData(false)
        }
    }

    /**
     * 处理刷新的操作
     */
    override fun onRefresh() {
        // Refresh passes true to loadData, while both load-more paths pass false; pageIndex is not
        // changed here.
        fragment.viewModel.loadData(true)
    }

}
