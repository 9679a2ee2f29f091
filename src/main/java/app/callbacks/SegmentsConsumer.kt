/*
 * Callback for a RealtimeSourceFragment whose behaviour depends on mode. Mode 0 takes a task
 * detail: it loads the first origin content into segments and the second into segments2, updates
 * the copy and edit icons, and hands segments to the adapter. Any other mode takes a text segment
 * and posts its start time as the seek position.
 */
package app.callbacks

import com.melvovan.reccloud.databinding.FragmentRealtimeDetailSourceBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments

class SegmentsConsumer(private val fragment: RealtimeSourceFragment, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 must receive a RealtimeTaskDetail, or this cast throws.
                val detail = p0 as RealtimeTaskDetail
                fragment.segments.clear()
                // Both lists are cleared first, so a detail without contents leaves them empty
                // rather than keeping the previous data.
                fragment.segments2.clear()
                val contentFromCache = detail.originContents
                if (!contentFromCache.isEmpty()) {
                    fragment.segments.addAll(contentFromCache[0].content)
                    if (contentFromCache.size > 1) {
                        fragment.segments2.addAll(contentFromCache[1].content)
                    }
                }
                // Set even when segments2 is empty, that is, when the detail has one content or
                // none.
                fragment.adapter.segmentHistory = fragment.segments2
                val realtimeTextSegments = fragment.segments
                (fragment.binding as FragmentRealtimeDetailSourceBinding).ivCopy.setEnabled(realtimeTextSegments.isNotEmpty())
                (fragment.binding as FragmentRealtimeDetailSourceBinding).ivCopy.setAlpha(if (realtimeTextSegments.isNotEmpty()) 1f else 0.5f)
                (fragment.binding as FragmentRealtimeDetailSourceBinding).ivEdit.setEnabled(realtimeTextSegments.isNotEmpty())
                (fragment.binding as FragmentRealtimeDetailSourceBinding).ivEdit.setAlpha(if (realtimeTextSegments.isNotEmpty()) 0.6f else 0.3f)
                fragment.adapter.setList(realtimeTextSegments)
            }

            else -> {
                val segments = p0 as RealtimeTextSegments
                fragment.viewModel.seekPosition.postValue(segments.startTime)

            }
        }
    }
}
