package app.speechtext

import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent

/**
 * Mode 0 receives a list of SpeechTextContent, any other mode receives the query string; the cast fails
 * with a ClassCastException if the payload type does not match the mode.
 */
class SttTextObserver(val owner: SttSourceContentFragment, val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // Contents are stored and the plain text is rebuilt before searching, so the
                // search runs over the new text.
                val list = p1 as List<SpeechTextContent>
                owner.setSpeechTextContents(list.toMutableList())
                owner.buildPlainText()
                val query = owner.viewModel.searchQuery.value
                // An empty query always searches; a non-empty one only in display mode 2
                query?.takeIf { s -> s.isNotEmpty() }
                    ?.let { s ->
                        if ((owner.viewModel.tabIndex.value ?: 0) == 2) {
                            owner.searchText(s)
                        }
                    } ?: owner.searchText(query)
            }
            else -> {
                val s = p1 as String?
                // An empty query always searches; a non-empty one only in display mode 2
                s?.takeIf { s1 -> s1.isNotEmpty() }
                    ?.let { s1 ->
                        if ((owner.viewModel.tabIndex.value ?: 0) == 2) {
                            owner.searchText(s1)
                        }
                    } ?: owner.searchText(s)
            }
        }
        return Unit
    }
}
