// Kinds 0, 9, 10, 14 and 15 of app.callbacks.ActionDispatcher, moved here verbatim. No file
// of the app constructs these kinds (grep `ActionDispatcher(` in files that import
// app.callbacks.ActionDispatcher or sit in app.callbacks: only 1-8, 11, 12, 13 and 16 (else) are).
// Imports below are those the moved bodies used. This file is not compiled and stays out of the build.
package app.callbacks

import app.coroutines.CancellationHandler
import app.functions.CallbackDispatcher
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import kotlin.coroutines.CoroutineContext

// invoke, kind 0
        0 -> {
            // Kind 0 passes index, ownership flag and total; kind 1 passes the segment, ownership
            // flag and index, so the flag sits second in both.
            val idx = p1 as Int
            val isMy = p2 as Boolean
            val total = p3 as Int
            // The target must be this fragment. The event is logged before the editor opens.
            val f = target as RealtimeKeypointsFragment
            f.viewModel.logEvent("doubleClick_editSum")
            f.openEditor(idx, total, "keypoint", isMy)
            // Every branch except 14 yields Unit.
            Unit
        }
// invoke, kind 9
        9 -> {
            val cause = p1 as Throwable
            // The context is checked but unused; only the cause reaches the handler.
            p3 as CoroutineContext
            (target as CancellationHandler).invoke(cause)
            Unit
        }
// invoke, kind 10
        10 -> {
            val data = p1 as ResponseStyleDataVTran
            val firstSelection = p2 as Boolean
            // The third argument is only type-checked; its value is not read.
            p3 as Boolean
            val a = target as VelvoRioEditMulActivity
            // The progress indicator is hidden only when the flag is false.
            if (!firstSelection) a.setProgressVisible(false)
            // The style data is set before applyStyle is called.
            a.styleData = data
            a.applyStyle()
            Unit
        }
// invoke, kind 14
        14 -> {
            // This branch returns a new callback rather than Unit.
            p1 as vl.j_2
            // Builds the follow-up callback bound to the target and the given owner value.
            CallbackDispatcher(4, target as wl.f, p2)
        }
// invoke, kind 15
        15 -> {
            val cause = p1 as Throwable
            // The cause and this value are only type-checked; the call on the target takes
            // neither.
            val value = p2 as Unit
            p3 as CoroutineContext
            (target as wl.k).b()
            Unit
        }
