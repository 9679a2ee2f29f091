/*
 * A bottom sheet that lets the user choose whether to remove the watermark. It edits a local
 * watermarkRemoved flag, the inverse of keepWatermark, and reports back only when the user saves.
 */
package app.textvideo.ui

import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogTextVideoWatermarkSettingBinding

/**
 * 去水印设置弹窗
 */
class WatermarkSettingDialog : BaseBottomFragmentDialog<DialogTextVideoWatermarkSettingBinding>() {
    
    var onConfirm: ((Boolean) -> Unit)? = null
    var keepWatermark: Boolean = true
    
    // 私有状态
    @JvmField
    var watermarkRemoved: Boolean = false
    
    override val dialogBackgroundAlpha: Float get() = 0.6f

    override fun initBinding(): DialogTextVideoWatermarkSettingBinding {
        return DialogTextVideoWatermarkSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 初始化开关状态
        watermarkRemoved = !keepWatermark
        binding.switchRemoveWatermark.isChecked = watermarkRemoved
    }

    override fun initViewObservable() {
        // 关闭按钮
        binding.ivClose.setOnClickListener { dismiss() }
        
        // 点击去水印区域
        binding.llRemoveWatermark.setOnClickListener {
            watermarkRemoved = !watermarkRemoved
            binding.switchRemoveWatermark.isChecked = watermarkRemoved
        }
        
        // 开关点击
        binding.switchRemoveWatermark.setOnClickListener {
            // The switch has already toggled itself when this click fires, so its checked state is
            // copied rather than flipped again.
            watermarkRemoved = binding.switchRemoveWatermark.isChecked
        }
        
        // 保存设置
        binding.tvSaveSetting.setOnClickListener {
            // Only saving writes keepWatermark and calls onConfirm; closing with ivClose leaves
            // keepWatermark unchanged and calls nothing.
            keepWatermark = !watermarkRemoved
            onConfirm?.invoke(keepWatermark)
            dismiss()
        }
    }
}
