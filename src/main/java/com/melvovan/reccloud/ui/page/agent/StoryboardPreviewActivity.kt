/*
 * Plays a list of generated video scenes, passed in the launching intent, as one ExoPlayer
 * playlist and keeps a thumbnail strip, scene texts and prev/next buttons in step with the current
 * scene. Scenes without a video URL are left out of the playlist, so two maps translate between
 * scene positions and playlist positions. User choices go through selectScene, which seeks and
 * plays, while playlist item changes reported to onPlaylistItemChanged only update the views. Both
 * paths end in updateSceneInfo, which needs thumbnailAdapter to be assigned first.
 */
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
import app.util.ToastUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.melvovan.reccloud.R

class StoryboardPreviewActivity : BaseActivity<ActivityStoryboardPreviewBinding>() {

    private var videoResults: ArrayList<VideoTaskResult>? = null
    private var playbackHelper: PlaybackHelper? = null
    private var player: ExoPlayer? = null
    private var currentIndex = 0
    private lateinit var thumbnailAdapter: ThumbnailAdapter

    // Mapping between scene index and player window index in the playlist
    private val sceneToPlaylistIndex = HashMap<Int, Int>()
    private val playlistToSceneIndex = HashMap<Int, Int>()

    override fun initBinding(): ActivityStoryboardPreviewBinding = ActivityStoryboardPreviewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The as? cast gives null when the extra is absent or of another type, and that case is
        // handled below like an empty list.
        videoResults = intent.getSerializableExtra("extra_video_results") as? ArrayList<VideoTaskResult>
        if (videoResults.isNullOrEmpty()) {
            ToastUtils.show(this, R.string.agent_preview_no_video, false)
            finish()
            // Returning here keeps the player from being built for an activity that is already
            // finishing.
            return
        }

        playbackHelper = PlaybackHelper()
        player = ExoPlayer.Builder(this).build()
        binding.playerView.player = player

        buildPlaylist()
        player?.addListener(PlayerListener(this))

        thumbnailAdapter = ThumbnailAdapter(videoResults ?: listOf()) { index ->
            selectScene(index)
        }

        binding.rvThumbnails.adapter = thumbnailAdapter

        binding.btnBack.setOnClickListener { finish() }
        binding.btnDone.setOnClickListener { finish() }
        binding.btnPlayPause.setOnClickListener { player?.let { playbackHelper?.togglePlayPause(it) } }
        // Indexes past either end are dropped by the bounds check in selectScene, so no clamping
        // is needed here.
        binding.btnPrev.setOnClickListener { selectScene(currentIndex - 1) }
        binding.btnNext.setOnClickListener { selectScene(currentIndex + 1) }
        binding.btnSendModify.setOnClickListener { }

        // This runs only after thumbnailAdapter is assigned, because updateSceneInfo reads the
        // lateinit adapter.
        selectScene(INITIAL_INDEX)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When onCreate finished early the player is still null and the safe call does nothing.
        player?.release()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    private fun buildPlaylist() {
        val results = videoResults ?: return
        val list = ArrayList<MediaItem>()
        sceneToPlaylistIndex.clear()
        playlistToSceneIndex.clear()
        var playlistIndex = 0
        for ((sceneIndex, result) in results.withIndex()) {
            val videoUrl = result.videoURL
            if (!videoUrl.isNullOrEmpty()) {
                val item = MediaItem.fromUri(videoUrl)
                list.add(item)
                // Playlist positions count only scenes with a URL: for scenes 0, 1 and 2 where
                // scene 1 has none, scene 0 maps to 0 and scene 2 maps to 1.
                sceneToPlaylistIndex[sceneIndex] = playlistIndex
                playlistToSceneIndex[playlistIndex] = sceneIndex
                playlistIndex++
            }
        }
        player?.setMediaItems(list)
        player?.prepare()
    }

    private fun selectScene(newIndex: Int) {
        val results = videoResults ?: return
        if (newIndex < 0 || newIndex >= results.size) return

        currentIndex = newIndex
        updateSceneInfo(newIndex)

        val playlistIdx = sceneToPlaylistIndex[newIndex]
        if (playlistIdx != null) {
            // Seeking only on a different item means reselecting the playing scene resumes it
            // rather than restarting it at position 0.
            if (player?.currentMediaItemIndex != playlistIdx) {
                player?.seekTo(playlistIdx, 0L)
            }
            player?.play()
        } else {
            // A scene without a playlist item still shows its texts, but playback pauses so the
            // previous clip does not keep running under it.
            player?.pause()
            ToastUtils.show(this, R.string.agent_preview_invalid_video_url, false)
        }
    }

    /**
     * Called by the player listener when playback moves to another playlist item: the scene of that
     * item becomes the current scene, without seeking again.
     */
    fun onPlaylistItemChanged() {
        val playlistIdx = player?.currentMediaItemIndex ?: return
        val sceneIndex = playlistToSceneIndex[playlistIdx] ?: return
        // Changes that match the current scene, such as one caused by the seek in selectScene, are
        // ignored to avoid a second view update.
        if (sceneIndex == currentIndex) return
        currentIndex = sceneIndex
        updateSceneInfo(sceneIndex)
    }

    private fun updateSceneInfo(index: Int) {
        val results = videoResults ?: return
        if (index < 0 || index >= results.size) return

        val result = results[index]
        binding.tvSceneIndex.text = "第${result.index}镜"
        binding.tvDuration.text = "${result.duration}s"
        binding.tvPrompt.text = result.prompt

        val oldIdx = thumbnailAdapter.selectedPosition
        thumbnailAdapter.selectedPosition = index
        // Both the old and the new row are refreshed so the previous highlight is cleared; when
        // they are equal the same row is refreshed twice.
        thumbnailAdapter.notifyItemChanged(oldIdx)
        thumbnailAdapter.notifyItemChanged(thumbnailAdapter.selectedPosition)
        binding.rvThumbnails.smoothScrollToPosition(index)

        // The arrows are hidden at the first and last scenes, matching the bounds check in
        // selectScene.
        binding.btnPrev.visibility = if (index > 0) View.VISIBLE else View.GONE
        binding.btnNext.visibility = if (index < results.size - 1) View.VISIBLE else View.GONE
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
