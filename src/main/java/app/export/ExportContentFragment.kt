/*
 * Builds the TXT or Word export page for a realtime transcription task, depending on the "type"
 * argument. The user picks summary, original text or both, and the choice is saved to and restored
 * from app preferences. On download, the page logs an analytics event and requests media
 * permission. It then asks the shared KeypointsViewModel for a document URL, saves the file under
 * a timestamped name with a progress dialog, and opens the system share chooser. The
 * summarySelected and sourceSelected flags drive the request, the analytics label and the option
 * views, and toggleOption keeps at least one of them true.
 */
package app.export

import app.dialog2.ProcessDialog
import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.callbacks.KeypointsViewModel
import app.common.PermissionRequester
import app.speechtext.SpeechTextRequest
import callbacks.ActionDispatcher as RichText
import app.textspeech.SpeechResultCallback
import extensions.ExtensionPlugin
import sizing.TextSizePlugin
import syntax.SyntaxPlugin
import textsize.SpanPlugin
import theming.ThemePlugin
import app.ui.translate.TranslateTaskCallback
import app.util.PrefsStore
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentRealtimeSttExportContentBinding
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExportContentFragment : BaseFragment<ViewBinding>() {

    private val viewModel by activityViewModels<KeypointsViewModel>()

    /**
     * Export format taken from arguments: 0 gives ".txt" output and the "Txt" analytics label; any
     * other value gives ".docx" and "Word".
     */
    private var type = 0
    /**
     * Both flags are persisted under "OtherInfo" and read back in initData, so the last choice
     * carries over to later visits.
     */
    private var summarySelected = true
    private var sourceSelected = true

    /**
     * Null while no progress dialog is showing; the null check in showLoadingDialog stops a second
     * dialog from stacking.
     */
    private var loadingDialog: ProcessDialog? = null

    /** Shows the progress dialog of this page (once); [cancelable] false keeps it up on back press. */
    fun showLoadingDialog(cancelable: Boolean = true) {
        if (loadingDialog != null || !isAdded) return
        loadingDialog = ProcessDialog().also {
            it.isCancelable = cancelable
            it.show(childFragmentManager, "loading")
        }
    }

    /**
     * dismissAllowingStateLoss lets this run from save callbacks even after the fragment state is
     * saved. Clearing the field lets the next download show the dialog again.
     */
    fun hideLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun initBinding(): ViewBinding {
        return FragmentRealtimeSttExportContentBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // A missing argument bundle falls back to 0, the text format.
        type = arguments?.getInt("type") ?: 0
        summarySelected = PrefsStore.getAppPrefs().getBoolean(
            "OtherInfo",
            "realtime_stt_export_summary_selected",
            true
        )
        sourceSelected = PrefsStore.getAppPrefs().getBoolean(
            "OtherInfo",
            "realtime_stt_export_source_selected",
            true
        )
        // Both options off is not allowed, so a stored pair of false values is reset to both
        // selected.
        if (!summarySelected && !sourceSelected) {
            summarySelected = true
            sourceSelected = true
        }

        // Plugin list handed to the RichText builder below; the text-size chain is built with a
        // size of 14f.
        val plugins = arrayListOf<Any?>(
            ThemePlugin.create(requireContext()),
            ExtensionPlugin(),
            SyntaxPlugin.create(),
            TextSizePlugin(
                SpeechResultCallback(
                    TranslateTaskCallback(SpeechTextRequest(14f)).apply { flag = true }
                )
            ),
            SpanPlugin()
        )
        RichText.createMarkwon(requireContext())
            .apply { usePlugins(plugins) }
            .build()
    }

    override fun initView() {
        super.initView()
        (binding as FragmentRealtimeSttExportContentBinding).run {
            // A type of 1 shows the Word button label; any other value shows the TXT label.
            tvDownload.setText(
                if (type == 1)
                    R.string.key_stt_export_word_button
                else R.string.key_stt_export_txt_button
            )
            // Draws the option views from the flags that initData loaded.
            refreshSelection()
            flSummary.setOnClickListener {
                toggleOption(0)
            }
            flSource.setOnClickListener {
                toggleOption(1)
            }

            // Download flow: log the click, check the task, build the file name, request
            // permission, then fetch the URL, save the file and share it.
            tvDownload.setOnClickListener {
                val task = viewModel.detailLiveData.value
                val params =
                    hashMapOf<String, String>(
                        "clickButton" to "download_doc",
                        "isSuccess" to "1",
                        "task_id" to (task?.taskId ?: "null")
                    )
                // The label grows with the selection, so type 0 with both options gives
                // "Txt_Summary_Original" and type 1 with summary only gives "Word_Summary".
                var typeStr = if (type == 0) {
                    "Txt"
                } else {
                    "Word"
                }

                if (summarySelected) {
                    typeStr += "_Summary"
                }
                if (sourceSelected) {
                    typeStr += "_Original"
                }
                params["type"] = typeStr
                Analytics.trackEvent("Expose_ExportFile_Realtime", params)

                // The task is read again for the export itself. Without it, a failure toast is
                // shown and nothing is requested or saved.
                val task2 = viewModel.detailLiveData.value
                if (task2 == null) {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.key_permission_fail),
                        false
                    )
                    return@setOnClickListener
                }

                // The name is the task title plus a yyyyMMdd_HHmmss timestamp in the default
                // locale, so repeated exports of one task get distinct names.
                val filename = "${task2.title}_${
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                }"

                // Media permission is requested with code 3; the lambda holds the fetch and save
                // work handed to the requester.
                PermissionRequester.requestMediaPermission(
                    requireActivity(),
                    3
                ) {
                    val suffix = if (type == 0) {
                        ".txt"
                    } else {
                        ".docx"
                    }
                    // Both selection flags and the format type go to the view model, so the
                    // returned document matches what the page shows as selected.
                    val url =
                        viewModel.getTranslateResultSync(
                            Languages.English.ddDocAppType,
                            task2.taskId,
                            summarySelected,
                            sourceSelected,
                            type
                        )
                    CommonSaveFile.run {
                        val remoteUrl = url
                        var fileName = filename
                        // The name ends in timestamp digits, never in ".txt" or ".docx", so this
                        // branch always appends the suffix.
                        if (filename.length <= 4 || !filename.endsWith(suffix)) {
                            fileName = "$filename$suffix"
                        }
                        // The MIME type follows the suffix and is reused for the share intent, so
                        // the receiving app sees the same type.
                        val mime = if (suffix == ".txt") {
                            MIMEConstants.TXT
                        } else {
                            MIMEConstants.WORD
                        }
                        // The URL is paired with Dispatchers.IO for saveTo; the block registers
                        // the start, error and completion handlers.
                        Pair(remoteUrl, Dispatchers.IO).saveTo(
                            SaveFile(fileName),
                            mime
                        ) {
                            doOnStart {
                                // Not cancelable, so back press cannot dismiss the dialog while
                                // the file is being written.
                                showLoadingDialog(false)
                            }
                            doOnError {
                                hideLoadingDialog()
                                ToastUtils.showToast(
                                    requireContext(),
                                    getString(R.string.tts_share_failed),
                                    false
                                )
                            }
                            // it.first is the saved file's Uri. shareFile hides the progress
                            // dialog before opening the chooser.
                            doOnComplete {
                                shareFile(it.first, mime)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * The parameter shadows the type field: here 0 means the summary option and 1 means the
     * original text. selectedNum counts how many are on. For example, with both on (2), tapping
     * summary turns it off. Tapping source next finds a count of 1, so source stays on and a toast
     * explains why. Turning an option on is always allowed.
     */
    private fun toggleOption(type: Int) {
        var selectedNum = (if (summarySelected) {
            1
        } else {
            0
        }) + (if (sourceSelected) {
            1
        } else {
            0
        })
        when (type) {
            0 -> {
                if (summarySelected) {
                    if (selectedNum > 1) {
                        summarySelected = !summarySelected
                    } else {
                        ToastUtils.showToast(
                            activity,
                            getString(R.string.ai_st_output_type_empty),
                            false
                        )
                    }
                } else {
                    summarySelected = !summarySelected
                }
            }

            1 -> {
                if (sourceSelected) {
                    if (selectedNum > 1) {
                        sourceSelected = !sourceSelected
                    } else {
                        ToastUtils.showToast(
                            activity,
                            getString(R.string.ai_st_output_type_empty),
                            false
                        )
                    }
                } else {
                    sourceSelected = !sourceSelected
                }
            }
        }
        // Both flags are written after every tap, including a refused one, so the preferences
        // always match the current state.
        PrefsStore.getAppPrefs().run {
            putBoolean(
                "OtherInfo",
                "realtime_stt_export_summary_selected",
                summarySelected
            )
            putBoolean(
                "OtherInfo",
                "realtime_stt_export_source_selected",
                sourceSelected
            )
        }
        refreshSelection()
    }

    /**
     * Hides the progress dialog, then sends the file with ACTION_SEND.
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content Uri in EXTRA_STREAM.
     */
    fun shareFile(uri: Uri, mime: String) {
        hideLoadingDialog()
        val share = Intent(Intent.ACTION_SEND)
        share.type = mime
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(
            Intent.createChooser(share, getString(R.string.about_share))
        )
    }

    /**
     * Each option's selected state, icon, text gradient and check mark follow its flag, so the
     * views must be refreshed after any flag change.
     */
    private fun refreshSelection() {
        (binding as FragmentRealtimeSttExportContentBinding).run {
            flSummary.isSelected = summarySelected
            ivSummary.setImageResource(
                if (summarySelected) {
                    R.mipmap.ic_type_summary_select
                } else {
                    R.mipmap.ic_type_summary_normal
                }
            )
            tvSummary.gradientEnabled = summarySelected
            ivSummaryCheck.isVisible = summarySelected
            flSource.isSelected = sourceSelected
            ivSource.setImageResource(
                if (sourceSelected) {
                    R.mipmap.ic_type_source_select
                } else {
                    R.mipmap.ic_type_source_normal
                }
            )
            tvSource.gradientEnabled = sourceSelected
            ivSourceCheck.isVisible = sourceSelected

        }
    }

}
