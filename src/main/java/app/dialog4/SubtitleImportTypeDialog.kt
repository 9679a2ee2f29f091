/*
 * Bottom dialog that lets the user pick one of two import types, held as 0 or 1 in selectedType,
 * with wording that changes with exportMode. initView draws the first state through updateViews.
 * initViewObservable hands clicks on the close button, both option rows and the confirm row to
 * key-numbered listeners. updateViews ties every selected and gradient flag and the confirm label
 * to selectedType, so it must run again after each change.
 */
package app.dialog4

import androidx.fragment.app.FragmentActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogSubtitleImportTypeBinding

class SubtitleImportTypeDialog(private val activity: FragmentActivity,private val exportMode:Boolean) :
    BaseBottomDialog<DialogSubtitleImportTypeBinding>(activity) {


    /**
     * 0 selects the first row and 1 the second; any other value leaves both rows unselected and
     * keeps the last confirm label.
     */
    var selectedType = 0
    var onConfirm: ((Int) -> Unit)? = null



    override fun initBinding(): DialogSubtitleImportTypeBinding {
        return DialogSubtitleImportTypeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        updateViews()
    }

    override fun initViewObservable() {
        // Forces the second option row to be enabled each time, whatever its layout state.
        binding.llChooseTranContentText.isEnabled = true
        binding.close.setOnClickListener(GroupClickListener(this,0))
        binding.llChooseTranContent.setOnClickListener(GroupClickListener(this,1))
        binding.llChooseTranContentText.setOnClickListener(GroupClickListener(this,2))
        binding.llSure.setOnClickListener(GroupClickListener(this,3))


    }

    fun updateViews(){
        binding.tvChooseHave.text = activity.getString(if(exportMode) R.string.key_export_subtitles_video else R.string.vt_impirt_video)
        binding.tvChooseHave.isGradientEnabled = selectedType == 0
        binding.tvChooseText.isGradientEnabled = selectedType == 1
        binding.ivChooseTran.isSelected = selectedType == 0
        binding.ivChooseText.isSelected = selectedType == 1
        binding.llChooseTranContent.isSelected = selectedType == 0
        binding.llChooseTranContentText.isSelected = selectedType == 1
        when(selectedType){
            // In exportMode the first option confirms with the video import text, otherwise with
            // the audio one; option 1 uses the same text in both modes.
            0 -> binding.tvSure.text = activity.getString(if(exportMode)R.string.vt_impirt_video_import else R.string.vt_impirt_audio_import)
            1 -> binding.tvSure.text = activity.getString(R.string.vt_impirt_srt_import)
        }
    }

}
