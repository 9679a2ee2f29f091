package app.gesture

import android.util.Log
import android.view.MotionEvent

import app.subtitle.MultiRoleChooseDialog
import app.common.FloatingRecorder
import app.request.TaskCallback
import app.upload.FileUploadTask
import callbacks.ActionDispatcher
import app.callback4.CarrierLogin
import app.logging.ZoomOffset
import tracking.TrackInfoBuilder
import com.melvovan.reccloud.databinding.DialogMultiVtManageBottomRoleBinding
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

import kotlin.math.absoluteValue

/** Shared callback; [kind] selects the action performed on [target]. */
class EventCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each kind expects its own types for target and p1, and a mismatch throws ClassCastException.
     * Touch kinds return true, side-effect kinds return Unit, and delegating kinds return the
     * callee's result.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val detector = p1 as MultiTouchTracker
                // While tracking, the ratio is damped to half the relative change. For example,
                // last 200 and current 100 give change 0.25, so the ratio is 1.25 when farther and
                // 0.75 otherwise.
                val distanceRatio = if (detector.isTracking) {
                    // Which way counts as farther flips with pointerAbove: a shrinking distance
                    // counts when it is true, a growing one when it is false.
                    val farther = if (detector.pointerAbove)
                        detector.currentDistance < detector.lastDistance
                    else
                        detector.currentDistance > detector.lastDistance

                    val change = ((1f - detector.currentDistance / detector.lastDistance).absoluteValue * 0.5f)

                    when {
                        // This is checked before the direction branches, so a last distance at or
                        // under touch slop yields 1 even when change came out NaN or infinite.
                        detector.lastDistance <= detector.touchSlop -> 1f
                        farther -> 1f + change
                        else -> 1f - change
                    }
                } else {
                    // Without tracking, the ratio is plain, and a zero or negative last distance
                    // yields 1 instead of a division.
                    if (detector.lastDistance > 0) detector.currentDistance / detector.lastDistance else 1f
                }
                // A NaN or infinite ratio is stored as 1, so the handler's scale is always finite.
                val safe = if (distanceRatio.isNaN() || distanceRatio.isInfinite()) null else distanceRatio
                (target as ZoomTouchHandler).scale = safe ?: 1f
                return true
            }

            2 -> {
                val ev = p1 as MotionEvent
                // The double-tap point is the event's x and y packed into one value.
                val raw = TrackInfoBuilder.pack(ev.x, ev.y)
                val point = ZoomOffset(raw)
                (target as ZoomGestureController).doubleTapPressPoint = point
                return true
            }

            3 -> {
                val role = p1 as Speakers
                (target as MultiRoleChooseDialog).apply {
                    // The new role goes just before the last entry, which stays at the end. This
                    // needs roles to be non-empty, since add(-1) throws.
                    roles.add(roles.size - 1, role)
                    val adapter = multiTTSRoleChooseAdapter
                    adapter.notifyDataSetChanged()
                    // size - 2 is the inserted role. For example, [a, b, +] becomes [a, b, new,
                    // +], and index 2 is new.
                    selectRole(roles.size - 2)
                    // Past 8 roles, the list height is capped at rolesHeight.
                    if (roles.size > 8) {
                        val lp = (binding as DialogMultiVtManageBottomRoleBinding).reRoles.layoutParams
                        lp.height = rolesHeight
                    }
                    // The speaker is forwarded to the activity only when a holder is set.
                    dataHolder?.let {
                        QuaveNiaEditMoreActivity.addSpeaker(it.target as QuaveNiaEditMoreActivity, role)
                    }
                }
                return Unit
            }

            18 -> {
                val info = p1 as FileUploadTask
                FloatingRecorder.show(target as MainActivity, info)
                return Unit
            }

            21 -> {
                val chunk = p1 as String
                (target as (String) -> Unit)(chunk)
                return Unit
            }

            24 -> {
                val job = p1 as ResponseCreateTaskJob
                // Kinds 24 to 29 log the response where a tag is shown and pass it to the stored
                // callback's onSuccess.
                Log.d("getCreateCaptionJob", job.toString())
                (target as ActionDispatcher).onSuccess(job)
                return Unit
            }

            26 -> {
                val job = p1 as ResponseCreateTranTaskJob
                Log.d("getCreateCaptionTranJob", job.toString())
                (target as CarrierLogin).onSuccess(job)
                return Unit
            }

            else -> {
                // Every kind not listed above, including negative ones, lands here and needs a
                // ResponseTaskIdCommon.
                val task = p1 as ResponseTaskIdCommon
                Log.d("postCreateFileMerge", task.toString())
                (target as TaskCallback).onSuccess(task)
                return Unit
            }
        }
    }
}
