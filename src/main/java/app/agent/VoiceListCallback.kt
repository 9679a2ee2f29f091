package app.agent

import com.melvovan.reccloud.http.data.textspeech.TimbreItem

/**
 * Mode 1 receives the voice list, mode 0 the category list, and any other mode a single selected
 * voice, which may be null.
 */
internal class VoiceListCallback(
    private val owner: SpeakerChooseDialog,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {

            1 -> {
                val data = p1 as List<TimbreItem>
                owner.voices.clear()
                owner.voices.addAll(data)
                // Hand the adapter a copy so later clear() or addAll() calls on voices do not
                // change its data underneath it.
                owner.voiceAdapter.o(owner.voices.toList())

                // 选中默认
                val voice = owner.viewModel.selectedVoice.value?.voice
                // A blank or missing saved voice gives -1, which clears the selection.
                // indexOfFirst also returns -1 when the voice is not in this list.
                val selectIndex = if (voice.isNullOrBlank()) {
                    -1
                } else {
                    owner.voices.indexOfFirst { it.voice == voice }
                }
                owner.voiceAdapter.selectItem(selectIndex)
                // Scroll only for a real match, since scrolling to -1 has no valid target.
                if (selectIndex >= 0) {
                    owner.binding.reTimbre.scrollToPosition(selectIndex)
                }
            }
            0 -> {
                val data = p1 as List<String>
                owner.categories.clear()
                owner.categories.addAll(data)
                owner.categoryAdapter.notifyDataSetChanged()
                // 选中默认
                val selectedCategory = owner.viewModel.selectedCategory.value ?: ""
                var activeIndex = owner.categories.indexOfFirst { it == selectedCategory }
                // Fall back to the first category when the saved one is absent, including when
                // nothing is saved yet.
                if (activeIndex < 0) {
                    activeIndex = 0
                }
                owner.categoryAdapter.activePosition = activeIndex


            }
            else -> {
                val data = p1 as TimbreItem?

                val voice = data?.voice
                val selectIndex = if (voice.isNullOrBlank()) {
                    -1
                } else {
                    owner.voices.indexOfFirst { it.voice == voice }
                }
                owner.voiceAdapter.selectItem(selectIndex)
                if (selectIndex >= 0) {
                    owner.binding.reTimbre.scrollToPosition(selectIndex)
                }


            }
        }


    }
}
