// Kinds 0, 6, 9, 10, 12, 14, 16, 17, 21 and 27 of app.subtitle.DispatchTextWatcher, moved here
// verbatim from the method named above each body. No file of the app constructs these kinds (grep
// `DispatchTextWatcher(`: only 1, 2, 4, 5, 7, 8, 11, 13, 15, 18, 19, 20, 22, 23, 24, 25, 26 and 28
// are). Their targets are QuaveNiaSourceDialog (which now filters its list by itself),
// ToolsChatDemoActivity, CharacterPortraitDialog, ScriptEditDialog, StoryboardEditDialog (missing),
// TextVideoLongFragment, TextVideoShortFragment, AIVideoActivity, ChooseLanguageDialog and
// CaptchaVerifyFragment. Imports are those of DispatchTextWatcher.kt. This file is not compiled and
// stays out of the build.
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
import app.agent.StoryboardEditDialog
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
import com.dratalor.account.main.databinding.WxaccountActivityAccountCountryAreaBinding
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.ActivityAiVideoBinding
import com.melvovan.reccloud.databinding.ActivityRealtimeSttContentEditBinding
import com.melvovan.reccloud.databinding.AiBaseFragmentTextVideoBinding
import com.melvovan.reccloud.databinding.AiSeniorTextVideoBinding
import com.melvovan.reccloud.databinding.DialogAgentMaterialAddBinding
import com.melvovan.reccloud.databinding.DialogAiMisaRoExpandBinding
import com.melvovan.reccloud.databinding.DialogRealtimeSttChooseLanguageBinding
import com.melvovan.reccloud.databinding.DialogRealtimeSttResultTranslateBinding
import com.melvovan.reccloud.databinding.DialogRecreateScenesImgBinding
import com.melvovan.reccloud.databinding.DialogRecreateScenesVideoBinding
import com.melvovan.reccloud.databinding.DialogTextMisaRoOptimizeBinding
import com.melvovan.reccloud.databinding.DialogTvChooseLanguageBinding
import com.melvovan.reccloud.databinding.DialogQuaveNiaSourceBinding
import com.melvovan.reccloud.databinding.FragmentHistoryBinding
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

// onTextChanged, kind 14
            14 -> {
                // Null text is treated as "".
                val text = s?.toString() ?: ""
                // For kind 14, target must be a TextVideoLongFragment.
                val fragment = target as TextVideoLongFragment
                val binding = (fragment.binding as FragmentTextVideoLongGenerateBinding)
                // The fragment receives the text before the banner and the draft are updated.
                fragment.applyContentText(text)
                // '*' marks masked sensitive words
                val hasMask = text.contains('*')
                // Visibility is written only when it actually changes. INVISIBLE keeps the
                // banner's layout space, so the editor does not jump.
                if (!hasMask && binding.llSensitive.visibility == View.VISIBLE) {
                    binding.llSensitive.visibility = View.INVISIBLE
                } else if (hasMask && binding.llSensitive.visibility != View.VISIBLE) {
                    binding.llSensitive.visibility = View.VISIBLE
                }
                // The draft is not saved while a draft is being restored into the editor, so a
                // restore does not write itself back.
                if (!fragment.isRestoringDraft) {
                    fragment.viewModel.updateDraft(text)
                }
            }

// onTextChanged, kind 16
            16 -> {
                // Null text is treated as "", as in kind 14.
                val text = s?.toString() ?: ""
                val fragment = target as TextVideoShortFragment
                val binding = (fragment.binding as FragmentTextVideoShortGenerateBinding)
                fragment.applyContentText(text)
                // '*' marks masked sensitive words
                val hasMask = text.contains('*')
                // Same rule as kind 14: visibility is written only on a change, and INVISIBLE
                // keeps the banner's space.
                if (!hasMask && binding.llSensitive.visibility == View.VISIBLE) {
                    binding.llSensitive.visibility = View.INVISIBLE
                } else if (hasMask && binding.llSensitive.visibility != View.VISIBLE) {
                    binding.llSensitive.visibility = View.VISIBLE
                }
                // The draft is not saved while a draft is being restored into the editor, so a
                // restore does not write itself back.
                if (!fragment.isRestoringDraft) {
                    fragment.viewModel.updateDraft(text)
                }
            }

// afterTextChanged, kind 0
            0 -> {
                // For kind 0, target must be a QuaveNiaSourceDialog.
                val dialog = target as QuaveNiaSourceDialog
                val binding = dialog.binding as DialogQuaveNiaSourceBinding
                // Reads the search field directly, not s.
                val query = binding.etSearch.text.toString()
                // An empty query restores the full list and hides the clear icon.
                if (query.length > 0) {
                    binding.ivClear.visibility = View.VISIBLE
                    val filteredList = ArrayList<LangBeanVT>()
                    val source = dialog.langList
                    val sourceList =
                        ArrayList<LangBeanVT>()
                    val sourceIterator = source.iterator()
                    while (sourceIterator.hasNext()) {
                        val item = sourceIterator.next()
                        var matches = false
                        // Matching is a case-insensitive contains, so "ENG" matches "English".
                        val title = item.title
                        // Items with a null title never match a non-empty query.
                        if (title != null && title.contains(query, ignoreCase = true)) matches = true
                        if (matches) sourceList.add(item)
                    }
                    // filteredList holds a copy of the matches, not sourceList itself.
                    filteredList.addAll(sourceList)
                    // When nothing matches, the list and the confirm button are hidden and
                    // langItems keeps its previous contents.
                    if (filteredList.isEmpty()) {
                        binding.viewEmpty.visibility = View.VISIBLE
                        binding.rlLanguage.visibility = View.GONE
                        binding.tvSure.visibility = View.INVISIBLE
                    } else {
                        binding.viewEmpty.visibility = View.GONE
                        binding.rlLanguage.visibility = View.VISIBLE
                        binding.tvSure.visibility = View.VISIBLE
                        dialog.langItems.clear()
                        dialog.langItems.addAll(filteredList)
                        dialog.langItemAdapter.submitList(dialog.langItems)
                        val filtered = dialog.langItems
                        var foundIndex = -1
                        var index = 0
                        for (filter in filtered) {
                            // Codes are compared with ==, so a null code matches a null
                            // languageCode.
                            if (filter.code == dialog.languageCode) {
                                foundIndex = index
                                break
                            }
                            index++
                        }
                        // If the current languageCode is not among the matches, the first match
                        // becomes the selection. Its code is written back to languageCode, and a
                        // null code becomes "". This runs only when filteredList is non-empty, so
                        // index 0 exists.
                        if (foundIndex != -1) {
                            // languageCode is kept when it is among the matches; only the scroll
                            // position changes.
                            dialog.scrollToSelected(foundIndex)
                        } else {
                            dialog.langItemAdapter.selectedPosition = 0
                            dialog.langItemAdapter.notifyDataSetChanged()
                            dialog.scrollToSelected(0)
                            dialog.languageCode = dialog.langItems[0].code ?: ""
                        }
                    }
                } else {
                    binding.tvSure.visibility = View.VISIBLE
                    binding.viewEmpty.visibility = View.GONE
                    binding.rlLanguage.visibility = View.VISIBLE
                    binding.ivClear.visibility = View.INVISIBLE
                    // Refilled from langList, so any earlier filtering is undone.
                    dialog.langItems.clear()
                    dialog.langItems.addAll(dialog.langList)
                    dialog.langItemAdapter.submitList(dialog.langItems)
                    val items = dialog.langItems
                    var foundIndex = -1
                    var index = 0
                    for (item in items) {
                        if (item.code == dialog.languageCode) {
                            foundIndex = index
                            break
                        }
                        index++
                    }
                    // When the query is empty, the full list is restored. If languageCode is not
                    // in it, foundIndex stays -1 and is passed on as-is.
                    dialog.scrollToSelected(foundIndex)
                }
            }

// afterTextChanged, kind 6
            6 -> {
                (target as ToolsChatDemoActivity).refreshSendButton()
            }

// afterTextChanged, kind 9
            9 -> {
                (target as CharacterPortraitDialog).refresh()
            }

// afterTextChanged, kind 10
            10 -> {
                (target as ScriptEditDialog).updateSendButton()
            }

// afterTextChanged, kind 12
            12 -> {
                (target as StoryboardEditDialog).refreshAiButtons()
            }

// afterTextChanged, kind 17
            17 -> {
                // For kind 17, target must be an AIVideoActivity.
                val activity = target as AIVideoActivity
                // Typing non-blank text detaches the prompt from the conversation it came from.
                // Clearing the text leaves that link unchanged.
                if (!s.isNullOrBlank()) {
                    val vm = activity.getGenerationViewModel()
                    vm.isFromConversation = false
                    vm.pendingConversationId = null
                }
                // Mention spans and asterisk highlighting are redone on every change, before the
                // post and the button refreshes.
                activity.refreshMentionSpans()
                activity.highlightAsterisks()
                val binding = activity.binding as ActivityAiVideoBinding
                // Posted so it runs after this change has been handled and the prompt view has
                // processed it.
                binding.etPrompt.post(DispatchRunnable(activity, 13))
                activity.refreshCompactPreview()
                activity.updateSendButtonState()
            }

// afterTextChanged, kind 21
            21 -> {
                val dialog = target as ChooseLanguageDialog
                // For kind 21, target must be a ChooseLanguageDialog.
                val binding = (dialog.binding as DialogTvChooseLanguageBinding)
                val query = binding.etSearch.text.toString()
                if (query.length > 0) {
                    binding.ivClear.visibility = View.VISIBLE
                    val filteredList = ArrayList<ResponseVoiceLanguage>()
                    val source = dialog.languages
                    val sourceList =
                        ArrayList<ResponseVoiceLanguage>()
                    val sourceIterator = source.iterator()
                    while (sourceIterator.hasNext()) {
                        val it = sourceIterator.next()
                        // title is used without a null check, so every language here must have
                        // one.
                        if (it.title.contains(query, ignoreCase = true)) sourceList.add(it)
                    }
                    filteredList.addAll(sourceList)
                    // The dialog's own languages list is replaced with the matches, so later
                    // queries filter only the surviving items. Clearing the query rebuilds the
                    // list from the view model.
                    dialog.languages.clear()
                    // Example: [English, Spanish] filtered by "eng" leaves [English], and a
                    // following "engl" filters only that one item.
                    dialog.languages.addAll(filteredList)
                    // With a null adapter the list is still replaced, but nothing is submitted.
                    dialog.adapter?.submitList(dialog.languages)
                } else {
                    binding.ivClear.visibility = View.INVISIBLE
                    // Cleared first, so the auto-detect entry lands at index 0.
                    dialog.languages.clear()
                    // The empty-query list always starts with an auto-detect entry with code "".
                    // It is followed by the view model list, or by nothing if that value is null.
                    dialog.languages.add(
                        0,
                        ResponseVoiceLanguage(
                            "",
                            dialog.getString(R.string.key_auto_detect),
                        ),
                    )
                    // A null view model value adds nothing after the auto-detect entry.
                    val incoming = dialog.getViewModel().languageList.value
                    val languages = dialog.languages
                    val source = incoming ?: emptyList()
                    languages.addAll(source)
                    dialog.adapter?.submitList(dialog.languages)
                }
            }

// afterTextChanged, kind 27
            27 -> {
                s.toString()
                (target as CaptchaVerifyFragment).verifyViewModel.ticketLiveData.value as Int?
            }

// afterTextChanged, kinds above 28 (the former else branch)
            else -> (target as ConversationDialogFragment).refreshConversation()
