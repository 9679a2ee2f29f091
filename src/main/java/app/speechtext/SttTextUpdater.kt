/*
 * Writes an edited row's text back into the fragment's contents, saves them and sets
 * originSelected and isExporting. Mode 0 edits originContents at the position. Other modes edit
 * the first translation whose start equals that original's start, and skip everything when none
 * matches.
 */
package app.speechtext

class SttTextUpdater(val owner: SttEditContentFragment2, val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        val text = p1 as String
        // In both modes pos must be a valid originContents index, or the lookup throws.
        val pos = p2 as Int
        when (mode) {
            0 -> {
                owner.originContents[pos].text = text
                owner.saveContents()
                owner.viewModel.originSelected = true
                owner.viewModel.isExporting = true
            }
            else -> {
                val originContent = owner.originContents[pos]
                val transContent = owner.transContents.find { t -> t.start == originContent.start }
                transContent?.run {
                    this.text = text
                    owner.saveContents()
                    owner.viewModel.originSelected = true
                    owner.viewModel.isExporting = true
                }
            }
        }

    }
}
