package app.gesture

import app.zoom.ReplicaViewModel
import app.zoomutil.PackedOffset
import kotlinx.coroutines.launch

/**
 * Four-argument counterpart of DispatchLambda2, with the same dispatch by kind and unchecked
 * casts.
 */
class DispatchLambda4(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        when (kind) {
            0 -> {
                val velocityYPerSec = arg1 as Float
                val accumulatedDelta = arg2 as PackedOffset
                val totalDelta = arg3 as PackedOffset
                val pointerCount = arg4 as Int
                val controller = target as PromptSource
                val viewModel = extra as ReplicaViewModel
                // The arguments are handed over in a different order from the one received;
                // DragMoveSuspend's parameters come in the order state, delta, owner, mode, scale,
                // offset.
                controller.scope.launch(
                    block = DragMoveSuspend(
                        controller,
                        totalDelta,
                        viewModel,
                        pointerCount,
                        velocityYPerSec,
                        accumulatedDelta
                    )
                )
                return Unit
            }
        }
        // Other kinds: see DispatchLambda4UnusedKinds.kt.
        return Unit
    }
}
