/*
 * Reads one argument of a MergeTipsDialog, chosen by kind, falling back to a default or a string
 * resource.
 */
package app.dialog2

import com.melvovan.reccloud.R

class PointArgumentSupplier(
    private val pointDialog: MergeTipsDialog,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Kinds 0 to 4 select myPoint, closeShow, showTips, title and btnLeftStr, and any other
        // kind selects btnRightStr. With a bundle present, a missing Long or Boolean key yields 0
        // or false, so showTips then gives false, not true.
        return when (kind) {
            0 -> pointDialog.arguments?.getLong("myPoint") ?: 0L
            1 -> pointDialog.arguments?.getBoolean("closeShow") ?: false
            2 -> pointDialog.arguments?.getBoolean("showTips") ?: true
            3 -> pointDialog.arguments?.getString("title")
                ?: pointDialog.getString(R.string.point_not_enough)
            4 -> pointDialog.arguments?.getString("btnLeftStr")
                ?: pointDialog.getString(R.string.key_lv_cancle)
            else -> pointDialog.arguments?.getString("btnRightStr")
                ?: pointDialog.getString(R.string.mine_vip_active_now)
        }
    }
}
