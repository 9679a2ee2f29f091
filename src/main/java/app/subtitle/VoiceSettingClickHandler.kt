/*
 * Handles taps in the voice setting dialog. With type 1 it handles the category list, and with any
 * other type the voice list; it also clears the name field when the keyboard closes. A category
 * tap fills dialog.timbres from timbreCache when that category is cached, and otherwise asks
 * QuaveNiaApi for it. A voice tap either stops the voice that is already selected and playing, or
 * selects the tapped voice and plays its url through the dialog's shared player.
 */
package app.subtitle

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import app.api.QuaveNiaApi
import app.adapter.OnItemClickListener
import app.base.BaseRecyclerAdapter
import app.util.KeyboardHeightListener
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre

class VoiceSettingClickHandler(
    private val dialog: VoiceSettingDialog, private val type: Int
) : OnItemClickListener, KeyboardHeightListener {
    override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        when (type) {
            1 -> {
                val selectedCategory = dialog.categories[position]
                dialog.vtVoiceCategoryAdapter.setActivePosition(position)

                // A cached list replaces dialog.timbres in place and is handed to the adapter.
                // Otherwise the list is requested for the dialog's language and this category, and
                // TaskCallback2 gets the category along with the result.
                if (dialog.timbreCache.containsKey(selectedCategory)) {
                    dialog.timbreCache[selectedCategory]?.let { cachedTimbres ->
                        dialog.timbres.clear()
                        dialog.timbres.addAll(cachedTimbres)
                        dialog.multiTTSTimbreAdapter.setList(dialog.timbres)
                        dialog.selectCurrentTimbre()
                    }
                } else {
                    QuaveNiaApi.getTimbreList(
                        RequestTimbre(dialog.language, selectedCategory),
                        TaskCallback2(selectedCategory, dialog),
                        dialog.activity
                    )
                }
            }

            else -> {
                val selectedTimbre = dialog.timbres[position]
                // A second tap on the voice that is selected and playing stops it; any other tap
                // selects the voice and plays it at dialog.playbackSpeed.
                if (dialog.multiTTSTimbreAdapter.selection == selectedTimbre && dialog.mExoPlayer.isPlaying) {
                    dialog.mExoPlayer.stop()
                    dialog.multiTTSTimbreAdapter.setAutoPlay(false)
                } else {
                    dialog.multiTTSTimbreAdapter.selectItem(position)
                    dialog.multiTTSTimbreAdapter.setAutoPlay(true)

                    dialog.mExoPlayer.apply {
                        setMediaItem(MediaItem.fromUri(Uri.parse(selectedTimbre.url)))
                        setPlaybackSpeed(dialog.playbackSpeed)
                        prepare()
                        play()
                    }
                }
            }
        }
    }


    /**
     * A height of 0 is taken to mean the keyboard closed: the name field's cursor goes to the
     * start and the field loses focus.
     */
    override fun onHeightChanged(height: Int) {
        if (height == 0) {
            dialog.binding.etName.setSelection(0); dialog.binding.etName.clearFocus()
        }
    }
}
