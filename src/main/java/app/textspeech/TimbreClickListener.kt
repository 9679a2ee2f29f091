/*
 * Handles taps in the speaker dialog's lists. With flag 0, a voice tap starts or stops its
 * preview; with any other flag, a category tap records the index and loads that category's voices.
 */
package app.textspeech

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

class TimbreClickListener(
    private val dialog: SpeakerChooseDialog,
    private val flag: Int
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (flag) {
            0x0 -> {
                // position indexes dialog.timbres directly, which is the adapter's own list.
                val currentItem = dialog.timbres[position] as TimbreItem
                val lastItem =
                    dialog.timbreAdapter.selection as TimbreItem?
                // Tapping the playing timbre again stops the preview
                if (lastItem != null && lastItem.equals(currentItem)) {
                    if (dialog.player.isPlaying) {
                        dialog.player.stop()
                        dialog.timbreAdapter.setAutoPlay(false)
                        dialog.selectedTimbre = currentItem
                        return
                    }
                }

                dialog.timbreAdapter.selectItem(position)
                // voice is updated so that later reselection in the dialog finds this row.
                dialog.voice = currentItem.voice
                dialog.timbreAdapter.setAutoPlay(true)
                dialog.player.setMediaItem(
                    MediaItem.fromUri(
                        Uri.parse(currentItem.url)
                    )
                )
                dialog.player.setPlaybackSpeed(dialog.speed)
                // prepare comes after setMediaItem and the speed are set, and then play starts the
                // preview.
                dialog.player.prepare()
                dialog.player.play()
                dialog.selectedTimbre = currentItem
            }

            else -> {
                dialog.selectedCategoryIndex = position
                dialog.selectCategory(position)
            }
        }
    }
}
