/*
 * Bundles several unrelated callbacks into one class: the type fixed by the constructor decides
 * how each interface method reads the three untyped fields target, extra and holder. Each caller
 * must store objects of the kinds its type expects, or the casts throw ClassCastException. Type 0
 * wraps a Room database and runs subtitle-removal task queries through performSuspending. Type 5
 * handles a video-translation status check: it updates the progress dialog, schedules a delayed
 * re-check while the task runs, and on completion logs an analytics event and opens an edit
 * screen. Types 1 and 6 drive permission prompts, type 8 formats toString, and in onSuccess and
 * the three-argument onError every type other than 5 sets shared boolean flags.
 */
package app.database

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.R
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.melvovan.reccloud.bean.SubtitleRemoveTask
import com.melvovan.reccloud.db.AppDatabase_Impl
import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobCheck
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.analytics.Analytics
import app.exportfile.ExportFileFragment
import app.ui.home.CreateFragment
import app.common.PermissionRequester
import app.util.ToastUtils
import app.upload.delayedRefresh
import app.upload.delayedRefreshSuspend
import kotlinx.coroutines.launch
import app.upload.FileTaskUtils
import app.upload.TranTaskCallback
import app.history.SubtitleHistoryFragment
import app.velvorio.callback.SubtitlesResultCallback
import app.dialog2.MergeTipsDialog2
import app.textvideo.ListenerAdapter as Character
import callback.ClickCallback
import app.dialog.ResultCallback
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Several small callbacks in one class; [type] selects which behaviour an instance carries.
 */
class QuaveNiaCallback : ClickCallback, TranTaskCallback, ResultCallback, callback.ResultCallback {
    /**
     * Chosen once by the constructor and never changed; the branches shown react to 0, 1, 5, 6 and
     * 8, and every other value falls into the else branches.
     */
    @JvmField
    val type: Int
    /**
     * Untyped slot whose meaning depends on type, for example a fragment, a Ref.BooleanRef, a URL
     * string or the database.
     */
    @JvmField
    var target: Any? = null
    /**
     * Second untyped slot read according to type, such as a status string, a
     * SubtitlesResultCallback or a Ref.BooleanRef.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Third untyped slot, often a LifecycleOwner, fragment or dialog; the cast that reads it only
     * fails when the method that needs it runs.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Stores its arguments positionally: the first goes to target, the second to extra and the
     * fourth to holder, whatever their names suggest.
     */
    constructor(localizedActivity: Any?, context: Any?, type: Int, dialog: Any?) {
        this.type = type
        target = localizedActivity
        extra = context
        holder = dialog
    }

    // Database-backed variant: keeps the database and its prepared adapters
    constructor(db: AppDatabase_Impl?) {
        // Type 0 keeps the database in target, which insert, findByFileId and deleteByFileId cast
        // back before calling performSuspending.
        type = 0
        target = db
        extra = MultiEntityInsertAdapter(6)
        EntityDeleteUpdateAdapter(8)
        holder = EntityDeleteUpdateAdapter(9)
    }

    // ---- DAO of subtitle_remove_tasks (type 0) ----

    /** Inserts the task (or replaces the row with its id); returns the row id. */
    suspend fun insert(task: SubtitleRemoveTask): Long = performSuspending(target as AppDatabase_Impl, false, true) { conn: SQLiteConnection ->
        SubtitleRemoveTaskAction(this, task, 0).invoke(conn) as Long
    }

    /** The file's tasks, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun findByFileId(fileId: Long): List<SubtitleRemoveTask> = performSuspending(target as AppDatabase_Impl, true, false) { conn: SQLiteConnection ->
        androidx.room.support.d(fileId, 10).invoke(conn)
    } as List<SubtitleRemoveTask>

    /**
     * Runs as a write inside a transaction (read-only false, transaction true), matching insert,
     * while findByFileId runs read-only without a transaction.
     */
    suspend fun deleteByFileId(fileId: Long) {
        performSuspending(target as AppDatabase_Impl, false, true) { conn: SQLiteConnection -> androidx.room.support.d(fileId, 11).invoke(conn) }
    }

    constructor(
        context: String?,
        resources: Map<*, *>?,
        bytes: ByteArray?
    ) {
        // Type 8 stores the URL in target and the headers in holder; toString prints these two.
        type = 8
        target = context
        extra = bytes
        holder = resources
    }

    override fun onSuccess(t: Any?) {
        // Only type 5 handles a translation-check result here; every other type expects a Quota
        // and goes to the flag branch.
        when (type) {
            // In type 5, target is a ListenerAdapter whose own target is the
            // VideoTranslateActivity, extra is the status string and holder is the LifecycleOwner.
            5 -> {
                val element = t as ResponseVTCreateTaskJobCheck
                val taskProgress = element.progress
                val taskState = element.state
                val status = extra as String
                val quaveNiaCharacter = target as Character
                val translateActivity = quaveNiaCharacter.target as VideoTranslateActivity
                // A negative state means the server task failed, so the activity's failure handler
                // gets code 3 and the failing step and nothing else runs.
                if (taskState < 0) {
                    VideoTranslateActivity.onTranslateFailed(translateActivity, 3, element.step, status)
                    return
                }
                // Maps server progress 0–100 onto 10–100 and truncates, so 0 gives 10, 50 gives 55
                // and 33 gives 39.
                val progress = ((taskProgress * 1.0f / 100 + 0.0f) * 90).toInt() + 10
                val dialogFragment = translateActivity.progressDialog
                // The text is pushed only while the dialog is visible; process is stored even when
                // the fragment is not added, and the binding is touched only when it is.
                if (dialogFragment != null && dialogFragment.isVisible) {
                    val fragment = translateActivity.progressDialog
                    if (fragment != null) {
                        val progressText = progress.toString()
                        fragment.process = progressText
                        if (fragment.isAdded) {
                            fragment.binding.tvProcess.setText(progressText)
                        }
                    }
                }
                val currentState = element.state
                // Any non-negative state other than 1 means the task is unfinished, so a delayed
                // re-check is launched in the lifecycle scope, which is cancelled when that owner
                // is destroyed.
                if (currentState != 1) {
                    val activityContext = holder as LifecycleOwner
                    activityContext.lifecycleScope.launch {
                        delayedRefreshSuspend(
                            status,
                            quaveNiaCharacter,
                            activityContext
                        )
                    }
                    return
                }
                val targetActivity = quaveNiaCharacter.target as VideoTranslateActivity
                val translations = element.origin_subtitles
                // Each text is prefixed with a full-width comma, so texts "a" and "b" give "，a，b",
                // with the separator first.
                var originText = ""
                if (translations != null) {
                    for (translation in translations) {
                        originText += """，${translation.text}"""
                    }
                }
                val targetTranslations = element.translation_subtitles
                var targetText = ""
                if (targetTranslations != null) {
                    for (targetTranslation in targetTranslations) {
                        targetText += """，${targetTranslation.text}"""
                    }
                }
                val map = HashMap<String, String>()
                map["isSuccess"] = "1"
                // Voice and volume are logged only in single-voice mode; the !! throws if no
                // timbre is selected there.
                if (!targetActivity.binding.ivChooseMoreVoice.isSelected) {
                    map["trans_voice"] = targetActivity.selectedTimbre?.voice!!
                    map["voice_volume"] = targetActivity.selectedTimbre?.volume!!.toString()
                }
                val exoPlayer = targetActivity.mExoPlayer
                map["time"] = exoPlayer.duration.toString()
                var duration = 0L
                // Elapsed time since the task started, clamped at 0; it stays 0 when startTime was
                // never set.
                if (targetActivity.startTime > 0) {
                    duration = System.currentTimeMillis() - targetActivity.startTime
                    if (duration < 0) duration = 0
                }
                map["completeDuration"] = duration.toString()
                // A null id from either source is logged as the text "null" because toString is
                // applied to the nullable value.
                map["video_id"] =
                    (if (targetActivity.isLocalFile) targetActivity.localFile?.aliUniqidTemp
                    else targetActivity.cloudFile?.uniqid).toString()
                map["task_id"] = targetActivity.taskId.toString()
                val subtitleTranslations = element.translation_subtitles
                val langCode = targetActivity.targetLanguage?.code!!
                Log.d(targetActivity.TAG, "setUpCps: $langCode")
                // CJK languages are read with fewer characters per second
                val maxCps =
                    if (langCode.equals("ZH", ignoreCase = true) || langCode.equals(
                            "TW",
                            ignoreCase = true
                        ) || langCode.equals(
                            "JA",
                            ignoreCase = true
                        )
                    ) 12 else 25
                // Counts subtitles read faster than maxCps: 30 characters over 2000 ms is 15 per
                // second, which counts for ZH but not for EN. A zero-length span gives Infinity
                // (counted) or NaN for empty text (not counted).
                var count = 0
                if (subtitleTranslations != null) {
                    for (subtitle in subtitleTranslations) {
                        val durationSec = (subtitle.end - subtitle.start) / 1000f
                        val cps = subtitle.text.length / durationSec
                        if (cps > maxCps) {
                            count++
                        }
                    }
                }
                map["over_cps"] = count.toString()
                val originCode = targetActivity.originLanguage?.code ?: ""
                // An empty origin code is replaced by a fixed label.
                map["origin_lang"] = if (originCode.length == 0) "源语言" else originCode
                map["trans_lang"] = targetActivity.targetLanguage?.code!!
                // Caps each text at 1000 characters, leading separator included; shorter texts are
                // kept whole.
                map["origin_text"] = originText.substring(0, min(1000, originText.length))
                map["trans_text"] = targetText.substring(0, min(1000, targetText.length))
                // With speaker identification on, the number of distinct voices is logged, and a
                // null voice counts as one.
                if (element.speaker_identification != null && element.speaker_identification == 1) {
                    val uniqueVoices = HashSet<String?>()
                    val voices = element.translation_subtitles
                    if (voices != null) {
                        for (voice in voices) {
                            uniqueVoices.add(voice.voice)
                        }
                    }
                    map["voice_count"] = uniqueVoices.size.toString()
                }
                map["model"] =
                    if (element.speaker_identification != null && element.speaker_identification == 1) "mulit" else "single"
                Log.d(targetActivity.TAG, "WxBehaviorLog Expose_TranslateResult $map")
                Analytics.onEvent("Expose_TranslateResult", map)
                val translateFragment = targetActivity.progressDialog
                if (translateFragment != null && translateFragment.isVisible) {
                    val translateDialog = targetActivity.progressDialog
                    translateDialog?.dismiss()
                }
                // The translate screen is closed and the matching editor opened with the task id;
                // only the single-speaker editor receives the speaker flag, defaulting to 0.
                targetActivity.finish()
                if (element.speaker_identification != null && element.speaker_identification == 1) {
                    val intent = Intent(targetActivity, QuaveNiaEditMoreActivity::class.java)
                    intent.putExtra("video_tran_caption_task_id", element.mp_task_id)
                    targetActivity.startActivity(intent)
                } else {
                    val intent = Intent(targetActivity, QuaveNiaEditActivity::class.java)
                    intent.putExtra("video_tran_caption_task_id", element.mp_task_id)
                    intent.putExtra("video_tran_speaker_identification", element.speaker_identification ?: 0)
                    targetActivity.startActivity(intent)
                }
            }
            else -> {
                // The cast throws if the result is not a Quota. The flag in target marks this call
                // as done, and the fragment is told its histories were deleted only if the flag in
                // extra is already set.
                t as Quota
                val state = target as Ref.BooleanRef
                state.element = true
                if ((extra as Ref.BooleanRef).element) {
                    SubtitleHistoryFragment.onHistoriesDeleted(holder as SubtitleHistoryFragment)
                }
            }
        }
    }

    /**
     * The five-argument onError reports progress: it forwards every argument unchanged to the
     * SubtitlesResultCallback's onTaskProgress.
     */
    override fun onError(context: Int, message: String, taskId: String?, totalSegments: Int, currentSegment: Int) {
        val callback = extra as SubtitlesResultCallback
        callback.onTaskProgress(context, message, taskId, totalSegments, currentSegment)
    }

    override fun onStart() {
        // Only fails when no callback was set
        extra as SubtitlesResultCallback
    }

    /**
     * Types 6 and 1 show different denial texts (media versus save permission), and other types do
     * nothing.
     */
    override fun onPermissionDenied() {
        if (type == 6) {
            val fragment = target as CreateFragment
            ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.permiss_confuse_again_video_audio), false)
        } else if (type == 1) {
            val fragment = target as ExportFileFragment
            ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.permiss_confuse_again_save), false)
        } else {
            // Other types: no caller builds this class with a FilePlayerActivity target; the
            // original player branch is in QuaveNiaCallbackUnusedKinds.kt.
        }
    }

    /** Both callback interfaces define onCancel; a cancelled tips dialog goes to [dismiss]. */
    override fun onCancel() = super<ClickCallback>.onCancel()

    /** Permission tips dialog cancelled (reaches here through [dismiss]). */
    override fun dismiss() = onNegativeClick()

    /**
     * Reached through dismiss when the tips dialog is cancelled; types 6 and 1 show the same
     * question_no toast.
     */
    fun onNegativeClick() {
        if (type == 6) {
            val fragment = target as CreateFragment
            ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.question_no), false)
        } else if (type == 1) {
            val fragment = target as ExportFileFragment
            ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.question_no), false)
        } else {
            // Other types: no caller builds this class with a FilePlayerActivity target; the
            // original player branch is in QuaveNiaCallbackUnusedKinds.kt.
        }
    }

    /**
     * Tags the new job with the language string from target, then passes the job held in holder
     * and the new one to the result callback.
     */
    override fun onTranTaskCreated(responseCreateTranTaskJob2: ResponseCreateTranTaskJob) {
        responseCreateTranTaskJob2.lang = target as String
        val callback = extra as SubtitlesResultCallback
        callback.onTranslationResult(holder as ResponseCreateTranTaskJob, responseCreateTranTaskJob2)
    }

    /** Permission granted: the action that needed it runs (see [onStartDownload]). */
    override fun proceed() = onStartDownload()

    /**
     * Runs when permission is granted, through proceed.
     */
    fun onStartDownload() {
        when (type) {
            // The downloading tips dialog is shown and kept on the fragment before the download
            // starts. Extra, the file title, the fragment's download callback and whether the
            // extension is a video go to downloadFile.
            1 -> {
                val fragment = target as ExportFileFragment
                val value: String = fragment.getString(R.string.key_downloading)
                val fragmentDialog = MergeTipsDialog2()
                val args: Bundle = Bundle()
                args.putString("tipsText", value)
                fragmentDialog.setArguments(args)
                fragment.progressDialog = fragmentDialog
                fragmentDialog.show(fragment.childFragmentManager, "DownloadFragmentDialog")
                val feedbackContent: SpeechTextInfoDetailed =
                    holder as SpeechTextInfoDetailed
                FileTaskUtils.downloadFile(
                    extra as String,
                    feedbackContent.title,
                    fragment.downloadCallback,
                    with(ExportFileFragment) { feedbackContent.file_ext.isVideoFile() }
                )
            }

            // Requests media permission with request code 3, handing a new CallbackDispatcher2 the
            // same fragment, extra string, type 6 and dialog.
            6 -> {
                val fragment = target as CreateFragment
                val activity: FragmentActivity = fragment.requireActivity()
                PermissionRequester.requestMediaPermission(
                    activity,
                    3,
                    CallbackDispatcher2(
                        fragment,
                        extra as String?,
                        6,
                        holder as Dialog?
                    )
                )
            }

            else -> {
                // No caller builds this class with a FilePlayerActivity target; the original
                // player branch is in QuaveNiaCallbackUnusedKinds.kt.
            }
        }
    }

    /**
     * The three-argument onError counts as a finished request in the flag branch just as onSuccess
     * does.
     */
    override fun onError(errorCode: Int, result: Int, message: String) {
        when (type) {
            // For type 5 an error does not fail the task; the non-suspending delayedRefresh is
            // launched in the owner's lifecycle scope so the check is retried.
            5 -> {
                val lifecycleOwner = holder as LifecycleOwner
                val coroutineScope = lifecycleOwner.lifecycleScope
                val element = target as Character
                val status = extra as String
                coroutineScope.launch {
                    delayedRefresh(status, element, lifecycleOwner)
                }
            }
            else -> {
                // Same flag handling as the onSuccess else branch, so the fragment is notified
                // once both flags are set, whether each request succeeded or failed.
                val state = target as Ref.BooleanRef
                state.element = true
                if ((extra as Ref.BooleanRef).element) {
                    SubtitleHistoryFragment.onHistoriesDeleted(holder as SubtitleHistoryFragment)
                }
            }
        }
    }

    /**
     * Type 8 prints its URL and headers, with null shown as "null"; every other type falls back to
     * the default Object description.
     */
    override fun toString(): String {
        return when (type) {
            8 -> String.format("<UrlConnectionConfigure url=%s headers=%s>", target as String?, holder as Map<*, *>?)
            else -> super.toString()
        }
    }

}
