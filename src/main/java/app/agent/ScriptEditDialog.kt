/*
 * A bottom-sheet dialog for editing a script's scenes and main characters, held in an
 * activity-scoped view model, plus a field for an AI prompt. Observers fill the two lists from the
 * view model, and publishScript writes the edited lists back when the dialog closes. A typed
 * prompt is posted only once the dialog has been dismissed. dismiss and dismissAllowingStateLoss
 * refuse to close while validateInputs fails. The suppressSave and pendingText flags are read and
 * reset in onDismiss, so they must be set before dismiss is called.
 */
package app.agent

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import agent.chat.AgentMaterialViewModel
import agent.chat.ScriptSelection
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogScriptEditBinding

class ScriptEditDialog : BaseBottomFragmentDialog<DialogScriptEditBinding>() {

    lateinit var characterAdapter: CharacterListAdapter
    lateinit var adapter: ItemClickHandler
    lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Set by the close button after it has already published, so onDismiss does not publish the
     * same lists a second time. It is reset to false in onDismiss and on failed validation.
     */
    var suppressSave = false
    var keyboardVisible = false
    var languageSelected = false
    /**
     * Holds the prompt captured by the send button. onDismiss posts it to aiPrompt when it is not
     * blank and then clears it.
     */
    var pendingText: String? = null
    /**
     * Becomes FOCUS when the AI field gains focus and returns to NONE only in clearEditorFocus.
     * isEditing reads it.
     */
    var inputState: SelectionState = SelectionState.NONE

    /**
     * Uses the activity's store, extras and factory, so this dialog gets the same
     * AgentMaterialViewModel instance as other users of that activity store.
     */
    val viewModelLazy: Lazy<AgentMaterialViewModel> = createViewModelLazy(
        AgentMaterialViewModel::class,
        {
            requireActivity().viewModelStore
        },
        {
            requireActivity().defaultViewModelCreationExtras
        }
    ) {
        requireActivity().defaultViewModelProviderFactory
    }

    override fun dismiss() {
        // Returning early keeps the dialog open, with the toast shown, while any scene or
        // character is incomplete.
        if (!validateInputs(true)) return
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (!validateInputs(true)) return
        super.dismissAllowingStateLoss()
    }

    override fun initBinding(): DialogScriptEditBinding {
        return DialogScriptEditBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Editing a field returns the input to list mode; a touch on a row first closes the AI
        // input if it is being edited; a long press lifts a script row for dragging.
        characterAdapter = CharacterListAdapter(
            editListener = ViewModeSetter(this, 1),
            host = DismissIfFocusedAction(this, 1)
        )
        val args = arguments
        // The advanced flag comes from the arguments and defaults to false, which changes the
        // voiceover rule in validateInputs.
        adapter = ItemClickHandler(
            advanced = args?.getBoolean("arg_is_advanced_mode", false) == true,
            editListener = ViewModeSetter(this, 0),
            focusListener = ScriptEditLambda(this, 3),
            host = DismissIfFocusedAction(this, 0)
        )
        itemTouchHelper = ItemTouchHelper(ItemDragCallback(this@ScriptEditDialog))

        binding.rvCharacters.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCharacters.adapter = characterAdapter
        binding.rvCharacters.itemAnimator = null
        binding.rvCharacters.isNestedScrollingEnabled = false
        binding.rvScriptBlocks.isNestedScrollingEnabled = false
        binding.rvScriptBlocks.layoutManager = LinearLayoutManager(requireContext())
        binding.rvScriptBlocks.adapter = adapter
        binding.rvScriptBlocks.itemAnimator = null
        itemTouchHelper.attachToRecyclerView(binding.rvScriptBlocks)
        binding.rvCharacters.setOnTouchListener(ScriptEditTouchListener(this@ScriptEditDialog, 1))
        binding.rvScriptBlocks.setOnTouchListener(ScriptEditTouchListener(this@ScriptEditDialog, 2))
        binding.rvScriptBlocks.addOnScrollListener(LoadMoreScrollListener(this@ScriptEditDialog))
        binding.rvCharacters.addOnScrollListener(ScrollStateListener(this@ScriptEditDialog))
        binding.root.setOnTouchListener(ScriptEditTouchListener(this@ScriptEditDialog, 0))
        binding.rvScriptBlocks.addOnItemTouchListener(OutsideTouchListener(this@ScriptEditDialog))
        binding.etScriptAi.isVerticalScrollBarEnabled = true
        binding.etScriptAi.isScrollbarFadingEnabled = false
        binding.etScriptAi.setHorizontallyScrolling(false)
        // Holding the parent off from down until up or cancel lets the AI field scroll its own
        // text instead of the sheet.
        binding.etScriptAi.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        binding.ivScriptEditClose.setOnClickListener {
            // Validation runs before publishing, so incomplete lists are never written.
            // suppressSave then stops onDismiss from publishing them again.
            if (!validateInputs(true)) return@setOnClickListener
            suppressSave = true
            publishScript()
            dismiss()
        }
        binding.ivScriptAiSend.setOnClickListener {
            // A null field becomes an empty string, which onDismiss ignores as blank. The prompt
            // is sent only if the following dismiss passes validation.
            val text = binding.etScriptAi.text?.toString()?.trim().orEmpty()
            pendingText = text
            dismiss()
        }
        binding.etScriptAi.doAfterTextChanged {
            updateSendButton()
        }
        updateSendButton()
        binding.llAiReport.setOnClickListener {
            val args = arguments
            // Only in simple mode does a tap on the report row drop the AI field's focus and
            // toggle the speed-style checkbox.
            if (!(args?.getBoolean("arg_is_advanced_mode") == true)) {
                binding.etScriptAi.clearFocus()
                binding.cbScriptSpeedStyle.performClick()
            }
        }
        binding.etScriptAi.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                inputState = SelectionState.FOCUS
            }
            binding.root.requestLayout()
        }
    }

    override fun initViewObservable() {
        getViewModel().scenes.observe(this) {
            adapter.updateBlocks(it)
        }
        getViewModel().mainCharacter.observe(this) {
            characterAdapter.updateCharacters(it)
        }
        getViewModel().language.observe(this) {
            languageSelected = it.isNotEmpty()
            updateSendButton()
        }
    }

    fun hideCursorAndReset() {
        binding.etScriptAi.isCursorVisible = false
        resetBottomMargins()
    }

    /**
     * inputState goes back to NONE first, so isEditing reports false once focus is gone.
     */
    fun clearEditorFocus() {
        inputState = SelectionState.NONE
        dialog?.window?.decorView?.findFocus()?.clearFocus()
        binding.etScriptAi.clearFocus()
        binding.etScriptAi.isCursorVisible = false
        resetBottomMargins()
        hideKeyboard()
    }

    fun publishScript() {
        val viewModel = getViewModel()
        // Each adapter list is copied into the value sent to the model.
        val scenes = adapter.currentList.toList()
        val characters = characterAdapter.characters.toList()
        viewModel.scenes.postValue(scenes)
        viewModel.mainCharacter.postValue(characters)
        // All three values get the same copied lists. postValue delivers on the main thread later,
        // not immediately.
        viewModel.scriptSelection.postValue(ScriptSelection(scenes, characters))
    }

    fun getViewModel(): AgentMaterialViewModel {
        return viewModelLazy.value
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A close that has already published, or one with incomplete lists, leaves the view model
        // alone. Here validation runs silently, without a toast. Both flags are cleared afterward
        // so the next showing starts fresh.
        if (!suppressSave && validateInputs(false)) {
            publishScript()
        }
        suppressSave = false
        pendingText?.let { text ->
            if (text.isNotBlank()) {
                getViewModel().aiPrompt.postValue(text.trim())
            }
        }
        pendingText = null
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_PAN shifts the window rather than resizing it when the keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Back is handled on key release through the overridden dismiss, so validation also blocks
        // closing with the back key. Returning true stops the default handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        }
    }

    fun hideKeyboard() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The token search goes from
        // the dialog's focused view to the activity's focus, then the decor view, then the binding
        // root, so the keyboard can be hidden even when nothing holds focus.
        val inputMethodManager = context?.getSystemService("input_method") as? InputMethodManager
            ?: return
        var focusedView = dialog?.window?.decorView?.findFocus()
        if (focusedView == null) {
            focusedView = activity?.currentFocus
        }
        val windowToken = focusedView?.windowToken
            ?: dialog?.window?.decorView?.windowToken
            ?: binding.root.windowToken
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    fun isEditing(): Boolean {
        // A non-NONE inputState counts as editing even after focus has moved; otherwise any
        // focused EditText in the dialog counts.
        if (inputState != SelectionState.NONE) return true
        return dialog?.window?.decorView?.findFocus() is EditText
    }

    fun resetBottomMargins() {
        setBottomMargin(0, binding.rvScriptBlocks)
        setBottomMargin(0, binding.layoutScriptEditBottom)
    }

    fun updateSendButton() {
        val hasText = !binding.etScriptAi.text?.toString()?.trim().isNullOrEmpty()
        binding.ivScriptAiSend.isEnabled = hasText
        binding.ivScriptAiSend.alpha = if (hasText) 1.0f else 0.5f
    }

    fun validateInputs(showToast: Boolean): Boolean {
        // With no attached view there is nothing to check, so validation passes and dismissal goes
        // ahead.
        if (!isAdded || view == null) return true

        // Example: in simple mode, a scene with the visual prompt "sea" and the voiceover "  "
        // fails because the trimmed voiceover is empty. In advanced mode, the same scene passes.
        val scenesValid = adapter.currentList.toList().all { scene ->
            // The visual prompt is always required; the voiceover only on the simple (non-advanced)
            // rows, since advanced rows have no voiceover field.
            scene.visualPrompt.trim().isNotEmpty() && (adapter.advanced || scene.voiceover.orEmpty().trim().isNotEmpty())
        }
        val charactersValid = characterAdapter.characters.toList().all { character ->
            character.appearancePrompt.trim().isNotEmpty()
        }

        if (scenesValid && charactersValid) {
            return true
        }

        if (showToast) {
            ToastUtils.showOnMainThread(
                requireContext(),
                getString(R.string.ai_vt_output_type_empty),
                false
            )
        }
        // Clearing both flags means a blocked close drops any queued prompt and lets a later
        // dismiss publish normally.
        pendingText = null
        suppressSave = false
        return false
    }

    companion object {
        /**
         * Layout params are reassigned only when the margin actually changes, which avoids a
         * needless relayout. Views whose params carry no margins are left untouched.
         */
        fun setBottomMargin(bottomMargin: Int, group: ViewGroup) {
            val layoutParams = group.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            if (layoutParams.bottomMargin == bottomMargin) return
            layoutParams.bottomMargin = bottomMargin
            group.layoutParams = layoutParams
        }
    }
}
