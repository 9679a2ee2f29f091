package ui.speechnote

import android.view.WindowManager
import app.analytics.Analytics
import app.subtitle.RecordNavClickListener
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import viewmodel.UiHandler
import app.zoom.AgentResultHandler
import app.observers.LiveDataObserverDispatcher
import app.observers.ObserverAdapter
import com.google.android.material.search.h
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogAiNoteBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListItem
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListResponse
import com.zhy.http.okhttp.model.State
import app.log.UrlBuilder as RequestOutlines
import app.http.factory.HttpManager
import api.http.LiveDataCallback
import app.api.LogSuccessCallback
import app.api.ResponseMapper
import app.api.SpeechTextRepository
import app.picker.DismissListener
import app.common.HttpRequests
import app.callback5.NoteLoadCallback
import account.bind.TagAction
import app.dialogs.ContentTextWatcher
import app.common.AdapterOptions as NoteItemClickListener
import app.speechtext.SharedViewModel
import app.adapter.MultiListAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class NoteDialog : BaseBottomFragmentDialog<DialogAiNoteBinding>() {

    private val viewModel: SharedViewModel by activityViewModels()
    val handler = UiHandler(this, Looper.getMainLooper(), 12)
    var pageIndex = 1
    var pageSize = 10
    val noteList = ArrayList<SpeechTextNoteListItem>()
    lateinit var speechTextInfo: SpeechTextInfoDetailed
    lateinit var speechTextNoteItemAdapter: MultiListAdapter
    var inputMethodManager: InputMethodManager? = null
    var resumed = false
    val pendingFocus = true
    var dismissCallback: TagAction? = null
    var selectedNote: SpeechTextNoteListItem? = null
    var langCode = ""
    var selectedIndex: Int? = null
    lateinit var popupWindow: PopupWindow
    lateinit var modifyLayout: RelativeLayout
    lateinit var copyLayout: RelativeLayout
    lateinit var deleteLayout: LinearLayout
    var touchStartX = 0f
    var touchStartY = 0f
    var noteContent = ""
    var sourceText = ""
    var referenceText = ""
    var extraText = ""
    val itemClickListener = NoteItemClickListener(0)

    fun resetInputState() {
        binding.ivAdd.visibility = View.VISIBLE
        binding.llBottom.visibility = View.GONE
        binding.etContentInput.clearFocus()
        // The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened
        // explicitly stays up.
        inputMethodManager?.hideSoftInputFromWindow(binding.etContentInput.windowToken, 2)
    }

    fun editNote(item: SpeechTextNoteListItem?, originalText: String, text: String) {
        selectedNote = item
        referenceText = originalText
        binding.ivAdd.visibility = View.GONE
        noteContent = text
        binding.tvReference.text = originalText
        binding.llReference.visibility = if (originalText.isEmpty()) View.GONE else View.VISIBLE
        binding.etContentInput.setText(noteContent)
        binding.etContentInput.selectAll()
        binding.llBottom.visibility = View.VISIBLE
        binding.etContentInput.postDelayed(CharacterImageUpdate(this, 1), 100L)
        // The send icon follows the text just set, grey when the note is empty.
        if (!binding.etContentInput.text.isNullOrEmpty()) {
            binding.chang.setImageResource(R.mipmap.ic_note_sent_new)
        } else {
            binding.chang.setImageResource(R.mipmap.ic_note_sent_grey_new)
        }
    }

    /** Draft of a new note, kept while the input is closed so reopening it shows the text again. */
    var draftContent = ""

    /** Text of the note being edited (the input's text when it was opened for that note). */
    var editingContent: String
        get() = noteContent
        set(value) {
            noteContent = value
        }

    /** Text the input was opened with; a submit is sent only when the input differs from it. */
    val initialText: String get() = noteContent

    /** Note being edited; null while a new note is being added. */
    var editingNote: SpeechTextNoteListItem?
        get() = selectedNote
        set(value) {
            selectedNote = value
        }

    /** Quoted transcript text the new note refers to. */
    val noteReference: String get() = referenceText

    /** Language code of the transcript the notes belong to. */
    val language: String get() = langCode

    /** Current page of the note list (1-based). */
    var page: Int
        get() = pageIndex
        set(value) {
            pageIndex = value
        }

    /** Whether a row's more button opens the edit/copy/delete menu. */
    var popupEnabled = true

    /** Result tab the dialog was opened from (1-based: the host's tab index plus one). */
    var selectedTab = 0

    /** Kind of the quoted reference sent with a new note: the opening tab, or 0 with no quote. */
    val referenceType: Int get() = if (referenceText.isEmpty()) 0 else selectedTab

    /** Runs when the dialog closes (the same callback as [dismissCallback]). */
    var actionListener: TagAction?
        get() = dismissCallback
        set(value) {
            dismissCallback = value
        }

    val rlModify: RelativeLayout get() = modifyLayout
    val rlCopy: RelativeLayout get() = copyLayout
    val llDel: LinearLayout get() = deleteLayout

    /** Closes the note input and the soft keyboard. */
    fun hideKeyboard() = resetInputState()

    /** Reports a tap on a note action ([button] names it, e.g. "EditNote"). */
    fun logNoteAction(button: String) = reportClick(this, button)

    /** Opens the note input for [note] (null adds a new note) quoting [reference], filled with [text]. */
    fun showNoteInput(note: SpeechTextNoteListItem?, reference: String, text: String) =
        editNote(note, reference, text)

    /** Reloads the note list from page 1. */
    fun refreshNotes() = refreshData()

    /** Reloads the note list from page 1 (after a note was changed). */
    fun loadNotes() = refreshData()

    /** Text the input was opened with (the same value as [editingContent]). */
    var lastText: String
        get() = noteContent
        set(value) {
            noteContent = value
        }

    /** Quoted transcript text of the note in the input (the same value as [referenceText]). */
    var inputText: String
        get() = referenceText
        set(value) {
            referenceText = value
        }

    /**
     * Pages are 1-based, and every caller starts from page 1.
     */
    fun loadNotes(page: Int, size: Int) {
        val repository = SpeechTextRepository
        val taskId = speechTextInfo.taskId
        val callback = NoteLoadCallback(4, this, page)
        // Each call gets its own LiveData pair, so a late response for one page cannot reach the
        // observers of another.
        val liveData = MutableLiveData<SpeechTextNoteListResponse>()
        val stateLiveData = MutableLiveData<State>()
        val params = LinkedHashMap<String, String>()
        params["task_id"] = taskId.toString()
        params["page"] = page.toString()
        params["per_page"] = size.toString()
        // Notes come back ordered by update time, so an edited note moves position after a
        // refresh.
        params["order_by"] = "updated_at"
        var url = RequestOutlines.buildUrl(
            repository,
            RequestOutlines.postState(stateLiveData, State.loading()),
            "/ai/audio/recognition/automatic/document/notes?"
        )
        HttpManager.instance
        HashMap<String, String>()
        HashMap<String, String>()
        val header = repository.getHeader()
        val combinedParams = repository.combineParams(params)
        // Parameters are sent as the query string of the GET request.
        if (combinedParams != null && url != null && !combinedParams.isEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in combinedParams.keys) {
                // appendQueryParameter percent-encodes each key and value.
                builder.appendQueryParameter(key, combinedParams[key])
            }
            url = builder.build().toString()
        }
        HttpRequests.get(url, combinedParams, header).enqueue(
            LiveDataCallback(liveData, stateLiveData, SpeechTextNoteListResponse::class.java, ResponseMapper(repository, 23))
        )
        val successHandler = LogSuccessCallback(6, callback)
        // These observers are bound to the fragment itself, not its view lifecycle, and each call
        // adds a new pair.
        liveData.observe(this, ObserverAdapter(13, successHandler))
        val stateHandler = AgentResultHandler(callback, taskId, page, size, 5)
        stateLiveData.observe(this, ObserverAdapter(13, stateHandler))
    }

    fun refreshData() {
        Log.d(TAG, "refreshData")
        // If 23 notes are shown, the reload requests page 1 with size 23. If 4 are shown, it uses
        // size 10.
        pageIndex = 1
        // Reload at least as many items as are already shown.
        pageSize = if (noteList.size > 10) noteList.size else 10
        loadNotes(pageIndex, pageSize)
    }

    override fun dismiss() {
        super.dismiss()
        resumed = false
        dismissCallback?.invoke()
    }

    override fun initBinding(): DialogAiNoteBinding {
        return DialogAiNoteBinding.inflate(layoutInflater)
    }

    override fun initView() {
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The value 16 is SOFT_INPUT_ADJUST_RESIZE. The full-height window shrinks above the
        // keyboard, so the input bar stays visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        langCode = arguments?.getString("langCode") ?: "en"
        // This throws if the "speechTextInfo" argument is missing or of another type. The dialog
        // cannot open without it.
        speechTextInfo = (arguments?.getSerializable("speechTextInfo") as? SpeechTextInfoDetailed)!!
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        inputMethodManager = requireActivity().getSystemService("input_method") as InputMethodManager
        speechTextNoteItemAdapter = MultiListAdapter(R.layout.item_speech_text_item, noteList)
        speechTextNoteItemAdapter.host = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        speechTextNoteItemAdapter.selectedIndex = -1
        binding.reSpeechTextNoteList.layoutManager = LinearLayoutManager(requireContext())
        binding.reSpeechTextNoteList.adapter = speechTextNoteItemAdapter
        speechTextNoteItemAdapter.adapterOptions = itemClickListener
        val view = layoutInflater.inflate(R.layout.item_note_empty_b, null)
        speechTextNoteItemAdapter.setEmptyView(view)
        view.setOnClickListener(DialogClickListener(this, 1))
        val popView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_note_pop, null, false)
        // -2 is WRAP_CONTENT for both dimensions. A focusable popup takes key input and is
        // dismissed by touches outside it.
        popupWindow = PopupWindow(popView, -2, -2, true)
        modifyLayout = popView.findViewById(R.id.rlModify)
        copyLayout = popView.findViewById(R.id.rlCopy)
        deleteLayout = popView.findViewById(R.id.llDel)
        popupWindow.setOnDismissListener(DismissListener(this, 4))
        viewModel.noteLiveData.observe(viewLifecycleOwner, LiveDataObserverDispatcher(this, 13))
        pageIndex = 1
        // The first load always asks for 10 items, whatever the list held before.
        pageSize = 10
        Log.d(TAG, "loadNewData")
        loadNotes(pageIndex, pageSize)
        binding.tvPolish.post(CharacterImageUpdate(this, 2))
    }

    override fun initViewObservable() {
        binding.ivAdd.setOnClickListener(DialogClickListener(this, 2))
        binding.llRoot.setOnClickListener(DialogClickListener(this, 4))
        binding.refreshLayout.setOnClickListener(DialogClickListener(this, 5))
        binding.refreshLayout.setOnRefreshListener(NoteListListener(this))
        speechTextNoteItemAdapter.setOnLoadMoreListener(NoteListListener(this), binding.reSpeechTextNoteList)
        binding.llBottom.setOnClickListener(RecordNavClickListener(12))
        binding.reSpeechTextNoteList.setOnTouchListener(h(this, 8))
        speechTextNoteItemAdapter.setOnItemClickListener(NoteListListener(this))
        speechTextNoteItemAdapter.setOnItemChildClickListener(NoteListListener(this))
        binding.ivClose.setOnClickListener(DialogClickListener(this, 0))
        binding.etContentInput.addTextChangedListener(ContentTextWatcher(this, 2))
        binding.tvYes.setOnClickListener(DialogClickListener(this, 3))
    }

    override fun onPause() {
        super.onPause()
        // The dismiss callback runs here only when the dialog is being removed without going
        // through dismiss(), which runs it itself.
        if (isRemoving && resumed) {
            dismissCallback?.invoke()
        }
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // pendingFocus is a constant true, so this runs on every resume, 200 ms after the view
        // posts it.
        if (pendingFocus) {
            binding.etContentInput.postDelayed(CharacterImageUpdate(this, 0), 200L)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // resumed turns true as soon as show() returns, before onResume is called.
        resumed = true
    }

    companion object {
        @JvmStatic
        fun reportClick(dialog: NoteDialog, clickButton: String) {
            val bundle = HashMap<String, String>()
            bundle.put("clickButton", clickButton)
            Analytics.uploadLogRecord("Click_TextExtractionResultPage", bundle)
        }
    }
}
