/*
 * Bottom dialog that plays a video preview in an ExoPlayer and lists local audio files to choose
 * from. Control clicks go to PlayerControlClickListener by action code, player state changes to
 * PlayerStateListener, and seek bar moves to SeekBarProgressListener; all three work through this
 * dialog's public fields. initViewObservable uses mExoPlayer, so it must run after initView, which
 * builds it. The audio list is loaded on a background pool. Dismissing stops the player and clears
 * the audio selection.
 */
package app.choosedialog

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.AudioChooseAdapter
import app.player.SeekBarProgressListener
import app.subtitle.EditDialogCancelListener
import app.quaverio.QuaveRioCallback
import app.quavenia.ui.DispatchRunnable
import com.pelnemex.common.Thread.ThreadManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.HomeDialogShowTvBgBinding

class TvPreviewDialog(val activity: FragmentActivity, val callback: ChooseFileCallback) :
    BaseBottomDialog<HomeDialogShowTvBgBinding>(activity) {
    var title = ""
    var showing = false
    /**
     * Declared lateinit, so reading it, or exoPlayer, before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mExoPlayer: ExoPlayer
    /**
     * Handler() with no Looper argument binds to the calling thread's looper, so the dialog must
     * be created on a thread that has one, such as the main thread.
     */
    val handler = Handler()
    /**
     * Removed from handler in onDetachedFromWindow, so it cannot run after the dialog leaves the
     * window.
     */
    val hideRunnable = DispatchRunnable(this, 12)
    /**
     * Set by PlayerStateListener when playback ends and cleared by it on any other state change.
     */
    var ended = false

    val audioList = ArrayList<LocalFileBean>()
    lateinit var adapterAudio: AudioChooseAdapter
    lateinit var emptyView: View
    /**
     * Last value passed to updateAddButton; null means no audio is chosen.
     */
    var selectedAudio: String? = null

    /** Names PlayerControlClickListener and ChooseVideoBgDialog use for the player and list. */
    val exoPlayer: ExoPlayer get() = mExoPlayer
    val audioAdapter: AudioChooseAdapter get() = adapterAudio
    /** Set by ChooseVideoBgDialog.onStop when playback was running, so onStart resumes it. */
    var wasPlaying = false

    override fun initBinding(): HomeDialogShowTvBgBinding {
        return HomeDialogShowTvBgBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.llShow.visibility = View.VISIBLE
        binding.llPlay.visibility = View.GONE
        // 初始化 ExoPlayer
        mExoPlayer = ExoPlayer.Builder(activity).build()
        binding.styledPlayerView.setPlayer(mExoPlayer)
        emptyView = layoutInflater.inflate(R.layout.space_item_file_empty, null)
        binding.rvAddAudio.layoutManager = LinearLayoutManager(context)
        adapterAudio = AudioChooseAdapter(audioList, QuaveRioCallback(this))
        binding.rvAddAudio.adapter = adapterAudio

        // A view can have only one parent, so emptyView is detached from any parent before the
        // adapter receives it.
        if (emptyView.parent != null) {
            (emptyView.parent as ViewGroup).removeView(emptyView)
        }
        adapterAudio.setEmptyView(emptyView)
        binding.tvAdd.setTextColor(ContextCompat.getColor(activity, R.color.space_add_grey))
        setCanceledOnTouchOutside(true)
        setOnCancelListener(EditDialogCancelListener(this, 4))
        // Audio loading starts last, after the adapter exists, and runs on a pool thread rather
        // than the UI thread.
        ThreadManager.getShortPool().execute(AudioLoadRunnable(this, 0))
    }

    override fun initViewObservable() {
        binding.tvAdd.setOnClickListener(PlayerControlClickListener(this, 0))
        binding.tvClose.setOnClickListener(PlayerControlClickListener(this, 1))
        binding.tvBack.setOnClickListener(PlayerControlClickListener(this, 2))
        binding.tvPlay.setOnClickListener(PlayerControlClickListener(this, 3))
        binding.tvPause.setOnClickListener(PlayerControlClickListener(this, 4))
        binding.llChoose.setOnClickListener(PlayerControlClickListener(this, 5))
        mExoPlayer.addListener(PlayerStateListener(this))
        binding.seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this, 11))
    }

    override fun dismiss() {
        super.dismiss()
        binding.llShow.visibility = View.VISIBLE
        binding.llPlay.visibility = View.GONE
        // Playback is stopped, but the player is not released here.
        mExoPlayer.stop()
        binding.tvAdd.setTextColor(
            ContextCompat.getColor(
                activity, R.color.space_add_grey
            )
        )
        // 重置所有已选中的音频
        adapterAudio.selectedPath = null
        // Redraws every row so that no item still appears selected.
        adapterAudio.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called explicitly so that the player stop and selection reset in dismiss also run on
        // back press.
        dismiss()
    }

    /**
     * Stores the choice and colours the add button green_end when an audio path is set, or grey
     * when it is null.
     */
    fun updateAddButton(audio: String?) {
        selectedAudio = audio
        if (audio != null) {
            binding.tvAdd.setTextColor(
                ContextCompat.getColor(
                    activity, R.color.green_end
                )
            )
        } else {
            binding.tvAdd.setTextColor(
                ContextCompat.getColor(
                    activity, R.color.space_add_grey
                )
            )
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(hideRunnable)
    }

    companion object {
        /**
         * Splits milliseconds into hours, minutes and seconds, truncating any fraction of a
         * second, and drops the hours part under one hour. For example, 3,725,000 ms is 3725 s,
         * which gives 1:02:05, and 65,000 ms gives 01:05.
         */
        fun formatTime(milliseconds: Long): String {
            val seconds = milliseconds / 1000
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val remainingSeconds = seconds % 60
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, remainingSeconds)
            } else {
                String.format("%02d:%02d", minutes, remainingSeconds)
            }
        }
    }


}
