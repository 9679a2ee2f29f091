/*
 * Pushes either an edit flag (mode 0) or a search keyword (any other mode) into the fragment's
 * content adapter, then rebinds the whole list.
 */
package app.speechtext

class SttAdapterUpdater(val owner: SttEditContentFragment2, val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // The cast throws if the payload type does not match the mode.
                val editable = p1 as Boolean
                owner.sttContentsEditAdapter.editable = editable
                owner.sttContentsEditAdapter.notifyDataSetChanged()
            }
            else -> {
                val keyword = p1 as String
                owner.sttContentsEditAdapter.keyword = keyword
                owner.sttContentsEditAdapter.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
