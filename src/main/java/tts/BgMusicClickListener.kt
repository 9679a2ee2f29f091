/*
 * One click listener serves six views of BgMusicDialog, and the index given at construction picks
 * its job: 0 closes, 1 chooses the local track, 2 and 3 ask for media permission, 4 plays or stops
 * the preview, and any other index chooses no music. It works directly on the dialog's public
 * state (player, handler, progressRunnable, selectedFile, url, volume). It reports a choice
 * through dialog.callback as (kind, file, item), with kind 1 for local and 0 for none. After a
 * choice the dialog closes unless keepOpen is set.
 */
package tts

import android.net.Uri
import android.view.View

import androidx.media3.common.MediaItem

import app.callback5.MultiCallback
import app.common.PermissionRequester

import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogTextSpeechBgMusicBinding

class BgMusicClickListener(private val dialog: BgMusicDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val bgDialog = dialog
        // Only the indices 0 to 4 have their own branch, so every other index, 5 included for
        // tvUseNone, means "no music".
        when (index) {
            0 -> {
                bgDialog.dismiss()
                return
            }

            1 -> {
                bgDialog.selectLocalMusic()
                val callback = bgDialog.callback
                if (callback != null) {
                    // The file is null if no local file has been chosen yet.
                    callback(1, bgDialog.selectedFile, null)
                }
                if (!bgDialog.keepOpen) {
                    bgDialog.dismiss()
                }
                return
            }

            2 -> {
                // The tapped view is disabled before the permission request, so further taps can't
                // start another request; nothing in this listener enables it again.
                bgDialog.getBinding<DialogTextSpeechBgMusicBinding>().temp.isEnabled = false
                val isAndroid13 = PermissionRequester.isAndroid13
                val activity = bgDialog.activity
                // The permission result goes to a MultiCallback bound to the activity and this
                // dialog.
                PermissionRequester.requestMediaPermission(
                    activity,
                    2,
                    MultiCallback(13, activity, bgDialog)
                )
                return
            }

            3 -> {
                bgDialog.getBinding<DialogTextSpeechBgMusicBinding>().llReplaceTitle.isEnabled = false
                val isAndroid13 = PermissionRequester.isAndroid13
                val activity = bgDialog.activity
                PermissionRequester.requestMediaPermission(
                    activity,
                    2,
                    MultiCallback(13, activity, bgDialog)
                )
                return
            }

            4 -> {
                // useLocal stays true until MusicItemCallback receives a chosen file, so until
                // then the play button asks for media permission instead of playing.
                if (bgDialog.useLocal) {
                    bgDialog.getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay.isEnabled = false
                    val isAndroid13 = PermissionRequester.isAndroid13
                    val activity = bgDialog.activity
                    PermissionRequester.requestMediaPermission(
                        activity,
                        2,
                        MultiCallback(13, activity, bgDialog)
                    )
                    return
                }
                // With neither a local file nor a url there is nothing to preview, and the tap
                // does nothing.
                if (bgDialog.selectedFile != null || bgDialog.url.isNotEmpty()) {
                    val player = bgDialog.player
                    val handler = bgDialog.handler
                    val progressRunnable = bgDialog.progressRunnable
                    // A tap while the preview plays acts as stop: the player halts, the seek bar
                    // updates end and the play icon comes back.
                    if (player?.isPlaying == true) {
                        player.stop()
                        handler.removeCallbacks(progressRunnable)
                        bgDialog.getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay.setImageResource(R.mipmap.ic_bg_music_play)
                        bgDialog.refreshMusicViews()
                        return
                    }
                    bgDialog.getBinding<DialogTextSpeechBgMusicBinding>().seekBar.progress = 0
                    // Starts the seek bar updates at once; see progressRunnable for when they
                    // stop.
                    handler.postDelayed(progressRunnable, 0L)
                    val selectedFile = bgDialog.selectedFile
                    // A chosen local file takes precedence over the url from the saved setting.
                    if (selectedFile != null) {
                        player?.setMediaItem(MediaItem.fromUri(Uri.parse(selectedFile.filePath)))
                    } else {
                        player?.setMediaItem(MediaItem.fromUri(Uri.parse(bgDialog.url)))
                    }
                    player?.prepare()
                    // volume runs 0 to 100, so the preview plays at half that scale here: the
                    // default 20 gives 0.1.
                    player?.volume = bgDialog.volume / 200.0f
                    player?.play()
                    // Stops the list's own preview so that only one track is heard.
                    bgDialog.adapter?.stopMusicPreview()
                    Glide.with(bgDialog.activity).load(R.mipmap.ic_audio_playing)
                        .into(bgDialog.getBinding<DialogTextSpeechBgMusicBinding>().ivLocalPlay)
                    return
                }
                return
            }

            else -> {
                bgDialog.selectNoMusic()
                val callback = bgDialog.callback
                if (callback != null) {
                    callback(0, null, null)
                }
                if (!bgDialog.keepOpen) {
                    bgDialog.dismiss()
                }
            }
        }
    }
}
