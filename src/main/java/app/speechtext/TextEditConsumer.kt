/*
 * Writes an edited line back into the fragment's content and saves it. Mode 0 edits the source
 * line at the given position, and other modes edit the target line whose start matches that source
 * line.
 */
package app.speechtext

class TextEditConsumer(private val fragment: SttEditContentFragment, private val mode: Int = 0) :
    Function2<String, Int, Unit> {
    override fun invoke(text: String, position: Int) {
        when (mode) {
            0 -> {
                fragment.sourceContents[position].text = text
                fragment.saveContents()
                fragment.viewModel.polishSelected = true
                fragment.viewModel.isLoading = true
            }

            else -> {
                val content = fragment.sourceContents[position]
                // If no target line has a matching start, nothing is saved and no flags are set.
                fragment.targetContents.find { it.start == content.start }?.let {
                    it.text = text
                    fragment.saveContents()
                    fragment.viewModel.polishSelected = true
                    fragment.viewModel.isLoading = true
                }
            }
        }
    }
}
