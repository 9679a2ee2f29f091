/*
 * Click handler for the transcript tab, and each click first records a tracking event. Mode 0
 * copies the whole transcript; any other mode opens the editor. The copied text gives each
 * segment's start time as hh:mm:ss and its raw text. It also adds the text of the first segments2
 * entry with the same start time.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.melvovan.reccloud.R
import app.util.ToastUtils

class TranscriptClickListener constructor(private val fragment: RealtimeSourceFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Recorded before the empty check, so a copy attempt on an empty transcript is
                // still counted.
                KeypointsViewModel.trackEvent(fragment.viewModel, "transcriptCopy")
                val segments = fragment.segments
                if (segments.isEmpty()) {
                    ToastUtils.showOnMainThread(fragment.requireContext(),
                        fragment.getString(R.string.respuest_file_tips_common),
                        false)
                } else {
                    var allContent = ""
                    for (item in segments) {
                        // startTime is in milliseconds: 3723000 gives 01:02:03. The hours are not
                        // wrapped at 24.
                        allContent += String.format("%02d:%02d:%02d",
                            item.startTime / 1000 / 3600,
                            item.startTime / 1000 % 3600 / 60,
                            item.startTime / 1000 % 60) + "\n" + item.rawText + "\n"
                        // Linear search for each segment. Only the first entry with a matching
                        // start time counts, and an empty match adds no line.
                        for (item2 in fragment.segments2) {
                            if (item2.startTime == item.startTime) {
                                if (item2.rawText.length > 0) {
                                    allContent = allContent + item2.rawText + "\n";
                                }
                                break;
                            }
                        }
                    }

                    // Get the system clipboard service
                    val clipboard =
                        fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    // Create a new ClipData object
                    val clip = ClipData.newPlainText("Copied Text", allContent)

                    // Set the clipboard's primary clip
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.showOnMainThread(fragment.requireContext(),
                        fragment.getString(R.string.key_lv_copy_success),
                        false)
                }
            }

            else -> {
                KeypointsViewModel.trackEvent(fragment.viewModel, "transcriptEdit")
                fragment.openEditActivity(-1L, false, 0)
            }
        }
    }
}
