/*
 * Tip dialog shown before merging again. It draws a blurred background and marks the tvChoose box
 * according to the mergeAgainFree setting. Clicks on the tips row, cancel and confirm go to
 * MergeAgainTipsClickListener with indices 0, 1 and 2, which that listener uses to tell them
 * apart.
 */
package app.aidialog

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.HomeTsMergeAgainTipsBinding
import app.common.SettingManager
import app.textspeech.SingleSpeechCallback

class MergeAgainTipsDialog : BaseFragmentDialog<HomeTsMergeAgainTipsBinding>() {
    /**
     * Rebuilt from SettingManager.mergeAgainFree in initView, so any value set before the view
     * exists is overwritten.
     */
    @JvmField
    var showTips = true
    @JvmField
    var callback: SingleSpeechCallback? = null

    @JvmField
    val confirmEnabled: Boolean = true

    fun setCallback(callback: SingleSpeechCallback?) {
        this.callback = callback
    }

    override fun initBinding(): ViewBinding {
        return HomeTsMergeAgainTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        with(binding as HomeTsMergeAgainTipsBinding) {
            initBlurBackground(blurView)

            showTips = SettingManager.mergeAgainFree
            if (SettingManager.mergeAgainFree) {
                // The drawable is loaded through the application context, and which of the two
                // mipmaps is used follows the same setting that showTips copies.
                tvChoose.background = ContextCompat.getDrawable(com.blankj.utilcode.util.Utils.getApp(), com.melvovan.reccloud.R.mipmap.mine_choose_product_default)
            } else {
                tvChoose.background = ContextCompat.getDrawable(com.blankj.utilcode.util.Utils.getApp(), com.melvovan.reccloud.R.mipmap.ic_mic_open_w)
            }
        }
    }

    override fun initViewObservable() {
        with(binding as HomeTsMergeAgainTipsBinding) {
            llTips.setOnClickListener(MergeAgainTipsClickListener(this@MergeAgainTipsDialog, 0))
            tvCancel.setOnClickListener(MergeAgainTipsClickListener(this@MergeAgainTipsDialog, 1))
            tvConfirm.setOnClickListener(MergeAgainTipsClickListener(this@MergeAgainTipsDialog, 2))
        }
    }
}
