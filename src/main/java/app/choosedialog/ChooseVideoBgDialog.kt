/*
 * Bottom sheet for choosing the background music of a text video: auto, none or a local file. Each
 * option row sends its clicks to DialogClickListener with its own type, and updateBgmChoice
 * redraws the three rows and writes the choice into the listener fragment's create request. The
 * optional previewDialog's player follows this sheet's lifecycle: onStop records whether it was
 * really playing and pauses it, and onStart resumes it only in that case.
 */
package app.choosedialog

import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.viewbinding.ViewBinding
import app.speechtext2.UiUpdateTask
import app.textvideo.TextVideoCallback
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.HomeDialogChooseVideoBgBinding

class ChooseVideoBgDialog(@JvmField val activity: FragmentActivity, val listener: TextVideoCallback) : BaseBottomDialog<ViewBinding>(
    activity
) {
    @JvmField var previewDialog: TvPreviewDialog? = null
    @JvmField var selectedIndex = 0
    var selectedTag: String? = null
    override fun initBinding(): ViewBinding {
        return HomeDialogChooseVideoBgBinding.inflate(layoutInflater)
    }

    override fun initView() = Unit

    override fun initViewObservable() {
        (binding as HomeDialogChooseVideoBgBinding).llAuto.setOnClickListener(DialogClickListener(this, 0))
        (binding as HomeDialogChooseVideoBgBinding).llEmpty.setOnClickListener(DialogClickListener(this, 1))
        (binding as HomeDialogChooseVideoBgBinding).llLocal.setOnClickListener(DialogClickListener(this, 2))
        (binding as HomeDialogChooseVideoBgBinding).tvLocalLoading.setOnClickListener(DialogClickListener(this, 3))
    }

    /**
     * The V arguments are View visibility constants and the C arguments are color resource ids.
     * The local loading label follows localV, so it shows and hides with the local check mark.
     */
    fun updateBgmChoice(autoV: Int, emptyV: Int, localV: Int, autoC: Int, emptyC: Int, localC: Int, type: Int, file: String?) {
        (binding as HomeDialogChooseVideoBgBinding).tvAutoChoose.setVisibility(autoV)
        (binding as HomeDialogChooseVideoBgBinding).tvEmptyChoose.setVisibility(emptyV)
        (binding as HomeDialogChooseVideoBgBinding).tvLocalChoose.setVisibility(localV)
        (binding as HomeDialogChooseVideoBgBinding).tvLocalLoading.setVisibility(localV)

        (binding as HomeDialogChooseVideoBgBinding).tvAuto.setTextColor(ContextCompat.getColor(activity, autoC))
        (binding as HomeDialogChooseVideoBgBinding).tvEmpty.setTextColor(ContextCompat.getColor(activity, emptyC))
        (binding as HomeDialogChooseVideoBgBinding).tvLocal.setTextColor(ContextCompat.getColor(activity, localC))

        listener.fragment.createRequest.bgm_type = type
        listener.fragment.createRequest.bgm_file = file
        // The no-argument Handler binds to the calling thread's looper, so this must be called
        // from a thread that has one, such as the main thread.
        Handler().postDelayed(UiUpdateTask(this, 1), 300L)
    }

    public override fun onStart() {
        super.onStart()
        previewDialog?.takeIf { it.wasPlaying }?.apply {
            exoPlayer.play()
        }
    }

    public override fun onStop() {
        super.onStop()
        previewDialog?.apply {
            // Counts as playing only when playback is wanted and the player is ready, so after a
            // user pause this is false and onStart will not restart playback.
            wasPlaying = exoPlayer.playWhenReady && exoPlayer.playbackState == Player.STATE_READY
            exoPlayer.pause()
        }
    }
}
