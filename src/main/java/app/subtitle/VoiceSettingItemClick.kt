package app.subtitle

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

/**
 * Row clicks of the voice LoadingDialog: [kind] 0 a voice row (selects it and plays its sample;
 * a second tap on the playing voice stops it), 1 a category tab (shows that category's voices).
 */
class VoiceSettingItemClick(private val dialog: LoadingDialog, private val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // A position outside timbres is ignored.
                val timbre = dialog.timbres.getOrNull(position) ?: return
                val player = dialog.mExoPlayer
                // A second tap on the selected voice while it plays only stops it and clears the
                // row's playing state.
                if (dialog.multiTTSTimbreAdapter.selection == timbre && player.isPlaying) {
                    player.stop()
                    dialog.multiTTSTimbreAdapter.setAutoPlay(false)
                    return
                }
                dialog.multiTTSTimbreAdapter.selectItem(position)
                dialog.multiTTSTimbreAdapter.setAutoPlay(true)
                // The previous sample stops before the new item is loaded.
                player.stop()
                player.setMediaItem(MediaItem.fromUri(Uri.parse(timbre.url)))
                player.setPlaybackSpeed(dialog.speed)
                // A negative progress counts as 100, which plays at 0.5.
                val volume = if (dialog.volumeProgress < 0) 100 else dialog.volumeProgress
                // Progress is scaled by 200: 100 plays at half volume, 200 at full.
                player.volume = volume / 200.0f
                player.prepare()
                player.play()
            }

            // A category position outside the list is ignored.
            1 -> if (position in dialog.categories.indices) dialog.selectCategory(position)
        }
    }
}
