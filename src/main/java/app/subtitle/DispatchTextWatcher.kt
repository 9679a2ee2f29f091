/*
 * Routes the three TextWatcher callbacks of one shared class to per-screen handling, chosen by the
 * integer kind given at construction, and casts target to the screen type that kind expects. Each
 * callback is a when over kind, and kinds with empty branches do nothing in that callback.
 * onTextChanged mostly refreshes "length/max" counters and their warning colour, while
 * afterTextChanged filters language lists, trims over-long prompts, warns about emoji and toggles
 * sensitive-word banners. The watcher keeps no state of its own: flags, lists and bindings all
 * live in the target screen. A kind paired with the wrong target type fails with
 * ClassCastException at the cast.
 */
package app.subtitle

import account.verify.BindEmailFragment
import account.verify.BindPhoneFragment
import account.verify.CaptchaVerifyFragment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.agent.CharacterPortraitDialog
import app.agent.MaterialAddDialog
import app.agent.ScriptEditDialog
import app.agent.StoryboardEditDialog2
import app.callbacks.RealTimeSTTResultTranslateDialog
import app.dialogs.ConversationDialogFragment
import app.dispatch3.DispatchRunnable
import app.history.HistoryFragment2
import app.observers.LanguageChooseDialog
import app.textvideo.TextVideoCreateFragment
import app.textvideo.TextVideoFragment
import app.textvideo.TextVideoLongFragment
import app.textvideo.TextVideoShortFragment
import app.textvideo.ui.ChooseLanguageDialog
import app.textvideo.ui.RecreateScenesDialog
import app.textvideo.ui.RecreateScenesImgDialog
import app.textvideo.ui.TextMisaRoOptimizeDialog
import app.util.ToastUtils
import ralmevex.PromptExpandDialog
import com.pelnemex.common.logger.Logger
import com.google.android.material.search.SearchView
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.ActivityAiVideoBinding
import com.melvovan.reccloud.databinding.ActivityRealtimeSttContentEditBinding
import com.melvovan.reccloud.databinding.AiBaseFragmentTextVideoBinding
import com.melvovan.reccloud.databinding.AiSeniorTextVideoBinding
import com.melvovan.reccloud.databinding.DialogRealtimeSttChooseLanguageBinding
import com.melvovan.reccloud.databinding.DialogRealtimeSttResultTranslateBinding
import com.melvovan.reccloud.databinding.DialogRecreateScenesImgBinding
import com.melvovan.reccloud.databinding.DialogRecreateScenesVideoBinding
import com.melvovan.reccloud.databinding.DialogTextMisaRoOptimizeBinding
import com.melvovan.reccloud.databinding.DialogTvChooseLanguageBinding
import com.melvovan.reccloud.databinding.DialogQuaveNiaSourceBinding
import com.melvovan.reccloud.databinding.FragmentTextVideoLongGenerateBinding
import com.melvovan.reccloud.databinding.FragmentTextVideoShortGenerateBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity
import com.melvovan.reccloud.ui.widgets.SubtitlesLangChooseView
import speechtext.preview.SttTemplatePreviewFragment
import youtube.summary.YoutubeSummaryDialog
import java.util.regex.Pattern

/**
 * Shared TextWatcher; [kind] selects which screen [target] is and how it reacts to text changes.
 */
class DispatchTextWatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : TextWatcher {
    /**
     * Runs after the text has been replaced but before afterTextChanged, so the length of s here
     * is already the new length; the branches only refresh counters, visibility and buttons.
     */
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Kind must match the class of target, because each non-empty branch casts target
        // unconditionally.
        when (kind) {
            0 -> {}

            1 -> {}

            2 -> {}

            3 -> {
                // Material SearchView internals: see DispatchTextWatcherLibraryInternals.kt
            }

            4 -> {}

            5 -> {}

            6 -> {}

            7 -> {}

            8 -> {}

            9 -> {}

            10 -> {}

            11 -> {}

            12 -> {}

            13 -> {
                // s is force-unwrapped, so a null CharSequence throws NullPointerException; length
                // counts UTF-16 chars, so a character outside the basic plane adds 2.
                val length = s!!.toString().length
                val fragment = target as TextVideoFragment
                val binding = (fragment.binding as AiBaseFragmentTextVideoBinding)
                // The comparison is >=, so reaching the limit exactly already counts: with
                // maxTextLength 5000, 5000 chars show "5000/5000" in red, while 4999 shows
                // "4999/5000" in grey.
                if (length >= fragment.maxTextLength) {
                    binding.tvTextNum.text = "$length/${fragment.maxTextLength}"
                    binding.tvTextNum.setTextColor(fragment.requireActivity().getColor(R.color.text_red))
                    // suppressLengthTip silences only the toast; the red counter is still shown.
                    if (!fragment.suppressLengthTip) {
                        ToastUtils.showOnMainThread(
                            fragment.requireActivity(),
                            fragment.getString(R.string.home_ts_content_tips),
                            false,
                        )
                    }
                } else {
                    // Resetting the colour on every change below the limit undoes the red once the
                    // user deletes back under maxTextLength.
                    binding.tvTextNum.setTextColor(fragment.requireActivity().getColor(R.color.home_text_grey_content))
                    binding.tvTextNum.text = "$length/${fragment.maxTextLength}"
                }
            }

            14 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            15 -> {
                // Same counter rule as kind 13 for TextVideoCreateFragment, but there is no
                // suppress flag here, so the toast fires on every change at or over the limit.
                val length = s!!.toString().length
                val fragment = target as TextVideoCreateFragment
                val binding = (fragment.binding as AiSeniorTextVideoBinding)
                if (length >= fragment.maxTextLength) {
                    binding.tvTextNum.text = "$length/${fragment.maxTextLength}"
                    ToastUtils.showOnMainThread(
                        fragment.requireContext(),
                        fragment.getString(R.string.home_ts_content_tips),
                        false,
                    )
                    binding.tvTextNum.setTextColor(fragment.requireActivity().getColor(R.color.text_red))
                } else {
                    binding.tvTextNum.setTextColor(fragment.requireActivity().getColor(R.color.home_text_grey_content))
                    binding.tvTextNum.text = "$length/${fragment.maxTextLength}"
                }
            }

            16 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            17 -> {}

            18 -> {}

            19 -> {
                val dialog = target as RecreateScenesImgDialog
                val binding = (dialog.binding as DialogRecreateScenesImgBinding)
                // maxPromptLength is read once and used for both the counter text and the colour
                // choice.
                val maxLength = dialog.maxPromptLength
                // A null s counts as length 0, so the counter reads "0/max" instead of throwing.
                val length = s?.length ?: 0
                try {
                    // The counter is looked up by id on the root view and null-checked, and the
                    // whole block sits in try/catch, so a missing view or a requireContext failure
                    // on a detached dialog is swallowed.
                    val textNum = binding.root.findViewById<TextView>(R.id.tv_text_num)
                    if (textNum != null) {
                        textNum.text = "$length/$maxLength"
                        // With maxPromptLength 500, 500 chars turn the counter red and 499 leave
                        // it white_60; afterTextChanged of kind 19 separately trims anything past
                        // 500.
                        if (length >= maxLength) {
                            textNum.setTextColor(ContextCompat.getColor(dialog.requireContext(), R.color.text_red))
                        } else {
                            textNum.setTextColor(ContextCompat.getColor(dialog.requireContext(), R.color.white_60))
                        }
                    }
                } catch (_: Exception) {
                }
            }

            20 -> {
                val length = s?.length ?: 0
                val dialog = target as RecreateScenesDialog
                val binding = (dialog.binding as DialogRecreateScenesVideoBinding)
                // Unlike kind 19, this uses binding.tvTextNum directly with no try/catch, so
                // requireContext on a detached dialog throws IllegalStateException here.
                binding.tvTextNum.text = "$length/${dialog.maxPromptLength}"
                if (length >= dialog.maxPromptLength) {
                    binding.tvTextNum.setTextColor(
                        ContextCompat.getColor(
                            dialog.requireContext(),
                            R.color.text_red,
                        ),
                    )
                } else {
                    binding.tvTextNum.setTextColor(
                        ContextCompat.getColor(
                            dialog.requireContext(),
                            R.color.white_60,
                        ),
                    )
                }
            }

            21 -> {}

            22 -> {}

            23 -> {
                // The filter key is read from viewBinding.etSearch rather than from s, so it is
                // the search field's current text that drives filterDataByKey.
                val activity = target as AccountCountryAreaActivity
                activity.filterDataByKey(
                    activity.viewBinding.etSearch.text.toString(),
                )
            }

            // INVISIBLE rather than GONE keeps the clear icon's layout space, so the row does not
            // shift as the icon appears and disappears.
            24 -> {
                ((target as HistoryFragment2).binding).ivClear.visibility =
                    if (s != null && s.length != 0) View.VISIBLE else View.INVISIBLE
            }

            25 -> {}

            26 -> {}

            27 -> {}

            // Button enabling is left entirely to the dialog, re-evaluated on every change.
            28 -> {
                (target as YoutubeSummaryDialog).updateInputButtons()
            }

            else -> {}
        }
    }

    /**
     * Receives the final Editable; changing it here re-enters every attached watcher, which is why
     * kinds 19 and 20 detach this watcher before calling setText.
     */
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            1 -> {
                val chooseView = target as SubtitlesLangChooseView
                // s is the text of the view's etSearch, the field this watcher is attached to.
                chooseView.filterLanguages(
                    s.toString(),
                )
            }

            2 -> {
                // The query comes from binding.etSearch instead of s; any non-empty query matches
                // names case-insensitively by substring, so "eng" matches a name containing
                // "English".
                val dialog = target as LanguageChooseDialog
                val binding = (dialog.binding as DialogRealtimeSttChooseLanguageBinding)
                val query = binding.etSearch.text.toString()
                if (query.length > 0) {
                    binding.ivClear.visibility = View.VISIBLE
                    // Matches go into a temporary list first, then filteredLanguages is cleared
                    // and refilled in place, so the adapter keeps its list instance;
                    // notifyDataSetChanged then redraws every row.
                    val filteredList = ArrayList<LanguageBeanCreate>()
                    filteredList.addAll(
                        dialog.allLanguages.filter {
                            it.name.contains(query, ignoreCase = true)
                        },
                    )
                    dialog.filteredLanguages.clear()
                    dialog.filteredLanguages.addAll(filteredList)
                    dialog.adapter?.notifyDataSetChanged()
                    // The start button is hidden when nothing matches, so an empty result offers
                    // no start action.
                    binding.tvStart.visibility =
                        if (filteredList.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                } else {
                    // An empty query restores the full allLanguages list and always shows the
                    // start button again.
                    binding.ivClear.visibility = View.INVISIBLE
                    dialog.filteredLanguages.clear()
                    dialog.filteredLanguages.addAll(dialog.allLanguages)
                    dialog.adapter?.notifyDataSetChanged()
                    binding.tvStart.visibility = View.VISIBLE
                }
            }

            3 -> {}

            4 -> {
                val dialog = target as RealTimeSTTResultTranslateDialog
                val binding = (dialog.binding as DialogRealtimeSttResultTranslateBinding)
                val query = binding.etSearch.text.toString()
                if (query.length > 0) {
                    binding.ivClear.visibility = View.VISIBLE
                    // displayLanguages is emptied before filtering, and the same list instance is
                    // refilled and passed to updateData along with currentTranslations.
                    dialog.displayLanguages.clear()
                    val displayLanguages = dialog.displayLanguages
                    val languages = dialog.allLanguages
                    val filteredList = ArrayList<LanguageBeanCreate>()
                    for (language in languages) {
                        if (language.name.contains(query, ignoreCase = true)) {
                            filteredList.add(language)
                        }
                    }
                    displayLanguages.addAll(filteredList)
                    dialog.languageAdapter?.updateData(dialog.displayLanguages, dialog.currentTranslations)
                    val selectedLanguage = dialog.selectedLanguage
                    // Keeps the current choice if it is still listed, otherwise falls back to the
                    // first row, otherwise clears it; for example, with French selected, "fr"
                    // keeps French's index, "de" selects and stores the first match, and "zzz"
                    // sets selectedLanguage to null and yields -1.
                    val index =
                        if (selectedLanguage != null && dialog.displayLanguages.contains(selectedLanguage)) {
                            // contains was already checked, so indexOf is not negative here;
                            // takeIf only guards the setSelectedIndex call.
                            dialog.displayLanguages.indexOf(selectedLanguage).takeIf { it >= 0 }?.also {
                                dialog.languageAdapter?.setSelectedIndex(it)
                            }
                        } else if (dialog.displayLanguages.isNotEmpty()) {
                            dialog.selectedLanguage = dialog.displayLanguages[0]
                            0.also { dialog.languageAdapter?.setSelectedIndex(it) }
                        } else {
                            dialog.selectedLanguage = null
                            -1
                        }
                    // Scrolling is posted to reLanguages so it runs after the current callback and
                    // the adapter update; an index of -1 or null skips it.
                    if (index != null && index >= 0) {
                        binding.reLanguages.post(PositionRunnable(dialog, index, 3))
                    }
                    // Refreshed last because selectedLanguage may have just changed or become null
                    // above.
                    dialog.updateTranslateButton()
                } else {
                    // An empty query shows all languages and lets selectCurrentLanguage decide the
                    // selection, instead of the keep/first/none rule used for a non-empty query.
                    binding.ivClear.visibility = View.INVISIBLE
                    dialog.displayLanguages.clear()
                    dialog.displayLanguages.addAll(dialog.allLanguages)
                    dialog.languageAdapter?.updateData(dialog.displayLanguages, dialog.currentTranslations)
                    dialog.selectCurrentLanguage()
                    dialog.updateTranslateButton()
                }
            }

            5 -> {
                val activity = target as RealtimeSttDetailEditActivity
                // The trimmed text is set on searchTextLiveData; setting value directly requires
                // the main thread, where text callbacks are delivered.
                val content = s.toString().trim()
                activity.viewModel.searchTextLiveData.value = content
                val binding = activity.binding as ActivityRealtimeSttContentEditBinding
                // Whitespace-only input counts as empty: "   " trims to length 0, so tvAll is
                // disabled and dimmed to 0.5 alpha.
                if (s.toString().trim().length > 0) {
                    binding.tvAll.isEnabled = true
                    binding.tvAll.alpha = 1.0f
                } else {
                    binding.tvAll.isEnabled = false
                    binding.tvAll.alpha = 0.5f
                }
            }

            6 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            7 -> {
                val fragment = target as SttTemplatePreviewFragment
                // Logs the full text on every change before the fragment recounts characters.
                Log.d(fragment.TAG, "Text changed: $s")
                fragment.updateCharCount()
            }

            8 -> {
                val dialog = target as MaterialAddDialog
                // The count comes from a formatted string resource with the current length, 0 when
                // s is null, and the submit button is re-checked after every change.
                dialog.binding.tvNameCount.text =
                    dialog.getString(R.string.key_videoagent_material_name_count, s?.length ?: 0)
                dialog.updateSubmitButton()
            }

            9 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            10 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            // Button state is recomputed by the dialog on every completed change.
            11 -> {
                (target as StoryboardEditDialog2).updateButtons()
            }

            12 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            13 -> {
                val editable = s!!
                val fragment = target as TextVideoFragment
                val binding = (fragment.binding as AiBaseFragmentTextVideoBinding)
                // Clearing all text hides the language row and tips; nothing in this branch shows
                // them again.
                if (editable.length == 0) {
                    binding.llLanguage.visibility = View.GONE
                    binding.tvTips.visibility = View.GONE
                }
                fragment.updateGenerateButton()
                // Any edit hides the AI tips row, whatever the content.
                binding.llAiTips.visibility = View.GONE
                fragment.updateTextCount()
                // The whole text is scanned on every change with a freshly compiled regex, and
                // every match is collected; a single toast is shown per change however many
                // matches there are.
                val input = editable.toString()
                // Warn when the text contains emoji
                val matcher =
                    Pattern.compile(
                        "[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]|[\\uD83D\\uDC00-\\uD83D\\uDE4F]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]",
                    ).matcher(input)
                val emojiList = ArrayList<String>()
                while (matcher.find()) {
                    emojiList.add(matcher.group())
                }
                // Because the full text is rescanned, the toast repeats on each later edit for as
                // long as a match remains anywhere in the field.
                if (emojiList.isNotEmpty()) {
                    Logger.d("表情符号", emojiList.joinToString(", "))
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.key_input_tips),
                        false,
                    )
                }
                // While sensitiveWordFound is set, the banner stays up as long as edContent still
                // contains '*'; once the last '*' is gone, the flag clears, the banner hides, the
                // ok banner shows unless sensitiveOkShown, and merging is re-enabled.
                if (fragment.sensitiveWordFound) {
                    if (binding.edContent.text.toString().contains("*", false)) {
                        binding.llSensitive.visibility = View.VISIBLE
                    } else {
                        fragment.sensitiveWordFound = false
                        binding.llSensitive.visibility = View.GONE
                        binding.llSensitiveOk.visibility = if (!fragment.sensitiveOkShown) View.VISIBLE else View.GONE
                        fragment.sensitiveWordFound = false
                        fragment.setMergeEnabled(true)
                    }
                }
                // Called again after the sensitive-word block, so the button reflects a flag that
                // may just have been cleared.
                fragment.updateGenerateButton()
            }

            14 -> {}

            15 -> {
                val editable = s!!
                val fragment = target as TextVideoCreateFragment
                val binding = (fragment.binding as AiSeniorTextVideoBinding)
                // Buttons and count highlight are refreshed before the emoji scan, which only adds
                // a toast.
                fragment.updateButtonStates()
                fragment.highlightTextCount()
                binding.llAiTips.visibility = View.GONE
                val input = editable.toString()
                // Warn when the text contains emoji
                val matcher =
                    Pattern.compile(
                        "[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]|[\\uD83D\\uDC00-\\uD83D\\uDE4F]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]",
                    ).matcher(input)
                val emojiList = ArrayList<String>()
                while (matcher.find()) {
                    emojiList.add(matcher.group())
                }
                if (emojiList.isNotEmpty()) {
                    Logger.d("表情符号", emojiList.joinToString(", "))
                    ToastUtils.showOnMainThread(
                        fragment.requireActivity(),
                        fragment.getString(R.string.key_input_tips),
                        false,
                    )
                }
                // hasPendingTask plays the sensitive-word role here: while it is set, removing
                // every '*' from edContent clears it, swaps to the ok banner (always shown, with
                // no already-shown check) and re-enables create.
                if (fragment.hasPendingTask) {
                    if (binding.edContent.text.toString().contains("*", false)) {
                        binding.llSensitive.visibility = View.VISIBLE
                    } else {
                        fragment.hasPendingTask = false
                        binding.llSensitive.visibility = View.GONE
                        binding.llSensitiveOk.visibility = View.VISIBLE
                        fragment.hasPendingTask = false
                        fragment.setCreateEnabled(true)
                    }
                }
            }

            17 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            16 -> {}

            18 -> {
                // Spans are applied and asterisks highlighted before the callback and the send
                // button run, and the DispatchRunnable with kind 15 is posted to etPrompt so it
                // runs after this change has been delivered.
                val dialog = target as PromptExpandDialog
                dialog.insertReferenceSpans()
                dialog.highlightAsterisks()
                // A null s is passed to onPromptChanged as an empty string; the callback is
                // skipped if it is null.
                val text = s?.toString() ?: ""
                dialog.onPromptChanged?.invoke(text)
                dialog.updateSendButton()
                dialog.binding.etPrompt.post(DispatchRunnable(dialog, 15))
            }

            19 -> {
                val dialog = target as RecreateScenesImgDialog
                val binding = (dialog.binding as DialogRecreateScenesImgBinding)
                if (s != null) {
                    val maxLength = dialog.maxPromptLength
                    // Over the limit, the text is cut to the first maxLength chars: with a max of
                    // 500, pasting up to 620 keeps chars 0 to 499; a cursor at 620 moves to 500,
                    // and a cursor at 10 stays at 10.
                    if (s.length > maxLength) {
                        // Truncate to the limit without re-triggering this watcher
                        val selectionStart = binding.etPrompt.selectionStart
                        val truncated = s.subSequence(0, maxLength).toString()
                        // Detaching first keeps setText from calling this watcher recursively; it
                        // is re-added afterwards so later typing is still watched.
                        binding.etPrompt.removeTextChangedListener(this)
                        binding.etPrompt.setText(truncated)
                        binding.etPrompt.setSelection(if (selectionStart > maxLength) maxLength else selectionStart)
                        binding.etPrompt.addTextChangedListener(this)
                        try {
                            val textNum = binding.root.findViewById<TextView>(R.id.tv_text_num)
                            if (textNum != null) {
                                // onTextChanged ran with the untrimmed length (for example
                                // "620/500"), and the watcher was detached during setText, so the
                                // counter is set to "max/max" in red here.
                                textNum.text = "$maxLength/$maxLength"
                                textNum.setTextColor(ContextCompat.getColor(dialog.requireContext(), R.color.text_red))
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
                // Checks etPrompt after any truncation, so the '*' banner reflects the kept text,
                // not the pasted overflow.
                binding.llSensitive.visibility =
                    if (binding.etPrompt.text.toString().contains('*')) View.VISIBLE else View.GONE
            }

            20 -> {
                val dialog = target as RecreateScenesDialog
                val binding = (dialog.binding as DialogRecreateScenesVideoBinding)
                if (s != null) {
                    val maxLength = dialog.maxPromptLength
                    if (s.length > maxLength) {
                        // Truncate to the limit without re-triggering this watcher
                        val selectionStart = binding.etPrompt.selectionStart
                        val truncated = s.subSequence(0, maxLength).toString()
                        binding.etPrompt.removeTextChangedListener(this)
                        binding.etPrompt.setText(truncated)
                        binding.etPrompt.setSelection(if (selectionStart > maxLength) maxLength else selectionStart)
                        binding.etPrompt.addTextChangedListener(this)
                        // Same trim-and-reattach sequence as kind 19, but the counter is set
                        // through the binding field with no try/catch.
                        binding.tvTextNum.text = "$maxLength/$maxLength"
                        binding.tvTextNum.setTextColor(
                            ContextCompat.getColor(
                                dialog.requireContext(),
                                R.color.text_red,
                            ),
                        )
                    }
                }
                // The banner shows while any '*' remains in the possibly truncated prompt.
                binding.llSensitive.visibility =
                    if (binding.etPrompt.text.toString().contains('*')) View.VISIBLE else View.GONE
            }

            21 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            22 -> {
                val dialog = target as TextMisaRoOptimizeDialog
                val binding = (dialog.binding as DialogTextMisaRoOptimizeBinding)
                // The typed text is stored into the third field of the dialog's chat state, with
                // null text stored as an empty string, before the send button is re-evaluated.
                val state = dialog.getChatState()
                val typed = binding.etInput.text?.toString()
                state.third = typed ?: ""
                dialog.updateSendButton()
            }

            23 -> {}

            24 -> {}

            25 -> {
                s.toString()
                (target as BindPhoneFragment).captchaViewModel.ticketLiveData.value as Int?
            }

            26 -> {
                // LoginLessPwdFragment's account field: nothing to update while typing.
                s.toString()
            }

            27 -> {
                // Not constructed by any app file; body kept in DispatchTextWatcherUnusedKinds.kt.
            }

            28 -> {}

            // Kinds above 28: constructed by no file; the body is in DispatchTextWatcherUnusedKinds.kt.
            else -> {}
        }
    }

    /**
     * Called before the text changes; no branch here updates views or target state, since
     * counters, limits and filtering are handled in the other two callbacks.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // Branch order in a when on values does not matter, so kind 25 listed after 28 behaves the
        // same as in the other callbacks.
        when (kind) {
            0 -> {}

            1 -> {}

            2 -> {}

            3 -> {}

            4 -> {}

            5 -> {}

            6 -> {}

            7 -> {}

            8 -> {}

            9 -> {}

            10 -> {}

            11 -> {}

            12 -> {}

            13 -> {}

            14 -> {}

            15 -> {}

            16 -> {}

            17 -> {}

            18 -> {}

            19 -> {
                s?.toString()
            }

            20 -> {
                s?.toString()
            }

            21 -> {}

            22 -> {}

            23 -> {}

            24 -> {}

            26 -> {}

            27 -> {}

            28 -> {}

            25 -> {}

            else -> {}
        }
    }
}
