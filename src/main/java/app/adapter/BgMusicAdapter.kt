/*
 * Binds background-music rows and owns one ExoPlayer for previewing them. The player listener
 * turns the track duration into whole seconds in maxProgress, and starts or stops posting
 * progressRunnable on a main-thread handler. convert reads playingItem, usedItem, progress and
 * maxProgress to show each row either as a playing row (equalizer and seek bar) or an idle row
 * (play icon and duration), and to mark the used row. Play and use taps are only forwarded to the
 * two callbacks. stopMusicPreview clears the playing state and redraws every row.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.player.SeekBarProgressListener
import app.quavenia.ui.DispatchRunnable
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.BaseMusicItem
import com.melvovan.reccloud.ui.widgets.CircleEqualizerView
import kotlin.math.roundToInt
import tts.MusicItemCallback

class BgMusicAdapter(context: Context, data: ArrayList<BaseMusicItem>) :
    BaseRecyclerAdapter<BaseMusicItem>(
        R.layout.item_tts_bg_music,
        data
    ) {
    /**
     * convert matches rows against these with equals, so a row counts as playing or used when it
     * equals the stored item, not only when it is the same object; null matches no row.
     */
    var playingItem: BaseMusicItem? = null
    var usedItem: BaseMusicItem? = null
    /**
     * progress and maxProgress are shared by every bound seek bar, which is why only the playing
     * row shows its bar.
     */
    var progress: Int = 0
    var maxProgress: Int = 0
    /**
     * Bound to the main looper so progressRunnable always runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val progressRunnable = DispatchRunnable(this, 15)

    val player = ExoPlayer.Builder(context).build()

    var onUseClickListener: MusicItemCallback? = null
    var onItemClickListener: MusicItemCallback? = null

    var seekStep = 0.1f

    init {
        // Keeps the last playback state as a decimal string so onIsPlayingChanged can tell a stop
        // while READY apart from stops in other states.
        var lastState = "state"
        this.player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                lastState = playbackState.toString()
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                    }

                    Player.STATE_ENDED -> {
                        // The state is ENDED here, so the condition in stopMusicPreview passes and
                        // the row is reset.
                        stopMusicPreview()
                    }

                    Player.STATE_READY -> {
                        // duration is in milliseconds and is rounded to seconds, e.g. 83500 ms
                        // becomes 83.5 and then 84.
                        if (player.playbackState == Player.STATE_READY) {
                            //设置播放长度
                            maxProgress = (player.duration * 0.001f).roundToInt()
                            handler.post(progressRunnable)
                        }
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Updates stop only when playback halts while the last state was READY; any other
                // change, including a halt while buffering or ended, posts the runnable again.
                if (!isPlaying && lastState.equals(Player.STATE_READY.toString())) {
                    handler.removeCallbacks(progressRunnable)
                } else {
                    handler.post(progressRunnable)
                }
            }

        })
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BaseMusicItem) {
        holder.setText(R.id.tv_name, item.title)
        // item.duration is treated as seconds and truncated by toInt, e.g. 3725 shows "1:02:05"
        // and 125 shows "02:05".
        val duration = item.duration.toInt()
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60
        val seconds = duration % 60
        holder.setText(
            R.id.tv_duration,
            if (hours > 0) String.format(
                "%d:%02d:%02d",
                hours,
                minutes,
                seconds
            ) else String.format("%02d:%02d", minutes, seconds)
        )
        val tvUse = holder.getView<TextView>(R.id.tv_use)
        val ivPlay = holder.getView<ImageView>(R.id.iv_play)
        val seekBar = holder.getView<AppCompatSeekBar>(R.id.seek_bar)
        val equalizerView = holder.getView<CircleEqualizerView>(R.id.audio_view)
        // Views are recycled, so both branches set the visibility of every view they touch;
        // otherwise a reused row would keep the playing state of an earlier item.
        if (playingItem == null || playingItem != item) {
            equalizerView.visibility = View.GONE
            equalizerView.stopAnimations()
            ivPlay.visibility = View.VISIBLE
            holder.setVisible(R.id.seek_bar, false)
            holder.setVisible(R.id.tv_duration, true)
            ivPlay.setImageResource(R.mipmap.ic_bg_music_play)
        } else {
            holder.setVisible(R.id.seek_bar, true)
            holder.setVisible(R.id.tv_duration, false)
            equalizerView.visibility = View.VISIBLE
            ivPlay.visibility = View.GONE
            equalizerView.isAutoPlay = true
        }

        ivPlay.setOnClickListener {
            onItemClickListener?.invoke(item)
        }

        tvUse.setOnClickListener {
            onUseClickListener?.invoke(item)
        }

        // max is set before progress because a SeekBar clamps progress to its current max.
        seekBar.max = maxProgress

        seekBar.progress = progress
        seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this, 13))

        if (usedItem != null && usedItem == item) {
            tvUse.text = holder.itemView.context.getString(R.string.ai_ts_music_used)
            tvUse.isSelected = true
        } else {
            tvUse.text = holder.itemView.context.getString(R.string.ai_ts_music_use)
            tvUse.isSelected = false
        }
    }

    override fun onCreateDefViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder {
        return super.onCreateDefViewHolder(viewType, parent)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun stopMusicPreview() {
        // This acts only while playing or once the track has ended; a paused player keeps its
        // progress and playingItem.
        if (player.isPlaying || player.playbackState == Player.STATE_ENDED) {
            // notifyDataSetChanged runs after progress and playingItem are cleared, so every row
            // redraws in the idle state.
            player.stop()
            handler.removeCallbacks(progressRunnable)
            progress = 0
            playingItem = null
            notifyDataSetChanged()
        }
    }

}
