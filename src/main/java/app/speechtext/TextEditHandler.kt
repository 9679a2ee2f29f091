/*
 * Writes an edited paragraph back into the multi-speaker edit fragment. Kind 0 sets the
 * first-contents item at index; other kinds set the second-contents item whose start matches that
 * item. After a write it saves and sets polishSelected and isLoading. An unmatched second item
 * changes nothing, and a bad index throws.
 */
package app.speechtext

class TextEditHandler(val fragment: MultiSpeakerEditFragment, val kind: Int) : (String, Int) -> Unit {
    override fun invoke(text: String, index: Int) {
        when (kind) {
            0 -> {
                fragment.firstContents[index].text = text
                fragment.saveContents()
                fragment.viewModel.polishSelected = true
                fragment.viewModel.isLoading = true
            }

            else -> {
                val item = fragment.firstContents[index]
                val sec = fragment.secondContents.find { it.start == item.start }
                if (sec != null) {
                    sec.text = text
                    fragment.saveContents()
                    fragment.viewModel.polishSelected = true
                    fragment.viewModel.isLoading = true
                }
            }
        }
    }
}
