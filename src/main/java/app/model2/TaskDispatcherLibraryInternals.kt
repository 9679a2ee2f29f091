// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.model2.TaskDispatcher, moved out verbatim: the firebase
// component factory `e` (FirebaseAuthRegistrar), the Dagger-style providers `get` (kinds 1, 3, else:
// firebase sessions / datatransport scheduler), datatransport's `schedule`, material's circular-reveal
// helper (constructor from x7.e_2, draw, revealInfo, isOpaque, setOverlayDrawable, setScrimColor,
// setRevealInfo) and the constructor from da.d. No app file calls these members or builds those
// kinds (app callers use kinds 5, 7, 8, 9, 10, 11, 13, 14, 16 through the 6-argument constructor);
// with them went the library supertypes d5.e_2, jb.b_2, i5.b_2 and r9.e_2 of the class header:
//   class TaskDispatcher(val kind: Int) : d5.e_2<Any?>, jb.b_2<Any>, i5.b_2, ResultCallback, r9.e_2<Any>, RequestCallback {
// Imports removed from TaskDispatcher.kt with them:
//   import android.graphics.Canvas
//   import android.graphics.Color
//   import android.graphics.Paint
//   import android.graphics.Path
//   import android.graphics.drawable.Drawable
//   import android.view.View
//   import android.view.ViewGroup
//   import com.google.firebase.auth.FirebaseAuthRegistrar
//   import app.model2.h
//   import app.model2.j_2
//   import app.model2.m_2
//   import app.model2.q_2
//   import app.model2.t_2
//   import gb.u0_2
//   import java.util.concurrent.Executor
package app.model2

// --- from line 106 ---
    constructor(source: da.d) : this(15) {
        // Kind 15 keeps five fields of source in arg1 to arg5, and each cast throws if the field
        // has another type.
        arg1 = source.a as wi.d
        arg2 = source.c as r2.c
        arg3 = source.d as p8.f
        arg4 = source.e as r2.g
        arg5 = source.g as vf.d
    }

    constructor(delegate: x7.e_2) : this(17) {
        arg1 = delegate as ViewGroup
        val view = delegate as View
        arg2 = view
        // Drawing is enabled on the view so draw is called even though it is a ViewGroup.
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the scrim rectangle is drawn anti-aliased.
        val paint = Paint(1)
        arg3 = paint
        // Scrim starts fully transparent, so draw skips the scrim rectangle until a colour with
        // alpha is set.
        paint.color = 0
    }
// --- from line 152 ---
    override fun e(container: fe.i_2): Any {
        // The four stored slots and arg5 must all be r9.q_2 and are passed with the container to
        // the registrar's factory.
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            arg1 as r9.q_2, arg2 as r9.q_2,
            arg3 as r9.q_2, arg4 as r9.q_2, arg5 as r9.q_2, container)
    }

// --- from line 306 ---
    override fun get(): Any {
        // Kinds 1 and 3 build their objects from these slots. Every other kind builds the
        // scheduler, which needs arg3 to be a DeleteStateCallback.
        return  when (this.kind) {
            1 -> {
                u0_2(
                    (arg1 as jb.c<*>).a as g9.h,
                    (arg2 as jb.c<*>).a as ta.e_2,
                    (arg3 as mk.a_2<*>).get() as kb.j_2,
                    (arg4 as mk.a_2<*>).get() as gb.l_2,
                    (arg5 as jb.c<*>).a as sk.i_2)
            }
            3 -> {
                val context = (arg1 as jb.c<*>).a as sk.i_2
                val installations = (arg2 as jb.c<*>).a as ta.e_2
                val settings = (arg3 as mk.a_2<*>).get() as gb.b_2
                val store = (arg4 as mk.a_2<*>).get() as kb.g
                val provider = arg5 as mk.a_2<Any?>
                // reuse the provider when it is already lazy, otherwise wrap it
                val lazy: ib.a_2<*> = if (provider is ib.a_2<*>) provider else jb.a_2(provider)
                kb.e_2(context, installations, settings, store, lazy)
            }
            else -> {
                l5.a_2((arg1 as mk.a_2<*>).get() as Executor,
                    (arg2 as mk.a_2<*>).get() as h5.f,
                    (arg3 as DeleteStateCallback).get() as m5.c,
                    (arg4 as mk.a_2<*>).get() as n5.d,
                    (arg5 as mk.a_2<*>).get() as o5.c
                )
            }
        }
    }

// --- from line 545 ---
    fun draw(canvas: Canvas) {
        val info = arg4 as x7.d?
        // 0 while a reveal radius is set, 1 when the radius is unset (Float.MAX_VALUE)
        val i = if (info != null && info.c != Float.MAX_VALUE) 0 else 1
        val scrimPaint = arg3 as Paint
        val host = arg1 as ViewGroup
        val view = arg2 as View
        if (i == 0) {
            (host as x7.e_2).c(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        } else {
            (host as x7.e_2).c(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        }
        val overlay = arg5 as Drawable?
        if (overlay != null && arg4 as x7.d? != null) {
            val bounds = overlay.bounds
            // For example, a 40x20 overlay at point (100, 60) is translated by (80, 50).
            val dx = (arg4 as x7.d).a - bounds.width() / 2.0f
            val dy = (arg4 as x7.d).b - bounds.height() / 2.0f
            canvas.translate(dx, dy)
            (arg5 as Drawable).draw(canvas)
            // Translating back restores the canvas for whatever is drawn after this.
            canvas.translate(-dx, -dy)
        }
    }

    fun revealInfo(): x7.d? {
        // Returns a copy so callers cannot change the stored reveal state; an unset radius
        // (Float.MAX_VALUE) is replaced by the distance computed from the point to the view size.
        val info = arg4 as x7.d? ?: return null
        val copy = x7.d(info)
        if (copy.c == Float.MAX_VALUE) {
            val view = arg2 as View
            copy.c = m3.c.e(copy.a, copy.b, view.width.toFloat(), view.height.toFloat())
        }
        return copy
    }

    fun isOpaque(): Boolean {
        // Opaque only when the host reports it and the reveal is complete (radius unset), so a
        // partial reveal is never treated as opaque.
        if (((arg1 as ViewGroup) as x7.e_2).d()) {
            val info = arg4 as x7.d?
            if ((if (info != null && info.c != Float.MAX_VALUE) 0 else 1) != 0) {
                return true
            }
        }
        return false
    }

    /**
     * A null transformer throws NullPointerException before any event is built or scheduled.
     */
    fun schedule(event: d5.a_2<*>, callback: d5.g) {
        val context: q_2 = arg1 as j_2
        val transportName = arg2 as String?
        val transformer = arg4 as d5.d<Any?, *>? ?: throw NullPointerException("Null transformer")
        val encoding = arg3 as d5.b_2
        val runtime = arg5 as t_2
        val eventContext = context.a(event.b)
        val builder = h()
        builder.f = HashMap()
        builder.d = runtime.a.a()
        builder.e = runtime.b.a()
        builder.a = transportName
        // The payload is the transformer's output for the event data, paired with the chosen
        // encoding.
        builder.c = m_2(encoding, transformer.apply(event.a) as ByteArray)
        builder.b = null
        val internalEvent = builder.b()
        val scheduler = runtime.c_3 as l5.a_2
        val task = androidx.media3.exoplayer.source.preload.b_2(scheduler, eventContext, callback, internalEvent, 7)
        // Scheduling runs on the scheduler's executor, so this method returns before the event is
        // stored.
        scheduler.b.execute(task)
    }

    fun setOverlayDrawable(drawable: Drawable?) {
        // Null removes the overlay. The invalidate redraws with the new state.
        arg5 = drawable
        (arg2 as View).invalidate()
    }

    /**
     * A colour with alpha 0 turns the scrim off in draw.
     */
    fun setScrimColor(color: Int) {
        (arg3 as Paint).color = color
        (arg2 as View).invalidate()
    }

    fun setRevealInfo(info: x7.d?) {
        val view = arg2 as View
        // Null clears the reveal state, and draw then treats the radius as unset.
        if (info == null) {
            arg4 = null
        } else {
            val current = arg4 as x7.d?
            if (current == null) {
                // The first value is copied, and later values are written into that copy, so the
                // caller's object is never kept.
                arg4 = x7.d(info)
            } else {
                // Written in place, so the stored object keeps its identity across calls.
                current.a = info.a
                current.b = info.b
                current.c = info.c
            }
            // a radius reaching the furthest corner counts as fully revealed
            if (info.c + 0.0001f >= m3.c.e(info.a, info.b, view.width.toFloat(), view.height.toFloat())) {
                (arg4 as x7.d).c = Float.MAX_VALUE
            }
        }
        // Every call redraws, including one that clears the state.
        view.invalidate()
    }
