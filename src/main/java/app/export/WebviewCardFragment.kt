/*
 * Shows the card-summary result for the taskId in its arguments, driven by a SpeechTextViewModel
 * scoped to this fragment. initData starts the default task with style 0. initViewObservable
 * switches the waiting and failure layouts from status and reveals viewPagerCard once taskDetail
 * arrives. Save, share and regenerate send an analytics event tagged with the current page, and
 * save and share cancel exportJob. Regenerate restarts the task with the page index plus one as
 * style, while the retry text restarts it with style 0.
 */
package app.export

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.dialog2.ProcessDialog
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import kotlinx.coroutines.Job

class WebviewCardFragment : BaseFragment<ViewBinding>() {

    /**
     * viewModels() ties the model to this fragment and creates it lazily on the first getViewModel
     * call.
     */
    private val viewModelLazy: Lazy<SpeechTextViewModel> = viewModels()
    /**
     * Holds the "taskId" argument once initData runs; a missing bundle or key leaves it empty, and
     * the request is still sent with "".
     */
    var taskId: String = ""
    /**
     * cancelExport cancels this job and sets it back to null.
     */
    var exportJob: Job? = null
    var isSharing = false
    var exportUri: Uri? = null
    val shareProgressDialog = ProcessDialog()

    /** Set by the export dialog: (text, color, page-number visible, action) of the shown card. */
    var cardCallback: ((Any?, Any?, Boolean, Any?) -> Unit)? = null
    // (The export dialog is reached as parentFragment; see CardActionListener action 0.)
    var isFullscreen = false
    /** Load outcome of each exported card by its index (true = the image loaded). */
    val exportViewStatusMap = HashMap<Int, Boolean>()
    val items = ArrayList<Any>()
    val cache = LinkedHashMap<String, String>()

    // Page head with the style sheet used for the generated cards.
    val cardHtmlTemplate = "<!DOCTYPE html>\n<html >\n<head>\n<meta charset=\"UTF-8\">\n<style>\n    :root {\n        /* \ud83c\udfa8 AI: Generate color scheme based on content */\n        --bg-color: #F5F7FA;\n        --card-bg: #FFFFFF;\n        --text-main: #2C3E50;\n        --text-sub: #546E7A;\n        --accent-color: #34495E;\n        --highlight-bg: #E8F6F3;\n        --border-color: rgba(0,0,0,0.06);\n    }\n\n    body {\n        margin: 0; padding: 40px;\n        /* Updated font stack for English readability */\n        font-family: -apple-system, BlinkMacSystemFont, \"Segoe UI\", Roboto, \"Helvetica Neue\", Arial, sans-serif;\n        background-color: #333; /* Background outside canvas */\n        display: flex; justify-content: center;\n    }\n\n    /* 1200px container */\n    .poster-container {\n        width: 1200px;\n        background-color: var(--bg-color);\n        box-shadow: 0 20px 50px rgba(0,0,0,0.3);\n        display: flex; flex-direction: column;\n        overflow: hidden; position: relative;\n        /* Paper texture */\n        background-image: url(\"data:image/svg+xml,%3Csvg width='40' height='40' viewBox='0 0 40 40' xmlns='http://www.w3.org/2000/svg'%3E%3Cg fill='%23000000' fill-opacity='0.02' fill-rule='evenodd'%3E%3Cpath d='M0 40L40 0H20L0 20M40 40V20L20 40'/%3E%3C/g%3E%3C/svg%3E\");\n    }\n\n    /* Header */\n    .header {\n        padding: 60px 60px 40px;\n        background: var(--card-bg);\n        border-bottom: 2px solid var(--accent-color);\n    }\n    .meta-tag {\n        font-size: 14px; font-weight: 800; color: var(--accent-color);\n        text-transform: uppercase; letter-spacing: 2px;\n        background: var(--highlight-bg); padding: 6px 12px; border-radius: 4px;\n        display: inline-block; margin-bottom: 20px;\n    }\n    .title {\n        font-size: 56px; font-weight: 900; color: var(--text-main);\n        line-height: 1.1; margin: 0 0 20px 0; letter-spacing: -1.5px;\n    }\n    .subtitle {\n        font-size: 24px; color: var(--text-sub); line-height: 1.5; font-weight: 300;\n        max-width: 90%;\n    }\n\n    /* 12-column Grid */\n    .content-grid {\n        display: grid;\n        grid-template-columns: repeat(12, 1fr);\n        gap: 40px; padding: 60px;\n    }\n\n    /* General Card */\n    .card {\n        background: var(--card-bg); padding: 40px;\n        border: 1px solid var(--border-color);\n        box-shadow: 0 4px 20px rgba(0,0,0,0.02);\n        display: flex; flex-direction: column;\n    }\n    /* Layout classes: AI chooses based on content length */\n    .col-full { grid-column: span 12; }\n    .col-half { grid-column: span 6; }\n    .col-third { grid-column: span 4; }\n    .col-two-thirds { grid-column: span 8; }\n\n    /* Content Styling */\n    .section-header {\n        display: flex; align-items: baseline; margin-bottom: 25px;\n        border-bottom: 2px solid var(--border-color); padding-bottom: 15px;\n    }\n    .section-num {\n        font-size: 60px; font-weight: 900; color: var(--accent-color);\n        opacity: 0.1; line-height: 0.8; margin-right: 15px;\n    }\n    .section-title {\n        font-size: 28px; font-weight: 700; color: var(--text-main);\n    }\n    .text-block {\n        font-size: 18px; line-height: 1.8; color: var(--text-sub);\n        text-align: left; /* English usually looks better left-aligned than fully justified on web */\n        margin-bottom: 20px;\n    }\n    .text-block strong {\n        color: var(--text-main);\n        background: linear-gradient(to top, var(--highlight-bg) 40%, transparent 40%);\n        padding: 0 4px;\n    }\n\n    /* Quote Card */\n    .quote-card {\n        grid-column: span 12;\n        background: var(--accent-color); color: #fff;\n        padding: 60px; text-align: center;\n        position: relative; overflow: hidden;\n    }\n    .quote-text {\n        /* Changed to English Serif font */\n        font-family: \"Georgia\", \"Times New Roman\", serif; \n        font-style: italic;\n        font-size: 32px; font-weight: 600;\n        line-height: 1.5; position: relative; z-index: 2;\n    }\n\n    /* Footer */\n    .footer {\n        grid-column: span 12; text-align: center;\n        padding: 20px; font-size: 14px; color: var(--text-sub); opacity: 0.6;\n    }\n</style>\n</head>\n</html>"

    override fun initBinding(): ViewBinding {
        return FragmentNewWebviewCardBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        val args = arguments

        // orEmpty turns both a null arguments bundle and an absent key into "".
        val taskIdParam = args?.getString("taskId").orEmpty()
        this.taskId = taskIdParam
        // Style 0 is the default card; because it is not 2, the ViewModel polls with poll set to
        // true.
        getViewModel().startTask(0, taskId)
    }

    override fun initView() {
        super.initView()
        val viewBinding = binding as FragmentNewWebviewCardBinding
        val editText = viewBinding.layoutWaiting.etWaiting
        // With the soft input disabled on focus, the requestFocus below and later focus requests
        // on this box do not bring up the keyboard.
        val safeEditText = editText.apply { setShowSoftInputOnFocus(false) }
        safeEditText.requestFocus()
        val viewBinding1 = binding as FragmentNewWebviewCardBinding
        // Each tap flips isFullscreen and swaps the icon; in this class the flag only chooses the
        // icon.
        viewBinding1.ivFullscreen.setOnClickListener { v ->
            val newFullscreen = !isFullscreen
            isFullscreen = newFullscreen
            val iconResId = if (newFullscreen) R.mipmap.ic_card_fullscreen_exit
            else R.mipmap.ic_card_fullscreen
            (v as ImageView).setImageResource(iconResId)
        }
        val viewBinding2 = binding as FragmentNewWebviewCardBinding
        viewBinding2.layoutWaiting.etWaiting
            .setOnTouchListener(com.google.android.material.search.h(this, 2))
        val isFullscreen1 = this.isFullscreen
        // The icon is set from the current flag at setup, so a view rebuilt while the fragment
        // kept isFullscreen true shows the exit icon.
        val initialResId = if (isFullscreen1) R.mipmap.ic_card_fullscreen_exit
        else R.mipmap.ic_card_fullscreen
        val viewBinding4 = binding as FragmentNewWebviewCardBinding
        viewBinding4.ivFullscreen.setImageResource(initialResId)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        val viewModel = getViewModel()
        val taskDetailLive = viewModel.taskDetail
        // A non-null detail hides both status views and shows the pager; the ViewModel posts a
        // detail only together with successCode.
        taskDetailLive.observe(this) { detail ->
            if (detail != null) {
                val viewBinding = binding as FragmentNewWebviewCardBinding
                setStatusVisible(viewBinding, false)
                viewBinding.viewPagerCard.setVisibility(View.VISIBLE)
            }
        }
        val viewModel2 = getViewModel()
        val statusLive = viewModel2.status
        statusLive.observe(this) { statusCode ->
            val code = statusCode
            // Status starts as 0, so a null value is not expected here; the guard simply skips it.
            if (code == null) return@observe
            val codeVal: Int = code
            val successCode = viewModel2.successCode
            // Every code other than success takes the else branch, including 0, pendingCode and
            // timeoutCode. It leaves the waiting view visible and hides the failure view and its
            // retry text, so a failed task looks the same as one still loading.
            if (codeVal == successCode) {
                val viewBinding = binding as FragmentNewWebviewCardBinding
                setStatusVisible(viewBinding, false)
            } else {
                val viewBinding2 = binding as FragmentNewWebviewCardBinding
                setStatusVisible(viewBinding2, true)
                val viewBinding3 = binding as FragmentNewWebviewCardBinding
                // This repeats what setStatusVisible(true) already set for layoutWaiting; the net
                // result of the branch is waiting shown and failure hidden.
                viewBinding3.layoutWaiting.root.setVisibility(View.VISIBLE)
                val viewBinding4 = binding as FragmentNewWebviewCardBinding
                viewBinding4.layoutFailRetry.tvRetry.setVisibility(View.GONE)
                val viewBinding5 = binding as FragmentNewWebviewCardBinding
                viewBinding5.layoutFailRetry.root.setVisibility(View.GONE)
            }
        }
        val viewBinding3 = binding as FragmentNewWebviewCardBinding
        viewBinding3.llSave.setOnClickListener {
            trackExposeEvent("down_share_file")
            // Save and share both send their event first and then cancel any running exportJob.
            cancelExport()
        }
        val viewBinding4 = binding as FragmentNewWebviewCardBinding
        viewBinding4.llShare.setOnClickListener {
            trackExposeEvent("share")
            cancelExport()
        }
        val viewBinding5 = binding as FragmentNewWebviewCardBinding
        viewBinding5.llRetry.setOnClickListener {
            // currentItem is the 0-based page, and the check skips the regenerate request if it is
            // negative.
            val pos = (binding as FragmentNewWebviewCardBinding).viewPagerCard.currentItem
            if (pos >= 0) {
                trackExposeEvent("regenerate")
                val viewBinding = binding as FragmentNewWebviewCardBinding
                viewBinding.layoutWaiting.root.setVisibility(View.VISIBLE)
                val viewBinding2 = binding as FragmentNewWebviewCardBinding
                viewBinding2.layoutFailRetry.tvRetry.setVisibility(View.GONE)
                val viewBinding6 = binding as FragmentNewWebviewCardBinding
                viewBinding6.layoutFailRetry.root.setVisibility(View.GONE)
                // The page index maps to the style as pos + 1: page 0 regenerates with style 1 and
                // page 1 with style 2, which the ViewModel starts with poll set to false.
                getViewModel().startTask(pos + 1, taskId)
            }
        }
        val viewBinding6 = binding as FragmentNewWebviewCardBinding
        viewBinding6.layoutFailRetry.tvRetry.setOnClickListener {
            val viewBinding = binding as FragmentNewWebviewCardBinding
            viewBinding.layoutWaiting.root.setVisibility(View.VISIBLE)
            val viewBinding2 = binding as FragmentNewWebviewCardBinding
            viewBinding2.layoutFailRetry.tvRetry.setVisibility(View.GONE)
            val viewBinding7 = binding as FragmentNewWebviewCardBinding
            viewBinding7.layoutFailRetry.root.setVisibility(View.GONE)
            // Retry always restarts style 0, whatever page the pager shows.
            getViewModel().startTask(0, taskId)
        }
    }

    /**
     * The layout has no single status container: its status area is the waiting view
     * (layoutWaiting, the loading state) and the failure view (layoutFailRetry).
     */
    private fun setStatusVisible(viewBinding: FragmentNewWebviewCardBinding, visible: Boolean) {
        // Both views get the same visibility, so a caller that wants only one of them visible must
        // change the other afterwards.
        val visibility = if (visible) View.VISIBLE else View.GONE
        viewBinding.layoutWaiting.root.visibility = visibility
        viewBinding.layoutFailRetry.root.visibility = visibility
    }

    fun getViewModel(): SpeechTextViewModel {
        // The first call creates the ViewModel through the lazy delegate, and later calls return
        // the same instance.
        return viewModelLazy.value
    }

    fun trackExposeEvent(clickButton: String) {
        val extraArgs = HashMap<String, String>()
        extraArgs.put("clickButton", clickButton)
        val viewBinding = binding as FragmentNewWebviewCardBinding
        // card_type is the 1-based page: page 0 reports "1". This matches the style that
        // regenerate requests for that page.
        val cardType = viewBinding.viewPagerCard.currentItem + 1
        extraArgs.put("card_type", cardType.toString())
        Analytics.trackEvent("Expose_ExportFile_Realtime", extraArgs)
    }

    fun cancelExport() {
        val currentJob = exportJob
        if (currentJob != null) {
            // Passing null cancels with the default cancellation cause.
            currentJob.cancel(null)
        }
        // Clearing the field makes a repeated call do nothing, because the null check then skips
        // the cancel.
        exportJob = null
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // No export job keeps running after the view is destroyed.
        cancelExport()
    }
}
