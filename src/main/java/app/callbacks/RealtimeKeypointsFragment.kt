/*
 * Shows the keypoints tab of a realtime transcription detail. It observes the activity-scoped
 * KeypointsViewModel's task detail, lets RealtimeDetailHandler fill realtimeTextSegments, and then
 * refreshes the list adapter built over that list. The adapter is lateinit and created in
 * initView, so initViewObservable must run after initView. User actions copy the keypoints as
 * text, pick a summary template, open an AI conversation dialog or launch the edit activity at a
 * chosen keypoint. onDestroy clears isActive and sets canceled so that running work can see the
 * view is gone.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailKeypointsBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPoint
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.observers.FunctionListAdapter
import app.gesture.GestureListener
import app.dispatch.ActionRunnable
import app.ui.translate.TranslateTaskCallback
import app.textspeech.SpeechResultCallback
import callbacks.ActionDispatcher
import app.util.ToastUtils
import app.dialog2.MergeTipsDialog2
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import androidx.core.os.bundleOf
import app.auth2.AppConfig2
import app.dialogs.ConversationDialogFragment
import com.pelnemex.common.business.api.AppConfig
import app.speechtext.SpeechTextRequest
import extensions.ExtensionPlugin
import sizing.TextSizePlugin
import syntax.SyntaxPlugin
import textsize.SpanPlugin
import theming.ThemePlugin

/**
 * 关键要点（实时转写详情）
 */
class RealtimeKeypointsFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to the activity, so sibling fragments of the same activity get this same instance.
     */
    val viewModel: KeypointsViewModel by activityViewModels()

    /**
     * Latest detail from viewModel.taskDetail, or null before the first emission. While it is
     * null, the template and AI buttons do nothing.
     */
    var taskDetail: RealtimeTaskDetail? = null

    lateinit var adapter: FunctionListAdapter
    /**
     * Handed to the adapter when it is created and filled by the detail handler. Its emptiness
     * decides whether the copy and edit icons are enabled.
     */
    val realtimeTextSegments = ArrayList<RealtimeKeyPoint>()
    var focusMode: String = ""

    var progressDialog: MergeTipsDialog2? = null

    /**
     * Simulated merge progress shown in [progressDialog]; starts at 0.
     */
    var mergeProgress: Int = 0

    override fun initBinding(): ViewBinding {
        return FragmentRealtimeDetailKeypointsBinding.inflate(layoutInflater)
    }

    /**
     * Builds the adapter and the Markdown renderer that the callbacks set up later depend on.
     */
    override fun initView() {
        super.initView()
        // Marks the fragment active from a background coroutine; onDestroy clears the flag again.
        lifecycleScope.launch(Dispatchers.IO) {
            this@RealtimeKeypointsFragment.isActive.set(true)
        }
        (binding as FragmentRealtimeDetailKeypointsBinding).reResult.layoutManager = LinearLayoutManager(requireActivity())

        (binding as FragmentRealtimeDetailKeypointsBinding).tvAddTitle.text = "+ ${getString(R.string.key_realtime_newtitle)}"
        (binding as FragmentRealtimeDetailKeypointsBinding).tvAddContent.text = "+ ${getString(R.string.key_realtime_newkeypoint)}"

        // Colours handed to the flow layout, which starts collapsed to at most three lines.
        val colors = arrayListOf(
            "#FFDFAA", "#FFACA1", "#8DC0FD", "#E2FFBE", "#FBAAFF",
            "#8DFDA5", "#A1AAFF", "#FFBE89", "#C9D1FF", "#B6F8FF"
        ).mapTo(ArrayList()) { colorStr -> Color.parseColor(colorStr) }

        (binding as FragmentRealtimeDetailKeypointsBinding).flowLayout.setColorList(colors)
        (binding as FragmentRealtimeDetailKeypointsBinding).flowLayout.setMaxLines(3)
        (binding as FragmentRealtimeDetailKeypointsBinding).flowLayout.setExpanded(false)

        // 适配器在这里创建
        adapter = FunctionListAdapter(R.layout.item_realtime_stt_keypoints, 0, realtimeTextSegments)

        (binding as FragmentRealtimeDetailKeypointsBinding).reResult.itemAnimator = null

        // 把 adapter 设置给 recycler
        (binding as FragmentRealtimeDetailKeypointsBinding).reResult.adapter = adapter

        val context = requireContext()
        // TextView.textSize returns pixels. This value is passed down the nested callbacks of the
        // text-size plugin.
        val contentFontSizeSp = (binding as FragmentRealtimeDetailKeypointsBinding).edContent.textSize

        // Plugin list for the renderer built below; the innermost callback gets its flag set to
        // true before being wrapped.
        val plugins = arrayListOf<Any?>(
            ThemePlugin.create(context),
            ExtensionPlugin(),
            SyntaxPlugin.create(),
            TextSizePlugin(
                SpeechResultCallback(
                    TranslateTaskCallback(SpeechTextRequest(contentFontSizeSp))
                        .apply { flag = true }
                )
            ),
            SpanPlugin()
        )
        val builder = ActionDispatcher.createMarkwon(context)
        builder.usePlugins(plugins)
        // Kept in translator. markdown reads it through checkNotNull, so reading markdown before
        // this line throws.
        translator = builder.build()

        (binding as FragmentRealtimeDetailKeypointsBinding).tvClickEdit.text = "(${getString(R.string.key_realtime_keypoints_click_edit)})"
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Observed with the fragment as lifecycle owner, so updates arrive only while it is at
        // least started and stop when it is destroyed.
        viewModel.taskDetail.observe(this) {
            taskDetail = it
            // Shows the detail (RealtimeDetailHandler kind 0): its summary, or its keywords and
            // keypoints, which fill realtimeTextSegments.
            it?.let { detail -> RealtimeDetailHandler(this, 0).invoke(detail) }
            (binding as FragmentRealtimeDetailKeypointsBinding).ivCopy.isEnabled = realtimeTextSegments.isNotEmpty()
            (binding as FragmentRealtimeDetailKeypointsBinding).ivCopy.alpha = if (realtimeTextSegments.isNotEmpty()) 1f else 0.5f
            (binding as FragmentRealtimeDetailKeypointsBinding).ivEdit.alpha = if (realtimeTextSegments.isNotEmpty()) 0.6f else 0.3f
            (binding as FragmentRealtimeDetailKeypointsBinding).ivEdit.isEnabled = realtimeTextSegments.isNotEmpty()

            // Redraws the whole list after the handler has refilled realtimeTextSegments.
            adapter.notifyDataSetChanged()
        }

        (binding as FragmentRealtimeDetailKeypointsBinding).ivExpand.setOnClickListener {
            // Reads the state before flipping it: collapsing turns the arrow to 180 degrees and
            // expanding turns it back to 0.
            val expend = (binding as FragmentRealtimeDetailKeypointsBinding).flowLayout.getExpanded()
            (binding as FragmentRealtimeDetailKeypointsBinding).ivExpand.rotation = if (expend) 180f else 0f
            (binding as FragmentRealtimeDetailKeypointsBinding).flowLayout.setExpanded(!expend)
        }

        (binding as FragmentRealtimeDetailKeypointsBinding).ivCopy.setOnClickListener {
            // A topic that is blank after trimming gets no bullet line, but its points are still
            // copied. For example, topic Plan with points a and b gives the lines "● Plan", "1.a"
            // and "2.b".
            var allContent = ""
            for (item in realtimeTextSegments) {
                if (item.topic.trim().isNotEmpty()) {
                    allContent = allContent + "● ${item.topic}" + "\n"
                }
                // Points follow their topic numbered from 1, as the list shows them.
                item.points.forEachIndexed { index, point -> allContent = allContent + "${index + 1}.$point\n" }
            }
            // The text is empty when there are no segments, or when every segment has a blank
            // topic and no points; a toast is shown then instead.
            if (allContent.isNotEmpty()) {
                copyToClipboard(allContent)
            } else {
                // context is null once the fragment is detached, and the toast is skipped in that
                // case.
                context?.let {
                    ToastUtils.showOnMainThread(it, getString(R.string.respuest_file_tips_common), false)
                }
            }
        }

        (binding as FragmentRealtimeDetailKeypointsBinding).llTemplate.setOnClickListener {
            taskDetail?.let {
                // The dialog is built for the detail's summaryType, and the chosen template goes
                // to RealtimeDetailHandler kind 1.
                val templateDialog = AppConfig2.createTemplateDialog(it.summaryType)
                val templateHandler = RealtimeDetailHandler(this, 1)
                templateDialog.onTemplateSelected = { template -> templateHandler.invoke(template) }
                templateDialog.show(childFragmentManager, "STModleChooseDialog")
            }
        }
        (binding as FragmentRealtimeDetailKeypointsBinding).llAiTips.setOnClickListener {
            // The conversation dialog opens only in the mainland distribution.
            taskDetail?.let {
                if (AppConfig.distribution().isMainland()) {
                    val conversationDialog = ConversationDialogFragment()
                    // The numeric id is sent as a string under conversation_id.
                    conversationDialog.arguments = bundleOf("task_id" to it.taskId, "conversation_id" to it.id.toString())
                    conversationDialog.show(requireActivity().supportFragmentManager, "")
                }
            }
        }

        // 条目点击后打开编辑页并定位到该要点
        adapter.selected = { position: Int, cursorOffset: Int, isTitle: Boolean ->
            openEditor(position, cursorOffset, null, isTitle)
        }

        (binding as FragmentRealtimeDetailKeypointsBinding).tvAddTitle.setOnClickListener {
            // Same editor call as a list tap, with position -1 and isTitle true. The null mode
            // leaves the focus_mode extra out.
            openEditor(-1, 0, null, true)
        }

        (binding as FragmentRealtimeDetailKeypointsBinding).tvAddContent.setOnClickListener {
            openEditor(-1, 0, null, false)
        }

        (binding as FragmentRealtimeDetailKeypointsBinding).ivEdit.setOnClickListener {
            // The edit icon opens the editor at the first keypoint with cursor offset 0.
            openEditor(0, 0, null, false)
        }

        // The touch listener returns the detector's result. When the detector consumes an event,
        // the field's own touch handling is skipped.
        val longPressDetector = GestureDetector(requireContext(), GestureListener(this, 6))
        (binding as FragmentRealtimeDetailKeypointsBinding).edContent.setOnTouchListener { _, event -> longPressDetector.onTouchEvent(event) }
    }

    /**
     * Replaces the clipboard's primary clip with plain text and shows a toast. requireActivity and
     * requireContext throw if the fragment is detached.
     */
    fun copyToClipboard(text: String) {
        // Get the system clipboard service
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Create a new ClipData object
        val clip = ClipData.newPlainText("Copied Text", text)

        // Set the clipboard's primary clip
        clipboard.setPrimaryClip(clip)
        ToastUtils.showOnMainThread(requireContext(), getString(R.string.key_lv_copy_success), false)
    }

    /**
     * mode defaults to summary, but every caller here passes null, so focus_mode is never set from
     * this fragment. The extra index is always 1.
     */
    fun openEditor(pos: Int = -1, cursorOffset: Int = 0, mode: String? = "summary", isTitle: Boolean = false) {
        startActivity(Intent(activity, RealtimeSttDetailEditActivity::class.java).apply {
            putExtra("index", 1)
            mode?.let { putExtra("focus_mode", it) }
            putExtra("focus_keypoint_position", pos)
            putExtra("focus_keypoint_is_title", isTitle)
            putExtra("focus_cursor_offset", cursorOffset)
        })
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so later checks see the fragment as inactive.
        isActive.set(false)
        // Stops a running AI answer stream, whose callbacks would touch the gone views.
        canceled.set(true)
        super.onDestroy()
    }

    val keypoints = ArrayList<TemplateItem>()
    private val isActive = AtomicBoolean(false)
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val refreshRunnable = ActionRunnable(this, 23)

    /**
     * Null until initView builds the renderer.
     */
    var translator: ActionDispatcher? = null

    /** The Markwon renderer that initView keeps in [translator]. */
    val markdown: ActionDispatcher
        get() = checkNotNull(translator)

    /** Set when the fragment goes away; the AI answer stream checks it and closes. */
    val canceled = AtomicBoolean(false)

}
