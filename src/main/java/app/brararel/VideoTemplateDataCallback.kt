/*
 * Applies template-list results and load states from the template page's view model to its adapter
 * and RecyclerView; kind 0 receives a list, and any other kind receives a State. A refresh,
 * signalled by viewModel.loading, stops and releases players and then replaces the items.
 * Otherwise only the part of the list past the current items is appended. After each update a
 * TemplatePlayerRefresher is posted to the RecyclerView with its own code, so it runs after the
 * current message.
 */
package app.brararel

import android.util.Log
import android.widget.TextView

import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity
import com.zhy.http.okhttp.model.State

import app.util.ToastUtils

import app.view.TemplateLayoutChangeListener

class VideoTemplateDataCallback(
    private val activity: VideoGenerateTemplateActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> { // 模板列表
                @Suppress("UNCHECKED_CAST")
                val list = result as MutableList<com.melvovan.reccloud.http.data.VideoExampleItem>
                if (activity.viewModel.loading) {
                    // 刷新：暂停并释放播放器，替换数据
                    activity.adapter?.suppressAutoPlay = false
                    // Players are paused and released before the items change, so none keeps
                    // playing a video from the replaced list.
                    activity.adapter?.pauseAllPlayers()
                    activity.adapter?.releaseAll()
                    activity.items.clear()
                    activity.items.addAll(list)
                    activity.adapter?.setList(activity.items)
                    val reTemplate = activity.binding.reTemplate
                    val layoutChangeListener = TemplateLayoutChangeListener(reTemplate, activity)
                    reTemplate.addOnLayoutChangeListener(layoutChangeListener)
                    reTemplate.post(TemplatePlayerRefresher(activity, 2))
                } else {
                    // 加载更多：追加 oldSize 之后的新数据
                    val oldSize = activity.items.size
                    Log.d(activity.TAG, "oldSize $oldSize")
                    // The incoming list also holds the items already shown, so only entries past
                    // oldSize are new. With 20 shown and 30 received, indices 20 to 29 are
                    // appended. A list no longer than oldSize changes nothing.
                    if (list.size > oldSize) {
                        val moreIds = list.subList(oldSize, list.size)
                        val newItems = moreIds.toList()
                        activity.items.addAll(newItems)
                        // The start position passed here is oldSize, the first appended index.
                        activity.adapter?.notifyItemRangeInserted(oldSize, newItems.size)
                        activity.binding.reTemplate.post(TemplatePlayerRefresher(activity, 3))
                    }
                }
            }
            else -> { // 加载状态
                val loadState = result as State
                when {
                    // The footer is shown only once no data remains and is hidden after a success;
                    // other states leave it as it is.
                    loadState is State.NoData -> {
                        // 没有更多数据
                        activity.adapter?.setFooterEnabled(true)
                    }
                    loadState is State.Success -> {
                        // 加载成功
                        activity.adapter?.setFooterEnabled(false)
                    }
                    loadState is State.Error -> {
                        // 加载失败：提示错误，并将加载更多置为失败状态
                        val msg = loadState.errorMessage
                        // A missing error message falls back to a default text.
                        ToastUtils.showOnMainThread(activity, msg ?: "加载失败", false)
                        // Marks load-more as failed (only when a load-more view is shown).
                        activity.adapter?.loadMoreFail()
                    }
                }

                // The empty view is built and set only once, guarded by emptyAdded, whatever the
                // state.
                if (!activity.emptyAdded) {
                    activity.emptyAdded = true
                    activity.emptyView = activity.layoutInflater
                        .inflate(R.layout.item_video_empty, null)
                    activity.emptyView?.let { emptyView ->
                        emptyView.findViewById<TextView>(R.id.tv_empty)?.let { tv ->
                            tv.text = activity.getString(R.string.home_tv_history_empty)
                        }
                    }
                    activity.emptyView?.let { activity.adapter?.setEmptyView(it) }
                }

                // Every state ends with load-more completed, the refresh spinner stopped and a
                // player refresh scheduled.
                activity.adapter?.loadMoreComplete()
                activity.binding.refreshLayout.isRefreshing = false
                activity.binding.reTemplate.post(TemplatePlayerRefresher(activity, 1))
            }
        }
    }
}
