/*
 * Copies a SubsamplingEngine's current values into the controller's flows when the engine calls
 * back. Kind 0 mirrors background-disabled, tile source, object value and loading state. Any other
 * kind mirrors x, generic, max tile count and color, and the controller registers one listener of
 * each kind with its engine.
 */
package subsampling

import callbacks.Callback2
import tiling.SubsamplingEngine

internal class ImageStateListener(private val owner: SubsamplingController, private val kind: Int) : Callback2 {
    override fun invoke(p1: Any): Any {
        p1 as SubsamplingEngine
        when (kind) {
        0 -> {
            owner.backgroundDisabledFlow.set(null, p1.backgroundDisabled)
            owner.tileSourceFlow.update(p1.tileSource)
            owner.objectFlow.update(p1.objectValue)
            owner.loadingFlow.set(null, p1.loadingState)
            return Unit
        }
        else -> {
            owner.xFlow.update(p1.xValue)
            owner.genericFlow.update(p1.generic)
            owner.maxTileCountFlow.set(null, p1.maxTileCount)
            owner.colorFlow.update(p1.color)
            return Unit
        }
        }
    }
}
