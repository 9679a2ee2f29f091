package app.speechtext

import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent

// kind 0 reloads the contents and reapplies the current query, any other kind applies a new query
class SttResultObserver(
    val owner: SttPolishContentFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The value must be a list of SpeechTextContent for kind 0 and a nullable String otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                owner.loadContents(value as List<SpeechTextContent>)
                // The text is rebuilt before searching, so match offsets refer to the new text.
                owner.rebuildText()
                val query = owner.viewModel.searchQuery.value
                // An empty query always runs to clear highlights; otherwise the search applies
                // only in mode 1.
                if (query.isNullOrEmpty() || owner.viewModel.tabIndex.value ?: 0 == 1) {
                    owner.search(query)
                }
            }
            else -> {
                val query = value as String?
                if (query.isNullOrEmpty() || owner.viewModel.tabIndex.value ?: 0 == 1) {
                    owner.search(query)
                }
            }
        }
    }
}
