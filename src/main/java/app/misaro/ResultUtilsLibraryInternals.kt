// Parts of app.misaro.ResultUtils moved here verbatim: Material side-sheet helpers and Tencent
// stat reporting (library code that R8 merged in and that no file of the app calls), with their
// imports. They stay out of the build.
package app.misaro

// first-commit lines 40-85 of ResultUtils.kt:
class ResultUtils(@JvmField val sheetBehavior: SideSheetBehavior<*>, @JvmField val edge: Int) {

    // Edge configuration helpers
    // =====================================================================

    val innerSize: Int
        get() = when (edge) {
            // Clamped so it is never negative. For example, edge 1 with m=1080, l=900, o=16 gives
            // 164.
            0 -> max(0, sheetBehavior.n + sheetBehavior.o)
            else -> max(0, sheetBehavior.m - sheetBehavior.l - sheetBehavior.o)
        }

    val offsetValue: Int
        get() = when (edge) {
            // Not clamped like innerSize, so it may be negative.
            0 -> -sheetBehavior.l - sheetBehavior.o
            else -> sheetBehavior.m
        }

    val expandFactor: Int
        get() = when (edge) {
            0 -> 1
            else -> 0
        }

    /**
     * Shifts by o away from the child: right plus o on edge 0, left minus o otherwise.
     */
    fun outerEdge(childView: View): Int =
        when (edge) {
            0 -> childView.right + sheetBehavior.o
            else -> childView.left - sheetBehavior.o
        }

    /**
     * Only one side's margin is written; the opposite margin is left as it was.
     */
    fun setSheetMargin(params: ViewGroup.MarginLayoutParams, margin: Int) {
        when (edge) {
            0 -> params.leftMargin = margin
            else -> params.rightMargin = margin
        }
    }
    // =====================================================================

// first-commit lines 156-188 of ResultUtils.kt:
        @JvmStatic
        fun reportStatStatus(context: Context, params: zd.g) {
            try {
                // Any failure, including an unset statStatusMethod through the !!, is logged under
                // "OpenConfig" and not rethrown.
                val enabled = ie.e_2.b(context, params.a as String?).e("Common_ta_enable")
                statStatusMethod!!.invoke(statsClass, enabled)
            } catch (ex: Exception) {
                he.a_2.x("OpenConfig", "checkStatStatus exception: " + ex.toString())
            }
        }

        @JvmStatic
        fun reportToQq(context: Context, params: zd.g) {
            // This first report runs whether or not qqReportEnabled is set, and only when c is
            // non-empty.
            if (!TextUtils.isEmpty(params.c as String?)) {
                fe.d.a()
                val loginId = params.c as String?
                fe.d.c(loginId, params.a as String?, "11", "0")
            }
            if (qqReportEnabled) {
                reportStatStatus(context, params)
                (params.c as String?)?.let {
                    try {
                        reportQqMethod!!.invoke(qqReportClass, context, it)
                    } catch (ex: Exception) {
                        he.a_2.x("OpenConfig", "reportQQ exception: " + ex.toString())
                    }
                }
            }
        }

