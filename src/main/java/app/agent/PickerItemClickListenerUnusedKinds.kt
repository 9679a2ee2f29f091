// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// The onItemClick branches of PickerItemClickListener moved verbatim. No file constructs this
// listener; the branches read SpeakerChooseDialog and view-model members that exist nowhere
// (categoryAdapter.activePosition, selectedCategory, selectedCategoryEvent, a TimbreItem list).
// Imports removed with these branches:
//   import android.net.Uri
//   import androidx.media3.common.MediaItem
package app.agent

        when (mode) {
            0 -> {
                // Out-of-range positions are ignored, which covers a click that arrives after the
                // list was cleared.
                val item = owner.categories.getOrNull(position) ?: return
                // The highlight moves before the view model hears about the change.
                owner.categoryAdapter.activePosition = position
                owner.viewModel.selectedCategory.value = item
                // selectedCategory is set at once, while the event is posted and reaches observers
                // later on the main thread.
                owner.viewModel.selectedCategoryEvent.postValue(item)
            }

            else -> {
                // A click after the voice list changed or was cleared is ignored, just like a
                // stale category click.
                val voice = owner.voices.getOrNull(position) ?: return
                owner.viewModel.selectedVoice.value = voice
                owner.voiceAdapter.selectItem(position)
                // A null URL is treated like a blank one, so that voice stops playback instead of
                // playing.
                val voiceUrl = voice.url ?: ""
                if (voiceUrl.isBlank()) {
                    owner.player.stop()
                    // autoPlay is false whenever this voice has nothing to play.
                    owner.voiceAdapter.autoPlay = false
                } else {
                    // Stop first so a previous preview never overlaps the newly selected voice.
                    owner.player.stop()
                    owner.voiceAdapter.autoPlay = true
                    owner.player.setMediaItem(MediaItem.fromUri(Uri.parse(voiceUrl)))
                    // Playback starts once preparation finishes, because playWhenReady is set.
                    owner.player.prepare()
                    owner.player.playWhenReady = true
                }
            }
        }
