/*
 * Returns one argument of an AiTaskRequest fragment, chosen by a fixed case index. Each call reads
 * the fragment's arguments again. A fallback value is used when the bundle is null or the key
 * gives nothing.
 */
package app.dialog2

import com.melvovan.reccloud.R

class ArgSupplier(
    private val fragment: AiTaskRequest,
    private val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (caseIndex) {
            0 -> fragment.arguments?.getString("funcType") ?: "AIWritten_NotEnough"
            1 -> fragment.arguments?.getString("entryPage") ?: ""
            2 -> fragment.arguments?.getString("functionName") ?: ""
            3 -> fragment.arguments?.getString("subFeature") ?: ""
            4 -> fragment.arguments?.getString("triggerReason") ?: "credit_insufficient"
            // Bundle.getLong returns 0 for a missing key, so this case yields 0 whether the bundle
            // or the key is absent.
            5 -> fragment.arguments?.getLong("pointNeed") ?: 0L
            6 -> fragment.arguments?.getBoolean("closeShow") ?: false
            7 -> fragment.arguments?.getString("title") ?: fragment.getString(R.string.point_not_enough)
            8 -> fragment.arguments?.getBoolean("tipsShow") ?: true
            9 -> fragment.arguments?.getString("tips") ?: fragment.getString(R.string.home_ts_num)
            10 -> fragment.arguments?.getString("btnLeftStr") ?: fragment.getString(R.string.key_lv_cancle)
            else -> fragment.arguments?.getString("btnRightStr") ?: fragment.getString(R.string.mine_vip_active_now)
        }
}
