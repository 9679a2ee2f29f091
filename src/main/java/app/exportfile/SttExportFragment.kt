/*
 * Lets the user choose which of three outputs (summary, polish, source) go into a txt or Word
 * export, keeping at least one chosen and saving the choices in PrefsStore under "OtherInfo".
 * initData reads the type argument and the saved flags, initView sets the button label and wires
 * the click listeners, toggleOption changes a flag, saves all three and redraws them through
 * refreshOptionViews. The page also owns an optional progress dialog and a share helper, and its
 * companion offers stripMarkdown, which turns markdown text into plain text.
 */
package app.exportfile

import app.dialog2.ProcessDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.util.PrefsStore
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttExportContentBinding
import java.util.regex.Pattern
import app.speechtext.SpeechTextRequest
import app.textspeech.SpeechResultCallback
import app.ui.translate.TranslateTaskCallback
import callbacks.ActionDispatcher
import extensions.ExtensionPlugin
import sizing.TextSizePlugin
import syntax.SyntaxPlugin
import textsize.SpanPlugin
import theming.ThemePlugin

/**
 * The three selection flags are the state that toggleOption, refreshOptionViews and the preference
 * store all share; refreshOptionViews must run after any change so that the views match the flags.
 */
class SttExportFragment : BaseFragment<ViewBinding>() {

    // 0: txt, 1: word
    var exportType = 0

    /**
     * Scoped to the parent fragment, so pages created under the same parent share one instance.
     */
    val viewModel: SttExportViewModel by viewModels({ requireParentFragment() }) // the export dialog's

    var summarySelected = true
    var polishSelected = true
    var sourceSelected = true

    /**
     * The cast holds because initBinding returns this binding type; any other type would throw
     * ClassCastException.
     */
    private val contentBinding: FragmentSttExportContentBinding
        get() = binding as FragmentSttExportContentBinding

    private var loadingDialog: ProcessDialog? = null

    /** Shows the progress dialog of this page (once); [cancelable] false keeps it up on back press. */
    fun showLoadingDialog(cancelable: Boolean = true) {
        // The guard stops a second dialog from stacking and avoids using childFragmentManager
        // while detached, where it would throw.
        if (loadingDialog != null || !isAdded) return
        loadingDialog = ProcessDialog().also {
            it.isCancelable = cancelable
            it.show(childFragmentManager, "loading")
        }
    }

    fun hideLoadingDialog() {
        // dismissAllowingStateLoss avoids an exception if this runs after the state is saved;
        // clearing the field lets showLoadingDialog show a new dialog.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun initBinding(): ViewBinding {
        return FragmentSttExportContentBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // If the arguments or the key are missing, the result is 0, the txt export.
        exportType = arguments?.getInt("type") ?: 0

        val store = PrefsStore.instance
        summarySelected = store.getBoolean("OtherInfo", "stt_export_summary_selected", true)
        polishSelected = store.getBoolean("OtherInfo", "stt_export_polish_selected", true)
        sourceSelected = store.getBoolean("OtherInfo", "stt_export_source_selected", true)
        // At least one output type has to stay selected
        if (!summarySelected && !polishSelected && !sourceSelected) {
            summarySelected = true
            polishSelected = true
            sourceSelected = true
        }

        val extensions = arrayListOf<Any?>(
            ThemePlugin.create(requireContext()),
            ExtensionPlugin(),
            SyntaxPlugin.create(),
            TextSizePlugin(SpeechResultCallback(TranslateTaskCallback(SpeechTextRequest(14f)).also { it.flag = true })),
            SpanPlugin(),
        )
        val markdownBuilder = ActionDispatcher.createMarkwon(requireContext())
        markdownBuilder.usePlugins(extensions)
        markdownBuilder.build()
    }

    override fun initView() {
        super.initView()
        // A type of 1 gives the Word label; any other value gives the txt label.
        contentBinding.tvDownload.setText(
            if (exportType == 1) {
                R.string.key_stt_export_word_button
            } else {
                R.string.key_stt_export_txt_button
            },
        )
        refreshOptionViews()

        contentBinding.flSummary.setOnClickListener(ExportClickListener(this, OPTION_SUMMARY))
        contentBinding.flPolish.setOnClickListener(ExportClickListener(this, OPTION_POLISH))
        contentBinding.flSource.setOnClickListener(ExportClickListener(this, OPTION_SOURCE))
        // Each area gets its own listener built with one of the companion codes, the same codes
        // that toggleOption switches on.
        contentBinding.tvDownload.setOnClickListener(ExportClickListener(this, DOWNLOAD_CLICK))
    }

    fun shareFile(uri: Uri, fileType: String) {
        // The progress dialog is hidden before the system share chooser opens.
        hideLoadingDialog()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = fileType
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Assigning flags replaces any set earlier; only read permission on the shared URI is
        // granted.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(Intent.createChooser(intent, getString(R.string.about_share)))
    }

    fun toggleOption(option: Int) {
        // Counts the options selected before the change, so the last one cannot be cleared; e.g.
        // with only polish on, total is 1, and tapping polish shows the toast and leaves it on.
        val total = (if (summarySelected) 1 else 0) +
            (if (polishSelected) 1 else 0) +
            (if (sourceSelected) 1 else 0)

        // An unknown option code changes nothing, but the flags are still saved and redrawn.
        when (option) {
            OPTION_SUMMARY -> {
                if (summarySelected) {
                    if (total > 1) {
                        summarySelected = false
                    } else {
                        ToastUtils.showOnMainThread(activity, getString(R.string.ai_st_output_type_empty), false)
                    }
                } else {
                    summarySelected = true
                }
            }

            OPTION_POLISH -> {
                if (polishSelected) {
                    if (total > 1) {
                        polishSelected = false
                    } else {
                        ToastUtils.showOnMainThread(activity, getString(R.string.ai_st_output_type_empty), false)
                    }
                } else {
                    polishSelected = true
                }
            }

            OPTION_SOURCE -> {
                if (sourceSelected) {
                    if (total > 1) {
                        sourceSelected = false
                    } else {
                        ToastUtils.showOnMainThread(activity, getString(R.string.ai_st_output_type_empty), false)
                    }
                } else {
                    sourceSelected = true
                }
            }
        }

        // All three flags are saved on every call, even when the toast blocked the change, so the
        // stored values always mirror the fields.
        val store = PrefsStore.instance
        store.putBoolean("OtherInfo", "stt_export_summary_selected", summarySelected)
        store.putBoolean("OtherInfo", "stt_export_polish_selected", polishSelected)
        store.putBoolean("OtherInfo", "stt_export_source_selected", sourceSelected)
        refreshOptionViews()
    }

    /**
     * Each option drives four views from one flag: the container's selected state, its icon, its
     * gradient text and the check mark's visibility.
     */
    fun refreshOptionViews() {
        contentBinding.flSummary.isSelected = summarySelected
        contentBinding.ivSummary.setImageResource(
            if (summarySelected) R.mipmap.ic_type_summary_select else R.mipmap.ic_type_summary_normal,
        )
        contentBinding.tvSummary.setGradientEnabled(summarySelected)
        contentBinding.ivSummaryCheck.visibility = if (summarySelected) View.VISIBLE else View.GONE

        contentBinding.flPolish.isSelected = polishSelected
        contentBinding.ivPolish.setImageResource(
            if (polishSelected) R.mipmap.ic_type_polish_select else R.mipmap.ic_type_polish_normal,
        )
        contentBinding.tvPolish.setGradientEnabled(polishSelected)
        contentBinding.ivPolishCheck.visibility = if (polishSelected) View.VISIBLE else View.GONE

        contentBinding.flSource.isSelected = sourceSelected
        contentBinding.ivSource.setImageResource(
            if (sourceSelected) R.mipmap.ic_type_source_select else R.mipmap.ic_type_source_normal,
        )
        contentBinding.tvSource.setGradientEnabled(sourceSelected)
        contentBinding.ivSourceCheck.visibility = if (sourceSelected) View.VISIBLE else View.GONE
    }

    companion object {
        private const val OPTION_SUMMARY = 0
        private const val OPTION_POLISH = 1
        private const val OPTION_SOURCE = 2
        private const val DOWNLOAD_CLICK = 3

        @JvmStatic
        fun stripMarkdown(input: String): String {
            if (input.isEmpty()) {
                return ""
            }
            var result = input
            result = Pattern.compile("\\*\\*(.*?)\\*\\*").matcher(result).replaceAll("$1")
            result = Pattern.compile("__(.*?)__").matcher(result).replaceAll("$1")
            result = Pattern.compile("(?<!\\*)\\*(?!\\*)(.*?)(?<!\\*)\\*(?!\\*)").matcher(result).replaceAll("$1")
            result = Pattern.compile("(?<!_)_(?!_)(.*?)(?<!_)_(?!_)").matcher(result).replaceAll("$1")
            result = Pattern.compile("~~(.*?)~~").matcher(result).replaceAll("$1")
            result = Pattern.compile("^#{1,6}\\s+", Pattern.MULTILINE).matcher(result).replaceAll("")
            // Fenced code blocks are removed together with their contents, and this runs before
            // the inline rule, which keeps the text between single backticks.
            result = Pattern.compile("```[\\s\\S]*?```").matcher(result).replaceAll("")
            result = Pattern.compile("`([^`]+)`").matcher(result).replaceAll("$1")
            // Links keep only their text, e.g. "[docs](x)" becomes "docs".
            result = Pattern.compile("\\[([^\\]]+)\\]\\([^\\)]+\\)").matcher(result).replaceAll("$1")
            result = Pattern.compile("!\\[([^\\]]*)\\]\\([^\\)]+\\)").matcher(result).replaceAll("$1")
            // List markers at the start of a line, including leading whitespace, are dropped; e.g.
            // "  - item" and "2. item" both become "item".
            result = Pattern.compile("^[\\s]*[-*+]\\s+", Pattern.MULTILINE).matcher(result).replaceAll("")
            result = Pattern.compile("^[\\s]*\\d+\\.\\s+", Pattern.MULTILINE).matcher(result).replaceAll("")
            result = Pattern.compile("^>\\s+", Pattern.MULTILINE).matcher(result).replaceAll("")
            result = Pattern.compile("^[-*]{3,}\\s*$", Pattern.MULTILINE).matcher(result).replaceAll("")
            // Runs of three or more newlines collapse to a single blank line, and trim then
            // removes whitespace at both ends.
            result = Pattern.compile("\n{3,}").matcher(result).replaceAll("\n\n")
            return result.trim()
        }
    }
}
