/*
 * Lists the roles of a multi-speaker script with their timbre, rate, volume and icon, and plays a
 * timbre's sample URL on a single ExoPlayer shared by all rows. Tapping a row's try icon either
 * stops the current sample or applies that role's rate and volume, starts its sample and records
 * the role in tryingCharacter. convert reads tryingCharacter to choose each row's listening icon.
 * The player listener calls stopPreview when a sample ends or halts after READY, which clears
 * tryingCharacter and redraws every row.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import androidx.core.math.MathUtils

class MultiSpeakerTimbreAdapter(context: Context, data: ArrayList<CharactersMultip>) :
    BaseRecyclerAdapter<CharactersMultip>(
        R.layout.item_multi_speaker_role, data
    ) {
    private val logTag = "MultiSpeakerTimbreAdapter"
    val player = ExoPlayer.Builder(context).build()
    /**
     * Holds the role whose sample is playing; compared with equals in convert, and null when no
     * sample plays.
     */
    var tryingCharacter: CharactersMultip?= null

    init {
        // Stores the last playback state as a decimal string, read by onIsPlayingChanged.
        var lastState = "state"
        //设置监听
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                lastState = playbackState.toString()
                when (playbackState) {
                    Player.STATE_BUFFERING -> {}
                    Player.STATE_ENDED -> {
                        stopPreview()
                    }

                    Player.STATE_IDLE -> {}
                    Player.STATE_READY -> {}
                    else -> {}
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Any halt while the last state was READY, such as a pause, ends the preview just
                // like reaching the end.
                if (!isPlaying && lastState.equals(Player.STATE_READY.toString())) {
                    stopPreview()
                }
            }

        })
    }

    override fun convert(holder: BaseViewHolder, item: CharactersMultip) {
        holder.setText(R.id.tv_role_name, item.character)
        holder.setText(R.id.tv_timbre_name, item.timbreItem?.title)
        // Rate is shown with an "x" suffix and volume as the raw number, e.g. 1.5 shows "1.5x".
        holder.setText(R.id.tv_speed, "${item.rate}x")
        holder.setText(R.id.tv_volume, "${item.volume}")

        // Glide shows the logo image if the icon fails to load, and crops the loaded image to a
        // circle.
        Glide.with(holder.itemView.context)
            .load(item.timbreItem?.icon)
            .error(R.mipmap.ic_logo)
            .apply(RequestOptions.circleCropTransform()).into(holder.getView<ImageView>(R.id.iv_timbre_icon))
        val ivTry = holder.getView<ImageView>(R.id.iv_try)
        // The listening icon goes only on the row equal to tryingCharacter; every other row is
        // reset to the listen icon because views are recycled.
        if (tryingCharacter != null && tryingCharacter == item) {
            holder.setImageResource(R.id.iv_try, R.mipmap.ic_role_voice_listening)

        } else {
            holder.setImageResource(R.id.iv_try, R.mipmap.ic_role_voice_listen)
        }
        //设置列表listener以及边框

        val rlRole = holder.getView<GradientBorderFrameLayout>(R.id.rl_video)
        rlRole.setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dp_12))
        rlRole.setBorderWidth(2f)
        rlRole.setColors(
            context.resources.getColor(R.color.white_10),
            context.resources.getColor(R.color.white_10),
            context.resources.getColor(R.color.white_10),
            context.resources.getColor(R.color.white_10)
        )

        ivTry.setOnClickListener {
            Log.d(logTag, "convert: tryClick")
            // The player is shared, so a tap on any row while something plays only stops it; a
            // second tap is needed to start this row.
            if (player.isPlaying) {
                stopPreview()
            } else {
                //播放试听
                Log.d(logTag, "convert: tryClick-playURL=${item.timbreItem?.url}")
                // Rate and volume are set before the media item is loaded, so the sample starts
                // with them. If timbreItem is null, they are still applied but nothing plays and
                // tryingCharacter stays unchanged.
                applyPlaybackSettings(item)
                item.timbreItem?.let {
                    val mediaItem = MediaItem.Builder()
                    mediaItem.setUri(it.url)
                    player.setMediaItem(mediaItem.build())
                    player.prepare()
                    player.play()
                    // tryingCharacter is set after play starts, then every row is redrawn so the
                    // icons change.
                    tryingCharacter = item
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemView(viewType: Int, parent: ViewGroup): View {
        Log.d(logTag, "getItemView: ")
        return super.getItemView(viewType, parent)
    }

    fun applyPlaybackSettings(item: CharactersMultip?) {
        if (item == null) return

        //速度
        val rawRate = try {
            item.rate.toString().toFloat()
        } catch (e: Exception) {
            1.0f
        }
        val rate = if (rawRate < 0.1f) 0.1f else rawRate
        player.playbackParameters = PlaybackParameters(rate)

        //音量
        val rawVolume = try {
            item.volume
        } catch (e: Exception) {
            100
        }
        // Volume is clamped to 0..200 and scaled to a fraction, e.g. 150 gives 1.5, 250 gives 2.0
        // and -5 gives 0.
        val safeVolumePercent = MathUtils.clamp(rawVolume, 0, 200)
        player.volume = safeVolumePercent / 100f
    }

    fun stopPreview(){
        // This acts only while playing or while a row is still marked, so other calls change nothing.
        if (player.isPlaying || tryingCharacter != null) {
            player.stop()
            tryingCharacter = null
            notifyDataSetChanged()
        }
    }
}
