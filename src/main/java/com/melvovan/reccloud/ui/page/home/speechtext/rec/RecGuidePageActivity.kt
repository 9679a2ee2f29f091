/*
 * Shows the recording guide screen, with a time-limit hint, a cancellable process dialog and
 * buttons that pass numbered actions to one shared click handler. The base-class hooks build it:
 * initBinding inflates the layout, initData reads the launch extra, initView fills the hint, shows
 * the dialog and starts the user-equity observer, and initViewObservable attaches the click
 * handlers.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.rec

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.viewbinding.ViewBinding
import app.api.SpeechTextRepository
import app.callbacks.ActionDispatcher
import app.rec.click.RecGuideClickListener
import app.rec.click.ShowVipAction
import app.common.SettingManager
import app.database.CallbackDispatcher
import app.dialog2.CancellableProcessDialog
import app.subtitle.LambdaDispatcher
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityRecGuideBinding

class RecGuidePageActivity : BaseActivity<ActivityRecGuideBinding>() {
    /**
     * 18,000,000 ms is 300 minutes, the number put into the hint text and then colored.
     */
    val maxDurationMs = 18000000L

    val processDialog = CancellableProcessDialog()

    var pageFrom = ""

    override fun initBinding(): ActivityRecGuideBinding {
        return ActivityRecGuideBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // If the launching intent has no extra, "NewMainActivity" is used instead.
        pageFrom = intent.getStringExtra("pageFrom") ?: "NewMainActivity"
    }

    override fun initView() {
        binding.tvMaxHint.text =
            getString(R.string.rec_tiem_info, maxDurationMs / (1000 * 60))
        // 高亮显示提示中的最大分钟数
        val maxMinutes = (maxDurationMs / (1000 * 60)).toString()
        val highlightColor = resources.getColor(R.color.green_end)
        val hintText = binding.tvMaxHint.text.toString()
        val hintSpan = SpannableString(hintText)
        // Colors only the first place "300" appears in the formatted hint; if the text does not
        // contain it, the hint is shown with no color.
        val hintStart = hintText.indexOf(maxMinutes)
        if (hintStart != -1) {
            hintSpan.setSpan(
                ForegroundColorSpan(highlightColor),
                hintStart,
                hintStart + maxMinutes.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvMaxHint.text = hintSpan

        // The cancel callback is set before the dialog is shown, so cancelling it runs
        // ShowVipAction.
        processDialog.onCancelCallback = ShowVipAction(this, 0)
        // Showing a fragment that is already added throws IllegalStateException, so the dialog is
        // shown only if it is not yet attached.
        if (!processDialog.isAdded) {
            processDialog.show(supportFragmentManager, "process")
        }

        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)

        SpeechTextRepository.observeUserEquity(
            CallbackDispatcher(this, LambdaDispatcher(this, 5), 3, ActionDispatcher(this, 2)),
            this
        )

        binding.ivGuildChoose.visibility =
            if (SettingManager.recGuildShow) View.VISIBLE else View.GONE
        binding.ivGuildChoose.isSelected = true

    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each view gets its own listener, and the integer tells the shared class which action to
        // run.
        binding.ivLeftOne.setOnClickListener(RecGuideClickListener(this, 0))
        binding.ivFreeTipsClose.setOnClickListener(RecGuideClickListener(this, 1))
        binding.tvFreeBuy.setOnClickListener(RecGuideClickListener(this, 2))
        binding.ivStartRec.setOnClickListener(RecGuideClickListener(this, 3))
        binding.ivChoose.setOnClickListener(RecGuideClickListener(this, 4))
        binding.ivGuildChoose.isSelected = true
        binding.llBottom.setOnClickListener(RecGuideClickListener(this, 5))
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // The bottom spacer is as tall as the bottom system inset, so the content sits above the
        // navigation bar.
        binding.vBottom.layoutParams.height = insets.bottom
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
