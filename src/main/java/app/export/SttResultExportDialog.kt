/*
 * Shows a full-screen bottom dialog for exporting a realtime transcription. A three-column grid of
 * export types sits above a ViewPager2 of matching pages. The task is read once from the shared
 * KeypointsViewModel. A card option appears only when key points exist and an audio-file option
 * only when a URL is present; TXT and WORD are always there. Grid items and pager pages are added
 * in the same order, so a tapped position maps directly to its page index.
 */
package app.export

import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.callbacks.KeypointsViewModel
import app.exportfile.TabFragmentStateAdapter
import app.ui.langchoose.GridSpacingDecoration
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogSttResultExportBinding
import com.melvovan.reccloud.http.data.speechtext.ExportType
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail

class SttResultExportDialog : BaseBottomFragmentDialog<ViewBinding>() {
    /**
     * Created in initView; its listener moves the pager to the tapped position.
     */
    private lateinit var exportTypeAdapter: ExportTypeAdapter

    /**
     * Entries are added in the same order as the pager fragments, so their indices must stay
     * aligned.
     */
    private val exportTypes = arrayListOf<ExportType>()
    private val viewPagerAdapter by lazy { TabFragmentStateAdapter(this) }

    private val viewModel by activityViewModels<KeypointsViewModel>()
    private var taskId: String = ""
    private var taskDetail: RealtimeTaskDetail? = null

    /**
     * The card and file fragments exist only when their tabs are shown; the TXT and Word pages
     * always exist.
     */
    private var almeVoFragment: WebviewCardFragment? = null
    private lateinit var txtFragment: ExportContentFragment
    private lateinit var wordFragment: ExportContentFragment
    private var fileFragment: FileExportFragment? = null

    override fun initViewObservable() {

    }

    override fun initBinding(): ViewBinding {
        return DialogSttResultExportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (binding as DialogSttResultExportBinding).run {
            // Width and height are set to MATCH_PARENT so the dialog fills the screen.
            dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
            // The task is a snapshot taken once here; later updates to detailLiveData do not
            // rebuild the tabs.
            taskDetail = viewModel.detailLiveData.value
            taskId = taskDetail?.taskId ?: ""

            // Card needs a non-empty key point list and file needs a non-empty URL; a null task
            // shows neither.
            val showCard = taskDetail?.keyPoints?.isNotEmpty() == true
            val showFile = (taskDetail?.url?.length ?: 0) > 0

            if (showCard) {
                exportTypes.add(
                    ExportType(
                        R.mipmap.ic_stt_export_card_normal,
                        R.mipmap.ic_stt_export_card_select,
                        getString(R.string.key_share_card)
                    )
                )
            }

            exportTypes.add(ExportType(R.mipmap.ic_stt_export_txt, R.mipmap.ic_stt_export_txt, "TXT"))
            exportTypes.add(ExportType(R.mipmap.ic_stt_export_word, R.mipmap.ic_stt_export_word, "WORD"))

            if (showFile) {
                exportTypes.add(
                    ExportType(
                        R.mipmap.ic_stt_export_file_normal,
                        R.mipmap.ic_stt_export_file_select,
                        getString(R.string.key_stt_export_file_audio),
                        true
                    )
                )
            }

            // Three columns, so the full set of four types wraps the file entry onto a second row.
            reExportTypes.layoutManager = GridLayoutManager(requireContext(), 3)
            val itemSpaceHorizontal = resources.getDimensionPixelSize(R.dimen.dp_8)

            reExportTypes.addItemDecoration(
                GridSpacingDecoration(
                    itemSpaceHorizontal
                )
            )
            exportTypeAdapter = ExportTypeAdapter(exportTypes)
            // Without an item animator, grid updates such as selection changes redraw with no
            // change animation.
            reExportTypes.itemAnimator = null
            reExportTypes.adapter = exportTypeAdapter
            // Position maps straight to the page. With the card tab shown, position 1 opens TXT;
            // without it, position 1 opens Word.
            exportTypeAdapter.listener = { position, _ ->
                vpContent.setCurrentItem(position, false)
            }

            ivClose.setOnClickListener { dismiss() }

            if (showCard) {
                almeVoFragment = WebviewCardFragment().apply {
                    arguments = bundleOf("taskId" to taskId)
                    // Only the boolean argument is used: it shows or hides flNumber on this
                    // dialog.
                    cardCallback = { text, color, b, block ->
                        (this@SttResultExportDialog.binding as DialogSttResultExportBinding).flNumber.isVisible = b
                    }
                }
            }

            //txt格式
            txtFragment = ExportContentFragment().apply {
                // Type 0 makes this page export text; the Word page below passes 1.
                arguments = bundleOf("type" to 0)
            }
            wordFragment = ExportContentFragment().apply {
                arguments = bundleOf("type" to 1)
            }
            if (showFile) {
                fileFragment = FileExportFragment()
            }

            // Pages are added in the same order as exportTypes (card, TXT, Word, file), which
            // keeps grid and pager indices matched.
            viewPagerAdapter.apply {
                if (showCard) {
                    almeVoFragment?.let { fragment -> addFragment(fragment) }
                }
                addFragment(txtFragment)
                addFragment(wordFragment)
                if (showFile) {
                    fileFragment?.let { fragment -> addFragment(fragment) }
                }
            }
            vpContent.adapter = viewPagerAdapter
            // A limit of 4 covers every possible tab, so all pages stay alive while the user
            // switches between them.
            vpContent.offscreenPageLimit = 4
            // Swiping is turned off, so the pager changes pages only through the grid listener.
            vpContent.isUserInputEnabled = false
            vpContent.setCurrentItem(0, false)

        }

    }

}
