/*
 * Fetches the summary templates, then on the main thread replaces the fragment's keypoints list
 * with the TemplateItem entries and sets the template label. The label takes the title of the
 * template whose id equals the task detail's summaryType. If none matches, it uses the first
 * template, or the rec_summary string when the list is empty. Any failure is logged under the
 * fragment's TAG and printed.
 */
package app.callbacks

import app.api.RealtimeSttApi
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailKeypointsBinding
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadTemplates(owner: RealtimeKeypointsFragment) {
    try {
        val list = RealtimeSttApi.instance.getSummaryTemplates()
        withContext(Dispatchers.Main) {
            owner.keypoints.clear()
            owner.keypoints.addAll(list.filterIsInstance<TemplateItem>())
            owner.keypoints.forEach {
                val detail = owner.taskDetail
                if (detail != null && it.id == detail.summaryType) {
                    (owner.binding as FragmentRealtimeDetailKeypointsBinding).tvTemplate.text = it.title
                }
            }
            val b = owner.binding as FragmentRealtimeDetailKeypointsBinding
            // Only an empty label triggers the fallback, so a title left from an earlier load
            // stays when nothing matches.
            if (b.tvTemplate.text.length == 0) {
                if (owner.keypoints.size > 0) {
                    b.tvTemplate.text = owner.keypoints[0].title
                } else {
                    b.tvTemplate.text = owner.getString(R.string.rec_summary)
                }
            }
        }
    } catch (e: Exception) {
        Logger.e(owner.TAG, e.toString())
        e.printStackTrace()
    }
}
