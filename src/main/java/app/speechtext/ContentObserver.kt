/*
 * Serves as an observer callback for a polish fragment and handles one of two value types, chosen
 * by kind. With kind 0 it receives a search keyword and runs the fragment's search. With any other
 * kind it receives the speech text contents. It takes the first entry's paragraphs as the source
 * and the second entry's, if present, as the translation. It then colours each paragraph by
 * speaker and hands both lists to the adapter.
 */
package app.speechtext

import android.util.Log
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent

class ContentObserver(
    private val viewModel: SttPolishFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val keyword = o as String?
                if (keyword == null || keyword.isEmpty()) {
                    viewModel.search(keyword)
                } else if (viewModel.viewModel.tabIndex.value == 1) {
                    viewModel.search(keyword)
                }
            }

            else -> {
                val contents = o as List<SpeechTextContent>
                viewModel.speechTextContents = contents
                // An empty list only replaces speechTextContents, leaving paragraphs, colours and
                // the adapter as they were.
                if (contents.isNotEmpty()) {
                    viewModel.paragraphs = contents[0].content
                    Log.d(viewModel.TAG, "polishContents observe " + viewModel.paragraphs.size)
                    if (viewModel.speechTextContents.size > 1) {
                        viewModel.translatedParagraphs = contents[1].content
                    } else {
                        viewModel.translatedParagraphs = ArrayList()
                    }
                    val contentList: List<STContent> = viewModel.paragraphs
                    for (sTContent in contentList) {
                        val roles = viewModel.speakerNames
                        var speaker = sTContent.speaker
                        // speakerNames is never cleared here, so a speaker keeps the same colour
                        // across later updates; a null speaker is stored as empty text.
                        if (!roles.contains(speaker)) {
                            if (speaker == null) {
                                speaker = ""
                            }
                            viewModel.speakerNames.add(speaker)
                        }
                        val colors = viewModel.highlightColors
                        val speakerName = sTContent.speaker
                        // Each speaker keeps the colour at its position in the speaker list
                        val index = viewModel.speakerNames.indexOf(speakerName ?: "")
                        // With three colours, the speaker at list index 4 gets colors[1].
                        sTContent.color = colors[index % colors.size]
                    }
                    // The adapter holds its own copies of the lists, so the new lists and colours
                    // are handed to it and it redraws in full.
                    viewModel.adapter?.let { adapter ->
                        adapter.translateContents.clear()
                        adapter.translateContents.addAll(viewModel.translatedParagraphs)
                        adapter.setList(viewModel.paragraphs)
                    }
                }
            }
        }
    }
}
