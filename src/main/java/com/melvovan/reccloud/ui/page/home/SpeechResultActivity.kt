/*
 * Shows a speech-to-text result across three tabs: the plain transcript, an AI dialogue pane and a
 * summary pane. initData reads the SpeechTextInfo extra and joins the segment texts into a field
 * you can select but not type into. initView sets up the toolbar and starts two endless spinner
 * animations, and initViewObservable wires the toolbar, tab and pane listeners. switchTab is the
 * central state change: it stores currentTab, which the copy button later reads to choose a field,
 * and sets the copy button's visibility from the aiEditable and summaryEditable flags. finish
 * closes the screen only after the exit dialog confirms, and shows a toast instead while either
 * flag is false.
 */
package com.melvovan.reccloud.ui.page.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivitySpeechTextResultBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfo
import app.util.ToastUtils
import id.ThreadUtils
import ld.TipsRunnable
import md.DelayedRunnable
import od.ExitDialog
import qd.TaskQueue
import t.MessageHandler
import yd.Callback
import yd.ClickListener
import yd.LongClickListener
import yd.TabCallback
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class SpeechResultActivity : BaseActivity<ActivitySpeechTextResultBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private var speechTextInfo: SpeechTextInfo? = null
    /**
     * Index of the visible tab: 0 is the transcript, 1 the AI pane and 2 the summary. Only
     * switchTab writes it, and the copy button reads it.
     */
    private var currentTab = 0

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun finish() {
        // Leaving is possible only while both panes are editable. If either flag is false,
        // pressing back only shows a tip toast.
        if (aiEditable && summaryEditable) {
            if (canExit) { // 已经确认退出直接finish
                super.finish()
            } else {
                // The dialog is created once and reused. Its callback sets canExit before calling
                // finish again, so the second call takes the super.finish branch instead of
                // reopening the dialog.
                if (exitDialog == null) {
                    exitDialog = ExitDialog.newInstance("SpeechResultActivity")
                    exitDialog?.setCallback {
                        canExit = true
                        finish()
                    }
                }
                exitDialog?.show(supportFragmentManager, "")
            }
        } else {
            ToastUtils.show(this, getString(R.string.home_st_back_tips), false)
        }
    }

    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Colors only the first occurrence of the target. The span is built on a fresh copy of the
     * plain text, so any earlier spans are dropped. For example, with "abc need xyz" and "need",
     * the span covers 4 to 8. If the target is not found, the text is still replaced, without any
     * color.
     */
    private fun highlightText(textView: TextView, textToHighlight: String) {
        val text = textView.text.toString()
        val spannable = SpannableString(text)
        val startIndex = text.indexOf(textToHighlight)
        if (startIndex != -1) {
            val endIndex = startIndex + textToHighlight.length
            val highlightColor = resources.getColor(R.color.green_end)
            // 设置颜色
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannable
    }

    private var exitDialog: ExitDialog? = null

    override fun initBinding(): ActivitySpeechTextResultBinding {
        return ActivitySpeechTextResultBinding.inflate(layoutInflater)
    }

    private var code = ""
    override fun initData() {
        super.initData()
        // The cast is to a non-null type, so the activity must be started with this extra or the
        // cast throws.
        speechTextInfo = intent.getSerializableExtra("SpeechTextInfo") as SpeechTextInfo
        // If the extra is missing, toString on the null result stores the literal text "null", not
        // an empty string.
        code = intent.getStringExtra("code").toString()
        val result = speechTextInfo?.result
        // Each segment's text is followed by a newline, so the segments "Hi" and "There" give
        // "Hi\nThere\n". A null result list leaves the field empty.
        val sb = StringBuilder()
        result?.forEach {
            sb.apply {
                append(it.text)
                append("\n")
            }
        }
        // Removing the key listener while keeping the text selectable lets the user select and
        // copy the transcript but not edit it.
        binding.edContentHome.apply {
            setText(sb.toString())
            clearFocus()
            setTextIsSelectable(true)
            setKeyListener(null)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        super.initView()
        binding.vToolbar.apply {
            tvTitle.text = getText(R.string.home_ai_language_captions_title)
            ivActionOne.visibility = View.GONE
            tvLeftTwo.visibility = View.GONE
            // The second toolbar action is turned into the copy button, drawn in the same accent
            // color that marks the active tab.
            tvActionTwo.apply {
                visibility = View.VISIBLE
                text = getString(R.string.home_st_text_ai_copy)
                setTextColor(ContextCompat.getColor(this@SpeechResultActivity, R.color.green_end))
            }
        }
        // Starts on the transcript tab before any listener is attached, so currentTab and the copy
        // button match the visible pane.
        switchTab(0)
        // Each spinner rotates 0 to 360 degrees every 1000 ms and repeats without end.
        val aiTitleSpin = ObjectAnimator.ofFloat(binding.iAi.ivTitleBg, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
        }
        aiTitleSpin.start()
        val summaryTitleSpin =
            ObjectAnimator.ofFloat(binding.iSummary.ivTitleBg, "rotation", 0f, 360f).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
            }
        summaryTitleSpin.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViewObservable() {
        super.initViewObservable()
        // 返回按钮
        binding.vToolbar.ivLeftOne.setOnClickListener {
            finish()
        }
        // 拷贝文本
        binding.vToolbar.tvActionTwo.setOnClickListener {
            // Copies the field of the tab currently shown. Any index other than 0 or 1 falls
            // through to the summary field.
            when (currentTab) {
                0 ->{
                    copyToClipboard(binding.edContentHome.text.toString())
                    ToastUtils.show(
                        this,
                        "${getString(R.string.home_st_text_copy)}${getString(R.string.toast_success)}",
                        true
                    )
                }

                1 -> {
                    copyToClipboard(binding.iAi.edContent.text.toString())
                    ToastUtils.show(
                        this,
                        "${getString(R.string.home_st_text_copy)}${getString(R.string.toast_success)}",
                        true
                    )
                }

                else -> {
                    copyToClipboard(binding.iSummary.edContent.text.toString())
                    ToastUtils.show(
                        this,
                        "${getString(R.string.home_st_text_copy)}${getString(R.string.toast_success)}",
                        true
                    )
                }
            }
        }
        binding.llTabHome.setOnClickListener {
            switchTab(0)
        }

        binding.llTabAi.setOnClickListener {
            switchTab(1)
        }

        binding.llTabSummary.setOnClickListener {
            switchTab(2)
        }

        // The summary field gets 1 and the AI field gets 2, which is the reverse of their tab
        // indices 1 and 2.
        binding.edContentHome.setOnLongClickListener(LongClickListener(this, 0))

        binding.iSummary.edContent.setOnLongClickListener(LongClickListener(this, 1))

        binding.iAi.edContent.setOnLongClickListener(LongClickListener(this, 2))

        binding.iAi.llCreate.setOnClickListener(ClickListener(this, 7))

        binding.iSummary.llCreate.setOnClickListener(ClickListener(this, 8))

        binding.iAi.llAiTips.setOnClickListener(ClickListener(this, 1))

        binding.iSummary.llAiTips.setOnClickListener(ClickListener(this, 2))
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun switchTab(index: Int) {
        currentTab = index
        // List position maps to the tab index, so the Rec, Video and Mine views serve as tabs 0, 1
        // and 2 whatever their names say.
        val tabTexts = listOf(binding.tvTabRec, binding.tvTabVideo, binding.tvTabMine)
        val tabIndicators = listOf(binding.ivTabRec, binding.ivTabVideo, binding.ivTabMine)
        tabTexts.forEachIndexed { i, textView ->
            val color =
                ContextCompat.getColor(
                    this, if (currentTab == i) R.color.green_end else R.color.text_new_black
                )
            textView.setTextColor(color)
        }
        tabIndicators.forEachIndexed { i, view ->
            view.visibility = if (currentTab == i) View.VISIBLE else View.INVISIBLE
        }
        // Exactly one pane is shown for indices 0 to 2. An index outside that range hides all
        // three panes.
        binding.rlHome.visibility = if (currentTab == 0) View.VISIBLE else View.GONE
        binding.rlAi.visibility = if (currentTab == 1) View.VISIBLE else View.GONE
        binding.rlSummary.visibility = if (currentTab == 2) View.VISIBLE else View.GONE

        // The highlight is rebuilt on every tab switch, so it stays in place even if the tip text
        // has been reset since the last switch.
        highlightText(binding.iAi.tvContent, getString(R.string.home_st_summary_tips_need))
        highlightText(binding.iSummary.tvContent, getString(R.string.home_st_summary_tips_need))

        // The tips runnable is posted only when switching onto the AI or summary tab while that
        // pane's tips layout is visible.
        if ((currentTab == 1 && binding.iAi.llTips.visibility == View.VISIBLE) || (binding.iSummary.llTips.visibility == View.VISIBLE && currentTab == 2)
        ) {
            ThreadUtils.post(DelayedRunnable(0, TipsRunnable(this, 0)), this)
        }

        // On the AI and summary tabs, copy is offered only when the write layout is visible and
        // that pane is still editable. The transcript tab always offers it, and any other index
        // leaves the button as it was.
        when (currentTab) {
            1 -> {
                if (binding.iAi.llWrite.visibility == View.VISIBLE && aiEditable) {
                    binding.vToolbar.tvActionTwo.visibility = View.VISIBLE
                } else {
                    binding.vToolbar.tvActionTwo.visibility = View.GONE
                }
            }

            2 -> {
                if (binding.iSummary.llWrite.visibility == View.VISIBLE && summaryEditable) {
                    binding.vToolbar.tvActionTwo.visibility = View.VISIBLE
                } else {
                    binding.vToolbar.tvActionTwo.visibility = View.GONE
                }
            }

            0 -> {
                binding.vToolbar.tvActionTwo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Set only by the exit dialog's callback. Once it is true, the next finish closes the activity
     * without asking again.
     */
    private var canExit = false
    private var tipsShown = false

    private var isEditing = false
    private var exitCallback: Callback? = null
    private var copyCallback: Callback? = null
    private val tag = "SpeechResultActivity"
    private var aiEditable = true       // AI文本编辑是否可编辑
    private var summaryEditable = true  // 摘要文本编辑是否可编辑

    private val loading = AtomicBoolean(false)

    // AI对话
    private val aiTaskQueue = TaskQueue()

    // 摘要总结
    private val summaryTaskQueue = TaskQueue()
    private var aiText = ""
    private var summaryText = ""

    private val aiMessages = LinkedList<Any?>()
    private val summaryMessages = LinkedList<Any?>()

    /**
     * Created when the activity is constructed, bound to the main looper and given 7 as its third
     * argument.
     */
    private val handler = MessageHandler(this, Looper.getMainLooper(), 7)
    /**
     * The AI and summary panes each get their own TabCallback instance, told apart by the second
     * argument, 0 or 1.
     */
    private val aiTabCallback = TabCallback(this, 0)
    private val summaryTabCallback = TabCallback(this, 1)
}
