// Kinds 4, 5 and the else branch of ui.main.MultiCaseFunction3, moved here verbatim with the
// private functions they call. No file of the app constructs these kinds (grep
// `MultiCaseFunction3(`: only kinds 0, 1, 2 and 3 are). The imports are those of the original
// file. This file is not compiled and stays out of the build.
package ui.main

import android.view.View
import app.callbacks2.SpaceFragmentCallback
import app.choice.DialogChoiceListener
import app.common.LoginManager
import app.common.PermissionRequester
import app.download2.TaskRunnable
import app.export.CardActionListener
import app.export.WebviewCardFragment
import app.player.LoadingDialog
import app.runnables.DeferredTask
import app.sync.LockWaiter
import app.sync.MutexLock
import app.util.ToastUtils
import app.almevo.CardClickListener
import app.almevo.AlmeVoFragment
import com.blankj.utilcode.util.SPUtils
import com.github.panpf.zoomimage.GlideZoomImageView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Branches of MultiCaseFunction3.invoke(p0, p1, p2) (kind -> body):
//   4 -> unlockOnCancel()
//   5 -> releaseOwnerOnCancel()
//   else -> onShareCardLoaded((p0 as Int), (p1 as GlideZoomImageView), (p2 as Boolean))
private class MultiCaseFunction3UnusedKinds(
    private val receiver: Any?,
    private val extra: Any?,
) {
    /**
     * Here extra is the owner token passed to unlock.
     */
    private fun unlockOnCancel() {
        (receiver as MutexLock).unlock(extra)
    }

    /**
     * The waiter's owner is written into the lock before unlocking, so unlock sees that owner as
     * the holder.
     */
    private fun releaseOwnerOnCancel() {
        val waiter = extra as LockWaiter
        val owner = waiter.owner
        val mutex = receiver as MutexLock
        // The owner is read from the waiter once and used both for the lock's owner field and for
        // the unlock call.
        MutexLock.MTLCK.set(mutex, owner)
        mutex.unlock(waiter.owner)
    }

    private fun onShareCardLoaded(
        index: Int,
        imageView: GlideZoomImageView,
        loaded: Boolean,
    ) {
        val fragment = receiver as AlmeVoFragment
        // Same state machine as the export card, keyed on pageCache instead of
        // exportViewStatusMap.
        fragment.pageCache.put(index, loaded)
        // extra holds one id per card, and its size is how many reports must arrive before the
        // all-failed branch can run.
        var ids = extra as ArrayList<Long>
        // A success changes the views only while the waiting layout is still visible, so successes
        // after the first leave them as they are.
        if (loaded && fragment.binding.layoutWaiting.root.visibility == View.VISIBLE) {
            fragment.cancelShareJob()
            fragment.binding.layoutWaiting.root.visibility =
                View.GONE
            fragment.binding.layoutFailRetry.root.visibility =
                View.GONE
            fragment.binding.ivFullscreen.visibility = View.VISIBLE
            // The dot indicator and swipe guide appear only with more than one card; the guide
            // date is a local yyyyMMdd string, so the guide can return after local midnight.
            if (ids.size > 1) {
                // 显示底部点
                fragment.binding.dotIndicator.visibility = View.VISIBLE
                // 使用本地日期（用户所在时区）
                val today = SimpleDateFormat(
                    "yyyyMMdd", Locale.getDefault()
                ).format(Date())
                // Swipe guide is shown at most once per day
                if (SPUtils.getInstance("").getString("newCardSwipeGuideDate", "") != today) {
                    // 保存首次加载日期
                    SPUtils.getInstance("").put("newCardSwipeGuideDate", today)
                    // 显示滑动指南层
                    fragment.binding.layoutSwipeGuide.visibility = View.VISIBLE
                    // 滑动指南点击事件
                    fragment.binding.layoutSwipeGuide.setOnClickListener(
                        CardClickListener(
                            fragment, 1
                        )
                    )
                }
            }
        } else if (fragment.pageCache.size == ids.size &&
            fragment.pageCache.values.none { it }) {
            // Every card has reported and none of them loaded
            fragment.cancelShareJob()
            // pageCache holds one entry per index, so repeated reports for a card never reach
            // ids.size early, and once any card has loaded this failure layout is never shown.
            fragment.binding.layoutWaiting.root.visibility =
                View.GONE
            fragment.binding.layoutFailRetry.root.visibility =
                View.VISIBLE
            // 隐藏全屏按钮
            fragment.binding.ivFullscreen.visibility = View.GONE
            // 隐藏底部点
            fragment.binding.dotIndicator.visibility = View.GONE
        }
        // Only the first card posts this task, once for each successful report it sends, whether
        // or not the waiting layout was still up.
        if (index == 0 && loaded) {
            imageView.post(TaskRunnable(12, imageView, fragment))
        }
    }
}
