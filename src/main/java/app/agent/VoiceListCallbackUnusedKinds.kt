// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// The invoke branches of app.agent.VoiceListCallback moved verbatim. No file constructs this class:
// AttendCallback and app/textspeech/SpeakerChooseDialog.kt build app.textspeech.VoiceListCallback.
// The branches read SpeakerChooseDialog and view-model members that exist nowhere (voice, reTimbre,
// selectedCategory, activePosition).
// Imports removed with these branches:
//   import com.melvovan.reccloud.http.data.textspeech.TimbreItem
package app.agent

        /**
         * mode decides what p1 holds: 1 is a full voice list, 0 is a category list, and any other
         * value is a single voice to select, which may be null.
         */
        when (mode) {

            1 -> {
                // The element type is not checked by this cast, so a list of another type fails
                // only when an element is read.
                val data = p1 as List<TimbreItem>
                // The list is replaced rather than appended to, so delivering the same voices
                // twice leaves no duplicates.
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
                    // Voices are matched on the voice field alone; with duplicates the first one
                    // wins.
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
                // An empty category list still yields 0 here, an index with no item behind it.
                owner.categoryAdapter.activePosition = activeIndex


            }
            else -> {
                // A null item takes the blank branch below and clears the selection, the same rule
                // mode 1 uses for its default.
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
