/*
 * Predicate that is true when a Speakers item has the same speaker as selectedSpeakers. Every
 * flags value compares the same way, and an input that is not a Speakers throws
 * ClassCastException.
 */
package app.subtitle

import com.melvovan.reccloud.http.data.quavenia.Speakers

class SpeakerMatcher(selectedSpeakers: Speakers, flags: Int) : (Any?) -> Any? {
    private val selectedSpeakers: Speakers = selectedSpeakers
    private val flags: Int = flags
    override fun invoke(arg: Any?): Any {
        val it = arg as Speakers
        var result = false
        when (this.flags) {
            0, 1, 2 -> result = (it.speaker == selectedSpeakers.speaker)
            else -> {
                result = it.speaker == selectedSpeakers.speaker
            }
        }
        return result
    }
}
