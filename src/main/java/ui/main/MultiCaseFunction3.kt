/*
 * Routes callback results to screens: a login and media-permission step for space file items,
 * per-card load tracking for the export card fragment, and scene results for two
 * text-to-long-video activities. Each call goes through invoke, which casts its three untyped
 * arguments for the chosen kind and turns the handler's result into Unit. Receiver and extra are
 * fixed at construction and read as a different type per kind, so a mismatch throws
 * ClassCastException at the first cast.
 */
package ui.main

import android.view.View
import app.callbacks2.SpaceFragmentCallback
import app.tasks.DialogChoiceListener
import app.common.LoginManager
import app.common.PermissionRequester
import app.export.CardActionListener
import app.export.WebviewCardFragment
import app.player.LoadingDialog
import app.runnables.DeferredTask
import app.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.github.panpf.zoomimage.GlideZoomImageView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One callable standing in for several lambdas; `kind` picks the body and fixes how receiver,
 * extra and the three arguments must be typed.
 */
class MultiCaseFunction3(
    private val kind: Int,
    private val receiver: Any?,
    private val extra: Any?,
) : (Any?, Any?, Any?) -> Any {
    override fun `invoke`(p0: Any?, p1: Any?, p2: Any?): Any =
        when (kind) {
            0 -> handleFileItems((p0 as Map<String, Any>), (p2 as Boolean)).let { Unit }
            1 -> onExportCardLoaded((p0 as Int), (p1 as GlideZoomImageView), (p2 as Boolean)).let { Unit }
            2 -> onDetailScenesResult((p0 as Int), (p1 as String), (p2 as ResponseVideoGenerationScenes?)).let { Unit }
            3 -> onScenesResult((p0 as Int), (p1 as String), (p2 as ResponseVideoGenerationScenes?)).let { Unit }
            // No file constructs another kind (see MultiCaseFunction3UnusedKinds.kt).
            else -> Unit
        }

    private fun handleFileItems(
        fileItems: Map<String, Any>,
        reqPermission: Boolean,
    ) {
        val isLogin = LoginManager.isLogin()
        val loadingDialog = extra as LoadingDialog
        val activity = receiver as NewMainActivity
        // When logged out, the loading dialog is handed to deferred task 9 on the UI thread
        // instead of being dismissed here, and nothing else runs.
        if (!isLogin) {
            activity.runOnUiThread(DeferredTask(9, activity, loadingDialog))
            return Unit
        }
        loadingDialog.dismiss()
        val thirdFragment = activity.thirdPage.spaceFragment
        // A false reqPermission leads to the media permission request with code 4 and a listener
        // carrying the file items; true shows a toast and calls checkPermissionThen instead.
        if (!reqPermission) {
            PermissionRequester.requestMediaPermission(
                thirdFragment.requireActivity(), 4,
                DialogChoiceListener(6, thirdFragment, fileItems)
            )
            return Unit
        }
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.space_app_local_file_false), false)
        thirdFragment.checkPermissionThen(false, SpaceFragmentCallback(thirdFragment, 1), "Space", "Other", "none")
    }

    private fun onExportCardLoaded(
        index: Int,
        imageView: GlideZoomImageView,
        loaded: Boolean,
    ) {
        val fragment = receiver as WebviewCardFragment
        val binding = fragment.binding as FragmentNewWebviewCardBinding
        // Records this card's result by index; a repeated index replaces its entry, so the map
        // size counts distinct cards that have reported.
        fragment.exportViewStatusMap.put(index, loaded)
        // The id list only supplies the expected card count and whether more than one card exists.
        var ids = extra as ArrayList<Long>
        // Only the first success while the waiting layout is visible enters here, since this
        // branch hides that layout and later successes find it gone.
        if (loaded && binding.layoutWaiting.root.visibility == View.VISIBLE) {
            fragment.cancelExport()
            binding.layoutWaiting.root.visibility =
                View.GONE
            binding.layoutFailRetry.root.visibility =
                View.GONE
            binding.ivFullscreen.visibility = View.VISIBLE
            // The dot indicator and swipe guide apply only to multi-card results; a single card
            // leaves them unchanged.
            if (ids.size > 1) {
                // 显示底部点
                binding.dotIndicator.visibility = View.VISIBLE
                // 使用本地日期（用户所在时区）
                val today = SimpleDateFormat(
                    "yyyyMMdd", Locale.getDefault()
                ).format(Date())
                // Swipe guide is shown at most once per day
                if (SPUtils.getInstance("").getString("newCardSwipeGuideDate", "") != today) {
                    // 保存首次加载日期
                    SPUtils.getInstance("").put("newCardSwipeGuideDate", today)
                    // 显示滑动指南层
                    binding.layoutSwipeGuide.visibility = View.VISIBLE
                    // 滑动指南点击事件
                    binding.layoutSwipeGuide.setOnClickListener(
                        CardActionListener(
                            fragment, 1
                        )
                    )
                }
            }
        } else if (fragment.exportViewStatusMap.size == ids.size &&
            fragment.exportViewStatusMap.values.none { it }) {
            // Every card has reported and none of them loaded
            fragment.cancelExport()
            // For example, with three ids, three false reports fill the map with no true value and
            // switch to the retry layout; two reports would not yet.
            binding.layoutWaiting.root.visibility =
                View.GONE
            binding.layoutFailRetry.root.visibility =
                View.VISIBLE
            // 隐藏全屏按钮
            binding.ivFullscreen.visibility = View.GONE
            // 隐藏底部点
            binding.dotIndicator.visibility = View.GONE
        }
        // Runs whatever branch ran above, whenever the first card loads, posting deferred task 11
        // to the image view's queue.
        if (index == 0 && loaded) {
            imageView.post(DeferredTask(11, imageView, fragment))
        }
    }

    private fun onDetailScenesResult(
        code: Int,
        errorMsg: String,
        scenes: ResponseVideoGenerationScenes?,
    ) {
        val activity = receiver as TextLongVideoDetailActivity
        // The failure report is made on every result, with the extra string as its second
        // argument, before any scenes are bound.
        activity.reportEditFailure(code, extra as String, errorMsg)
        if (scenes != null) {
            activity.bindScenes(scenes)
        }
    }

    private fun onScenesResult(
        code: Int,
        errorMsg: String,
        scenes: ResponseVideoGenerationScenes?,
    ) {
        // Mirrors kind 2, but for the scenes activity and its reportFailure method.
        val activity = receiver as TextLongVideoScenesActivity
        activity.reportFailure(code, extra as String, errorMsg)
        if (scenes != null) {
            activity.bindScenes(scenes)
        }
    }
}
