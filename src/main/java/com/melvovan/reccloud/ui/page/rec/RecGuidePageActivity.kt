/*
 * Shows a guide screen before recording. On setup it shows a tips dialog whose close callback
 * finishes the activity, requests permissions through PermissionHelper, and shows the limit stored
 * in RecordSettings.maxMinutes in tvMaxHint. Each control gets a listener built with this activity
 * and a number. refreshMaxHint clamps duration into its range, writes the minutes back to
 * RecordSettings.maxMinutes and into the hint with that number colored, then dismisses the tips
 * dialog if it is still added. FinishCallback is a ChoiceCallback that ends the activity on both
 * cancel and confirm.
 */
package com.melvovan.reccloud.ui.page.rec

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityRecGuideBinding
import permissions.PermissionHelper
import callbacks.ChoiceCallback
import requests.PermissionRequest
import settings.AppConfig
import tasks.PermissionCallback
import settings.RecordSettings
import dialogs.TipsDialog
import listeners.FreeTipsCloseClickListener
import listeners.LeftClickListener
import listeners.ChooseClickListener
import listeners.BuyClickListener
import listeners.StartClickListener
import listeners.GuildClickListener

class RecGuidePageActivity : BaseActivity<ActivityRecGuideBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private var recordedTime = 0L

    /**
     * Three hours in milliseconds: 3 * 60 * 60 * 1000 = 10,800,000, computed as an Int, which fits
     * well within its range, then widened to Long.
     */
    private val maxDuration: Long = (3 * 60 * 60 * 1000).toLong()

    private var minDuration: Long = 0L

    /**
     * Starts at the upper bound, so refreshMaxHint with no change to duration yields 180 minutes.
     */
    private var duration: Long = maxDuration

    private val tipsDialog = TipsDialog()

    private var pageFrom = ""

    override fun initData() {
        super.initData()
        // Falls back to "MainActivity" when the launching intent carries no pageFrom extra.
        pageFrom = intent.getStringExtra("pageFrom") ?: "MainActivity"
    }

    override fun initView() {
        //监听关闭
        tipsDialog.onClose = {
            finish()
        }
        // The close callback is assigned before the dialog is shown, and the isAdded check keeps
        // the same fragment from being added a second time.
        if (!tipsDialog.isAdded) {
            tipsDialog.show(supportFragmentManager, "process")
        }
        binding.tvRecTips.text = getString(R.string.rec_time_free_tips_base)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)
        val permissionCallback = PermissionCallback(this@RecGuidePageActivity)
        PermissionHelper.requestPermission(PermissionRequest(permissionCallback, this), this)
        val showNoPromptsCheck = AppConfig.showNoPromptsCheck
        // The choose control is visible only when AppConfig.showNoPromptsCheck is true.
        binding.ivGuildChoose.isVisible = showNoPromptsCheck
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The initial hint comes from RecordSettings.maxMinutes, the same value refreshMaxHint
        // writes.
        binding.tvMaxHint.text = getString(R.string.rec_tiem_info, RecordSettings.maxMinutes)
        binding.ivLeftOne.setOnClickListener(LeftClickListener(this, 9))
        binding.ivFreeTipsClose.setOnClickListener(FreeTipsCloseClickListener(this, 8))
        binding.tvFreeBuy.setOnClickListener(BuyClickListener(this, 9))
        binding.ivStartRec.setOnClickListener(StartClickListener(this, 10))
        binding.ivChoose.setOnClickListener(ChooseClickListener(this, 10))
        binding.ivGuildChoose.setOnClickListener(GuildClickListener(this, 12))
    }

    /**
     * 链接高亮
     */
    private fun highlightText(textView: TextView, keyword: String, color: Int) {

        // Rebuilds the text from its plain String, so any spans already on the view are dropped.
        // Only the first occurrence of keyword is colored, and text with no match is still set
        // back unstyled.
        val text = textView.text.toString()
        val spannableString = SpannableString(text)
        val startIndex = text.indexOf(keyword)
        if (startIndex != -1) {
            val endIndex = startIndex + keyword.length
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match from taking the
            // color. For example, keyword "180" found at index 5 colors indices 5 to 7, because
            // the end index 8 is exclusive.
            spannableString.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
    }

    private var durationMinutes: Long = 0 // 转换为分钟

    /**
     * 刷新最大时间提示
     */
    fun refreshMaxHint(activity: RecGuidePageActivity) {
        // 判断输入的时间是否超过最大时间
        if (activity.duration > activity.maxDuration) {
            // Clamps duration into [minDuration, maxDuration], so 12,000,000 ms becomes
            // 10,800,000.
            activity.duration = activity.maxDuration
        } else if (activity.duration < activity.minDuration) {
            activity.duration = activity.minDuration
        }

        // Integer division truncates: 10,800,000 / 60000 = 180, and 90,500 ms gives 1.
        activity.durationMinutes = (activity.duration / 60000) // 转换为分钟

        // At the lower bound the hint formats minDuration / 60000 directly, which is 0 minutes
        // with minDuration at 0.
        if (activity.duration == activity.minDuration) {
            activity.binding.tvMaxHint.text =
                activity.getString(R.string.rec_tiem_info, activity.minDuration / 60000)
            RecordSettings.maxMinutes = activity.minDuration / 60000
            activity.highlightText(
                activity.binding.tvMaxHint,
                (activity.minDuration / 60000).toString(),
                activity.resources.getColor(R.color.green_end)
            )
        } else {
            activity.binding.tvMaxHint.text =
                activity.getString(R.string.rec_tiem_info, activity.durationMinutes)
            // RecStartPageActivity.initData reads this stored value for its own hint.
            RecordSettings.maxMinutes = activity.durationMinutes
            activity.highlightText(
                activity.binding.tvMaxHint,
                activity.durationMinutes.toString(),
                activity.resources.getColor(R.color.green_end)
            )
        }
        // Refreshing the hint also closes the tips dialog shown in initView, but only while that
        // dialog is still added.
        if (activity.tipsDialog.isAdded) {
            activity.tipsDialog.dismiss()
        }
    }

    /**
     * Both onCancel and onConfirm finish the activity passed in, while close leaves it open.
     */
    class FinishCallback(val activity: RecGuidePageActivity) : ChoiceCallback {

        override fun onCancel() {
            activity.finish()
        }

        override fun onConfirm(value: Any?) {
            activity.finish()
        }

        override fun close() {

        }

    }

    override fun initBinding(): ActivityRecGuideBinding {
        // Creates the ActivityRecGuideBinding from this activity's layoutInflater.
        return ActivityRecGuideBinding.inflate(layoutInflater)
    }

}
