/*
 * Handles the player page's buttons by kind: 0 toggles whether the previewed file is chosen, 1
 * plays, and any other value pauses, keeping the play and pause buttons' visibility in step.
 */
package app.player

import app.player.VideoPlayerFragment.Companion.formatTime
import android.view.View
import com.melvovan.reccloud.R

class SpacePlayClickListener(playFragment: VideoPlayerFragment, kind: Int) : View.OnClickListener {
    private val playFragment = playFragment
    private val kind = kind

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                playFragment.mPlayFileInfo.isChoose = !playFragment.mPlayFileInfo.isChoose
                playFragment.binding.tvChoose.setImageResource(if (playFragment.mPlayFileInfo.isChoose) R.mipmap.mine_choose else R.mipmap.space_choose_no)
                val uploadFileInfo = playFragment.viewModel.uploadFiles
                // Works on a copy so the LiveData's current list is not changed in place; a
                // missing value gives an empty list.
                val infoList = ArrayList(uploadFileInfo.value?.fileBeanList ?: ArrayList())
                val index = infoList.indexOfFirst { it.path == playFragment.mPlayFileInfo.path }
                // Membership is decided by path, not by isChoose: a listed file is removed, and
                // otherwise the previewed file is appended.
                if (index != -1) infoList.removeAt(index) else infoList.add(
                    playFragment.mPlayFileInfo
                )
                // postValue delivers the update later on the main thread, where the dialog's
                // uploadFiles observer refreshes chosenFiles and the buttons.
                uploadFileInfo.postValue(UploadFileInfo(infoList))
            }

            1 -> {
                playFragment.player?.play()
                playFragment.binding.tvPlay.visibility = View.GONE
                playFragment.binding.tvPause.visibility = View.VISIBLE
                // hasStarted is true only after playback has ended, so Play restarts from zero
                // instead of resuming.
                if (playFragment.hasStarted) {
                    playFragment.player?.seekTo(0)
                    playFragment.binding.seekBar.progress = 0
                    playFragment.binding.tvNowTime.text = formatTime(0)
                }
            }

            else -> {
                playFragment.player?.pause()
                playFragment.binding.tvPlay.visibility = View.VISIBLE
                playFragment.binding.tvPause.visibility = View.GONE
            }
        }
    }
}
