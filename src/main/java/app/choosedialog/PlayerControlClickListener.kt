package app.choosedialog

import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeDialogShowTvBgBinding

class PlayerControlClickListener(
    val dialog: TvPreviewDialog,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Confirm: dismisses and reports only when an audio is selected; the selection is
                // cleared either way.
                val selectedUrl = dialog.selectedAudio
                if (selectedUrl != null) {
                    dialog.dismiss()
                    dialog.callback.onFileSelected(selectedUrl)
                }
                dialog.selectedAudio = null
            }
            1 -> dialog.onBackPressed()
            2 -> {
                (dialog.binding as HomeDialogShowTvBgBinding).llShow.setVisibility(View.VISIBLE)
                (dialog.binding as HomeDialogShowTvBgBinding).llPlay.setVisibility(View.GONE)
                dialog.exoPlayer.stop()
            }
            3 -> {
                dialog.exoPlayer.play()
                (dialog.binding as HomeDialogShowTvBgBinding).tvPlay.setVisibility(View.GONE)
                (dialog.binding as HomeDialogShowTvBgBinding).tvPause.setVisibility(View.VISIBLE)
                // A finished track is rewound to zero, with the seek bar and time label reset to
                // match.
                if (dialog.ended) {
                    dialog.exoPlayer.seekTo(0L)
                    (dialog.binding as HomeDialogShowTvBgBinding).seekBar.setProgress(0)
                    (dialog.binding as HomeDialogShowTvBgBinding).tvNowTime.setText(TvPreviewDialog.formatTime(0L))
                }
            }
            4 -> {
                dialog.exoPlayer.pause()
                (dialog.binding as HomeDialogShowTvBgBinding).tvPlay.setVisibility(View.VISIBLE)
                (dialog.binding as HomeDialogShowTvBgBinding).tvPause.setVisibility(View.GONE)
            }
            else -> {
                val adapter = dialog.audioAdapter
                val title = dialog.title
                val activity = dialog.activity
                // Tapping the already selected title clears the selection; tapping any other title
                // selects it.
                if (adapter.selectedPath != title) {
                    adapter.selectedPath = title
                    adapter.notifyDataSetChanged()
                    (dialog.binding as HomeDialogShowTvBgBinding).tvChoose.setBackground(activity.getDrawable(R.mipmap.mine_choose))
                } else {
                    adapter.selectedPath = null
                    adapter.notifyDataSetChanged()
                    (dialog.binding as HomeDialogShowTvBgBinding).tvChoose.setBackground(activity.getDrawable(R.mipmap.space_choose_no))
                }
                dialog.updateAddButton(dialog.audioAdapter.selectedPath as String?)
            }
        }
    }
}
