/*
 * Plays one video or audio file whose path comes from the fragment arguments, and lets the user
 * mark it selected. initData reads the path, media type and initial selection. initView shows the
 * video view for type 0 and the audio panel otherwise. initViewObservable creates the player,
 * starts playback and a 500 ms progress loop on the main thread, and wires up the seek bar and
 * buttons. MediaPlayerListener and MediaPreviewClickListener act on the player and binding through
 * this fragment, and onDestroyView stops the loop before releasing the player.
 */
package app.media

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding
import app.dispatch.ActionRunnable
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentMediaPreviewBinding
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient
import app.ui.langchoose.SeekBarChangeListener

class MediaPreviewFragment: BaseFragment<FragmentMediaPreviewBinding>() {
    private var mediaType = 0
    /**
     * Flipped by the choose button, after which onSelectChanged receives the new value.
     */
    var selected = false
    var onSelectChanged: ((Boolean) -> Unit)? = null
    lateinit var mExoPlayer: ExoPlayer
    private var mediaPath: String? = ""
    companion object{
        /**
         * Sub-second remainders are dropped. Example: 3,725,000 ms gives 3725 s, which is 1 hour,
         * 125 % 60... that is, 3725 % 3600 = 125 s, so 2 minutes and 5 seconds, printed as
         * "1:02:05"; 65,000 ms prints as "01:05".
         */
        fun formatTime(millis: Long): String {
            // 将毫秒转换为秒，并计算小时、分钟和秒
            val totalSeconds = millis / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            // 根据时长是否超过一小时来决定显示格式
            return if (hours > 0) {
                // 时长超过一小时，格式化为 H:MM:SS
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                // 时长未超过一小时，格式化为 MM:SS
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }

    override fun initBinding(): ViewBinding {
        return FragmentMediaPreviewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        mediaPath = arguments?.getString("mediaPath")
        // getInt returns 0 for a missing key, so an absent type is treated as video.
        mediaType = arguments?.getInt("mediaType") ?: 0
        selected = arguments?.getBoolean("isSelect") ?: false
    }

    override fun initView() {
        super.initView()
        // Uses the mediaType that initData read; type 0 hides the audio panel and shows the player
        // view.
        binding.rlAudio.visibility = if (mediaType == 0) {
            android.view.View.GONE
        } else {
            android.view.View.VISIBLE
        }
        binding.ivChoose.setImageResource(
            if (selected) {
                R.mipmap.mine_choose
            } else {
                R.mipmap.space_choose_no
            }
        )
        binding.styledPlayerView.visibility = if (mediaType == 0) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val progressUpdater = ActionRunnable(this,6)

    /**
     * Run by [progressUpdater] (ActionRunnable kind 6): shows the playback position and schedules
     * the next update for as long as the fragment has a view, so pausing and resuming need no
     * restart.
     */
    fun updateProgress() {
        if (!::mExoPlayer.isInitialized || view == null) return
        val position = mExoPlayer.currentPosition
        // Progress is in milliseconds, which matches the seek bar max that the ready state set to
        // the duration.
        binding.seekBar.progress = position.toInt()
        binding.tvNowTime.text = formatTime(position)
        handler.postDelayed(progressUpdater, 500)
    }
    override fun initViewObservable() {
        super.initViewObservable()
        mExoPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.styledPlayerView.player = mExoPlayer
        mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(mediaPath)))
        mExoPlayer.prepare()
        mExoPlayer.play()
        // Starts the progress loop at once; updateProgress then re-posts itself every 500 ms.
        handler.postDelayed(progressUpdater, 0)
        mExoPlayer.addListener(MediaPlayerListener(this))
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: RecSeekBarGradient,
                progress: Int
            ) {
            }

            override fun onStartTrackingTouch(seekBar: RecSeekBarGradient) {
            }

            override fun onStopTrackingTouch(seekBar: RecSeekBarGradient) {
                // Seeks only when the drag ends rather than on every progress step; the bar's
                // progress is already in milliseconds.
                mExoPlayer.seekTo(seekBar.progress.toLong())
            }

        })
        binding.ivPlay.setOnClickListener(MediaPreviewClickListener(this,0))
        binding.ivChoose.setOnClickListener(MediaPreviewClickListener(this,1))
    }

    override fun onStop() {
        super.onStop()
        // The player is paused, not released, so it keeps its position.
        if (mExoPlayer.isPlaying) {
            mExoPlayer.pause()
            binding.ivPlay.setImageResource(R.mipmap.space_add_play)
        }
    }

    override fun onDestroyView() {
        // Removing the callback first keeps updateProgress from touching a released player or a
        // destroyed binding.
        handler.removeCallbacks(progressUpdater)
        // Covers a view that is destroyed before initViewObservable has created the player.
        if (::mExoPlayer.isInitialized) {
            mExoPlayer.release()
        }
        super.onDestroyView()
    }
}
