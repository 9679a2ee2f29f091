/*
 * Builds the export bottom dialog for a speech-text result. It copies the shared detailed info
 * into its own view model, decides whether a card entry and a file entry apply, and fills a
 * three-column grid and a view pager with matching entries. Picking a grid item switches the pager
 * page, and the pager cannot be swiped. When the card page calls back, the card entry is dropped
 * from the grid and positions are shifted by one, which keeps grid and pages aligned.
 */
package app.exportfile

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.speechtext.SharedViewModel
import app.ui.langchoose.GridSpacingDecoration
import app.almevo.AlmeVoFragment
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogSttResultExportBinding
import com.melvovan.reccloud.http.data.speechtext.ExportType
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SummaryContent

/**
 * Bottom dialog listing export formats; the grid of types and the pager pages must stay in the
 * same order, since a selected grid position is mapped to the page index.
 */
class SttExportDialog : BaseBottomFragmentDialog<ViewBinding>() {

    /**
     * Source of detailedInfo, scoped to the hosting activity rather than to this dialog.
     */
    private val speechTextViewModel: SharedViewModel by activityViewModels()

    /**
     * Scoped to this dialog; it holds the speech-text info from which the dialog takes its task id
     * and file data.
     */
    private val exportViewModel: SttExportViewModel by viewModels()
    val sharedActivityViewModel: SharedViewModel by activityViewModels()
    private var taskId: String = ""
    private var speechTextInfo: SpeechTextInfoDetailed? = null

    private val exportTypes = arrayListOf<ExportType>()
    /**
     * Becomes true once the card entry leaves the grid while its page stays in the pager. From
     * then on, each grid position is one less than its page index.
     */
    private var cardEntryRemoved = false

    private lateinit var exportTypeAdapter: ExportTypeAdapter

    private lateinit var almeVoFragment: AlmeVoFragment
    private lateinit var exportTxtFragment: SttExportFragment
    private lateinit var exportWordFragment: SttExportFragment
    private var exportFileFragment: ExportFileFragment? = null
    private lateinit var shareLinkFragment: SttExportLinkFragment
    private lateinit var viewPagerAdapter: TabFragmentStateAdapter

    override fun initBinding(): ViewBinding {
        return DialogSttResultExportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        arguments?.getBoolean("isFromActivity")
        // This must run before taskId and speechTextInfo are read, because both are taken from
        // this value.
        exportViewModel.speechTextInfo.value = speechTextViewModel.detailedInfo
        // If the info is missing, taskId stays empty, and it is still passed to the card fragment.
        taskId = exportViewModel.speechTextInfo.value?.taskId
            ?: run {
                ""
            }
        speechTextInfo = exportViewModel.speechTextInfo.value


        val hasLongSummary = hasLongSummary()
        // A file entry appears only when the info exists and file_size is above zero.
        val hasFile = speechTextInfo?.let {
            it.file_size > 0
        } ?: run { false }
        // Entries are added in the order card, TXT, WORD, file, link, which is the same order in
        // which pages are added below.
        if (hasLongSummary) {
            exportTypes.add(
                ExportType(
                    R.mipmap.ic_stt_export_card_normal,
                    R.mipmap.ic_stt_export_card_select,
                    getString(R.string.key_share_card)
                )
            )
        }
        exportTypes.add(
            ExportType(
                R.mipmap.ic_stt_export_txt,
                R.mipmap.ic_stt_export_txt,
                "TXT"
            )
        )
        exportTypes.add(
            ExportType(
                R.mipmap.ic_stt_export_word,
                R.mipmap.ic_stt_export_word,
                "WORD"
            )
        )
        if (hasFile) {
            exportTypes.add(
                ExportType(
                    R.mipmap.ic_stt_export_file_normal,
                    R.mipmap.ic_stt_export_file_select,
                    getString(R.string.key_stt_export_type_file),
                    true
                )
            )
        }
        exportTypes.add(
            ExportType(
                R.mipmap.ic_stt_export_link_normal,
                R.mipmap.ic_stt_export_link_select,
                getString(R.string.key_stt_export_type_link)
            )
        )
        (binding as DialogSttResultExportBinding).reExportTypes.layoutManager =
            GridLayoutManager(requireContext(), 3)
        (binding as DialogSttResultExportBinding).reExportTypes.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.dp_8
                )
            )
        )
        // Selecting a grid item jumps straight to the matching page, without
        // animation.
        exportTypeAdapter = ExportTypeAdapter(exportTypes)
        (binding as DialogSttResultExportBinding).reExportTypes.itemAnimator = null
        (binding as DialogSttResultExportBinding).reExportTypes.adapter = exportTypeAdapter
        // With the card entry removed, grid position 0 (TXT) opens page 1, the TXT page, because
        // the card page still holds page 0.
        exportTypeAdapter.onItemSelected = { position, _ ->
            (binding as DialogSttResultExportBinding).vpContent.setCurrentItem(
                if (cardEntryRemoved) position + 1 else position,
                false
            )
        }
        (binding as DialogSttResultExportBinding).ivClose.setOnClickListener {
            dismiss()
        }

        if (hasLongSummary) {
            almeVoFragment = AlmeVoFragment.newInstance(taskId)
            // Works on a copy, so exportTypes keeps its card entry. The entry is found by its
            // normal icon, and page 1 is the TXT page because the card page comes first.
            almeVoFragment.dialog = {
                val type = arrayListOf<ExportType>()
                type.addAll(exportTypes)

                val index = type.indexOfFirst { it.img == R.mipmap.ic_stt_export_card_normal }
                if (index >= 0) {
                    type.removeAt(index)
                    cardEntryRemoved = true
                }

                exportTypeAdapter.updateData(type)
                (binding as DialogSttResultExportBinding).vpContent.setCurrentItem(1, false)
            }
        }

        // The two pages share one class and differ only in the type argument: 0 for TXT and 1 for
        // Word.
        exportTxtFragment = SttExportFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 0)
            }
        }
        exportWordFragment = SttExportFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 1)
            }
        }
        if (hasFile) {
            exportFileFragment = ExportFileFragment()
        }
        shareLinkFragment = SttExportLinkFragment()
        // Pages follow the grid order. With offscreenPageLimit set to 4, the pager keeps up to
        // four pages alive on each side, and swiping is turned off so that only the grid changes
        // pages.
        viewPagerAdapter =
            TabFragmentStateAdapter(this).apply {
                if (hasLongSummary) {
                    addFragment(almeVoFragment)
                }
                addFragment(exportTxtFragment)
                addFragment(exportWordFragment)
                if (hasFile) {
                    exportFileFragment?.let { addFragment(it) }
                }
                addFragment(shareLinkFragment)
            }
        (binding as DialogSttResultExportBinding).vpContent.adapter = viewPagerAdapter
        (binding as DialogSttResultExportBinding).vpContent.offscreenPageLimit = 4
        (binding as DialogSttResultExportBinding).vpContent.isUserInputEnabled = false
        (binding as DialogSttResultExportBinding).vpContent.setCurrentItem(0, false)
    }

    /**
     * Nothing is observed; all setup happens once in initView.
     */
    override fun initViewObservable() {}

    // The card export is offered only for a single summary of at least 100 characters.
    private fun hasLongSummary(): Boolean {
        speechTextInfo ?: run { return false }
        // A missing summary list means no card entry.
        val summaryContents: List<SummaryContent> = speechTextInfo?.summary_contents ?: return false
        // Exactly one summary is needed; none or several rule the card out.
        if (summaryContents.isEmpty() || summaryContents.size > 1) return false
        val summary = summaryContents[0].content

        // Length counts characters, so a 99-character summary gives false and a 100-character one
        // gives true.
        return summary.length >= 100
    }
}
