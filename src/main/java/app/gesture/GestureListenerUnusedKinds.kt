// Kind 15 of app.gesture.GestureListener (its onDoubleTap and onSingleTapConfirmed branches), moved
// here verbatim: no file of the app creates GestureListener with kind 15 (FilePlayerActivity sets
// its own SimpleOnGestureListener), so this file stays out of the build.
package app.gesture

import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

            // from onDoubleTap()
            15 -> {
                val activity = owner as FilePlayerActivity
                // The same handler and runnable are used to cancel and to repost, so only this
                // pending hide is replaced.
                val handler = activity.uiHandler
                val hideRunnable = activity.hideControlsRunnable
                // Cancel the pending auto-hide first, so the 3000 ms timer below restarts from
                // this tap and cannot hide the controls that were just shown.
                handler.removeCallbacks(hideRunnable)

                // Landscape shows only llBottomLand, ivLeftOne and llPlay. llTool and llFullscreen
                // are left as they are.
                if (activity.isLandscape) {
                    activity.binding.llBottomLand.isVisible = true
                    activity.binding.ivLeftOne.isVisible = true
                    activity.binding.llPlay.isVisible = true
                } else {
                    activity.binding.llBottom.isVisible = true
                    activity.binding.llTool.isVisible = true
                    activity.binding.ivLeftOne.isVisible = true
                    // The fullscreen button shows only in portrait, and only when
                    // showFullscreenButton is set.
                    activity.binding.llFullscreen.isVisible = activity.isPortrait && activity.showFullscreenButton
                    activity.binding.llPlay.isVisible = true
                }

                // A double tap toggles playback: it pauses if playing and resumes otherwise.
                if (activity.mExoPlayer.isPlaying) {
                    activity.pausePlayback()
                } else {
                    activity.resumePlayback()
                }

                handler.postDelayed(hideRunnable, 3000L)
                // Returning true consumes the double tap, so no single tap follows.
                true
            }
            // from onSingleTapConfirmed()
            15 -> {
                (owner as FilePlayerActivity).toggleControls()
                // The single tap is always consumed after toggling the controls.
                true
            }
