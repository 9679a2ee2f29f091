/*
 * Shows a bottom-sheet before/after comparison for watermark removal, inflating its own binding
 * and wiring both buttons to DialogDismissClickListener with codes 0 and 1.
 */
package app.quavenia.ui

import androidx.viewbinding.ViewBinding
import app.util.LanguageUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogWatermarkRemoveCompareBinding

class WatermarkRemoveCompareDialog : BaseBottomFragmentDialog<ViewBinding>() {

    override fun initBinding(): ViewBinding {
        return DialogWatermarkRemoveCompareBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Any app language other than zh swaps the comparison's original image for the English
        // version.
        if (!LanguageUtils.getAppLanguage().equals("zh")) {
            (binding as DialogWatermarkRemoveCompareBinding).compareView.setOriginalResourceId(R.mipmap.remove_watermark_original_en)
        }
    }

    override fun initViewObservable() {
        (binding as DialogWatermarkRemoveCompareBinding).ivClose.setOnClickListener(DialogDismissClickListener(this, 0))
        (binding as DialogWatermarkRemoveCompareBinding).tvCustom.setOnClickListener(DialogDismissClickListener(this, 1))
    }
}
