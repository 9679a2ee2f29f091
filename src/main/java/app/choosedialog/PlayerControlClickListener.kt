/*
 * One click listener for the audio preview dialog, with the type choosing the action. Type 0
 * confirms the selected audio, 1 goes back, 2 closes the player panel, 3 plays, 4 pauses, and any
 * other type toggles the selection of the current title. Play and pause swap the visibility of the
 * two buttons, so only the opposite one shows.
 */
package app.choosedialog

import android.view.View
import com.melvovan.reccloud.R

class PlayerControlClickListener(
    val dialog: TvPreviewDialog,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val selectedUrl = dialog.selectedAudio
                if (selectedUrl != null) {
                    dialog.dismiss()
                    dialog.callback.onFileSelected(selectedUrl)
                }
                // Cleared whether or not a file was delivered, so a second confirm does nothing
                // until a new audio is chosen.
                dialog.selectedAudio = null
            }
            1 -> dialog.onBackPressed()
            2 -> {
                dialog.binding.llShow.setVisibility(View.VISIBLE)
                dialog.binding.llPlay.setVisibility(View.GONE)
                dialog.exoPlayer.stop()
            }
            3 -> {
                dialog.exoPlayer.play()
                dialog.binding.tvPlay.setVisibility(View.GONE)
                dialog.binding.tvPause.setVisibility(View.VISIBLE)
                // Once playback has ended, pressing play restarts it from zero and resets the seek
                // bar and the elapsed time to match.
                if (dialog.ended) {
                    dialog.exoPlayer.seekTo(0L)
                    dialog.binding.seekBar.setProgress(0)
                    dialog.binding.tvNowTime.setText(TvPreviewDialog.formatTime(0L))
                }
            }
            4 -> {
                dialog.exoPlayer.pause()
                dialog.binding.tvPlay.setVisibility(View.VISIBLE)
                dialog.binding.tvPause.setVisibility(View.GONE)
            }
            else -> {
                val adapter = dialog.audioAdapter
                val title = dialog.title
                val activity = dialog.activity
                // Tapping the title that is already selected clears the selection. Tapping any
                // other title selects it in place of the previous one.
                if (adapter.selectedPath != title) {
                    adapter.selectedPath = title
                    adapter.notifyDataSetChanged()
                    dialog.binding.tvChoose.setBackground(activity.getDrawable(R.mipmap.mine_choose))
                } else {
                    adapter.selectedPath = null
                    adapter.notifyDataSetChanged()
                    dialog.binding.tvChoose.setBackground(activity.getDrawable(R.mipmap.space_choose_no))
                }
                // Receives the new selection, which is null after a deselect.
                dialog.updateAddButton(dialog.audioAdapter.selectedPath as String?)
            }
        }
    }
}
