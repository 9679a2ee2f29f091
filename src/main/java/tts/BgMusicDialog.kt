/*
 * A bottom dialog for choosing background music for speech: none, a local file, or an item from a
 * list that is loaded off the main thread into musicList. It owns an ExoPlayer that previews the
 * local file or url, a main-thread Handler that drives the seek bar through progressRunnable, and
 * the adapter that previews list items. BgMusicClickListener, MusicItemCallback and
 * BgMusicPlayerListener read and change its public fields. initView builds the player and the
 * list, and initViewObservable attaches the listeners. dismiss releases the player and show builds
 * it again, and every choice is passed out through callback.
 */
package tts

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import app.adapter.BgMusicAdapter
import app.player.SeekBarProgressListener
import app.textspeech.TextSpeechMoreEditCallback
import app.upload.DispatchCallback

import account.MultiCallback
import ui.main.UiTaskRunnable

import com.pelnemex.common.Thread.ThreadManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogTextSpeechBgMusicBinding
import com.melvovan.reccloud.http.data.textspeech.BaseMusicItem
import com.melvovan.reccloud.http.data.textspeech.BgMusic

import com.bumptech.glide.Glide

class BgMusicDialog(
    val activity: FragmentActivity,
    val keepOpen: Boolean,
    val bgMusic: BgMusic?
) : BaseBottomDialog<ViewBinding>(activity) {

    companion object {
        const val defaultIndex = 0
    }

    /** The binding as the concrete type of its layout. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedBinding") fun <T : ViewBinding> getBinding(): T = binding as T

    /**
     * Called as (kind, file, item): kind 0 means no music, 1 means the LocalFileBean in the second
     * argument, and 2 means the BaseMusicItem in the third.
     */
    var callback: ((Any?, Any?, Any?) -> Any?)? = null
    var disposable: TextSpeechMoreEditCallback? = null
    /**
     * Set by pausePlayback: true only if the player was meant to play and was ready at that
     * moment.
     */
    var wasPlaying = false

    /**
     * Null from dismiss until the next show.
     */
    var player: ExoPlayer? = null

    /**
     * Set by MusicItemCallback. When it is non-null it wins over url for the preview and the
     * label.
     */
    var selectedFile: LocalFileBean? = null

    var adapter: BgMusicAdapter? = null
    val handler = Handler(Looper.getMainLooper())
    val musicList = arrayListOf<BaseMusicItem>()

    var useLocal: Boolean = true

    /**
     * On the 0 to 100 scale of bgVolumeSeekBar; the player uses volume / 100, so the default 20
     * becomes 0.2.
     */
    var volume = 20
    /**
     * Taken from bgMusic; empty means there is no remote track to preview.
     */
    var url = ""

    /**
     * The list preview is stopped here and also on cancel, so it doesn't keep playing once the
     * window is gone.
     */
    override fun onDetachedFromWindow() {
        adapter?.stopMusicPreview()
        super.onDetachedFromWindow()
    }

    override fun cancel() {
        adapter?.stopMusicPreview()
        super.cancel()
    }

    /**
     * While the preview plays, the seek bar follows the player's position (its maximum is set to
     * the duration by BgMusicPlayerListener once the track is ready), every 100 ms. It stops
     * re-posting itself when playback stops; removeCallbacks ends it at once.
     */
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            // A released player (null) ends the loop without re-posting.
            val current = player ?: return
            if (current.isPlaying) {
                getBinding<DialogTextSpeechBgMusicBinding>().seekBar.progress = current.currentPosition.toInt()
                handler.postDelayed(this, 100L)
            }
        }
    }

    init {
        val systemService = activity.getSystemService(Context.AUDIO_SERVICE)
        val audioManager = systemService as AudioManager
    }

    fun pausePlayback() {
        // A player that is paused, or still buffering with play requested, counts as not playing.
        val isPlaying = player?.playWhenReady == true && player?.playbackState == Player.STATE_READY
        wasPlaying = isPlaying
        player?.pause()
        adapter?.stopMusicPreview()
    }

    /**
     * Order matters: stopPlayback resets the seek bar and icon while the player still exists, the
     * runnable is removed before release, and the reference is then cleared so that show builds a
     * fresh player.
     */
    override fun dismiss() {
        stopPlayback()
        adapter?.stopMusicPreview()
        handler.removeCallbacks(progressRunnable)
        player?.release()
        player = null
        super.dismiss()
    }

    override fun show() {
        super.show()
        // A player released on dismiss is built again when the dialog is shown again.
        if (player == null) {
            player = ExoPlayer.Builder(context).build().also {
                it.volume = volume / 100f
                it.addListener(BgMusicPlayerListener(this))
            }
        }
        // The list is requested again on each show for as long as it is still empty.
        if (musicList.isEmpty()) {
            // Loads the music list on the short thread pool; the result comes back through a
            // MultiCallback bound to this dialog.
            ThreadManager.getShortPool().execute(UiTaskRunnable(MultiCallback(this, 29), 6))
        }
    }

    override fun initBinding(): ViewBinding = DialogTextSpeechBgMusicBinding.inflate(layoutInflater)

    override fun initView() {
        // The adapter wraps musicList itself, not a copy, so items added to it by the loader show
        // up once the adapter is notified.
        player = ExoPlayer.Builder(context).build()
        adapter = BgMusicAdapter(context, musicList)
        getBinding<DialogTextSpeechBgMusicBinding>().reMusics.adapter = adapter
        getBinding<DialogTextSpeechBgMusicBinding>().reMusics.layoutManager = LinearLayoutManager(context)
        getBinding<DialogTextSpeechBgMusicBinding>().reMusics.itemAnimator = null
        refreshMusicViews()
        ThreadManager.getShortPool().execute(UiTaskRunnable(MultiCallback(this, 29), 6))
        // "No music" is the starting choice, and bgMusic below only restores the volume and url.
        selectNoMusic()

        bgMusic?.let {
            volume = it.volume
            val musicUrl = it.url
            if (musicUrl != null) {
                url = musicUrl
            }
        }

        // For example, a saved volume of 50 gives 0.5 both for this player and for the adapter's
        // player through seekStep.
        player?.volume = volume / 100f
        adapter?.let {
            it.seekStep = volume / 100f
            it.player.volume = it.seekStep
        }

        // The maximum of 100 makes the bar's progress equal to volume.
        getBinding<DialogTextSpeechBgMusicBinding>().bgVolumeSeekBar.max = 100f
        getBinding<DialogTextSpeechBgMusicBinding>().bgVolumeSeekBar.progress = volume
    }

    /**
     * Does nothing unless the preview is playing, so calling it from dismiss or a list tap is
     * harmless when idle.
     */
    fun stopPlayback() {
        if (player?.isPlaying == true) {
            player?.stop()
            getBinding<DialogTextSpeechBgMusicBinding>().seekBar.progress = 0
            handler.removeCallbacks(progressRunnable)
            getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay.setImageResource(R.mipmap.ic_bg_music_play)
            refreshMusicViews()
        }
    }

    /**
     * A track counts as chosen when there is a selectedFile or a non-empty url. While one is
     * chosen, the duration shows only when stopped and the seek bar only while playing.
     */
    fun refreshMusicViews() {
        val hasSelectedMusic = selectedFile != null || url.isNotEmpty()
        val isPlaying = player?.isPlaying == true
        getBinding<DialogTextSpeechBgMusicBinding>().tvDuration.visibility = if (!isPlaying && hasSelectedMusic) View.VISIBLE else View.GONE
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseLocal.visibility = if (hasSelectedMusic) View.VISIBLE else View.GONE
        getBinding<DialogTextSpeechBgMusicBinding>().llReplace.visibility = if (hasSelectedMusic) View.VISIBLE else View.GONE
        getBinding<DialogTextSpeechBgMusicBinding>().seekBar.visibility = if (isPlaying && hasSelectedMusic) View.VISIBLE else View.GONE

        if (hasSelectedMusic) {
            if (selectedFile != null) {
                getBinding<DialogTextSpeechBgMusicBinding>().tvLocalName.text = selectedFile?.title
            } else {
                // A url-only track has no title to show, so the name is left blank.
                getBinding<DialogTextSpeechBgMusicBinding>().tvLocalName.text = ""
            }
            getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay.setImageResource(R.mipmap.ic_bg_music_play)
            // While playing, Glide replaces the static icon with the animated one.
            if (isPlaying) {
                Glide.with(activity).load(R.mipmap.ic_audio_playing).into(getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay)
            } else {
                getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay.setImageResource(R.mipmap.ic_bg_music_play)
            }
        } else {
            // With nothing chosen, the name field shows a prompt and the icon falls back to the
            // default.
            getBinding<DialogTextSpeechBgMusicBinding>().tvLocalName.text = activity.getString(R.string.ai_ts_music_click_rec)
            if (isPlaying) {
                Glide.with(activity).load(R.mipmap.ic_audio_playing).into(getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay)
            } else {
                getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay.setImageResource(R.mipmap.ic_bg_music_default)
            }
        }
    }

    /**
     * Used when a list item is chosen: neither "local" nor "none" is marked as used, and the
     * volume row shows only when keepOpen is set.
     */
    fun resetSelectionLabels() {
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseLocal.text = activity.getString(R.string.ai_ts_music_use)
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseNone.text = activity.getString(R.string.ai_ts_music_use)
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseLocal.isSelected = false
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseNone.isSelected = false
        getBinding<DialogTextSpeechBgMusicBinding>().llVolume.visibility = if (keepOpen) View.VISIBLE else View.GONE
    }

    /**
     * Marks "none" as used and clears the adapter's chosen item; the volume row is hidden because
     * there is nothing to set a volume for.
     */
    fun selectNoMusic() {
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseNone.text = activity.getString(R.string.ai_ts_music_used)
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseLocal.text = activity.getString(R.string.ai_ts_music_use)
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseLocal.isSelected = false
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseNone.isSelected = true
        adapter?.let {
            it.usedItem = null
            it.notifyDataSetChanged()
        }
        getBinding<DialogTextSpeechBgMusicBinding>().llVolume.visibility = View.GONE
    }

    /**
     * Marks the local track as used and clears any chosen list item, so only one choice looks
     * active at a time.
     */
    fun selectLocalMusic() {
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseLocal.text = activity.getString(R.string.ai_ts_music_used)
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseNone.text = activity.getString(R.string.ai_ts_music_use)
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseLocal.isSelected = true
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseNone.isSelected = false
        adapter?.let {
            it.usedItem = null
            it.notifyDataSetChanged()
        }
        getBinding<DialogTextSpeechBgMusicBinding>().llVolume.visibility = if (keepOpen) View.VISIBLE else View.GONE
    }

    override fun initViewObservable() {
        // The indices 0 to 5 pick the branch in BgMusicClickListener for each view.
        getBinding<DialogTextSpeechBgMusicBinding>().ivClose.setOnClickListener(BgMusicClickListener(this, 0))
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseLocal.setOnClickListener(BgMusicClickListener(this, 1))
        getBinding<DialogTextSpeechBgMusicBinding>().temp.setOnClickListener(BgMusicClickListener(this, 2))
        getBinding<DialogTextSpeechBgMusicBinding>().llReplaceTitle.setOnClickListener(BgMusicClickListener(this, 3))
        getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay.setOnClickListener(BgMusicClickListener(this, 4))
        getBinding<DialogTextSpeechBgMusicBinding>().tvUseNone.setOnClickListener(BgMusicClickListener(this, 5))
        // Attached to the player built in initView; a player rebuilt in show adds its own
        // listener.
        player?.addListener(BgMusicPlayerListener(this))
        getBinding<DialogTextSpeechBgMusicBinding>().seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this, 10))
        // A "use" tap on a list item goes to branch 0 of MusicItemCallback, and a tap on the item
        // goes to branch 1.
        adapter?.onUseClickListener = MusicItemCallback(this, 0)
        adapter?.onItemClickListener = MusicItemCallback(this, 1)
        getBinding<DialogTextSpeechBgMusicBinding>().bgVolumeSeekBar.setOnSeekChangeListener(DispatchCallback(this, 28))
    }

}
