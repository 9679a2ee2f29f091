/*
 * Posted as a Runnable on the edit page to do one UI step chosen by caseId. It can hide the play,
 * pause and bottom controls, clear the user-scroll flag or sync the timeline to the player
 * position. Any other id runs a layout pass, which acts only while videoHeight is still 0. That
 * pass measures the surface, derives the subtitle scale, builds the style dialog, shows the bottom
 * bar, and sizes the text box and player container. Once it sets a nonzero videoHeight, later runs
 * do nothing.
 */
package app.quavenia.ui

import android.view.View
import android.view.Window
import android.widget.FrameLayout
import app.callbacks.ActionDispatcher
import app.agent.DismissHandler
import app.subtitle.ChooseSubtitleStyleDialog
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

class VideoLayoutUpdater(
    val activity: QuaveNiaEditActivity,
    val caseId: Int,
) : Runnable {
    override fun run() {
        val activity = activity
        when (caseId) {

            0 -> {
                activity.binding.ivPlay.visibility = View.GONE
                activity.binding.ivPause.visibility =
                    View.GONE
                activity.binding.llBottom.visibility =
                    View.GONE
            }


            1 -> activity.isUserScrolling = false
            2 -> {
                activity.binding.recVideoTimeLine.setCurrentTime(
                    activity.mExoPlayer.currentPosition.toInt()
                )
            }

            else -> {
                if (activity.videoHeight == 0.0f) {
                    // The default scale applies until the measured value below replaces it.
                    activity.subtitleScale = 0.75f
                    if (activity.isVideo) {
                        activity.videoHeight = activity.mExoPlayer.videoSize.height.toFloat()
                        // A missing surface view gives 0 for both dimensions.
                        activity.surfaceHeight = activity.binding.styledPlayerView.videoSurfaceView?.height ?: 0
                        activity.surfaceWidth = activity.binding.styledPlayerView.videoSurfaceView?.width ?: 0
                    } else {
                        // Audio-only tasks measure the cover image against a fixed 1080 reference
                        // height.
                        activity.videoHeight = 1080.0f
                        activity.surfaceHeight = activity.binding.ivAudio.height
                        activity.surfaceWidth = activity.binding.ivAudio.width
                    }
                    // For example, a 540 px surface over a 1080 px video gives 540 / 1080 * 0.75 =
                    // 0.375.
                    activity.subtitleScale = activity.surfaceHeight.toFloat() / activity.videoHeight.toFloat() * 0.75f
                    Logger.d(
                        activity.TAG,
                        "videoHeight: ${activity.videoHeight} surfaceHeight: ${activity.surfaceHeight} width:${activity.mExoPlayer.videoSize.width}"
                    )
                    activity.subtitleStyle?.let { item ->
                        if (activity.resetFontSize) {
                            // Converts the on-screen text size back into video units, e.g. 30 px
                            // at scale 0.375 gives a font_size of 80.
                            item.font_size = (activity.binding.tvEditShowContent.textSize / activity.subtitleScale).toInt()
                        }
                    }
                    // A missing task or any subtitle_type other than 0 is handled as bilingual;
                    // its caption views are restyled at the new scale, as on the batch edit page.
                    if (activity.taskInfo == null || activity.taskInfo!!.subtitle_type != 0) activity.applyCaptionStyle()
                    activity.isBilingual = activity.taskInfo == null || activity.taskInfo!!.subtitle_type != 0

                    activity.subtitleStyle?.let {
                        // The dialog is built only when a style exists. Its language is the origin
                        // language for subtitleLangType 1 and the translation language otherwise,
                        // and each defaults to "en".
                        val dialog = ChooseSubtitleStyleDialog(
                            activity,
                            it,
                            activity.isBilingual,
                            false,
                            if (activity.subtitleLangType == 1) {
                                activity.taskInfo?.origin_lang ?: "en"
                            } else {
                                activity.taskInfo?.translation_lang ?: "en"
                            }
                        )
                        activity.styleDialog = dialog
                        // Style changes go through ActionDispatcher case 11, and dismissal goes
                        // through DismissHandler case 5.
                        dialog.styleChangeListener = { style, selected, shown -> ActionDispatcher(activity, 11)(style, selected, shown) }
                        dialog.setOnDismissListener(DismissHandler(activity, 5))
                        activity.styleDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // The window gets a transparent background and no dimming, so the video
                        // stays visible behind the dialog.
                        activity.styleDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        activity.styleDialog?.window?.setDimAmount(0.0f)
                    }

                    activity.binding.llBottom.visibility =
                        View.VISIBLE
                    val location = IntArray(2)
                    // If there is no surface view, location stays at 0, 0.
                    activity.binding.styledPlayerView.videoSurfaceView?.getLocationOnScreen(
                        location
                    )
                    val layoutParams =
                        activity.binding.rlText.layoutParams as FrameLayout.LayoutParams
                    Logger.w("TAG", "onPlaybackStateChanged: ${location[0]}")
                    // The text box is inset from the surface's left screen edge by 5% of the
                    // surface width, e.g. x 0 and width 1000 give 50 px on both sides.
                    layoutParams.leftMargin =
                        location[0] + (activity.surfaceWidth * 0.05f).toInt()
                    layoutParams.rightMargin = layoutParams.leftMargin
                    //内容设置高度
                    activity.binding.flPlayer.layoutParams.height =
                        activity.surfaceHeight
                }
            }
        }
    }
}
