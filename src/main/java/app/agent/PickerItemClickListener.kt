package app.agent

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Mode 0 handles taps on the category list; any other mode handles taps on the voice list.
 */
internal class PickerItemClickListener(
    private val owner: SpeakerChooseDialog,
    private val mode: Int,
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            0 -> {
                // Out-of-range positions are ignored, which covers a click that arrives after the
                // list was cleared.
                val item = owner.categories.getOrNull(position) ?: return
                owner.categoryAdapter.activePosition = position
                owner.viewModel.selectedCategory.value = item
                owner.viewModel.selectedCategoryEvent.postValue(item)
            }

            else -> {
                val voice = owner.voices.getOrNull(position) ?: return
                owner.viewModel.selectedVoice.value = voice
                owner.voiceAdapter.selectItem(position)
                // A null URL is treated like a blank one, so that voice stops playback instead of
                // playing.
                val voiceUrl = voice.url ?: ""
                if (voiceUrl.isBlank()) {
                    owner.player.stop()
                    owner.voiceAdapter.autoPlay = false
                } else {
                    // Stop first so a previous preview never overlaps the newly selected voice.
                    owner.player.stop()
                    owner.voiceAdapter.autoPlay = true
                    owner.player.setMediaItem(MediaItem.fromUri(Uri.parse(voiceUrl)))
                    owner.player.prepare()
                    owner.player.playWhenReady = true
                }
            }
        }
    }
}
