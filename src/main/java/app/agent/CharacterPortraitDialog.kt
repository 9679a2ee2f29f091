/*
 * Shows a full-height bottom dialog for browsing and editing a list of character portraits, with a
 * ViewPager2 for the large image and a horizontal thumbnail strip kept in step with it. Both
 * adapters share the characterResults list and the selectedIndex position. selectCharacter is the
 * central step that syncs the pager, the thumbnail highlight and scroll, the prompt text and the
 * button states. Data comes from the activity-scoped CharacterViewModel: characterImages replaces
 * the whole list, characterEvent updates one entry and starts a generation, and checkDuplicateName
 * and flag gate editing and saving. A generation request marks the item as loading locally before
 * it goes out through viewModel.sendCommand.
 */
package app.agent

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import agent.chat.CharacterViewModel
import agent.chat.startImageUpload
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dialogs.ConversationDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.text.applyHighlightColor
import app.textvideo.ui.CenteredImageSpan
import app.util.ToastUtils
import app.util3.hasImageUrl
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogCharacterPortraitBinding
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import java.io.File

class CharacterPortraitDialog : BaseBottomFragmentDialog<DialogCharacterPortraitBinding>() {

    /**
     * Scoped to the host activity, so the dialog reads state set before it opened, such as
     * currentIndex, and its changes are seen by the activity's other screens.
     */
    val viewModel by activityViewModels<CharacterViewModel>()

    /**
     * Both adapters hold this same list. It is changed in place, by clear/addAll or by replacing
     * one index, so every change must be followed by a notify call on both adapters.
     */
    val characterResults = arrayListOf<CharacterImageResult>()
    /**
     * Index of the shown character. It stays 0 when the list is empty, so readers fetch the item
     * with getOrNull rather than indexing directly.
     */
    var selectedIndex = 0

    lateinit var pagerAdapter: CharacterPagerAdapter
    lateinit var thumbAdapter: CharacterAdapter
    lateinit var thumbLayoutManager: LinearLayoutManager
    /**
     * Makes the thumbnail strip settle on one thumbnail at a time; the view it settles on drives
     * selection in the scroll listener below.
     */
    private val pagerSnapHelper = PagerSnapHelper()

    override fun initBinding(): DialogCharacterPortraitBinding =
        DialogCharacterPortraitBinding.inflate(layoutInflater)

    override fun initView() {
        // Stretches the bottom dialog's window to the full screen height.
        dialog?.window?.attributes?.apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        // Editing rights are read through lambdas so the adapters always see the current state.
        pagerAdapter = CharacterPagerAdapter(
            characterResults,
            { canEdit() },
            { canEdit() },
            ::regenerateCharacter,
            { _ -> openAiInput() }
        )
        binding.vpCharacter.adapter = pagerAdapter

        thumbAdapter = CharacterAdapter(
            characterResults,
            { canEdit() },
            ::selectCharacter,
            ::regenerateCharacter
        )
        thumbLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvCharacterThumbs.layoutManager = thumbLayoutManager
        binding.rvCharacterThumbs.adapter = thumbAdapter
        // With no item animator, the notifyItemChanged calls on the old and new highlighted
        // thumbnails redraw at once, without a change animation.
        binding.rvCharacterThumbs.itemAnimator = null
        pagerSnapHelper.attachToRecyclerView(binding.rvCharacterThumbs)
        binding.rvCharacterThumbs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once a scroll has stopped. For example, a fling from item 0 that
                // settles on item 3 centers and selects 3. Already-selected positions are skipped
                // because selectCharacter scrolls the strip itself and would otherwise re-enter
                // here.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val snapView = pagerSnapHelper.findSnapView(thumbLayoutManager) ?: return
                val position = thumbLayoutManager.getPosition(snapView)
                if (position == RecyclerView.NO_POSITION || position == selectedIndex) {
                    return
                }
                scrollThumbToCenter(position)
                selectCharacter(position)
            }
        })

        binding.ivCharacterClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.ivCharacterPrev.setOnClickListener {
            // The arrows do not wrap: prev stops at 0 and next stops at lastIndex.
            if (selectedIndex > 0) {
                selectCharacter(selectedIndex - 1)
            }
        }
        binding.ivCharacterNext.setOnClickListener {
            if (selectedIndex < characterResults.lastIndex) {
                selectCharacter(selectedIndex + 1)
            }
        }
        binding.ivDownload.setOnClickListener {
            // Only items with a local file path can be downloaded; resolveImageFile returns null
            // for any other URL, and the tap then does nothing.
            val file = characterResults.getOrNull(selectedIndex)?.let { resolveImageFile(it) }
            if (file != null) {
                // The copy into the album runs off the main thread; AgentVideoDownloadTask toasts the
                // outcome while the dialog is attached.
                val appContext = requireContext().applicationContext
                // The save runs in the view lifecycle scope, so it is cancelled with the dialog's
                // view. The application context is read on the main thread before the switch to
                // IO.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    saveCharacterImage(file, appContext, this@CharacterPortraitDialog)
                }
            }
        }
        binding.ivSaveMaterial.setOnClickListener {
            val item = characterResults.getOrNull(selectedIndex)
            // Loading or failed items are ignored without feedback; the button is normally hidden
            // for them anyway by updateSaveMaterialButton.
            if (item == null || item.isLoading || !item.error.isNullOrBlank()) {
                return@setOnClickListener
            }

            // startImageUpload gets a copy of the list, so later in-place edits of
            // characterResults do not change what it received. Only the selected index is in the
            // upload set.
            if (canEdit()) {
                // Saved as a role material (ChatCallbacks kind 0's upload); the saved state comes
                // back through characterImages.
                viewModel.startImageUpload(
                    requireContext().applicationContext,
                    ArrayList(characterResults),
                    setOf(selectedIndex),
                    selectedIndex,
                )
            } else {
                showNotSupportedToast()
            }
        }
        binding.tvCharacterRecreate.setOnClickListener {
            regenerateCharacter(selectedIndex)
        }
        binding.btnAiGenerateCharacter.setOnClickListener {
            generateCharacter(false)
        }
        binding.tvChatRecreate.setOnClickListener { view0 ->
            generateCharacter((view0 as? TextView)?.text?.toString() == getString(R.string.reCreation))
        }
        // The send button's tag "recreate" marks a recreation; it sends the typed text.
        binding.ivCharacterAiSend.setOnClickListener { view0 ->
            generateCharacter(
                (view0 as? ImageView)?.tag == "recreate",
                binding.etCharacterAi.text?.toString().orEmpty().trim()
            )
        }
        // Each edit re-evaluates whether the send button is enabled, which needs non-blank text.
        binding.etCharacterAi.doAfterTextChanged {
            refreshAiInputState()
        }

        binding.llAiReport.setOnClickListener { report() }

        binding.etCharacterAi.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // 取消焦点时关闭输入框
                hideSoftInput()
                closeAiInput()
            }
        }

        binding.etCharacterAi.isVerticalScrollBarEnabled = true
        binding.etCharacterAi.isScrollbarFadingEnabled = false
        // Caps the input at three visible lines that wrap rather than scroll sideways, and keeps
        // the scrollbar permanently visible.
        binding.etCharacterAi.maxLines = 3
        binding.etCharacterAi.setHorizontallyScrolling(false)

        binding.etCharacterAi.setOnTouchListener { _, event ->
            val editText = binding.etCharacterAi
            // When the finger lifts on text longer than three lines, the field scrolls so its last
            // line sits at the bottom. For example, 5 lines of 40px give a text height of 200; in
            // a 120px field, scrollY becomes 80.
            if (event.action == MotionEvent.ACTION_UP) {
                if (editText.lineCount > 3) {
                    val scrollAmount = editText.layout.getLineTop(editText.lineCount) - editText.height
                    if (if (scrollAmount > 0) true else false) {
                        editText.scrollY = scrollAmount
                    } else {
                        editText.scrollY = 0
                    }
                } else {
                    editText.scrollY = 0
                }
            }
            // Returns false so the EditText still handles the touch itself, such as placing the
            // cursor.
            false
        }

        // Makes the prompt text scroll inside its own bounds, with a scrollbar that stays visible.
        binding.tvCharacterPrompt.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvCharacterPrompt.isVerticalScrollBarEnabled = true
        binding.tvCharacterPrompt.isScrollbarFadingEnabled = false
        binding.tvCharacterPrompt.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // Any touch-down on the root collapses the AI input. Returning false lets the click
        // handlers below still run.
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dismissAiInput()
            }
            false
        }

        binding.layoutCharacterBottom.setOnClickListener {
            // 拦截点击，避免传递到根布局
        }
        // Taps on the background, the main area or the prompt also close the AI input; the bottom
        // layout's empty listener keeps its taps from reaching the root.
        binding.root.setOnClickListener {
            dismissAiInput()
        }
        binding.layoutCharacterMain.setOnClickListener {
            dismissAiInput()
        }
        binding.tvCharacterPrompt.setOnClickListener {
            dismissAiInput()
        }
        // The thumbnails and the pager only close the input on touch-down and leave the event to
        // scroll and select as usual.
        binding.rvCharacterThumbs.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dismissAiInput()
            }
            false
        }
        binding.vpCharacter.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dismissAiInput()
            }
            false
        }

        // 绑定ViewPager2内RecyclerView的Touch事件，输入框打开时先收起输入框并拦截本次点击
        (binding.vpCharacter.getChildAt(0) as? RecyclerView)?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // The check also fires when any view in the window holds focus, not only the AI input.
            // In that case the ACTION_DOWN is consumed, so the page item never sees this tap. If
            // ViewPager2's first child is not a RecyclerView, the cast fails and no listener is
            // added.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    val view = dialog?.window?.decorView?.findFocus()
                    if (view != null || binding.layoutCharacterAiInput.isVisible || binding.etCharacterAi.hasFocus()) {
                        clearInputFocus()
                        return true
                    }
                }
                return false
            }
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        // Sets the button state before any data arrives. With an empty list, prev, next and
        // download are all hidden.
        updateNavigationButtons()
        updateDownloadButton()

        // Posted so the jump runs after layout. It is not animated, so the dialog opens directly
        // on the selected page.
        binding.layoutCharacterMain.post {
            if (selectedIndex in characterResults.indices) {
                binding.vpCharacter.setCurrentItem(selectedIndex, false)
            }
        }
        binding.rvCharacterThumbs.post {
            scrollThumbsTo(selectedIndex)
        }
        binding.vpCharacter.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe selects the new page. The position != selectedIndex guard stops a loop,
                // since selectCharacter itself calls setCurrentItem.
                if (position in characterResults.indices && position != selectedIndex) {
                    selectCharacter(position)
                }
            }
        })
    }

    override fun initViewObservable() {
        viewModel.characterImages.observe(this) { paths ->
            // The chat posts its characters (CharacterImageResult); a bare String entry is an image
            // path for the item at that index.
            val newItems = paths.mapIndexed { index, value ->
                if (value is CharacterImageResult) {
                    value
                } else if (index < characterResults.size) {
                    val oldItem = characterResults[index]
                    if (value is String) {
                        oldItem.copy(
                            imageURL = value,
                            remoteImageURL = null,
                            isLoading = false,
                            error = null,
                        )
                    } else {
                        // A value that is neither a result nor a String keeps the old image and
                        // only clears the loading and error state.
                        oldItem.copy(isLoading = false, error = null)
                    }
                } else {
                    // Entries past the current list become new items with an empty name. Index 2
                    // takes the first prompt resource and every other new index takes the second.
                    // A non-String value leaves imageURL null.
                    when (index) {
                        2 -> CharacterImageResult(
                            name = "",
                            prompt = getString(R.string.key_videoagent_character_portrait_prompt_1),
                            imageURL = value as? String,
                            isLoading = false,
                        )

                        else -> CharacterImageResult(
                            name = "",
                            prompt = getString(R.string.key_videoagent_character_portrait_prompt_2),
                            imageURL = value as? String,
                            isLoading = false,
                        )
                    }
                }
            }
            // The first fill opens at the index the chat asked for (currentIndex); later updates
            // keep the current selection.
            val firstFill = characterResults.isEmpty()
            characterResults.clear()
            characterResults.addAll(newItems)
            val wanted = if (firstFill) viewModel.currentIndex.value ?: 0 else selectedIndex
            // maxOf keeps the range valid when the list is empty: lastIndex is -1, so the range
            // becomes 0..0 instead of throwing. Example: currentIndex 5 with 3 items gives 2.
            selectedIndex = wanted.coerceIn(0, maxOf(characterResults.lastIndex, 0))
            // Uses full notifies because the list size may have changed.
            pagerAdapter.notifyDataSetChanged()
            thumbAdapter.notifyDataSetChanged()
            if (selectedIndex in characterResults.indices) {
                binding.vpCharacter.setCurrentItem(selectedIndex, false)
            }
            // Called even when the index is unchanged, so the prompt text and buttons reflect the
            // new data.
            selectCharacter(selectedIndex)
        }

        // Both gates feed canEdit and the save button, so the dependent controls are recomputed
        // whenever either one changes.
        viewModel.checkDuplicateName.observe(this) {
            updateSaveMaterialButton()
            refreshAiInputState()
        }

        viewModel.flag.observe(this) {
            updateSaveMaterialButton()
            refreshAiInputState()
        }

        viewModel.characterEvent.observe(this) { paths ->

            val indexText = paths.first as? String ?: return@observe

            val index = indexText.toIntOrNull() ?: return@observe

            if (index !in characterResults.indices) return@observe

            val path = paths.second as? String

            val item = characterResults[index]

            characterResults[index] = when {
                // A blank prompt marks the item failed with the parsing message; in that case
                // nothing is sent below.
                path.isNullOrBlank() -> item.copy(error = getString(R.string.key_videoagent_image_parsing_failed))

                // Index 2 also takes the prompt as its name; the other indices keep their name.
                index == 2 -> item.copy(
                    prompt = path,
                    name = path,
                    isLoading = true,
                    error = null
                )

                else -> item.copy(prompt = path, isLoading = true, error = null)
            }
            pagerAdapter.notifyItemChanged(index)
            thumbAdapter.notifyItemChanged(index)
            selectCharacter(index)

            // The request carries the prompt that was just stored on the item, sent after the UI
            // already shows it loading.
            if (!path.isNullOrBlank()) {
                viewModel.sendCommand(
                    index,
                    characterResults[index].prompt,
                )
            }
            // Does nothing if that thumbnail is not laid out; selectCharacter has already scrolled
            // the strip toward it.
            scrollThumbToCenter(index)
        }
    }

    override fun onStart() {
        super.onStart()
        // 键盘弹出时不调整窗口布局
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * A failed item still counts as ready. Only a missing item, a loading item or an editing lock
     * blocks it.
     */
    private fun isCharacterReady(): Boolean {
        val item = characterResults.getOrNull(selectedIndex)
        return item != null && !item.isLoading && canEdit()
    }

    private fun updateSaveMaterialButton() {
        val item = characterResults.getOrNull(selectedIndex)
        // A null flag counts as allowed; only an explicit false hides the button.
        val canSave = item != null && !item.isLoading &&
                item.error.isNullOrBlank() &&
                item.hasImageUrl() &&
                viewModel.flag.value != false
        val isSaved = item?.isSavedToAssetLibrary == true
        binding.ivSaveMaterial.isVisible = canSave
        binding.ivSaveMaterial.setImageResource(
            if (isSaved) R.mipmap.ic_video_agent_material_saved_single else R.mipmap.ic_video_agent_material_save_single,
        )
        // A saved item shows the saved icon but is disabled and dimmed to 0.45, so it cannot be
        // saved twice.
        binding.ivSaveMaterial.isEnabled = canSave && !isSaved
        binding.ivSaveMaterial.alpha = if (canSave && !isSaved) 1f else 0.45f
    }

    private fun selectCharacter(index: Int) {
        // There is no bounds check. An index outside the list shows only the prompt title and
        // leaves the pager where it is.
        selectedIndex = index
        val item = characterResults.getOrNull(index)
        binding.tvCharacterPrompt.apply {
            val prompt = item?.prompt.orEmpty()
            val promptTitle = getString(R.string.key_videoagent_character_prompt)
            // The title and the prompt are joined by one space; a blank prompt leaves just the
            // title.
            val promptText = promptTitle + if (!prompt.isBlank()) " $prompt" else ""
            val text = SpannableStringBuilder(promptText)
            val gradientStartColor = ContextCompat.getColor(requireContext(), R.color.green_start)
            val gradientEndColor = ContextCompat.getColor(requireContext(), R.color.green_end)
            val gradientTextLength =
                promptTitle.length
                    .takeIf { it >= 1 } ?: 1

            // 标题文字按字符做渐变色
            for (i in 0 until gradientTextLength) {
                // Each title character gets an evenly spaced point between the two colors, with
                // each ARGB channel interpolated linearly and truncated. A 5-character title uses
                // fractions 0, 0.25, 0.5, 0.75 and 1; a 1-character title uses the start color.
                val fraction =
                    if (gradientTextLength == 1) 0f else i.toFloat() / (gradientTextLength - 1)
                val clampedFraction = fraction.coerceIn(0f, 1f)
                val a =
                    (Color.alpha(gradientStartColor) + (Color.alpha(gradientEndColor) - Color.alpha(
                        gradientStartColor
                    )) * clampedFraction).toInt()
                val r =
                    (Color.red(gradientStartColor) + (Color.red(gradientEndColor) - Color.red(
                        gradientStartColor
                    )) * clampedFraction).toInt()
                val g =
                    (Color.green(gradientStartColor) + (Color.green(gradientEndColor) - Color.green(
                        gradientStartColor
                    )) * clampedFraction).toInt()
                val b =
                    (Color.blue(gradientStartColor) + (Color.blue(gradientEndColor) - Color.blue(
                        gradientStartColor
                    )) * clampedFraction).toInt()
                val color = Color.argb(a, r, g, b)
                val colorSpan = ForegroundColorSpan(color)
                text.setSpan(colorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The builder returned here is the one that gets the edit icon and is finally set on
            // the view.
            val redStart = applyHighlightColor(ContextCompat.getColor(requireContext(), R.color.red), text)
            if (canEdit()) {
                val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_edit_white)
                if (drawable != null) {
                    val ss = this@CharacterPortraitDialog.resources.getDimensionPixelSize(R.dimen.dp_14)
                    drawable.setBounds(0, 0, ss, ss)
                    val start = redStart.length
                    // Two spaces are appended, and the icon span replaces the second one, so the
                    // first space acts as a gap after the text. The icon is a square of
                    // R.dimen.dp_14 pixels.
                    redStart.append("  ")
                    redStart.setSpan(
                        CenteredImageSpan(drawable, 1),
                        start + 1,
                        start + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            setText(redStart)
        }
        // The pager is moved only when it is elsewhere, animated, so its onPageSelected callback
        // sees a matching index and does not re-select.
        if (index in characterResults.indices && binding.vpCharacter.currentItem != index) {
            binding.vpCharacter.setCurrentItem(index, true)
        }
        val previousSelected = thumbAdapter.selectedPosition
        thumbAdapter.selectedPosition = index
        // Both the old and the new thumbnail are redrawn so the highlight moves from one to the
        // other.
        if (previousSelected != index) {
            thumbAdapter.notifyItemChanged(previousSelected)
            thumbAdapter.notifyItemChanged(thumbAdapter.selectedPosition)
        }
        scrollThumbsTo(index)

        updateNavigationButtons()
        updateDownloadButton()
        updateSaveMaterialButton()
        refreshAiInputState()
    }

    /**
     * Updates the index and the buttons only, leaving the pager, thumbnails and prompt text
     * untouched. Out-of-range indices are ignored.
     */
    private fun updateSelectedIndex(index: Int) {
        if (index !in characterResults.indices) return
        selectedIndex = index
        updateNavigationButtons()
        updateDownloadButton()
        updateSaveMaterialButton()
        refreshAiInputState()
    }

    private fun updateNavigationButtons() {
        // With an empty list, selectedIndex is 0 and lastIndex is -1, so both arrows are hidden.
        val showPrev = selectedIndex > 0 && characterResults.isNotEmpty()
        val showNext = selectedIndex < characterResults.lastIndex

        binding.ivCharacterPrev.isEnabled = showPrev
        binding.ivCharacterNext.isEnabled = showNext

        binding.ivCharacterPrev.isVisible = showPrev
        binding.ivCharacterNext.isVisible = showNext
    }

    private fun updateDownloadButton() {
        val item = characterResults.getOrNull(selectedIndex)
        // Download needs a finished, error-free item whose image resolves to a local file.
        val enabled =
            item != null && !item.isLoading && item.error.isNullOrBlank() && resolveImageFile(
                item
            ) != null
        binding.ivDownload.isVisible = enabled
        binding.ivDownload.isEnabled = enabled
        binding.ivDownload.alpha = if (enabled) 1f else 0.5f
    }

    private fun regenerateCharacter(index: Int) {
        if (index !in characterResults.indices) return
        if (!canEdit()) {
            showNotSupportedToast()
            return
        }
        val item = characterResults[index]
        // 仅对生成失败的角色重新生成
        if (!item.isLoading && !item.error.isNullOrBlank()) {
            // The retry reuses the stored prompt, falling back to the name, and sends false in the
            // slot where generateCharacter passes isRecreate.
            val promptText = item.prompt.ifBlank { item.name }
            characterResults[index] =
                item.copy(isLoading = true, error = null)
            pagerAdapter.notifyItemChanged(index)
            thumbAdapter.notifyItemChanged(index)
            selectCharacter(index)
            viewModel.sendCommand(
                index,
                promptText,
                false
            )
        }
    }

    /**
     * The prompt is [typedText] (the AI input's send), else the selected item's prompt, falling
     * back to its name. When all are blank nothing is sent and the item stays as it was; sent
     * typed text is cleared and the input closed.
     */
    private fun generateCharacter(isRecreate: Boolean, typedText: String = "") {
        // A loading item is ignored silently; the toast appears only when editing is locked.
        if (!isCharacterReady()) {
            if (!canEdit()) {
                showNotSupportedToast()
            }
            return
        }
        val item = characterResults.getOrNull(selectedIndex)
        // Only the fallback prompt or name is trimmed here; the send button trims the typed text
        // itself. Example: typed "", prompt "  red coat " gives "red coat".
        val promptText = typedText.ifBlank { (item?.prompt ?: "").ifBlank {
            item?.name ?: ""
        }.trim().toString() }
        if (!promptText.isBlank() && item != null) {
            characterResults[selectedIndex] =
                item.copy(prompt = promptText, isLoading = true, error = null)
            pagerAdapter.notifyItemChanged(selectedIndex)
            thumbAdapter.notifyItemChanged(selectedIndex)
            selectCharacter(selectedIndex)
            viewModel.sendCommand(
                selectedIndex,
                promptText,
                isRecreate
            )
            // Only the send button passes typed text, so only that path clears the field and
            // closes the input.
            if (typedText.isNotEmpty()) {
                binding.etCharacterAi.setText("")
                closeAiInput()
            }
        }
    }

    /**
     * Centers the thumbnail by scrolling the gap between its middle and the strip's middle.
     * Example: a view spanning 300..400 in a 400-wide strip gives 350 - 200 = 150px. An unlaid-out
     * position is only brought into view with scrollToPosition, not centered.
     */
    fun scrollThumbsTo(index: Int) {
        if (index !in characterResults.indices) return
        val doScroll = {
            val view = thumbLayoutManager.findViewByPosition(index)
            if (view != null) {
                val targetCenter = (view.left + view.right) / 2
                val recyclerCenter = binding.rvCharacterThumbs.width / 2
                val dx = targetCenter - recyclerCenter
                if (dx != 0) {
                    binding.rvCharacterThumbs.scrollBy(dx, 0)
                }
            } else {
                binding.rvCharacterThumbs.scrollToPosition(index)
            }
        }

        val recyclerView = binding.rvCharacterThumbs
        // 尚未完成布局时延后滚动
        if (recyclerView.width == 0) {
            // A width of 0 means the strip is not laid out yet, so the scroll waits for the next
            // frame.
            recyclerView.post(doScroll)
        } else {
            doScroll()
        }
    }

    /**
     * Like scrollThumbsTo, but returns without scrolling when the thumbnail is not laid out, and
     * never defers.
     */
    private fun scrollThumbToCenter(index: Int) {
        val recyclerView = binding.rvCharacterThumbs
        val view = thumbLayoutManager.findViewByPosition(index) ?: return
        val recyclerCenter = recyclerView.width / 2
        val targetCenter = (view.left + view.right) / 2
        val dx = targetCenter - recyclerCenter
        if (dx != 0) {
            recyclerView.scrollBy(dx, 0)
        }
    }

    fun openAiInput() {
        // This has the same gate as generation: a locked dialog toasts, and a missing or loading
        // item just returns.
        if (!isCharacterReady()) {
            if (!canEdit()) {
                showNotSupportedToast()
                return
            }
            return
        }
        binding.llEdit.isVisible = false
        binding.layoutCharacterAiInput.isVisible = true
        binding.etCharacterAi.isCursorVisible = true
        // Posted so focus and the keyboard request come after the input becomes visible.
        binding.etCharacterAi.post {
            binding.etCharacterAi.requestFocus()
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(binding.etCharacterAi, InputMethodManager.SHOW_IMPLICIT)
        }
        refreshAiInputState()
    }

    /**
     * The AI-content report row: closes the AI input and opens the report dialog for the chat
     * session (no task id), as the storyboard dialog does.
     */
    fun report() {
        dismissAiInput()
        // The dialog is shown on the activity's fragment manager with an empty tag.
        ConversationDialogFragment().apply {
            arguments = bundleOf(
                "task_id" to "",
                "conversation_id" to viewModel.conversationId.value.orEmpty()
            )
        }.show(requireActivity().supportFragmentManager, "")
    }

    fun showNotSupportedToast() {
        ToastUtils.showOnMainThread(
            requireContext(), getString(R.string.key_videoagent_character_not_support), false
        )
    }

    fun closeAiInput() {
        binding.etCharacterAi.clearFocus()
        binding.etCharacterAi.isCursorVisible = false
        binding.layoutCharacterAiInput.isVisible = false
        // Returns the bottom layout to its resting offset.
        binding.layoutCharacterBottom.translationY = 0f
        hideSoftInput() // 关闭输入框时同时收起键盘
        refreshAiInputState()
    }

    fun hideSoftInput() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (imm == null) return

        // The token comes from the focused view, else the dialog's decor view, else the root, so
        // the keyboard can be hidden even with nothing focused.
        val focusView = dialog?.window?.decorView?.findFocus() ?: activity?.currentFocus
        var token = focusView?.windowToken

        if (token == null) {
            token = dialog?.window?.decorView?.windowToken
                ?: binding.root.windowToken
        }

        imm.hideSoftInputFromWindow(token, 0)
    }

    fun clearInputFocus() {
        val decorView = dialog?.window?.decorView
        // Clearing the input's focus also fires its focus listener, which calls hideSoftInput and
        // closeAiInput as well.
        val currentFocus = decorView?.findFocus()
        currentFocus?.clearFocus()
        closeAiInput()
    }

    fun dismissAiInput() {
        // Does nothing when the input is closed and unfocused, so the many touch handlers that
        // call this are no-ops most of the time.
        if (!binding.layoutCharacterAiInput.isVisible && !binding.etCharacterAi.hasFocus()) {
            return
        }
        clearInputFocus()
    }

    /** What ResultGetter hands out for every kind: whether editing (retry, generate) is allowed. */
    fun getResult(): Boolean = canEdit()

    fun canEdit(): Boolean {
        // A null value counts as editable; only an explicit false locks editing.
        return viewModel.checkDuplicateName.value != false
    }

    fun refreshAiInputState() {
        val query = binding.etCharacterAi.text?.toString().orEmpty().trim()
        val generated = isCharacterReady()
        val item = characterResults.getOrNull(selectedIndex)
        // An item without an image shows the generate button; an item with one shows the edit row.
        // While the AI input is open, or when there is no item, neither is shown.
        val shouldGenerate = item != null && !item.hasImageUrl()
        val isAiInputVisible = binding.layoutCharacterAiInput.isVisible
        val showNormalEdit = !isAiInputVisible && item != null && !shouldGenerate
        val showGenerate = !isAiInputVisible && shouldGenerate
        // Send needs both non-blank typed text and a ready item. For example, text typed while the
        // item is loading leaves send disabled at 0.5 alpha.
        val sendEnabled = query.isNotEmpty() && generated
        binding.ivCharacterAiSend.isEnabled = sendEnabled
        binding.ivCharacterAiSend.alpha = if (sendEnabled) 1f else 0.5f
        binding.llEdit.isVisible = showNormalEdit
        binding.btnAiGenerateCharacter.isVisible = showGenerate
        binding.btnAiGenerateCharacter.isEnabled = generated
        binding.btnAiGenerateCharacter.alpha = if (generated) 1f else 0.5f
        binding.tvCharacterRecreate.isEnabled = generated
        binding.tvCharacterRecreate.alpha = if (generated) 1f else 0.5f
        binding.tvChatRecreate.isEnabled = generated
        binding.tvChatRecreate.alpha = if (generated) 1f else 0.5f
    }

    private fun resolveImageFile(item: CharacterImageResult): File? {
        val path = item.imageURL?.trim().orEmpty()
        if (path.isBlank()) return null
        val file = when {
            path.startsWith("/") -> File(path)
            path.startsWith("file://") -> Uri.parse(path).path?.let { File(it) }
            else -> null
        }
        return file
    }

}
