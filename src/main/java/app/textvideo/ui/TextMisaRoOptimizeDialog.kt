/*
 * Full-screen bottom dialog for chatting with a prompt optimiser: a RecyclerView shows chat
 * messages, and an input with a send button takes new text. The messages and the unsent draft live
 * in a lazily created chat-state object, not in the view, so they outlast view recreation.
 * initView copies the draft into the input and the messages into the adapter; onDestroyView writes
 * the draft back and drops a trailing loading row. Several public properties are aliases that read
 * and write one backing field, such as soundEnabled and optionEnabled over isOptimizeEnabled.
 */
package app.textvideo.ui

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.textvideo.adapters.ChatMessageAdapter
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogTextMisaRoOptimizeBinding
import cf.ResponseParserHandler as TranItemCheckCallback
import app.subtitle.DispatchTextWatcher

class TextMisaRoOptimizeDialog : BaseBottomFragmentDialog<DialogTextMisaRoOptimizeBinding>()   {

    /**
     * Stays null until getChatState first creates it; its second value holds the message list and
     * its third holds the draft input.
     */
    @JvmField
    var chatState: TranItemCheckCallback? = null
    lateinit var chatAdapter: ChatMessageAdapter
    /**
     * True while a send is in progress; it keeps the send button disabled and decides the
     * keep-screen-on flag in onStart.
     */
    var isSending = false

    /**
     * Request key for the child fragment result that PromptOptimizeResultListener receives.
     */
    private val RESULT_SENSITIVE_CONFIRM = "sensitive_content_confirm_request"

    // Public API variables
    var prompt: String = ""
    var lastPrompt: String = ""
    var isOptimizeEnabled = true
    var optimizeMode: String = "auto"
    var onConfirm: ((Any?) -> Any?)? = null
    var onDismiss: ((Any?) -> Any?)? = null
    var timeoutMillis: Int = 3000
    var retryCount = 0

    /** Clip length sent with the prompt, e.g. "5s". */
    var duration: String = ""
    /** Aspect ratio text sent with the prompt, e.g. "16:9". */
    var aspectRatio: String = ""
    /** Whether the clip has sound; sent as sound_enabled. */
    var soundEnabled: Boolean
        get() = isOptimizeEnabled
        set(value) { isOptimizeEnabled = value }
    /** Image-to-video callers' name for [soundEnabled]. */
    var optionEnabled: Boolean
        get() = soundEnabled
        set(value) { soundEnabled = value }
    /** Input language code ("auto" when unknown); image-to-video callers' name for [optimizeMode]. */
    var language: String
        get() = optimizeMode
        set(value) { optimizeMode = value }
    /** Longest prompt the optimiser may return; sent as max_output_chars. */
    var maxLength: Int
        get() = timeoutMillis
        set(value) { timeoutMillis = value }
    /** Which page opened the dialog: 0 text-to-video / image-to-video editor. */
    var initialMode = 0
    /**
     * entryType reads and writes initialMode, so both names always hold the same value.
     */
    var entryType: Int
        get() = initialMode
        set(value) { initialMode = value }
    /** The opener's prompt session (holds the prompt being optimised). */
    var session: Any? = null
    /** Image-to-video callers' name for [onConfirm]: receives the optimised prompt. */
    var onPromptOptimized: ((Any?) -> Any?)?
        get() = onConfirm
        set(value) { onConfirm = value }
    /** Name the result rows use for [onDismiss]: told the action tag ("aiOptimizeUse", "aiOptimizeCopy"). */
    var onDismissResult: ((Any?) -> Any?)?
        get() = onDismiss
        set(value) { onDismiss = value }
    /** Told when the user confirms a prompt containing special characters. */
    var listener: BaseFragmentDialog.DialogChoiceCallback? = null
    override val dialogBackgroundAlpha: Float = 0.6f
    override fun initBinding(): DialogTextMisaRoOptimizeBinding {
        return DialogTextMisaRoOptimizeBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here: chatAdapter must be assigned before updateChatList casts its items, and
     * the draft must be in the input before updateSendButton reads it.
     */
    override fun initView() {
        setupWindow()
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            PromptOptimizeResultListener(this)
        )

        // Initialize Adapter with interaction handlers
        chatAdapter = ChatMessageAdapter(
            ArrayList(), // Start empty, sync later
            PromptOptimizeItemHandler(
                this,
                0
            ),
            PromptOptimizeItemHandler(this, 1)
        )

        binding.rvChatMessages.setLayoutManager( LinearLayoutManager(requireContext()))
        binding.rvChatMessages.setAdapter( chatAdapter)

        // With no item animator, each full refresh from updateChatList redraws the rows without
        // change animations.
        binding.rvChatMessages.setItemAnimator(null)

        // Restores the draft that onDestroyView saved into the chat state.
        binding.etInput.setText(getChatState().third as String?)
        updateSendButton()
        updateChatList()
    }

    override fun initViewObservable() {
        // Tied to this dialog's lifecycle, this listener receives results that child fragments
        // post under RESULT_SENSITIVE_CONFIRM.
        childFragmentManager.setFragmentResultListener(
            RESULT_SENSITIVE_CONFIRM,
            this,
            PromptOptimizeResultListener(this)
        )

        binding.ivClose.setOnClickListener(
            PromptOptimizeClickListener(
                this,
                0
            )
        )

        // A vertical scrollbar that never fades, together with wrapped lines, lets long prompts
        // scroll inside the input.
        binding.etInput.setVerticalScrollBarEnabled(true)
        binding.etInput.setScrollbarFadingEnabled(false)
        binding.etInput.setHorizontallyScrolling(false)
        binding.etInput.setOnTouchListener(
            // A scrollable input keeps the parent from taking over the drag until the gesture ends.
            View.OnTouchListener { v, event ->
                if (v.canScrollVertically(1) || v.canScrollVertically(-1)) v.parent?.requestDisallowInterceptTouchEvent(true)
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) v.parent?.requestDisallowInterceptTouchEvent(false)
                // Returning false lets the EditText still handle the touch itself.
                false
            }
        )

        binding.etInput.setOnFocusChangeListener(
            // Gaining focus keeps the latest chat message in view above the keyboard.
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) binding.rvChatMessages.post(DialogFocusRunnable(this, 1))
            }
        )

        binding.etInput.addTextChangedListener(
            DispatchTextWatcher(this, 22)
        )

        binding.root.setOnTouchListener(
            com.google.android.material.search.h(
                this,
                6
            )
        )

        binding.rvChatMessages.addOnItemTouchListener(
            ChatTouchListener(this)
        )

        binding.flSend.setOnClickListener(
            PromptOptimizeClickListener(
                this,
                1
            )
        )
    }

    /**
     * Called from initView and again from onStart, so the full-screen size and keyboard-resize
     * mode are applied once a window exists; a null dialog or window skips it.
     */
    fun setupWindow() {
        (dialog)?.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // setLayout and the copied attributes both set MATCH_PARENT for width and height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT

            params.height = ViewGroup.LayoutParams.MATCH_PARENT

            window.attributes = params
        }
    }

    /**
     * Creates the state with (null, 3) on the first call and returns the same object afterwards,
     * so every caller shares one message list and one draft.
     */
    fun getChatState(): TranItemCheckCallback {
        if (chatState == null) {
            chatState = TranItemCheckCallback(null, 3)
        }
        return chatState!!
    }

    fun updateSendButton() {
        val text = binding.etInput.getText()
        // Enabled only for non-blank text while no send is running. For example, "  " trims to
        // length 0, so the button stays disabled at half opacity.
        val enabled = text != null && text.toString().trim().length > 0 && !isSending
        binding.flSend.setEnabled( enabled)
        binding.flSend.setAlpha( if (enabled) 1.0f else 0.5f)
    }

    /**
     * The chat state's list owns the messages; the adapter only receives a copy in updateChatList.
     */
    fun addTextMessage(text: String) {
        (getChatState().second as ArrayList<Any?>).add(AiTextItem(text))
        updateChatList()
    }

    fun showRetryMessage() {
        val string = getString(R.string.key_text_video_ai_optimize_retry)
        addTextMessage(string)
        binding.rvChatMessages.post(DialogFocusRunnable(this, 1))
    }

    fun removeLoadingMessage() {
        val messages = getChatState().second as ArrayList<Any?>
        // Only the last message is checked. It counts as loading if it is an AiLoadingState or an
        // AiTextItem whose text equals the loading string; at most one row is removed, and an
        // empty list is left alone.
        val last = messages.lastOrNull() as AiState?
        val isLoading = last is AiLoadingState
                || (last is AiTextItem && last.text == getString(R.string.key_text_video_ai_optimize_loading))

        if (isLoading) {
            messages.removeAt(messages.lastIndex)
        }
    }

    fun updateChatList() {
        // Replaces the adapter's whole list with the chat state's list, notifies a full change,
        // then posts the same runnable the focus listener uses.
        val adapter = chatAdapter
        val newItems = getChatState().second as ArrayList<Any?>

        // Update adapter data directly and notify
        val items = adapter.items as ArrayList<Any?>
        items.clear()
        items.addAll(newItems)
        adapter.notifyDataSetChanged()

        binding.rvChatMessages.post(DialogFocusRunnable(this, 1))
    }

    /**
     * Returns without doing anything when there is no window yet.
     */
    fun setKeepScreenOn(enabled: Boolean) {
        val window = dialog?.window ?: return
        if (enabled) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        super.onStart()
        setupWindow()
        ViewCompat.requestApplyInsets(binding.root)
        // Reapplies the keep-screen-on flag from isSending every time the dialog starts.
        setKeepScreenOn(isSending)
    }

    /**
     * Acts only on ACTION_DOWN while the input has focus. A touch outside llInput's on-screen
     * rectangle clears focus, hides the cursor and closes the keyboard.
     */
    fun hideKeyboardOnTouchOutside(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val focusedView = binding.etInput
            if (focusedView.hasFocus()) {
                val view = binding.llInput
                val outLoc = IntArray(2)
                view.getLocationOnScreen(outLoc)
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                // Edges count as inside: with llInput at y 1500 and height 200, a touch at y 1700
                // keeps the keyboard and one at y 1701 hides it.
                if (x < outLoc[0] || x > outLoc[0] + view.width || y < outLoc[1] || y > outLoc[1] + view.height) {
                    binding.etInput.clearFocus()
                    binding.etInput.setCursorVisible(false)
                    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
                }
            }
        }
    }

    /**
     * Runs before super.onDestroyView, while binding is still usable. It clears keep-screen-on,
     * drops a trailing loading row, and saves the input text, or an empty string, as the draft.
     */
    override fun onDestroyView() {
        setKeepScreenOn(false)
        removeLoadingMessage()
        val state = getChatState()
        val text = binding.etInput.getText()
        state.third = text?.toString() ?: ""

        super.onDestroyView()
    }


}
