/*
 * Receives values observed for the polish fragment and routes them by kind. Kind 0 treats the
 * value as a search keyword, and any other kind treats it as the new list of speech text contents.
 * For contents, the first entry becomes the fragment's sentences and the second, when present,
 * becomes its translation. Each sentence is then colored by speaker, and both lists are handed to
 * the adapter.
 */
package app.speechtext

import android.util.Log
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent

class SpeechTextObserver(
    private val owner: SpeechTextPolishFragment,
    private val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // A null or empty keyword always reaches searchText, so the search can be cleared.
                // A non-empty keyword reaches it only when searchState is 2.
                val keyword = value as String?
                if (keyword.isNullOrEmpty()) {
                    owner.searchText(keyword)
                } else if (owner.viewModel.searchState.value == 2) {
                    owner.searchText(keyword)
                }
            }

            else -> {
                owner.speechTextContents = value as List<SpeechTextContent>
                // An empty list leaves the fragment's previous contents, translation and adapter
                // untouched.
                if (owner.speechTextContents.isNotEmpty()) {
                    val speechTextPolishFragment = owner
                    speechTextPolishFragment.contents = speechTextPolishFragment
                        .speechTextContents[0].content as MutableList<STContent>
                    Log.d(
                        speechTextPolishFragment.TAG,
                        "originContents observe " + speechTextPolishFragment.contents.size
                    )
                    if (speechTextPolishFragment.speechTextContents.size > 1) {
                        speechTextPolishFragment.translatedContents =
                            speechTextPolishFragment.speechTextContents[1].content as MutableList<STContent>
                    } else {
                        // With no second entry there is no translation, so an empty list replaces
                        // any earlier one.
                        speechTextPolishFragment.translatedContents = ArrayList()
                    }
                    // speakerNames is not cleared here, so it keeps first-seen order across
                    // updates and each speaker keeps its color. A null speaker counts as the name
                    // "". With 10 colors, for example, the 11th distinct name has index 10 and
                    // wraps to 10 % 10 = 0, the first color.
                    for (speechTextContent in speechTextPolishFragment.contents) {
                        if (!speechTextPolishFragment.speakerNames.contains(
                                speechTextContent.speaker ?: ""
                            )
                        ) {
                            speechTextPolishFragment.speakerNames.add(
                                speechTextContent.speaker ?: ""
                            )
                        }
                        speechTextContent.color =
                            speechTextPolishFragment.speakerColors[speechTextPolishFragment.speakerNames.indexOf(
                                speechTextContent.speaker ?: ""
                            ) % speechTextPolishFragment.speakerColors.size]
                    }
                    val speechTextPolishAdapter = speechTextPolishFragment.adapter
                    // The adapter holds its own copies of the lists, so the new lists and colors
                    // are handed to it and it redraws in full.
                    speechTextPolishAdapter?.let { adapter ->
                        adapter.translateContents.clear()
                        adapter.translateContents.addAll(speechTextPolishFragment.translatedContents)
                        adapter.setList(speechTextPolishFragment.contents)
                    }
                }
            }
        }
        return Unit
    }
}
