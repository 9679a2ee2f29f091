package app.speechtext

// Called as (text, idx) after a paragraph was edited.
// kind 0: replaces the text of firstContents[idx]
// other kinds: replaces the secondContents entry with the same start as firstContents[idx]
class SttTextEditCallback(
    val owner: SttEditMultiFragment,
    val kind: Int
) : Function2<String, Int, Unit> {
    /**
     * Kind 0 throws when idx is out of range; other kinds do nothing when the index or matching
     * start is missing.
     */
    override fun invoke(text: String, idx: Int) {
        when (kind) {
            0 -> {
                owner.firstContents[idx].text = text
                owner.saveContents()
                owner.viewModel.originSelected = true
                owner.viewModel.isExporting = true
            }
            else -> {
                val key = owner.firstContents.getOrNull(idx)
                if (key != null) {
                    // Only the first translation with an equal start is changed; with no match
                    // nothing is saved or flagged.
                    owner.secondContents.firstOrNull { it.start == key.start }?.let {
                        it.text = text
                        owner.saveContents()
                        owner.viewModel.originSelected = true
                        owner.viewModel.isExporting = true
                    }
                }
            }
        }
    }
}
