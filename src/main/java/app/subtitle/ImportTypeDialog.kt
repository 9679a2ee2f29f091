/*
 * Shows a bottom dialog for choosing what to import, keeping the chosen option in importType and
 * reflecting it on three option rows and the confirm button. initView picks the starting option
 * from showVideo and paints it through refreshSelection. initViewObservable fills the row labels
 * from audioName, srtName and subtitleMode, then attaches one ChooseOptionClickListener to each
 * clickable view, telling them apart by an index from 0 to 4. importType and callback are public
 * fields that outside code can read and set.
 */
package app.subtitle

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.download.ViewInspectionHelper
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.HomeDialogImportTypeBinding

class ImportTypeDialog(
    private val activity: FragmentActivity,
    private val showVideo: Boolean,
    private val showTips: Boolean,
    private val subtitleMode: Int,
    private val audioName: String,
    private val srtName: String
) : BaseBottomDialog<HomeDialogImportTypeBinding>(activity) {

    /**
     * Option index: 0, 1 and 2 select the llChooseTranContent, llChooseTranContentMusic and
     * llChooseTranContentText rows, as refreshSelection checks.
     */
    @JvmField
    var importType = 0
    @JvmField
    var callback: ((Int) -> Unit)? = null

    override fun initBinding(): HomeDialogImportTypeBinding {
        return HomeDialogImportTypeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.llChooseTranContent.visibility = if (showVideo) View.VISIBLE else View.GONE
        
		// When the first row is hidden, the default moves to index 1 so the selection never points
		// at an invisible row.
		if (showVideo) {
            importType = 0
        } else {
            importType = 1
        }

        refreshSelection()
    }

    override fun initViewObservable() {
        binding.tvImportTips.visibility = if (showTips) View.VISIBLE else View.GONE
        // "None" means no name is shown. Any other value is appended in parentheses: audioName
        // "clip.mp3" gives the label followed by "(clip.mp3)".
        if (audioName == "None") {
            binding.tvChooseMusic.text = activity.getString(R.string.vt_impirt_video)
        } else {
            binding.tvChooseMusic.text = activity.getString(R.string.vt_impirt_video) + "(" + audioName + ")"
        }

        // The row is re-enabled first because only mode 0 disables it. A subtitleMode outside 0 to
        // 3 leaves the subtitle label as it was.
        binding.llChooseTranContentText.isEnabled = true
        when (subtitleMode) {
            0 -> {
                binding.llChooseTranContentText.isEnabled = false
                binding.tvChooseText.text = activity.getString(R.string.vt_impirt_sub)
                ViewInspectionHelper.makeLayoutHalfTransparent(binding.llChooseTranContentText)
            }

            1 -> {
                if (srtName == "None") {
                    binding.tvChooseText.text = activity.getString(R.string.vt_impirt_sub)
                } else {
                    binding.tvChooseText.text = activity.getString(R.string.vt_impirt_sub) + "(" + srtName + ")"
                }
            }

            // Mode 2 labels the subtitle row with audioName, not srtName.
            2 -> {
                if (audioName == "None") {
                    binding.tvChooseText.text = activity.getString(R.string.vt_impirt_sub)
                } else {
                    binding.tvChooseText.text = activity.getString(R.string.vt_impirt_sub) + "(" + audioName + ")"
                }
            }

            3 -> {
                binding.tvChooseText.text = activity.getString(R.string.vt_impirt_sub) + "(" + context.getString(R.string.ai_vt_guide_source_title) + "+" + context.getString(R.string.ai_vt_guide_tran_title) + ")"
            }
        }

        binding.close.setOnClickListener(ChooseOptionClickListener(this, 0))
        binding.llChooseTranContent.setOnClickListener(ChooseOptionClickListener(this, 1))
        binding.llChooseTranContentMusic.setOnClickListener(ChooseOptionClickListener(this, 2))
        binding.llChooseTranContentText.setOnClickListener(ChooseOptionClickListener(this, 3))
        binding.llSure.setOnClickListener(ChooseOptionClickListener(this, 4))
    }

    /**
     * Highlights the one row whose index equals importType and sets the matching confirm text. An
     * importType outside 0 to 2 clears every highlight and keeps the previous confirm text.
     */
    fun refreshSelection() {
        binding.tvChooseHave.setGradientEnabled(importType == 0)
        binding.tvChooseMusic.setGradientEnabled(importType == 1)
        binding.tvChooseText.setGradientEnabled(importType == 2)

        binding.ivChooseTran.isSelected = importType == 0
        binding.ivChooseMusic.isSelected = importType == 1
        binding.ivChooseText.isSelected = importType == 2

        binding.llChooseTranContent.isSelected = importType == 0
        binding.llChooseTranContentMusic.isSelected = importType == 1
        binding.llChooseTranContentText.isSelected = importType == 2
        when (importType) {
            0 -> {
                binding.tvSure.text = activity.getString(R.string.vt_impirt_video_import)
            }

            1 -> {
                binding.tvSure.text = activity.getString(R.string.vt_impirt_audio_import)
            }

            2 -> {
                binding.tvSure.text = activity.getString(R.string.vt_impirt_srt_import)
            }
        }
    }
}
