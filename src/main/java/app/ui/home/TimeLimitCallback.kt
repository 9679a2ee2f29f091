/*
 * Reacts to a picked file that breaks an import limit. When the duration was exceeded and the sub
 * flag is off, it reports the exposure of the limit together with the file's duration. It then
 * toasts either the content size tip or the time limit in minutes. Kind 0 expects a FileBean and
 * any other kind a LocalFileBean; apart from that the two branches behave the same.
 */
package app.ui.home

import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean

class TimeLimitCallback(
    private val fragment: CreateFragment,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            val path = p1 as FileBean
            val isExceeded = p2 as Boolean
            val isSub = p3 as Boolean

            if (isExceeded && !isSub) {
                CreateFragment.reportFileLimitExpose(path.duration)
            }

            // When the limit was not exceeded the size tip is shown; otherwise the free limit is
            // rounded up to whole minutes, so 61 gives (61 + 59) / 60 = 2 and 60 stays 1.
            ToastUtils.showOnMainThread(
                fragment.activity,
                if (!isExceeded) fragment.getString(R.string.home_vt_ai_content_size_tips)
                else fragment.getString(
                    R.string.key_subtitle_remove_time_limit,
                    ((fragment.getFreeDurationLimit() + 59L) / 60L).toString()
                ),
                false
            )
            Unit
        }
        else -> {
            val path = p1 as LocalFileBean
            val isExceeded = p2 as Boolean
            val isSub = p3 as Boolean

            if (isExceeded && !isSub) {
                CreateFragment.reportFileLimitExpose(path.duration)
            }

            ToastUtils.showOnMainThread(
                fragment.activity,
                if (!isExceeded) fragment.getString(R.string.home_vt_ai_content_size_tips)
                else fragment.getString(
                    R.string.key_subtitle_remove_time_limit,
                    ((fragment.getFreeDurationLimit() + 59L) / 60L).toString()
                ),
                false
            )
            Unit
        }
    }
}
