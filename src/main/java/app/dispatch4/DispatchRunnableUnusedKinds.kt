// (The else branch, kind 29, is restored in DispatchRunnable.kt: app.history.UiTaskRunnable kind 15 builds it.)
// Kinds 0, 6, 13, 14, 16, 18, 20, 24 and the first text of the else branch (29) of app.dispatch4.DispatchRunnable.run(),
// moved here verbatim. No file in the build constructs these kinds (grep `DispatchRunnable(` in files
// that import app.dispatch4.DispatchRunnable: only 1-5, 7-11, 15, 17, 19, 21, 27 and 28 are, 2 from
// app.common.FeedbackResultCallback kind 2, restored in DispatchRunnable.kt;
// 29 only from app/history/UiTaskRunnableUnusedKinds.kt, itself out of the build).
// Imports below are those the moved bodies used. This file is not compiled and stays out of the build.
package app.dispatch4

import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.media3.common.VideoSize
import androidx.recyclerview.widget.RecyclerView
import app.ui.BoxType
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.ActivityTextLongVideoDetailBinding
import com.melvovan.reccloud.databinding.ActivityVideoSubtitleRemoveBinding
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import app.common.SettingManager
import app.textvideo.ui.TextLongVideoWaitingDialog
import app.history.SubtitleHistoryFragment
import app.api.TaskListener
import app.util.ToastUtils
import app.events.StringBuilderUtils
import app.registry.YoutubeSummaryViewModel
import app.registry.UploadStatusRegistry
import app.textvideo.CallbackDispatcher
import app.tools.TextSpeechTools
import java.nio.charset.Charset
import org.mozilla.universalchardet.UniversalDetector

            /**
             * Kind 0 sizes the box container, adds one box automatically the first time it can,
             * and hides the cover on the first run.
             */
            0 -> {
                val activity = target as SubtitleRemoveActivity
                // A view that has not been laid out yet reports width 0, so the fallback is the
                // width from the layout params passed as argument.
                val screenWidth = (activity.binding as ActivityVideoSubtitleRemoveBinding).styledPlayerView.run {
                    if (width > 0) width else null
                } ?: (argument as FrameLayout.LayoutParams).width

                // Width and height fall back separately, so one may come from the view and the
                // other from the layout params.
                val screenHeight = (activity.binding as ActivityVideoSubtitleRemoveBinding).styledPlayerView.run {
                    if (height > 0) height else null
                } ?: (argument as FrameLayout.LayoutParams).height

                // The container size is only pushed while the box view is empty; resizing it after
                // boxes exist would leave existing boxes in the old coordinate space.
                val boxCount = activity.boxView?.boxCount ?: 0
                if (boxCount <= 0) {
                    if (screenWidth > 0 && screenHeight > 0) {
                        activity.boxView?.setContainerSize(screenWidth, screenHeight)
                    }
                }

                //自动添加字幕或去除水印选框
                if (!activity.isHaveSubtitleOrWatermark) {
                    val boxCount = activity.boxView?.boxCount ?: 0
                    if (boxCount <= 0) {
                        if (screenWidth > 0 && screenHeight > 0) {
                            activity.boxView?.setContainerSize(screenWidth, screenHeight)

                            // Mainland distribution starts with a subtitle box, every other
                            // distribution with a watermark box; the guide shown later follows the
                            // same choice.
                            val boxType = if (AppConfig.distribution().isMainland) BoxType.SUBTITLE else BoxType.WATERMARK
                            // With no boxView the result is false and no box counts as added.
                            val isSuccess = if (boxType == BoxType.SUBTITLE) {
                                activity.boxView?.addSubtitleBox() ?: false
                            } else {
                                activity.boxView?.addWatermarkBox() ?: false
                            }
                            // When adding fails, isHaveSubtitleOrWatermark stays false, so a later
                            // run tries again.
                            if (isSuccess) {
                                activity.isHaveSubtitleOrWatermark = true

                                // The newly added box is the last one, so with one box the
                                // selected index is 0; if boxView is null the fallback count of 1
                                // also yields 0.
                                val lastIndex = (activity.boxView?.boxCount ?: 1) - 1
                                activity.boxView?.setSelectedIndex(lastIndex)

                                if (boxType == BoxType.SUBTITLE) {
                                    if (SettingManager.showSubtitleRemoveGuide) {
                                        (activity.binding as ActivityVideoSubtitleRemoveBinding).rlGuide.visibility = View.VISIBLE //字幕去除引导
                                        (activity.binding as ActivityVideoSubtitleRemoveBinding).vGuideBg.visibility = View.VISIBLE //字幕去除引导
                                        // The flag is persisted and cleared in memory together so
                                        // the guide is shown once per install, not just once per
                                        // session.
                                        SettingManager.preferences.putBoolean("OtherInfo", "subtitleEliminationGuideShownSubtitleRemove", true)

                                        SettingManager.showSubtitleRemoveGuide = false
                                    }
                                } else if (boxType == BoxType.WATERMARK) {
                                    if (SettingManager.showWatermarkRemoveGuide) {
                                        activity.showWatermarkGuide() //弹出引导
                                        // As with the subtitle guide, the persisted flag and the
                                        // in-memory flag are both cleared once the guide has been
                                        // shown.
                                        SettingManager.preferences.putBoolean("OtherInfo", "watermarkRemoveGuideShownSubtitleRemove", true)
                                        SettingManager.showWatermarkRemoveGuide = false
                                    }
                                }

                                // Help visibility is refreshed only after a box was added
                                // successfully.
                                activity.showOrHideHelp()
                            }
                        }
                    }
                }

                // The cover and loading dialog are hidden only on the first run, even when no box
                // could be added, so the player is never left behind the cover.
                if (activity.isFirstAutoAdd) {
                    // The flag is cleared before hiding, so the cover and loading dialog are
                    // hidden at most once.
                    activity.isFirstAutoAdd = false
                    (activity.binding as ActivityVideoSubtitleRemoveBinding).ivCover.visibility = View.GONE
                    activity.hideBaseLoadingDialog()
                }
            }
            /**
             * Kind 6 recomputes fontRate and rebuilds the single subtitle view whenever a video
             * size arrives.
             */
            6 -> {
                val videoSize = target as VideoSize
                val videoHeight = videoSize.height.toFloat()
                // A zero height would make the font ratio divide by zero, so nothing is updated
                // until a real size arrives.
                if (videoHeight > 0) {
                    val textLongVideoDetailActivity = argument as TextLongVideoDetailActivity
                    textLongVideoDetailActivity.videoHeight = videoHeight
                    val activityMoreBinding = textLongVideoDetailActivity.binding as ActivityTextLongVideoDetailBinding

                    val surfaceView: View? = activityMoreBinding.styledPlayerView.videoSurfaceView
                    // When the player has no surface view, the image frame's size is used instead.
                    textLongVideoDetailActivity.surfaceHeight = surfaceView?.height ?: activityMoreBinding.flImg.height
                    textLongVideoDetailActivity.surfaceWidth = (surfaceView ?: activityMoreBinding.flImg).width

                    // Before layout the surface or frame can still report 0, and then nothing
                    // below is updated for this size.
                    if (textLongVideoDetailActivity.surfaceHeight > 0 && textLongVideoDetailActivity.surfaceWidth > 0 && textLongVideoDetailActivity.videoHeight > 0) {
                        // fontRate maps video pixels to screen pixels with a 0.75 factor; for
                        // example a 1080 px surface showing 1920 px video gives 0.75 × 0.5625 ≈
                        // 0.42.
                        textLongVideoDetailActivity.fontRate = 0.75f * (textLongVideoDetailActivity.surfaceHeight / textLongVideoDetailActivity.videoHeight).toFloat()
                        Log.d(textLongVideoDetailActivity.TAG, "videoHeight: ${textLongVideoDetailActivity.videoHeight} surfaceHeight: ${textLongVideoDetailActivity.surfaceHeight} surfaceWidth: ${textLongVideoDetailActivity.surfaceWidth} videoWidth: ${videoSize.width} fontRate: ${textLongVideoDetailActivity.fontRate}")

                        // font_size is the value from j() divided by fontRate, then truncated by
                        // toInt. For example, with fontRate 0.5 a value of 20 becomes 40.
                        if (textLongVideoDetailActivity.isAdjustFontSize) {
                            //调整字体大小
                            textLongVideoDetailActivity.styleData?.font_size = (com.blankj.utilcode.util.d.j() / textLongVideoDetailActivity.fontRate).toInt()
                        }

                        // The subtitle position is set only once per activity, so later size
                        // changes do not shift the margins again.
                        if (!textLongVideoDetailActivity.isSubtitlePositionSet) {
                            //设置字幕位置
                            activityMoreBinding.styledPlayerView.videoSurfaceView?.apply {
                                // getLocationOnScreen fills the array with x and y; only x is used
                                // below.
                                val locationOnScreen = IntArray(2) //位置所在对应手机左上角坐标系统
                                getLocationOnScreen(locationOnScreen) //位置所在对应手机左上角坐标系统
                                val layoutParams = (activityMoreBinding.llText.layoutParams as FrameLayout.LayoutParams).apply {
                                    val paddingLeft = locationOnScreen[0]
                                    // The horizontal margins are 5% of the surface width plus its
                                    // on-screen x offset; a 1000 px surface at x = 40 gives 90 px
                                    // on each side.
                                    leftMargin = (0.05f * textLongVideoDetailActivity.surfaceWidth).toInt() + paddingLeft
                                    // The right margin copies the left one, so it includes the
                                    // on-screen x offset as well.
                                    rightMargin = leftMargin
                                }
                                activityMoreBinding.llText.layoutParams = layoutParams
                                androidx.compose.runtime.changelist.a_2.A(StringBuilderUtils.build(locationOnScreen[0], "setSubtitlePosition: xPosition=", ", surfaceWidth=").append(textLongVideoDetailActivity.surfaceWidth).append(", leftMargin=").append(layoutParams.leftMargin).append(", rightMargin="), textLongVideoDetailActivity.TAG, layoutParams.rightMargin)
                            }
                            // The flag is set even when there is no surface view. In that case the
                            // margins are never applied for this activity.
                            textLongVideoDetailActivity.isSubtitlePositionSet = true
                        }

                        // Only enable_subtitle == 1 shows the text; a null styleData hides it.
                        activityMoreBinding.llText.visibility = if (textLongVideoDetailActivity.styleData?.enable_subtitle == 1) View.VISIBLE else View.GONE
                        // The old subtitle views are removed and the list is cleared before one
                        // fresh view is added, so the list and the layout always hold the same
                        // single view.
                        activityMoreBinding.llText.removeAllViews()
                        textLongVideoDetailActivity.subtitleViews.clear()
                        val strokeTvOut = StrokeTextViewOut(textLongVideoDetailActivity)
                        strokeTvOut.gravity = Gravity.CENTER
                        strokeTvOut.setTextColor(Color.WHITE)
                        // The size is in raw pixels, not scaled sp.
                        strokeTvOut.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
                        strokeTvOut.visibility = View.VISIBLE
                        strokeTvOut.includeFontPadding = false
                        val llp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        activityMoreBinding.llText.addView(strokeTvOut, llp)
                        textLongVideoDetailActivity.subtitleViews.add(strokeTvOut)
                        activityMoreBinding.llText.postInvalidate()

                        textLongVideoDetailActivity.applySubtitleStyle()

                        textLongVideoDetailActivity.updateSubtitleView()
                    }
                }
            }
            /**
             * Kind 13 scrolls the list to its last message.
             */
            13 -> {
                val adapter = (target as AIVideoActivity).messageAdapter
                val lastPosition = adapter.items.size - 1
                // An empty list has lastPosition -1, so no scroll is attempted.
                if (lastPosition >= 0) (argument as RecyclerView).scrollToPosition(lastPosition)
            }
            14 -> {
                val textLongVideoWaitingDialog = target as TextLongVideoWaitingDialog
                // Polling and progress are cancelled before the callback runs, so no late update
                // reaches a dialog that is about to close.
                textLongVideoWaitingDialog.cancelPoll()
                textLongVideoWaitingDialog.cancelProgress()
                // With no resultCallback the result is dropped, but the dialog is still dismissed.
                textLongVideoWaitingDialog.resultCallback?.invoke(argument as ResponseVideoGenerationScenes)
                textLongVideoWaitingDialog.dismiss()
            }
            /**
             * Kind 16 passes the dispatcher to the listener.
             */
            16 -> {
                (target as TaskListener).handle(argument as CallbackDispatcher)
            }
            /**
             * Kind 18 marks a history item as downloading and moves it to the top of the list.
             */
            18 -> {
                val historyFragment = target as SubtitleHistoryFragment
                val history = argument as SubtitleHistory
                // indexOf matches by equals, so the item found may be a different but equal
                // instance.
                val index: Int = historyFragment.histories.indexOf(history)
                // The status is set to 1 with progress reset to 0 even when the item is not in the
                // list.
                history.setDownloadStatus(1)
                history.setDownloadProgress(0)

                // An index of -1 means the item is absent, and nothing is moved or refreshed.
                if (index > 0) {
                    //将该条目移到列表首位
                    historyFragment.histories.removeAt(index)
                    // After removeAt(index), inserting at 0 shifts the rows that were above it
                    // down by one, which matches notifyItemMoved(index, 0).
                    historyFragment.histories.add(0, history)

                    // The move is reported before the change so the adapter animates the row to
                    // the top and then rebinds it.
                    historyFragment.historyAdapter?.notifyItemMoved(index, 0)
                    historyFragment.historyAdapter?.notifyItemChanged(0)
                    (historyFragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
                } else if (index == 0) {
                    historyFragment.historyAdapter?.notifyItemChanged(0)
                    (historyFragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
                }
            }
            /**
             * Kind 20 records a button click using the two strings, passed in this order.
             */
            20 -> TextSpeechTools.trackButtonClick(target as String, argument as String)
            /**
             * Kind 24 runs the task and always reports it finished.
             */
            24 -> {
                val youtubeSummaryViewModel = target as YoutubeSummaryViewModel
                val uploadStatusRegistry = argument as UploadStatusRegistry
                try {
                    youtubeSummaryViewModel.task.run()
                } finally {
                    // onTaskFinished runs even when the task throws; the exception still
                    // propagates afterwards.
                    uploadStatusRegistry.onTaskFinished(youtubeSummaryViewModel)
                }
            }
            else -> {
                // A null URI means the save failed and selects the failure message.
                val uri = target as Uri?
                val activity = argument as CommunicationActivity
                // In the remaining kind the URI decides which save message is shown.
                if (uri != null) {
                    ToastUtils.show(activity.applicationContext, R.string.mine_weixin_save, false)
                } else {
                    ToastUtils.show(activity.applicationContext, R.string.mine_weixin_save_no, false)
                }
            }
