/*
 * Handles the end of a zoom gesture. It snapshots the controller's gesture flags and the model's
 * capability bits, logs them lazily, and returns early when a long press or double tap already
 * handled the gesture. It then picks a focus point, tries ZoomToTarget, then ZoomDelay, and resets
 * to mode 0 when neither reports that it handled the gesture.
 */
package app.gesture

import app.logging.LogLevel
import app.logging.ZoomOffset
import app.replica.ReplicaViewModel
import app.zoom.ZoomDelay
import app.zoom.ZoomToTarget
import kotlinx.coroutines.coroutineScope

class DoubleTapZoomCoroutine(
    val settings: ZoomGestureController,
    val model: ReplicaViewModel,
    val target: ZoomOffset
) {
    suspend fun run() {
        val replicaSettings = model.settings
        val logger = model.logger
        val longPressExecuted = settings.longPressExecuted
        val doubleTapExecuted = settings.doubleTapExecuted
        var doubleTapPressPoint = settings.doubleTapPressPoint
        val oneFingerScaleExecuted = settings.oneFingerScaleExecuted
        val twoFingerScaleCentroid = settings.twoFingerScaleCentroid
        // Capability bits 4, 2 and 1 are read here into the three support flags used below.
        val supportOneFingerScale = model.supports(4)
        val supportTwoFingerScale = model.supports(2)
        val supportDrag = model.supports(1)
        logger.logLazy(LogLevel.Verbose) {
            "ZoomView.onEndGesture(" + target +
                ", longPressExecuted=" + longPressExecuted +
                ", doubleTapExecuted=" + doubleTapExecuted +
                ", doubleTapPressPoint=" + doubleTapPressPoint +
                ", oneFingerScaleExecuted=" + oneFingerScaleExecuted +
                ", twoFingerScaleCentroid=" + twoFingerScaleCentroid +
                ", supportOneFingerScale=" + supportOneFingerScale +
                ", supportTwoFingerScale=" + supportTwoFingerScale +
                ", supportDrag=" + supportDrag +
                ")"
        }
        if (longPressExecuted || doubleTapExecuted) return
        // Keep the press point only after a one-finger scale; otherwise fall back to the two-finger centroid
        if (!supportOneFingerScale || !oneFingerScaleExecuted) {
            // Example: with one-finger scaling unsupported and a two-finger centroid present, the
            // centroid replaces the press point; without a centroid the point becomes null.
            doubleTapPressPoint =
                if (supportTwoFingerScale && twoFingerScaleCentroid != null) {
                    twoFingerScaleCentroid
                } else {
                    null
                }
        }
        // A true result means the zoom step handled the gesture, so nothing further runs.
        if (coroutineScope(ZoomToTarget(replicaSettings, doubleTapPressPoint))) {
            return
        }
        // Without drag support, ZoomDelay is skipped and the mode is reset at once.
        if (!supportDrag) {
            replicaSettings.applyMode(0)
            return
        }
        if (coroutineScope(ZoomDelay(replicaSettings, target.value))) {
            return
        }
        // Reached only when ZoomDelay returns false.
        replicaSettings.applyMode(0)
    }
}
