package com.melvovan.reccloud.ui.page.agent

import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityStoryboardPreviewBinding
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import playback.PlaybackHelper
import storyboard.PlayerListener
import storyboard.ThumbnailAdapter
import t5.e1_2
import t5.g0_2
import t5.r_2
import util.ToastUtils

class StoryboardPreviewActivity : BaseActivity<ActivityStoryboardPreviewBinding>() {

    private var videoResults: ArrayList<VideoTaskResult>? = null
    private var playbackHelper: PlaybackHelper? = null
    private var player: g0_2? = null
    private var currentIndex = 0
    private lateinit var thumbnailAdapter: ThumbnailAdapter

    // Mapping between scene index and player window index in the playlist
    private val sceneToPlaylistIndex = HashMap<Int, Int>()
    private val playlistToSceneIndex = HashMap<Int, Int>()

    override fun initBinding(): ActivityStoryboardPreviewBinding = ActivityStoryboardPreviewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing, mistyped or empty list closes the screen before the player is created, so
        // later code can expect non-empty results.
        videoResults = intent.getSerializableExtra("extra_video_results") as? ArrayList<VideoTaskResult>
        if (videoResults.isNullOrEmpty()) {
            ToastUtils.d(this, "没有视频数据", false)
            finish()
            return
        }

        playbackHelper = PlaybackHelper()
        player = r_2(this).a()
        binding.playerView.player = player

        buildPlaylist()
        // The listener is attached after the playlist is set, so it does not observe the initial
        // load.
        player?.let { it.l.a(PlayerListener(this)) }

        thumbnailAdapter = ThumbnailAdapter(videoResults ?: listOf()) { index ->
            selectScene(index)
        }

        binding.rvThumbnails.adapter = thumbnailAdapter

        binding.btnBack.setOnClickListener { finish() }
        binding.btnDone.setOnClickListener { finish() }
        binding.btnPlayPause.setOnClickListener { player?.g() }
        binding.btnPrev.setOnClickListener { selectScene(currentIndex - 1) }
        binding.btnNext.setOnClickListener { selectScene(currentIndex + 1) }
        binding.btnSendModify.setOnClickListener { }

        selectScene(INITIAL_INDEX)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here; it is created only in onCreate after the data check, hence
        // the null-safe call.
        player?.S()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    private fun buildPlaylist() {
        val results = videoResults ?: return
        val list = ArrayList<e1_2>()
        sceneToPlaylistIndex.clear()
        playlistToSceneIndex.clear()
        var playlistIndex = 0
        // Scenes with a null or empty videoURL get no playlist entry, so playlist indices stay
        // dense and can fall behind scene indices. With URLs missing for scene 1 only, scene 2
        // maps to playlist item 1.
        for ((sceneIndex, result) in results.withIndex()) {
            val videoUrl = result.videoURL
            if (!videoUrl.isNullOrEmpty()) {
                val item = e1_2.b(videoUrl)
                list.add(item)
                sceneToPlaylistIndex[sceneIndex] = playlistIndex
                playlistToSceneIndex[playlistIndex] = sceneIndex
                playlistIndex++
            }
        }
        player?.r(list)
        player?.R()
    }

    private fun selectScene(newIndex: Int) {
        val results = videoResults ?: return
        // Prev and Next pass currentIndex ± 1 unchecked; out-of-range indices end here with no
        // change.
        if (newIndex < 0 || newIndex >= results.size) return

        currentIndex = newIndex
        updateSceneInfo(newIndex)

        // A scene without a playlist entry pauses the player instead of seeking, so stale video is
        // not shown under the new scene's info.
        val playlistIdx = sceneToPlaylistIndex[newIndex]
        if (playlistIdx != null) {
            // Seeking is skipped when the player already sits on that window, so reselecting the
            // current scene resumes playback without restarting it.
            if (player?.B() != playlistIdx) {
                player?.l(playlistIdx, false, 0L)
            }
            player?.i()
        } else {
            player?.h()
            ToastUtils.d(this, "视频地址无效", false)
        }
    }

    private fun updateSceneInfo(index: Int) {
        val results = videoResults ?: return
        if (index < 0 || index >= results.size) return

        val result = results[index]
        binding.tvSceneIndex.text = "第${result.index}镜"
        binding.tvDuration.text = "${result.duration}s"
        binding.tvPrompt.text = result.prompt

        // The old position is read before it is overwritten, so both the previously and the newly
        // selected thumbnails get redrawn.
        val oldIdx = thumbnailAdapter.selectedPosition
        thumbnailAdapter.selectedPosition = index
        thumbnailAdapter.notifyItemChanged(oldIdx)
        thumbnailAdapter.notifyItemChanged(thumbnailAdapter.selectedPosition)
        binding.rvThumbnails.smoothScrollToPosition(index)

        // At the first or last scene the arrow is hidden rather than disabled.
        binding.btnPrev.visibility = if (index > 0) View.VISIBLE else View.GONE
        binding.btnNext.visibility = if (index < results.size - 1) View.VISIBLE else View.GONE
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
