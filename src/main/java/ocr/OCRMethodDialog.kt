package ocr

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogSubtitlesTakeMethodBinding

/**
 * Asks how the subtitles of a video are taken: source 0 recognises the speech (ASR), source 1
 * reads the text shown in the picture (OCR). The choice goes to [callback] and the dialog closes.
 */
class OCRMethodDialog : BaseFragmentDialog<DialogSubtitlesTakeMethodBinding>() {

    /**
     * Receives the chosen source as an Int, 0 or 1. When it is null the choice is dropped, but the
     * dialog still closes.
     */
    var callback: ((Any?) -> Any)? = null

    override fun initBinding(): ViewBinding {
        return DialogSubtitlesTakeMethodBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val binding = binding as DialogSubtitlesTakeMethodBinding
        binding.llAsrCard.setOnClickListener { choose(0) }
        binding.llOcrCard.setOnClickListener { choose(1) }
    }

    /**
     * The callback runs before dismiss is called, so it gets the choice even though the dialog
     * closes right after.
     */
    private fun choose(source: Int) {
        callback?.invoke(source)
        dismiss()
    }
}
