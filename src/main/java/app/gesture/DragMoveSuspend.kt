/*
 * Applies one drag step to the zoom state held by a ReplicaViewModel and suspends until the
 * resulting transform finishes. It first adds the step to the pan total in the shared PromptSource
 * and logs the gesture flags, then stops if ignoreGesture is set. Otherwise it either turns a
 * vertical drag into a zoom around pressPoint, or applies scale and pan chosen by the gesture
 * flags through GestureTransformBlock. Both paths update oneFingerScaling, and a final check may
 * save lastCentroid on the shared state for later steps.
 */
package app.gesture

import app.offset.TrackInfoBuilder
import app.zoom.ReplicaViewModel
import app.zoomcore.GestureTransformBlock
import app.zoomspec.DefaultPanScaleTransformer
import app.zoomutil.LogLevel
import app.zoomutil.PackedOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class DragMoveSuspend(
    private val state: PromptSource,
    private val delta: PackedOffset,
    private val owner: ReplicaViewModel,
    private val mode: Int,
    private val scale: Float,
    private val offset: PackedOffset,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val s = state
        val m = offset
        val s1 = scale
        val p1 = mode
        // Only magnitudes are added, so accumulatedPan grows whichever way the finger moves: delta
        // (-3, 4) adds (3, 4) and never cancels out.
        s.accumulatedPan = s.accumulatedPan.plus(
            TrackInfoBuilder.offsetOf(
                Math.abs(delta.x), Math.abs(
                    delta.y
                )
            )
        )
        val isDrawMode = s.ignoreGesture
        val drawQualityState = s.pressPoint
        val v = owner
        val isDragMode = v.isGestureEnabled(4)
        val isScaleMode = v.isGestureEnabled(2)
        val isMosaicMode = v.isGestureEnabled(1)
        // Logging comes before the ignoreGesture check, so ignored steps are still logged.
        v.logger.log(
            LogLevel.Verbose,
            GestureLogMessage(
                isDrawMode,
                p1,
                drawQualityState,
                isDragMode,
                isScaleMode,
                isMosaicMode
            )
        )
        // An ignored step leaves oneFingerScaling and lastCentroid as the previous step set them.
        if (isDrawMode) return
        val displacement = delta
        // This path needs gesture flag 4, mode 1 and a recorded press point; missing any one falls
        // through to the flag-driven path.
        if (isDragMode && p1 == 1 && drawQualityState != null) {
            s.oneFingerScaling = true
            val transformer = v.oneFingerScaleSpec.value.transformer as DefaultPanScaleTransformer
            // The factor is deltaY / 200 + 1, so a deltaY of 20 gives 1.1 and -20 gives 0.9, with
            // zero pan.
            val deltaY = displacement.y
            v.core.setTransformType(8)
            // one finger: the vertical pan becomes the zoom factor around the press point
            coroutineScope(
                GestureTransformBlock(v.core, deltaY / 200 + 1.0f, drawQualityState, PackedOffset.Zero)
            )
        } else {
            s.oneFingerScaling = false
            // Pan comes only with flag 1 and scale only with flag 2, both around offset; with
            // neither flag set no transform runs.
            if (isScaleMode || isMosaicMode) {
                val shouldMove = if (!isMosaicMode) PackedOffset.Zero else displacement
                val shouldScale = if (isScaleMode) s1 else 1.0f
                v.core.setTransformType(8)
                coroutineScope(
                    GestureTransformBlock(v.core, shouldScale, m, shouldMove)
                )
            }
        }
        when {
            // Runs after the transform completes, since coroutineScope returns only when its block
            // finishes; the centroid is saved only in mode 2 with a scale other than 1.
            p1 == 2 && s1 != 1.0f -> {
                s.lastCentroid = m
            }

            else -> {}
        }
    }
}
