// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.analytics.TaskPollCallback, moved out verbatim: material's
// date-picker calendar style reader (the Context constructor, which fills the fields with resolved
// styles and a Paint). No app file builds TaskPollCallback from a Context; the app uses the no-arg
// constructor (app/upload/CheckJobResultRunnable.kt).
// Imports removed with the moved code:
//   import android.content.res.TypedArray
package app.analytics

// --- from line 68 ---
    constructor(context: Context) : this() {
        // The attributes are read from the style that the calendar theme attribute resolves to,
        // not from the context's theme directly.
        val style: TypedArray = context.obtainStyledAttributes(
            m8.c.d(
                context,
                R.attr.materialCalendarStyle,
                com.google.android.material.datepicker.r::class.java.canonicalName,
            ).data,
            o7.a_2.E,
        )
        // Each style slot is resolved through q2.n.i. The slot numbers must match the order of the
        // styleable array.
        taskId = q2.n.i(context, style.getResourceId(4, 0))
        handler = q2.n.i(context, style.getResourceId(2, 0))
        appId = q2.n.i(context, style.getResourceId(3, 0))
        userId = q2.n.i(context, style.getResourceId(5, 0))
        // Slot 7 is read as a color state list rather than a resource id.
        val colors = m8.d.a(
            context,
            style,
            7,
        )
        // Slots are read by index, so the order of these reads does not matter. A missing slot
        // passes resource id 0 to q2.n.i.
        processStartFlag = q2.n.i(context, style.getResourceId(9, 0))
        presenter = q2.n.i(context, style.getResourceId(8, 0))
        processDoneFlag = q2.n.i(context, style.getResourceId(10, 0))
        // The Paint takes its color from the default color of slot 7.
        val paint = Paint()
        pollRunnableHolder = paint
        // The Paint uses the state list's default color, so it does not follow view states.
        paint.color = colors.defaultColor
        // The TypedArray is recycled only after every slot has been read.
        style.recycle()
    }
