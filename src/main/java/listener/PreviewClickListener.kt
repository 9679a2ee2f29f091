package listener

import android.content.Intent
import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.SpeechTextPreviewActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

/**
 * SpeechTextPreviewActivity's buttons: 0 play or pause, 1 and 2 the language selectors (portrait and
 * landscape), 3 transcribe (the file goes on to the transcription step), 4 back, 5 the cost tip.
 */
class PreviewClickListener(private val activity: SpeechTextPreviewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val player = activity.mExoPlayer
                if (player.isPlaying) {
                    player.pause()
                    // The updater stops with playback so the progress bar does not advance while
                    // paused.
                    activity.handler.removeCallbacks(activity.progressUpdater)
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
                } else {
                    player.play()
                    // Restarts the updater at once; pausing removes it again.
                    activity.handler.post(activity.progressUpdater)
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                }
            }
            1, 2 -> activity.optionsPopup?.show(v)
            3 -> {
                val intent = Intent(activity, STChooseTemplatePageActivity::class.java)
                // The picked file's extras are passed on unchanged, so the next step sees the same
                // file.
                intent.putExtra("isLocalFile", activity.intent.getBooleanExtra("isLocalFile", false))
                intent.putExtra("localFileBean", activity.intent.getSerializableExtra("localFileBean"))
                intent.putExtra("fileBean", activity.intent.getSerializableExtra("fileBean"))
                activity.startActivity(intent)
                // Finishing here means back from the template page skips this preview.
                activity.finish()
            }
            4 -> activity.finish()
            // Each tap toggles the cost tip.
            5 -> activity.binding.llGenerateTips.visibility =
                if (activity.binding.llGenerateTips.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
