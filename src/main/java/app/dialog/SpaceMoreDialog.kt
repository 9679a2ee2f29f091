/*
 * Bottom sheet that previews a file and offers actions on it. initView creates an ExoPlayer, binds
 * it to the player view with single-item looping, loads the cover with Glide and shows either
 * share or report based on source. initViewObservable gives each action view a
 * SpaceMoreClickListener whose index picks the callback or toggle it runs. The player lives from
 * initView until the window is detached, where it is stopped and released.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.SpaceDialogMoreBinding
import app.callbacks2.SpaceActionTask
import app.dispatch2.MultiTypeHandler
import app.upload.FileTaskUtils

class SpaceMoreDialog(
    val activity: FragmentActivity,
    val fileBean: FileBean,
    val onShare: SpaceActionTask,
    val onDownload: SpaceActionTask,
    val onRename: SpaceActionTask,
    val onCopy: SpaceActionTask,
    val onDelete: SpaceActionTask,
    val onPlay: SpaceActionTask,
) : BaseBottomDialog<ViewBinding>(activity) {
    /**
     * Holds this dialog so it can read fileBean and binding, and hides the cover for type 0 files
     * once playback is ready.
     */
    val playerListener: PlayerStateListener = PlayerStateListener(this)
    /**
     * Null until initView; the mute toggle in SpaceMoreClickListener reads and writes its volume.
     */
    var player: ExoPlayer? = null
    override fun initBinding(): ViewBinding {
        return SpaceDialogMoreBinding.inflate(layoutInflater)
    }

    override fun initView() {
        player = ExoPlayer.Builder(activity).build()
        (binding as SpaceDialogMoreBinding).styledPlayerView.player = player
        player?.repeatMode = Player.REPEAT_MODE_ONE
        FileTaskUtils.requestWithActivity(MultiTypeHandler(this, 6), activity, activity)

        // CenterInside scales the cover down to fit the view and never crops or enlarges it.
        Glide.with(activity).load(fileBean.cover).transform(CenterInside()).into((binding as SpaceDialogMoreBinding).ivCover)

        // Source 21 hides sharing and shows the report entry instead
        (binding as SpaceDialogMoreBinding).tvShare.visibility = if (fileBean.source == 21) View.GONE
        else View.VISIBLE

        (binding as SpaceDialogMoreBinding).ivReport.visibility = if (fileBean.source != 21) View.GONE
        else View.VISIBLE
    }

    /**
     * Indices 0 to 7 must match the cases in SpaceMoreClickListener; 7 falls into its else branch
     * and plays.
     */
    override fun initViewObservable() {
        (binding as SpaceDialogMoreBinding).llDel.setOnClickListener(SpaceMoreClickListener(this, 0))
        (binding as SpaceDialogMoreBinding).llDown.setOnClickListener(SpaceMoreClickListener(this, 1))
        (binding as SpaceDialogMoreBinding).llRename.setOnClickListener(SpaceMoreClickListener(this, 2))
        (binding as SpaceDialogMoreBinding).llCopy.setOnClickListener(SpaceMoreClickListener(this, 3))
        (binding as SpaceDialogMoreBinding).tvShare.setOnClickListener(SpaceMoreClickListener(this, 4))
        (binding as SpaceDialogMoreBinding).ivReport.setOnClickListener(SpaceMoreClickListener(this, 5))
        (binding as SpaceDialogMoreBinding).tvVoice.setOnClickListener(SpaceMoreClickListener(this, 6))
        (binding as SpaceDialogMoreBinding).rlPlay.setOnClickListener(SpaceMoreClickListener(this, 7))
    }

    override fun onBackPressed() {
        dismiss()
    }

    /**
     * Stopping and then releasing frees the player once the dialog's window is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.stop()
        player?.release()
    }

}
