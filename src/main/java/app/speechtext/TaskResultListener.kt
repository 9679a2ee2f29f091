/*
 * Takes the transcription task's callbacks and moves AudioRecordResultActivity through its stages:
 * progress text, task creation, an early partial result that loads the media and picks the
 * language, the final result, and failure. onResult does most of the work. It stores the detailed
 * info in a static companion field and in both view models, and sends an analytics event with a
 * text excerpt. It then prepares the language dialog and builds a new pager adapter with summary,
 * polish and source pages in that order. onPartialResult only acts while filePath is still empty,
 * so the player is set up once.
 */
package app.speechtext

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.Analytics
import app.api.SpeechTextRepository
import app.common.SettingManager
import app.dialogs.LanguageSelectDialog
import app.exportfile.TabFragmentStateAdapter
import app.gesture.DispatchLambda2
import app.util.LanguageUtils
import app.upload.TranscribeCallback
import ralmevex.ActionDispatcher
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.ActivityAudioRecordNewBinding
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

class TaskResultListener(val activity: AudioRecordResultActivity) : TranscribeCallback {
    override fun onProgress(progress: Float) {
        val binding = activity.binding as ActivityAudioRecordNewBinding
        val shownText = binding.tvProcess.text
        // Maps progress into the 10–100 range: 0 shows 10%, 0.5 gives 45+10 = 55%, and 1.0 gives
        // 100%. toInt truncates, so 0.333 gives 29+10 = 39%.
        val percent = (progress * 90).toInt() + 10
        if (shownText != "${percent}%") {
            val bindingX = activity.binding as ActivityAudioRecordNewBinding
            bindingX.tvProcess.text = "${percent}%"
            Logger.d("onProgress", "当前进度显示：${binding.tvProcess.text}")
        }

    }

    /**
     * Once the task exists, the loading tips start and the edit button shows. A local broadcast
     * with this action is sent inside the app process, so receivers registered for it can reload
     * their list.
     */
    override fun onUploaded(taskId: String) {
        Log.d(activity.TAG, "onCreateTaskSuccess")
        activity.startLoadingTips()
        activity.binding.vToolbar.ivEdit.visibility = View.VISIBLE
        val intent = Intent("com.reccloud.ST_LIST_DATA_UPDATED")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    override fun onPartialResult(data: SpeechTextInfoDetailed) {
        Log.d(
            activity.TAG,
            "getHistorytVideoInfo: " + data.url + " " + data.title + " " + data.duration
        )
        // An empty filePath means no media has been loaded yet. Once a non-empty URL is stored,
        // later partial results skip this block.
        if (activity.filePath.isNullOrEmpty()) {
            val url = data.url
            activity.filePath = url
            // A null URL reaches the player as an empty string.
            activity.mExoPlayer.setMediaUri(url ?: "")
            activity.mExoPlayer.prepare()
            // A selected_type of 0 picks the source-language entry, with code "origin" and the
            // extra true flag. Any other type builds the entry from the selected language code and
            // its display name.
            if (data.translation.selected_type == 0) {
                val targetType =
                    LanguageBeanCreate(
                        "origin",
                        activity.getString(R.string.vtran_source),
                        true,
                    )
                activity.languageBeanCreate = targetType
            } else {
                val targetType =
                    LanguageBeanCreate(
                        data.translation.selected_language,
                        LanguageUtils.getLanguageName(
                            activity,
                            data.translation.selected_language
                        )
                    )
                activity.languageBeanCreate = targetType
            }
            // needChangeLangBean and the view model hold the same bean object.
            activity.needChangeLangBean = activity.languageBeanCreate
            activity.viewModel.languageBean = activity.languageBeanCreate
        }
    }

    override fun onResult(data: SpeechTextInfoDetailed) {
        activity.stopLoadingTips()
        // Records that a transcription has succeeded, both in persisted settings and in the
        // in-memory flag.
        SettingManager.putBoolean("first_info", "isFirstSTSuccessKey", true)
        SettingManager.isFirstSttSuccess = true
        activity.taskId = data.taskId
        // TickerRunnable stops cycling loading tips once this static field is non-null, and the
        // rest of this method reads it back.
        AudioRecordResultActivity.speechTextInfo = data
        // A truncation_at of 0 means the result is not truncated, and any other value marks it as
        // truncated.
        activity.isTruncation = data.truncation_at != 0
        activity.viewModel.detailedInfo = data
        activity.sharedViewModel.detailedInfo = data
        activity.duration = data.duration * 1000
        activity.viewModel.languageBean = activity.languageBeanCreate
        activity.langType = data.translation.selected_type
        // This must run before durationMs is computed, because that value multiplies by
        // speakerOffset. Minutes are rounded up: 90,000 ms is 1.5 minutes, ceil gives 2, and with
        // speakerOffset 3 the result is 6.
        activity.updateSpeakerOffset()
        activity.durationMs = kotlin.math.ceil((activity.duration ?: 0L) / 60000.0).toLong() * activity.speakerOffset

        SpeechTextRepository.observeUserEquity(TranslateResultCallback(activity, 0), activity)
        // 埋点
        val trackParam = HashMap<String, String>()
        trackParam["type"] = activity.izSource
        trackParam["task_id"] = data.taskId
        trackParam["time"] = (data.duration * 1000).toString()
        trackParam["isSuccess"] = "1"
        trackParam["language"] = data.translation.selected_language
        // Builds a plain-text excerpt for analytics. The first polish entry gives the main lines.
        // The second entry, if present, adds a line under each main line that has the same start
        // time.
        val polishContents = data.polish_contents

        var resultData = ""
        if (polishContents.isNotEmpty()) {
            val contentEn = polishContents[0].content
            val contentTarget = if (polishContents.size > 1) {
                polishContents[1].content
            } else {
                ArrayList<STContent>()
            }
            for (timing in contentEn) {
                // A line with a speaker gets a header first. The header is the speaker label with
                // "speaker" replaced case-sensitively by the localized word, then two spaces and
                // the formatted start time.
                if (timing.speaker.isNullOrEmpty().not()) {
                    val speaker = timing.speaker
                    val speakerName = if (speaker != null) {
                        speaker.replace(
                            "speaker",
                            activity.getString(R.string.vt_impirt_speaker),
                            false
                        )
                    } else ""
                    val time = AudioRecordResultActivity.formatDuration(timing.start.toLong())
                    resultData += "$speakerName  $time" + "\n"
                }
                resultData += timing.text + "\n"

                // Only the first target line with an equal start is used. With no second entry the
                // list is empty and nothing is added.
                val contentTarget = contentTarget.find { it.start == timing.start }
                if (contentTarget != null && contentTarget.text.isNotEmpty()) {
                    resultData += contentTarget.text + "\n"
                }
            }
        }

        // The text is cut to its first 1000 characters, so a 1500-character excerpt sends
        // characters 0–999.
        if (resultData.length > 1000) {
            trackParam["text"] = resultData.substring(0, 1000)
        } else {
            trackParam["text"] = resultData
        }

        Log.d(activity.TAG, "Expose_TextExtraction_Result: $trackParam")
        // The event is skipped when state is 1, but the log line above is written either way.
        if (activity.state != 1) {
            Analytics.logEvent("Expose_TextExtraction_Result", trackParam)
        }

        val info = AudioRecordResultActivity.speechTextInfo
        if (info != null) {
            activity.binding.vToolbar.tvTitle.text = info.title
            val viewModel = activity.viewModel
            val summaryType = info.summaryType
            // setValue updates observers at once and must run on the main thread. The postValue
            // calls that follow are applied later, after this main-thread task ends.
            viewModel.summaryTypeData.value = summaryType
            viewModel.detailedInfo?.summaryType = summaryType
            activity.viewModel.selectedPosition.postValue(0)
            activity.viewModel.scrollPosition.postValue(0)
            activity.viewModel.originContents.value = info.origin_contents
            activity.viewModel.polishContents.value = info.polish_contents
            activity.viewModel.summaryContents.value = info.summary_contents
            val taskId = info.taskId
            val sourceLanguage = info.sourceLanguage
            val translation = info.translation
            // The dialog gets the translation, source language and task id as arguments. It is
            // stored on the activity and is not shown here.
            val languageDialog = LanguageSelectDialog()
            languageDialog.arguments = Bundle().apply {
                putSerializable("translation", translation)
                putString("sourceLanguage", sourceLanguage)
                putString("taskID", taskId)
            }
            activity.languageDialog = languageDialog
            languageDialog.presenter = ActionDispatcher(10, activity, info)
            languageDialog.languageStore = DispatchLambda2(20, activity, this)
            // The label reads as translated when selected_type is non-zero, and as the
            // change-language title otherwise.
            activity.binding.tvTran.setText(
                if (info.translation.selected_type != 0) R.string.home_st_traned
                else R.string.speech_text_change_lang_title
            )
            activity.updateTranslateIcon(AudioRecordResultActivity.hasTranslation())
        }
        activity.binding.rlWait.visibility = View.GONE

        val summaryInfo = AudioRecordResultActivity.speechTextInfo
        // If speechTextInfo is null, no page at all is added and the pager gets an empty adapter.
        // Otherwise pages go in as summary, polish, source, and page indexes follow that order.
        val summaryFragment = if (summaryInfo != null) {
            val langCode = activity.languageBeanCreate.code
            SummaryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("speechTextInfo", summaryInfo)
                    putString("langCode", langCode)
                }
            }
        } else {
            null
        }
        activity.summaryFragment = summaryFragment
        val adapter = TabFragmentStateAdapter(activity)
        activity.adapter = adapter
        activity.summaryFragment?.let { adapter.addFragment(it) }

        // A speaker_identification of 1 selects the speaker-aware fragments, which get the info,
        // language code, task id and selected type as arguments. Any other value uses the plain
        // content fragment, which gets no arguments here.
        if (AudioRecordResultActivity.speechTextInfo?.speaker_identification == 1) {
            val polishInfo = AudioRecordResultActivity.speechTextInfo
            val fragment = if (polishInfo != null) {
                val langCode = activity.languageBeanCreate.code
                val taskId = polishInfo.taskId
                val langType = polishInfo.translation.selected_type
                SttPolishFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("speechTextInfo", polishInfo)
                        putString("langCode", langCode)
                        putString("taskId", taskId)
                        putInt("langType", langType)
                    }
                }
            } else {
                null
            }
            activity.speakerPolishFragment = fragment
            if (fragment != null) {
                activity.adapter.addFragment(fragment)
            }
        } else {
            val fragment = if (AudioRecordResultActivity.speechTextInfo != null) {
                SttPolishContentFragment()
            } else {
                null
            }
            activity.polishFragment = fragment
            if (fragment != null) {
                activity.adapter.addFragment(fragment)
            }
        }

        // The same switch applies to the source page, and the speaker-aware fragment gets the same
        // four arguments.
        if (AudioRecordResultActivity.speechTextInfo?.speaker_identification == 1) {
            val sourceInfo = AudioRecordResultActivity.speechTextInfo
            val fragment = if (sourceInfo != null) {
                val langCode = activity.languageBeanCreate.code
                val taskId = sourceInfo.taskId
                val langType = sourceInfo.translation.selected_type
                SpeechTextPolishFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("speechTextInfo", sourceInfo)
                        putString("langCode", langCode)
                        putString("taskId", taskId)
                        putInt("langType", langType)
                    }
                }
            } else {
                null
            }
            activity.speakerSourceFragment = fragment
            if (fragment != null) {
                activity.adapter.addFragment(fragment)
            }
        } else {
            val fragment = if (AudioRecordResultActivity.speechTextInfo != null) {
                SttSourceContentFragment()
            } else {
                null
            }
            activity.sourceFragment = fragment
            if (fragment != null) {
                activity.adapter.addFragment(fragment)
            }
        }

        activity.binding.flContent.adapter = activity.adapter
        activity.binding.flContent.registerOnPageChangeCallback(activity.pageChangeCallback)
        // A limit of 2 keeps pages up to two positions from the current one alive, so all three
        // pages stay created.
        activity.binding.flContent.offscreenPageLimit = 2
        val pendingPage = activity.viewModel.pendingPage.value
        // A pending page from the view model takes priority over currentPage. It is applied
        // without animation and then cleared, so it is used only once.
        if (pendingPage != null) {
            activity.currentPage = pendingPage
            activity.binding.flContent.setCurrentItem(pendingPage, false)
            activity.refreshSearchState()
            activity.viewModel.pendingPage.postValue(null)
        } else {
            activity.binding.flContent.setCurrentItem(activity.currentPage, false)
        }

        activity.binding.vToolbar.ivEdit.visibility = View.VISIBLE // 成功展示编辑
        activity.binding.ivChat.visibility = View.VISIBLE
        activity.binding.tvCopy.visibility = View.VISIBLE
        activity.binding.vToolbar.ivEdit.visibility = View.VISIBLE
        activity.setToolbarEnabled(false)
        activity.binding.ivChat.isClickable = true
        activity.binding.llEdit.isEnabled = true
        activity.binding.llRe.isEnabled = true
        activity.binding.llNote.isClickable = true
        activity.binding.llTran.isClickable = true
        activity.binding.llShare.isEnabled = true
        activity.binding.llSearch.isEnabled = true
        activity.binding.flContent.visibility = View.VISIBLE
        activity.binding.ivChat.isClickable = true
        activity.binding.tvSummer.isClickable = true
        activity.binding.tvSourceText.isClickable = true
        // taskId was set from data at the start of this method, so this fetches the card for this
        // result.
        activity.taskId?.let {
            activity.viewModel.fetchSttCard(it)
        }
    }

    override fun onFailed(
        code: Int,
        errCode: Int,
        message: String,
    ) {
        activity.showError(code, errCode, message, true)
    }
}
