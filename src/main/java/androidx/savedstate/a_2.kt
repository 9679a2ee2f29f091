/*
 * Routes lifecycle events to one of two handlers chosen by the integer a, with b holding the
 * target object cast to the type that branch expects. Kind 0 hands the registry, owner and event
 * to SavedStateRegistry.a. Any other kind treats b as a SubsamplingEngine, logs the owner's
 * current state, and marks the engine stopped below STARTED or running at STARTED and above. The
 * stopped flag is written, and listeners notified, only when the flag actually changes.
 */
package androidx.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import logging.LogLevel
import subsampling.SubsamplingEngine
import support.Base64Helper

class a_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {

        when (a) {

            0 -> {
                val registry = b as SavedStateRegistry
                SavedStateRegistry.a(registry, source, event)
            }

            else -> {

                val engine = b as SubsamplingEngine

                val logger = engine.logger

                val level = LogLevel.Debug

                val minLevel = logger.level

                // Debug is logged only when it does not rank below the logger's minimum level; the
                // same check is repeated before the second message.
                if (level.compareTo(minLevel) >= 0) {
                    logger.sink.log(
                        level,
                        logger.tag,
                        "SubsamplingEngine. lifecycle. " +
                                source.lifecycle.currentState +
                                ". disabledAutoStopWithLifecycle=false. '" +
                                engine.describe() + "'"
                    )
                }

                // Without an attached lifecycle there is no state to compare, so the stopped flag
                // is left untouched.
                val lifecycle = engine.lifecycle ?: return

                // True for INITIALIZED, CREATED and DESTROYED. For example, ON_PAUSE leaves the
                // state at STARTED so the engine keeps running, while ON_STOP drops it to CREATED
                // and stops it.
                val isValid =
                    !lifecycle.currentState
                        .isAtLeast(Lifecycle.State.STARTED)

                val shouldStop = isValid

                Base64Helper.requireMainThread()

                if (engine.stopped != shouldStop) {

                    val minLevel2 = logger.level

                    if (level.compareTo(minLevel2) >= 0) {
                        logger.sink.log(
                            level,
                            logger.tag,
                            "SubsamplingEngine. stopped=" +
                                    shouldStop +
                                    ". '" +
                                    engine.describe() + "'"
                        )
                    }

                    engine.stopped = shouldStop

                    val event2 =
                        if (isValid) "stopped" else "started"

                    // The state listener hears only the change to stopped, whereas notifyState
                    // receives both "stopped" and "started".
                    if (isValid) {
                        val listener = engine.stateListener
                        if (listener != null) {
                            listener.onStateChanged(event2)
                        }
                    }

                    engine.notifyState(event2)
                }
            }
        }
    }
}
