/*
 * Applies a speaker rename to a multi-speaker editing fragment, then recolors every line, saves,
 * and refreshes the list. Mode 0 acts on a MultiSpeakerEditFragment and any other mode on an
 * SttEditMultiFragment. Both run the same steps against that fragment's content list, speaker list
 * and palette. The all flag decides whether every line of the old speaker is renamed or only the
 * line at position.
 */
package app.speechtext

import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment

class SpeakerRenameCallback(
    private val fragment: BaseFragment<*>,
    private val position: Int,
    private val oldSpeaker: String,
    private val mode: Int
) : Function2<String, Boolean, Unit> {
    /**
     * The rename compares raw speaker values, but the rebuilt speaker list holds display names in
     * which "speaker" is replaced by the vt_impirt_speaker string.
     */
    override fun invoke(name: String, all: Boolean) {
        when (mode) {
            0 -> {
                val f = fragment as MultiSpeakerEditFragment
                // The speaker list is emptied and refilled in line order, so a speaker no longer
                // present drops out and color slots are reassigned by first appearance.
                f.speakers.clear()
                val colors = f.colors
                val speakers = f.speakers
                if (all) {
                    for (content in f.firstContents) {
                        if (content.speaker == oldSpeaker) {
                            content.speaker = name
                        }
                        val speakerName = content.speaker?.replace("speaker", f.getString(R.string.vt_impirt_speaker)) ?: ""
                        if (!speakers.contains(speakerName)) speakers.add(speakerName)
                        // The color is the speaker's slot modulo the palette size. With 10 colors,
                        // speakers A, B, A get 0, 1, 0, and an eleventh speaker wraps to 0. An
                        // empty palette makes the modulo throw.
                        content.color = colors[speakers.indexOf(speakerName) % colors.size]
                    }
                    // Saving follows recoloring so the stored lines keep the new names and colors.
                    // A full refresh is used because any row's color may have changed.
                    f.saveContents()
                    f.sttMultiSpeakerItemAdapter.notifyDataSetChanged()
                } else {
                    // Only this row is renamed, even if others share the old speaker, and position
                    // must be a valid index into firstContents.
                    f.firstContents[position].speaker = name
                    for (content in f.firstContents) {
                        val speakerName = content.speaker?.replace("speaker", f.getString(R.string.vt_impirt_speaker)) ?: ""
                        if (!speakers.contains(speakerName)) speakers.add(speakerName)
                        content.color = colors[speakers.indexOf(speakerName) % colors.size]
                    }
                    f.saveContents()
                    f.sttMultiSpeakerItemAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                val f = fragment as SttEditMultiFragment
                f.speakerNames.clear()
                val colors = f.speakerColors
                val speakers = f.speakerNames
                if (all) {
                    for (content in f.firstContents) {
                        if (content.speaker == oldSpeaker) {
                            content.speaker = name
                        }
                        val speakerName = content.speaker?.replace("speaker", f.getString(R.string.vt_impirt_speaker)) ?: ""
                        if (!speakers.contains(speakerName)) speakers.add(speakerName)
                        content.color = colors[speakers.indexOf(speakerName) % colors.size]
                    }
                    f.saveContents()
                    f.sttMultiSpeakerItemAdapter.notifyDataSetChanged()
                } else {
                    f.firstContents[position].speaker = name
                    for (content in f.firstContents) {
                        val speakerName = content.speaker?.replace("speaker", f.getString(R.string.vt_impirt_speaker)) ?: ""
                        if (!speakers.contains(speakerName)) speakers.add(speakerName)
                        content.color = colors[speakers.indexOf(speakerName) % colors.size]
                    }
                    f.saveContents()
                    f.sttMultiSpeakerItemAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
