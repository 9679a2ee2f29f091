// Members of app.font.AttendCallback moved here verbatim: library internals that R8 merged into
// the dispatcher (material ScrimInsetsFrameLayout / BottomAppBar insets listeners and the
// ExtendedFloatingActionButton size callback, gms telemetry accept(), the measurement client's
// c(origin, name, params) and its z3_2 / Service / i2 constructors, jb.c's get()). No app file
// constructs AttendCallback with those shapes or hands it to those libraries (app call sites use
// (target, kind) with kinds 6, 15, 24, 26, 27, 28), and their obfuscated supertypes (n0_2, u_2,
// jb.b_2, w.b_2, c4) exist nowhere. This file is not compiled and stays out of the build.
package app.font

import android.app.Service
import android.graphics.Rect
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.internal.n0_2
import com.google.android.material.internal.o0_2
import gb.c1_2
import app.dispatch3.c4
import app.dispatch3.i2
import app.dispatch3.z3_2
import android.content.Context
import android.os.Bundle
import android.view.View

    /**
     * Kind 21, with the source's `l` as the target.
     */
    constructor(source: z3_2) : this(source.l, 21)

    /**
     * Kind 23. The target ends as the application context rather than the service itself.
     */
    constructor(service: Service) : this(null, 23) {
        com.google.android.gms.common.internal.c0_2.g(service)
        val applicationContext = service.applicationContext
        com.google.android.gms.common.internal.c0_2.g(applicationContext)
        target = applicationContext
    }

    /**
     * Kind 22, with the client itself as the target.
     */
    constructor(client: i2) : this(client, 22)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as ScrimInsetsFrameLayout
        // The rect is created lazily on the first insets pass and reused afterwards.
        if (layout.b == null) {
            layout.b = Rect()
        }
        layout.b.set(
            insets.systemWindowInsetLeft, insets.systemWindowInsetTop,
            insets.systemWindowInsetRight, insets.systemWindowInsetBottom
        )
        layout.e(insets)
        // Drawing is skipped when there are no system insets or `a` is null.
        layout.setWillNotDraw(!insets.hasSystemWindowInsets() || layout.a == null)
        layout.postInvalidateOnAnimation()
        // Insets are consumed here, so children of this layout do not receive them.
        return insets.consumeSystemWindowInsets()
    }

    override fun b(view: View, insets: WindowInsetsCompat, padding: o0_2): WindowInsetsCompat {
        val bar = target as BottomAppBar
        // The bottom inset is stored whenever `m` is set. It does not count as a change below.
        if (bar.m) {
            bar.s = insets.systemWindowInsetBottom
        }
        var leftChanged = false
        if (bar.n) {
            leftChanged = bar.u != insets.systemWindowInsetLeft
            bar.u = insets.systemWindowInsetLeft
        }
        var rightChanged = false
        if (bar.o) {
            rightChanged = bar.t != insets.systemWindowInsetRight
            bar.t = insets.systemWindowInsetRight
        }
        // Bottom-only changes never reach the cancel and relayout steps. The insets are returned
        // unconsumed either way.
        if (!leftChanged && !rightChanged) {
            return insets
        }
        // Running animations are cancelled before `l()` and `k()` recompute the layout.
        bar.d_3?.cancel()
        bar.c?.cancel()
        bar.l()
        bar.k()
        return insets
    }

    /**
     * Only an empty origin is accepted; any other origin throws. The event is recorded with origin
     * "auto", name "_err" and the current wall-clock time.
     */
    override fun c(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val client = target as i2
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        client.m("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * The task is completed only after zad returns, so an exception while sending leaves it
     * incomplete.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val service = (client as g6.c).service as g6.a_2
        val parcel = service.zaa()
        zac.zac(parcel, target as TelemetryData)
        service.zad(1, parcel)
        (completionSource as TaskCompletionSource<Any?>).setResult(null)
    }

    override fun get(): Any {
        val context = (target as jb.c).a as Context
        return c1_2(context)
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).N
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).M
    }

    /**
     * Swaps the view's own padding for M and N. Example: measuredWidth 200, padding 16 and 16, M
     * 24, N 24 gives 200 - 32 + 48 = 216.
     */
    override fun getWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        return button.measuredWidth - button.paddingStart - button.paddingEnd + button.M + button.N
    }

    override fun q(): ViewGroup.LayoutParams {
        // -2 is WRAP_CONTENT in both dimensions.
        return ViewGroup.LayoutParams(-2, -2)
    }
