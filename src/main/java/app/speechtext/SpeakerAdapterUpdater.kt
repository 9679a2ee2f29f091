/*
 * Observer callback for the multi-speaker edit fragment. Kind 0 takes a Boolean and sets the item
 * adapter's editable flag; any other kind takes a String and sets its search keyword. Both then
 * redraw the whole list.
 */
package app.speechtext

class SpeakerAdapterUpdater(val fragment: MultiSpeakerEditFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val editable = value as Boolean?
                fragment.sttMultiSpeakerItemAdapter.apply {
                    // A null value throws here because of !!.
                    this.editable = editable!!
                    notifyDataSetChanged()
                }
            }

            else -> {
                val keyword = value as String?
                fragment.sttMultiSpeakerItemAdapter.apply {
                    searchKeyword = keyword!!
                    notifyDataSetChanged()
                }
            }
        }
        return Unit
    }
}
