/*
 * Routes results to the real-time speech-to-text detail activity, with the constructor's kind
 * choosing the branch: 0 renders a loaded task detail, 1 applies a speed label, 2 seeks the
 * player, 3 to 5 reload the detail, and any other kind switches the content pager. Every branch
 * runs inside activity.apply, so bare names such as binding, viewModel, mExoPlayer and taskId
 * resolve on the activity. Branches 0, 1, 2 and 5 cast p1 without checking, so a payload of the
 * wrong type throws ClassCastException.
 */
package app.callbacks

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import com.zhy.http.okhttp.model.State
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 功能：文件详情页回调统一入口；separate kind 分发不同页面事件。
 * 实现要点：持有详情页实例，按 kind 分支处理详情加载、倍速、进度跳转、状态刷新与页签切换等回调。
 */
class DetailCallback(
    val activity: RealTimeSTTDetailActivity,
    val kind: Int
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        activity.apply {
            when (kind) {
                0 -> {
                    val detail = p1 as RealtimeTaskDetail
                    // The dialog is dismissed only while visible, so a detail that arrives without
                    // a pending loading dialog skips the call.
                    if (loadingDialog.isVisible) {
                        loadingDialog.dismiss()
                    }
                    binding.tvTitle.text = detail.title
                    val newFileName = detail.url
                    fileName = newFileName
                    // The detail is kept in the activity's companion field, where code outside
                    // this instance can read it.
                    RealTimeSTTDetailActivity.pendingTaskDetail = detail

                    //音频源
                    lifecycleScope.launch(Dispatchers.IO, block = ResolveAudioSourceCoroutine(activity))


                    // summaryType -1 selects the keyPoints list and any other value selects
                    // summaryContent; with summaryType -1, empty keyPoints and non-empty
                    // summaryContent, the result is false.
                    val hasKeyPoints =
                        (detail.keyPoints.isNotEmpty() && detail.summaryType == -1) || (detail.summaryContent.isNotEmpty() && detail.summaryType != -1)

                    val transcript = detail.textSegments
                    // Export needs both a non-empty transcript and a summary; otherwise the button
                    // is disabled and dimmed to half alpha.
                    val isEnabled = !transcript.isNullOrEmpty() && hasKeyPoints
                    binding.ivExport.isEnabled = isEnabled
                    binding.ivExport.alpha = if (isEnabled) 1.0f else 0.5f

                    viewModel.loadTaskInfo(taskId)

                    // Null and empty lists are dropped, keeping the order origin,
                    // realtime_summary, summary.
                    val translateInputArray = listOfNotNull(
                        detail.translations.origin?.takeIf { it.isNotEmpty() },
                        detail.translations.realtime_summary?.takeIf { it.isNotEmpty() },
                        detail.translations.summary?.takeIf { it.isNotEmpty() }
                    )

                    val formerdancingLanguage = detail.language

                    // 存在已选且不同于原文语言的翻译时使用高亮图标
                    if (translateInputArray.isNotEmpty()) {
                        for (languageTranslationList in translateInputArray) {
                            val isNeedTranslate =
                                languageTranslationList.filter { it.selected == 1 }
                            if (isNeedTranslate.isNotEmpty()) {
                                // With two or more selected entries the icon is highlighted; with
                                // exactly one, only if its code differs from the detail's
                                // language. For example, one selected entry whose code equals
                                // detail.language does not count.
                                val hasTranslation = isNeedTranslate.size >= 2
                                        || (isNeedTranslate.size == 1 && isNeedTranslate[0].code != formerdancingLanguage)
                                if (hasTranslation) {
                                    binding.ivTran.setImageResource(R.mipmap.ic_realtime_trans_light)
                                    // apply is inline, so this return leaves invoke itself and
                                    // skips the default icon below.
                                    return
                                }
                            }
                        }
                    }


                    // Reached only when no list has a qualifying selection.
                    binding.ivTran.setImageResource(R.mipmap.ic_realtime_trans)

                }
                1 -> {
                    val newSpeed = p1 as String
                    // "1.5X" becomes 1.5f; a label that is not a number after removing X throws
                    // NumberFormatException.
                    val speedValue = newSpeed.replace("X", "").toFloat()
                    binding.tvSpeed.text = newSpeed
                    mExoPlayer.setPlaybackSpeed(speedValue)
                    speedPopupHelper?.dismiss()

                }
                2 -> {
                    val seek = p1 as Long
                    mExoPlayer.seekTo(seek)
                    // Progress is in the same milliseconds the player uses, narrowed to Int like
                    // seekBar.max.
                    binding.seekBar.progress = seek.toInt()
                    binding.tvNowTime.text =
                        RealTimeSTTDetailActivity.formatDuration(seek)

                    // 每天首次拖动进度时提示一次
                    val sharedPreferences = getSharedPreferences("realtime_seek_tips", Context.MODE_PRIVATE)
                    val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                    if (sharedPreferences.getString("seek_tips_last_shown_day", null) != today) {
                        // The day is stored before the tip is shown, so later seeks on the same
                        // day skip it.
                        sharedPreferences.edit().putString("seek_tips_last_shown_day", today).apply()
                        // Posting defers the tip until the seek bar's queued work has run.
                        binding.seekBar.post { showSeekTips(seek) }
                    }

                }
                3 -> {
                    // Only a Success state triggers a reload; any other state is ignored.
                    if (p1 is State.Success) {
                        showLoadingDialog()
                        viewModel.fetchTaskDetail(taskId)
                    }

                }
                4 -> {
                    if (p1 is State.Success) {
                        showLoadingDialog()
                        viewModel.fetchTaskDetail(taskId)
                    }

                }
                5 -> {
                    // A false flag leaves the screen unchanged.
                    if (p1 as Boolean) {
                        showLoadingDialog()
                        viewModel.fetchTaskDetail(taskId)
                    }

                }
                else -> {
                    // A null page index falls back to page 0, switched without animation.
                    binding.vpContent.setCurrentItem(p1 as Int? ?: 0, false)

                }
            }
        }
    }
}
