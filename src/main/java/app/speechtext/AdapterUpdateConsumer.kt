/*
 * Applies a pushed value to the fragment's edit adapter and redraws every row: mode 0 turns
 * editing on or off, and any other mode sets the search keyword.
 */
package app.speechtext

class AdapterUpdateConsumer(
    private val fragment: SttEditContentFragment,
    private val mode: Int = 0
) : (Any?) -> Any {
    override fun invoke(set: Any?): Any {
        when (mode) {
            0 -> {
                fragment.sttContentsEditAdapter.also {
                    // A null or non-Boolean value throws ClassCastException here.
                    it.editable = set as Boolean
                    it.notifyDataSetChanged()
                }
            }

            else -> {
                fragment.sttContentsEditAdapter.also {
                    it.searchKeyword = set as String
                    it.notifyDataSetChanged()
                }
            }
        }
        return Unit
    }
}
