/*
 * Turns an observed value into an update of the owner's sttMultiSpeakerItemAdapter.
 */
package app.speechtext

// kind 0 switches the items' edit mode, any other kind applies a search keyword
class SttMultiSpeakerUpdater(
    val owner: SttEditMultiFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Each branch redraws every row after the change; a value of the wrong type, or null, fails
     * the cast with an exception.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val isEdit = value as Boolean
                owner.sttMultiSpeakerItemAdapter.editable = isEdit
                owner.sttMultiSpeakerItemAdapter.notifyDataSetChanged()
            }
            else -> {
                val keyword = value as String
                owner.sttMultiSpeakerItemAdapter.searchKeyword = keyword
                owner.sttMultiSpeakerItemAdapter.notifyDataSetChanged()
            }
        }
    }
}
