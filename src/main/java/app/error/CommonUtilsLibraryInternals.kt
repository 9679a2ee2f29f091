// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Members moved verbatim out of app/error/CommonUtils.kt. They are library internals that R8 merged
// into that object: toBundles (measurement event list -> Bundles, firebase/measurement internals) and
// runSuspending (kotlinx.coroutines' startUndispatchedOrReturn). No file of the app calls either
// (grep `toBundles`, `runSuspending`); the libraries run their own copies. Their imports follow.
package app.error

import android.os.Bundle
import app.continuation.GeneratedContinuation
import app.coroutine.CoroutineState
import app.eventlog.DialogClickListener
import app.jobs.CoroutineLauncher
import app.jobs.ErrorLogger
import app.jobs.ResponseParserHandler
import app.jobs.TaskActionCallback
import app.scope.ScopeElement

internal object CommonUtilsLibraryInternals {

    /**
     * Returns one Bundle per event, in the same order. Each Bundle holds only event_type and
     * event_timestamp.
     */
    fun toBundles(events: ArrayList<Any?>): ArrayList<Bundle> {
        val bundles = ArrayList<Bundle>()
        // The size is read once, so the list must not change while the loop runs.
        val size = events.size
        var index = 0
        while (index < size) {
            // Every element must be a DialogClickListener; a null or another type fails the cast
            // and stops the whole conversion.
            val event = events[index] as DialogClickListener
            val bundle = Bundle()
            bundle.putInt("event_type", event.eventType)
            bundle.putLong("event_timestamp", event.timestamp)
            bundles.add(bundle)
            ++index
        }
        return bundles
    }

    // Runs the block in the caller's frame and completes the scope with its outcome unless it suspends.
    fun runSuspending(
        safeCaller: ScopeElement,
        isAbortOnException: Boolean,
        receiver: ScopeElement,
        block: Function2<*, *, *>
    ): Any? {
        var outcome: Any?
        outcome = try {
            // A block that is not a GeneratedContinuation is started through CoroutineStarter; a
            // GeneratedContinuation is invoked directly with receiver and safeCaller.
            if (block !is GeneratedContinuation) {
                CoroutineStarter.startUnintercepted(block, receiver, safeCaller)
            } else {
                (block as Function2<ScopeElement, ScopeElement, *>).invoke(
                    receiver,
                    safeCaller
                )
            }
        } catch (exception: ErrorLogger) {
            val exceptionCause = exception.error
            // The scope is completed with the wrapped cause before the cause is rethrown, so the
            // scope finishes even though this call throws.
            safeCaller.makeCompleting(ResponseParserHandler(exceptionCause, false as Boolean))
            throw exceptionCause
        } catch (exception: Throwable) {
            // Any other failure becomes a ResponseParserHandler outcome with its flag set to
            // false, and is then passed to makeCompletingOnce like a normal result.
            ResponseParserHandler(exception, false as Boolean)
        }
        // A suspended block returns before makeCompletingOnce. The scope is then completed later,
        // when the block resumes.
        if (outcome === CoroutineState.COROUTINE_SUSPENDED) {
            return CoroutineState.COROUTINE_SUSPENDED
        }
        val result =
            safeCaller.makeCompletingOnce(outcome)
        // When completion still has to wait for children, the caller is told the call suspended,
        // even though the block itself returned.
        if (result === CoroutineLauncher.WAITING_CHILDREN) {
            return CoroutineState.COROUTINE_SUSPENDED
        }
        // This runs only when completion has finished, never on the suspended or waiting paths
        // above.
        safeCaller.afterUndispatchedCompletion()
        if (result is ResponseParserHandler) {
            if (!isAbortOnException) {
                val cause = result.cause
                // A TaskActionCallback raised by this same coroutine is not rethrown as the
                // scope's cause; the block's own outcome is returned, or its cause thrown,
                // instead.
                if (cause is TaskActionCallback && cause.coroutine === safeCaller) {
                    if (outcome is ResponseParserHandler) {
                        throw outcome.cause
                    }
                    return outcome
                }
            }
            // With isAbortOnException set, every exceptional result is thrown as the scope's
            // cause.
            throw result.cause
        }
        // A normal result is unboxed from the completion state before it is returned.
        return CoroutineLauncher.unboxState(result)
    }
}
