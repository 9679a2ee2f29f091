/*
 * Handles taps on the timbre list of a LoadingDialog host, using the host's timbres list, adapter,
 * player and playback speed. With kind 0 a tap previews the timbre: tapping the current selection
 * stops it if it is playing and replays it otherwise, and tapping another item selects it and
 * starts its audio. Any other kind stores the index and hands it to selectTimbre.
 */
package app.subtitle

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import app.adapter.OnItemClickListener
import app.base.BaseRecyclerAdapter

/** Item click handling for the timbre list; [kind] 0 toggles the preview, otherwise selects the timbre. */
class TimbreClickListener(
    val host: LoadingDialog,
    val kind: Int,
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseRecyclerAdapter<*>?,
        view: View?,
        position: Int,
    ) {
        when (kind) {
            0 -> {
                val item = host.timbres[position]
                // The null check keeps an empty selection from counting as a match; equality
                // decides whether the tap hit the current selection.
                if (host.timbreAdapter.selection != null && host.timbreAdapter.selection == item) {
                    if (host.player.isPlaying) {
                        host.player.stop()
                        host.timbreAdapter.setAutoPlay(false)
                    } else {
                        host.timbreAdapter.selectItem(position)
                        host.timbreAdapter.setAutoPlay(true)
                        val mediaItem = MediaItem.fromUri(Uri.parse(item.url))
                        host.player.setMediaItem(mediaItem)
                        host.player.setPlaybackSpeed(host.playbackSpeed)
                        host.player.prepare()
                        host.player.play()
                    }
                } else {
                    // setMediaItem replaces the previous item, and prepare must come before play
                    // so the new URL loads at the host's speed.
                    host.timbreAdapter.selectItem(position)
                    host.timbreAdapter.setAutoPlay(true)
                    val mediaItem = MediaItem.fromUri(Uri.parse(item.url))
                    host.player.setMediaItem(mediaItem)
                    host.player.setPlaybackSpeed(host.playbackSpeed)
                    host.player.prepare()
                    host.player.play()
                }
            }

            else -> {
                host.selectedIndex = position
                host.selectTimbre(position)
            }
        }
    }
}
