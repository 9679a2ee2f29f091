/*
 * Shows an app update prompt built from fragment arguments: an HTML change log, a version name and
 * a force flag. Each argument is read lazily and falls back when absent. In a forced update, Close
 * and No are hidden, so Agree is the only action left. Taps go to UpdateDialogClickListener as
 * kinds 0, 1 and 2.
 */
package ui.dialog

import android.graphics.Color
import android.view.View
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentUpdateBinding

class UpdateDialog : BaseFragmentDialog<DialogFragmentUpdateBinding>() {

    private val updateLog by lazy {
        // An empty string when missing, in which case the WebView loads nothing.
        arguments?.getString(UpdateService.UPDATE_LOG_KEY) ?: ""
    }

    private val versionName by lazy {
        // Stays null when absent, and the version label keeps its layout text.
        arguments?.getString(UpdateService.VERSION_NAME)
    }

    private val forceUpdate by lazy {
        // Defaults to false, so without arguments the dialog can be dismissed.
        arguments?.getBoolean(UpdateService.FORCE_UPDATE) ?: false
    }

    override fun initBinding(): ViewBinding {
        return DialogFragmentUpdateBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initBlurBackground(binding.blurView)
        // 0 is SCROLLBARS_INSIDE_OVERLAY. Together with the transparent colour and the zero
        // background alpha below, it lets the blurred backdrop show through the WebView.
        binding.wvUpdateLogUpdate.scrollBarStyle = 0
        binding.wvUpdateLogUpdate.setBackgroundColor(Color.TRANSPARENT)
        binding.wvUpdateLogUpdate.background.alpha = 0
        if (updateLog.isNotEmpty()) {
            //获取WebSettings
            val settings = binding.wvUpdateLogUpdate.settings
            settings.defaultTextEncodingName = "UTF-8"
            //展示html页面
            binding.wvUpdateLogUpdate.loadDataWithBaseURL(null, updateLog, "text/html", "UTF-8", null)
        }

        if (versionName != null) {
            // The name is shown with a V prefix, so "1.0" appears as "V1.0".
            binding.tvCode.text = "V$versionName"
        }

        binding.tvNo.visibility = if (forceUpdate) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.tvClose.visibility = if (forceUpdate) {
            View.GONE
        } else {
            View.VISIBLE
        }

    }

    /**
     * Close is kind 0, No kind 1 and Agree kind 2; in a forced update only kind 2 can be tapped.
     */
    override fun initViewObservable() {
        binding.tvClose.setOnClickListener(UpdateDialogClickListener(this, 0))
        binding.tvNo.setOnClickListener(UpdateDialogClickListener(this, 1))
        binding.tvAgree.setOnClickListener(UpdateDialogClickListener(this, 2))
    }
}
