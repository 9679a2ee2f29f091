package choosedialog

import android.view.View
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.HomeDialogChooseVideoAspectBinding

/**
 * Bottom chooser of the text-to-video aspect: landscape (code 0, 16:9) or vertical (code 1, 9:16).
 * [isVertical] marks the current choice; a tap reports the option to [postCallback] and closes.
 */
class StyleSelectorDialog(
    private val isVertical: Boolean,
    val placeList: List<*> = emptyList<Any>(),
    private val postCallback: (VideoAspect) -> Unit
) : BaseBottomFragmentDialog<HomeDialogChooseVideoAspectBinding>() {

    enum class VideoAspect(val code: Int) { LANDSCAPE(0), VERTICAL(1) }

    override fun initBinding(): HomeDialogChooseVideoAspectBinding =
        HomeDialogChooseVideoAspectBinding.inflate(layoutInflater)

    override fun initView() {
        // Shows the passed-in choice as soon as the dialog opens, before any tap.
        mark(if (isVertical) VideoAspect.VERTICAL else VideoAspect.LANDSCAPE)
    }

    override fun initViewObservable() {
        binding.llLand.setOnClickListener { choose(VideoAspect.LANDSCAPE) }
        binding.llVertica.setOnClickListener { choose(VideoAspect.VERTICAL) }
    }

    /**
     * Highlight first, then report, then close, so the tapped option shows as chosen while the
     * dialog goes away.
     */
    private fun choose(aspect: VideoAspect) {
        mark(aspect)
        postCallback(aspect)
        // Allows state loss, so a tap after the host has saved its state does not throw.
        dismissAllowingStateLoss()
    }

    /**
     * One flag drives every icon, colour and check mark, so exactly one option is ever
     * highlighted.
     */
    private fun mark(aspect: VideoAspect) {
        val context = requireContext()
        val land = aspect == VideoAspect.LANDSCAPE
        val chosen = ContextCompat.getColor(context, R.color.green_end)
        val normal = ContextCompat.getColor(context, R.color.textLightBlackColor_60)
        binding.icLand.setBackgroundResource(if (land) R.mipmap.home_tv_land_choose else R.mipmap.home_tv_land)
        binding.icVertica.setBackgroundResource(if (land) R.mipmap.home_tv_vertica else R.mipmap.home_tv_vertica_choose)
        binding.tvLand.setTextColor(if (land) chosen else normal)
        binding.tvVertica.setTextColor(if (land) normal else chosen)
        binding.tvLandChoose.visibility = if (land) View.VISIBLE else View.GONE
        binding.tvVerticaChoose.visibility = if (land) View.GONE else View.VISIBLE
    }
}
