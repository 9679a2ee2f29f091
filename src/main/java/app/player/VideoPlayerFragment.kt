/*
 * Hosts an ExoPlayer preview inside a binding-backed fragment. initView builds the player and
 * attaches it to styledPlayerView. initViewObservable then wires the upload-status observer and
 * the choose, play and pause click handlers. onPause pauses playback and swaps the buttons;
 * onDestroy stops and releases the player and removes the pending hideRunnable.
 * SeekBarProgressListener index 0 works on this fragment directly through player,
 * binding.tvNowTime, handler, hideRunnable and formatTime.
 */
package app.player

import android.os.Handler
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding
import app.dispatch.ActionRunnable
import c1.BatchDeleteResult
import app.observers.LiveDataObserverDispatcher
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.SpaceAddPlayBinding

class VideoPlayerFragment : BaseFragment<SpaceAddPlayBinding>(){

    /**
     * Null until initView builds it, so callers use safe calls.
     */
    var player: ExoPlayer? = null
    /** The file shown in the preview; set from UploadViewModel.uploadStatus (LiveDataObserverDispatcher kind 2). */
    lateinit var mPlayFileInfo: FileItemChoose
    var hasStarted = false
    var isSeeking = false
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    val handler = Handler()
    val hideRunnable = ActionRunnable(this, 21)
    /**
     * Scoped to the host activity, so other fragments of that activity share the same instance.
     */
    val viewModel: UploadViewModel by activityViewModels()
    lateinit var loadingDialog: BatchDeleteResult
    override fun initBinding(): ViewBinding {
        return SpaceAddPlayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        player = ExoPlayer.Builder(requireContext()).build()
        binding.styledPlayerView.player = player
    }

    override fun initViewObservable() {
        viewModel.uploadStatus.observe(viewLifecycleOwner, LiveDataObserverDispatcher(this, 2))

        binding.tvChoose.setOnClickListener(SpacePlayClickListener(this, 0))

        binding.tvPlay.setOnClickListener(SpacePlayClickListener(this, 1))

        binding.tvPause.setOnClickListener(SpacePlayClickListener(this, 2))
    }

    fun pausePlayback() {
        // Acts only while playing, so the play and pause buttons are not swapped when playback is
        // already paused.
        if (player?.isPlaying == true) {
            player?.pause()
            binding.tvPlay.visibility = View.VISIBLE
            binding.tvPause.visibility = View.GONE
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stop and release run after super.onDestroy. The pending hideRunnable is removed so it
        // cannot run after teardown.
        player?.stop()
        player?.release()
        handler.removeCallbacks(hideRunnable)
    }
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        val player = this.player
        // Calls play only when the player already reports playing and no drag is in progress.
        // Otherwise the button visibility is left as it is.
        if (player != null && player.isPlaying && !isSeeking) {
            player.play()
            binding.tvPlay.visibility = View.GONE
            binding.tvPause.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * time is in milliseconds and is truncated to whole seconds. 3,725,000 ms gives 1 h, 2
         * min, 5 s → "1:02:05". 65,000 ms has no hours and gives "01:05". The % 3600 / 60 step
         * keeps minutes below 60.
         */
        fun formatTime(time: Long): String {
            val hours = time / 1000 / 3600
            val minutes = (time / 1000) % 3600 / 60
            val seconds = time / 1000 % 60

            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }

    }

}
