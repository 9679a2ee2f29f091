/*
 * Reacts to taps on a background-music row. Type 0 toggles preview playback on the adapter's
 * shared player and keeps playingItem, progress and progressRunnable in step with it. Any other
 * type marks the item as used and reports it through onUseClickListener.
 */
package app.adapter

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import com.melvovan.reccloud.http.data.textspeech.BaseMusicItem

// -------------------- 点击监听器 --------------------
class BgMusicItemClickListener(
    val adapter: BgMusicAdapter,
    val item: BaseMusicItem,
    val type: Int
): View.OnClickListener{
    override fun onClick(view: View?) {
        when(type){
            0->{
                val player = adapter.player
                val item  = item

                // Cancels any queued progress tick first, so each start below re-posts exactly one
                // tick chain and a stop leaves none.
                adapter.handler.removeCallbacks(adapter.progressRunnable)
                if (adapter.playingItem!=null) {
                    player.stop()
                    // Tapping the row that is already playing stops it and clears playingItem.
                    // Tapping a different row switches the player to that row's URL.
                    if(adapter.playingItem!=item){
                        player.setMediaItem(MediaItem.fromUri(Uri.parse(item.url)))
                        player.setVolume(adapter.seekStep)
                        player.prepare()
                        player.play()
                        adapter.onItemClickListener?.invoke(item)
                        adapter.playingItem = item
                        adapter.progress = 0
                        adapter.handler.postDelayed(adapter.progressRunnable, 0)
                    } else{
                        adapter.playingItem = null
                        adapter.progress = 0
                    }
                }else {
                    player.setMediaItem(MediaItem.fromUri(Uri.parse(item.url)))
                    player.setVolume(adapter.seekStep)
                    player.prepare()
                    player.play()
                    adapter.onItemClickListener?.invoke(item)
                    adapter.playingItem = item
                    adapter.progress = 0
                    adapter.handler.postDelayed(adapter.progressRunnable, 0)
                }
                // Refreshes every row, since the old and the new playing rows both change.
                adapter.notifyDataSetChanged()
            }
            else->{
                adapter.usedItem = item
                adapter.notifyDataSetChanged()
                adapter.onUseClickListener?.invoke(item)
            }
        }
    }
}
