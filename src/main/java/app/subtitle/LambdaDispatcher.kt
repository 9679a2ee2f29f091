/*
 * Routes two-argument UI callbacks to one of several screens and dialogs, choosing the behaviour
 * by the integer kind fixed at construction. Each branch casts the captured target and both
 * arguments to the types it expects, so a wrong pairing fails with a ClassCastException. The
 * branches change state on their target: selection fields followed by a button or state refresh,
 * language choice with an optional points check, uploads started in a lifecycle coroutine or
 * through an OSS uploader, and video metadata probing. Most branches return Unit, but kind 9
 * returns a Boolean that accepts or rejects a check, and any number without its own branch falls
 * to the file-library dialog case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.subtitle

import android.media.MediaMetadataRetriever
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.adapter.MainBottomTabItem
import app.aidialog.AudioImportDialog
import app.analytics.Analytics
import app.analytics.MultiTypeCallback
import app.billing.PaymentActionListener
import app.callbacks.RealTimeSTTResultTranslateDialog
import app.callbacks2.SpaceFragment
import app.common.ImageFileScanner
import app.common.SettingManager
import app.dialogs.AllMediaImportDialog
import app.export.SttResultExportDialog
import app.exportfile.SttExportDialog
import app.dialog4.MediaImportDialog as FileLibImportDialog
import app.filemanager.UploadFileManager
import app.filepicker.MediaImportDialog
import androidx.core.math.MathUtils
import app.util4.RequestFactory
import app.listener.DialogCallback
import app.stt.TranslateResultDialog
import app.textspeech.MultiTextSpeechFragment
import app.ui.home.CreateFragment
import app.upload.localMediaSaveTask
import app.upload.UploadParams
import app.util.ToastUtils
import app.welvimex.SourceUploadCallback
import app.welvimex.SuccessResult
import app.welvimex.UploadingResult
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.STLanguageBeanCreate
import com.melvovan.reccloud.http.data.speechtext.ExportType
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback whose behaviour is selected by [kind]; [target] is the captured
 * receiver (or the captured delimiters for the string-splitting cases).
 */
class LambdaDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts p1 and p2 before touching its target, so a call with mismatched argument
     * types throws before any target state changes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val file = p1 as FileBean
                val selected = p2 as Boolean
                (target as SpeechMediaImportDialog).let {
                    // Checking stores the file and unchecking clears the selection whichever file
                    // was unchecked, then the buttons are refreshed to match the new state.
                    it.selectedFile = if (selected) file else null
                    it.refreshButtons()
                }
                Unit
            }
            1 -> Unit // unconstructed kind; branch moved verbatim to LambdaDispatcherUnusedKinds.kt
            2 -> {
                val language = p1 as LanguageBeanCreate
                // The position argument is only cast to check its type and is otherwise unused.
                p2 as Int
                (target as RealTimeSTTResultTranslateDialog).let {
                    it.selectedLanguage = language
                    it.updateTranslateButton()
                }
                Unit
            }
            3 -> Unit // unconstructed kind; branch moved verbatim to LambdaDispatcherUnusedKinds.kt
            4 -> Unit // unconstructed kind; branch moved verbatim to LambdaDispatcherUnusedKinds.kt
            5 -> {
                // The record guide's equity answer with free uses left (limit and base duration).
                p1 as Int
                // Both counts are only type-checked; the branch just closes the progress dialog,
                // guarded so dismiss is called only while it is attached.
                p2 as Int
                (target as RecGuidePageActivity).run {
                    if (processDialog.isAdded) {
                        processDialog.dismiss()
                    }
                }
                Unit
            }
            6 -> {
                val lang = p1 as STLanguageBeanCreate
                val sourceDu = p2 as Boolean
                (target as MultiTextSpeechFragment).let {
                    // Both flags are nullable and only an explicit true counts, so null on either
                    // falls through to the paid-translation case.
                    val translateSuccess = lang.isCreate == true
                    val sourceMark = lang.isSource == true

                    // The order matters: a language marked both created and source takes the
                    // translated branch because it is tested first.
                    when {
                        translateSuccess -> {
                            it.loadingDialog?.dismiss()
                            // Voice and default code are refetched only when the chosen language
                            // differs from the current one, so picking the same language again
                            // only resets the text and focus.
                            if (it.currentTranLangBean != lang) {
                                it.currentTranLangBean = lang
                                it.defaultLangCode = lang.code
                                it.fetchDefaultVoice(it.currentTranLangBean.code)
                            }
                            it.binding.edContent.setText(lang.translatedContent)
                            it.binding.edContent.clearFocus()
                            it.trackClick("SetTranslate", it.currentTranLangBean.code)
                        }

                        sourceMark -> {
                            // The source case shows the first list entry's text rather than the
                            // passed language's, so langList must hold at least one entry here.
                            it.binding.edContent.setText(it.langList[0].translatedContent)
                            it.binding.edContent.clearFocus()
                            if (it.currentTranLangBean != lang) {
                                it.currentTranLangBean = lang
                                it.defaultLangCode = lang.code
                                it.fetchDefaultVoice(it.currentTranLangBean.code)
                            }
                            it.trackClick("SetTranslate", it.currentTranLangBean.code)
                        }

                        else -> {
                            // When sourceDu is false a credit dialog is built and
                            // onLanguageSelected runs only from its confirm callback. When true,
                            // the language is applied straight away.
                            if (!sourceDu) {
                                val dialog = RequestFactory.newCreditInsufficientDialog(
                                    2L, null, null, null, "Function", "MutiTTS", "translate", 0,
                                )
                                // Confirming the points dialog translates into the picked language.
                                dialog.helper = object : DialogCallback {
                                    override fun onConfirm() {
                                        it.onLanguageSelected(lang)
                                    }
                                }
                                dialog.checkPointsFromFragment(it, "tran")
                            } else {
                                it.onLanguageSelected(lang)
                            }
                            // This case tracks the requested code, whereas the other two track
                            // currentTranLangBean after it may have been replaced.
                            it.trackClick("SetTranslate", lang.code)
                        }
                    }
                }
                Unit
            }
            7 -> Unit // unconstructed kind; branch moved verbatim to LambdaDispatcherUnusedKinds.kt
            8 -> Unit // unconstructed kind; branch moved verbatim to LambdaDispatcherUnusedKinds.kt
            9 -> {
                val file = p1 as FileBean
                val isChecked = p2 as Boolean
                (target as CreateFragment).run {
                    // Returns whether the check is accepted. Unchecking is always allowed and
                    // checking only for type 0. Any other type shows a toast and yields false,
                    // e.g. isChecked=true with type=1 gives false.
                    !isChecked || file.type == 0 || (run {
                        ToastUtils.showOnMainThread(
                            activity,
                            getString(R.string.key_subtitle_remove_importerror),
                            false,
                        )
                        false
                    })
                }
            }
            10 -> Unit // unconstructed kind; branch moved verbatim to LambdaDispatcherUnusedKinds.kt
            11 -> {
                val path = p1 as String
                val index = p2 as Int
                (target as MediaImportDialog).run {
                    // Nothing happens without a current localFile. Otherwise the scanned image
                    // whose path equals it records the new path in modifySizeChangePath, then the
                    // selection listener gets the current file and the index.
                    localFile?.let { current ->
                        ImageFileScanner.imageFiles
                            .find { f -> f.filePath == current.filePath }
                            ?.let { it.modifySizeChangePath = path }
                        onSelectionChanged?.invoke(current, index)
                    }
                }
                Unit
            }
            12 -> {
                val item = p1 as LocalFileBean
                val position = p2 as Int
                (target as ChooseDanceStyleActivity).run {
                    val style = currentStyle
                    // The loading dialog and the analytics event run before the style check, so
                    // they happen even when currentStyle is null and no upload starts.
                    showLoadingDialog()
                    Analytics.logEvent("Expose_AiDance_Start", null)
                    if (style != null) {
                        val id = style.id
                        val callback = danceCheckUploadCreateJobCB
                        // The upload reads modifySizeChangePath, the alternative path set on an
                        // item as in kind 11, not filePath.
                        val targetFile = File(item.modifySizeChangePath)
                        val params = UploadParams(callback, item, id, position, this)
                        // Running in lifecycleScope ties the save task to the activity's
                        // lifecycle; this@run passes the activity, because plain this inside
                        // launch is the coroutine scope.
                        lifecycleScope.launch {
                            localMediaSaveTask(targetFile, this@run, params)
                        }
                    }
                }
                Unit
            }
            13 -> Unit // unconstructed kind; branch moved verbatim to LambdaDispatcherUnusedKinds.kt
            14 -> Unit // unconstructed kind; branch moved verbatim to LambdaDispatcherUnusedKinds.kt
            15 -> {
                val item = p1 as LocalFileBean
                p2 as Int
                (target as BraraRelActivity).run {
                    // The bottom bar is disabled and dimmed before loading starts, so it cannot be
                    // clicked again while the image loads.
                    binding.rlBottom.isEnabled = false
                    binding.rlBottom.alpha = 0.5f
                    lifecycleScope.launch {
                        loadSelectedImage(item)
                    }
                }
                Unit
            }
            16 -> Unit // unconstructed kind; branch moved verbatim to LambdaDispatcherUnusedKinds.kt
            17 -> {
                // Confirm of the space screen's add-file dialog (SpacePermissionCallback).
                val allContents = p1 as Map<*, *>
                val isAliUpload = p2 as Boolean
                (target as SpaceFragment).run {
                    // The screen is kept on and the progress dialog is shown under the tag "add"
                    // before multi-select is left. Only then is the content map handed to the
                    // upload manager along with the upload-route flag.
                    needsRefresh = false
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    progressDialog.show(supportFragmentManager, "add")
                    setMultiMode(false)
                    UploadFileManager.upload(
                        allContents,
                        requireActivity(),
                        requireActivity(),
                        isAliUpload,
                    )
                }
                Unit
            }
            18 -> {
                val language = p1 as LanguageBeanCreate
                p2 as Int
                (target as TranslateResultDialog).let {
                    // The chosen language replaces the current one and the translate button is
                    // refreshed to reflect it.
                    it.currentLanguage = language
                    it.updateTranslateButton()
                }
                Unit
            }
            19 -> {
                val file = p1 as LocalFileBean
                p2 as Boolean
                (target as QuaveRioActivity).run {
                    sourceVideo = file
                    // Title fallback: a blank title uses the file name from filePath, and if that
                    // is blank too, a localized placeholder. For example, an empty title with path
                    // /a/clip.mp4 shows clip.mp4.
                    var sourceName = file.title
                    if (sourceName.isBlank()) {
                        sourceName = File(file.filePath).name
                        if (sourceName.isBlank()) {
                            sourceName = getString(R.string.key_video_replica_upload_video)
                        }
                    }
                    binding.run {
                        tvSourceVideoTitle.text = sourceName
                        ivSourceVideoBg.alpha = 0f
                        layoutSourceUploadContent.visibility = View.GONE
                        layoutSourcePreviewContent.visibility = View.VISIBLE
                        layoutSourceVideo.background = null
                        layoutSourceVideo.isClickable = false
                        seekBar.progress = 0
                        // The duration is clamped into the non-negative Int range before toInt. A
                        // negative value becomes 0, and one above 2147483647 saturates instead of
                        // wrapping.
                        seekBar.max = MathUtils.clamp(file.duration, 0L, 2147483647L).toInt()
                    }
                    updateDurationText(0L, file.duration)
                    // Probing is skipped while isBusy, which leaves generateSettings as it is.
                    if (!isBusy) {
                        val filePath = file.filePath
                        val retriever = MediaMetadataRetriever()
                        // Reads the video size (swapped for rotated videos) to pick the generation resolution.
                        val detectedResolution: String? =
                            try {
                                val uri = QuaveRioActivity.toUri(filePath)
                                val scheme = uri.scheme
                                // Content and resource URIs need the context-based setDataSource,
                                // while any other value is passed as a plain path.
                                if (scheme == "content" || scheme == "android.resource") {
                                    retriever.setDataSource(this, uri)
                                } else {
                                    retriever.setDataSource(filePath)
                                }
                                run {
                                    // A missing, non-numeric or non-positive width or height ends
                                    // the block with null. A missing or unparsable rotation counts
                                    // as 0.
                                    val width = retriever.extractMetadata(18)?.toIntOrNull() ?: return@run null
                                    val height = retriever.extractMetadata(19)?.toIntOrNull() ?: return@run null
                                    if (width <= 0 || height <= 0) {
                                        return@run null
                                    }
                                    val rotation = retriever.extractMetadata(24)?.toIntOrNull() ?: 0
                                    // Width and height are swapped only for 90 or 270 degrees,
                                    // e.g. 1920 by 1080 with rotation 90 is formatted as 1080 by
                                    // 1920.
                                    val rotated = rotation == 90 || rotation == 270
                                    QuaveRioActivity.formatResolution(
                                        if (rotated) height else width,
                                        if (rotated) width else height,
                                    )
                                }
                            } catch (e: Throwable) {
                                // Any failure while probing yields null, so the existing
                                // resolution setting is kept.
                                null
                            } finally {
                                // Release sits in finally so the retriever is freed on success and
                                // failure alike, and an error from release itself is swallowed.
                                try {
                                    retriever.release()
                                } catch (e: Throwable) {
                                    Result.failure<Unit>(e)
                                }
                            }
                        // Settings are copied and the summary refreshed only when a resolution was
                        // found and differs from the current one.
                        if (detectedResolution != null && generateSettings.resolution != detectedResolution) {
                            generateSettings = generateSettings.copy(resolution = detectedResolution)
                            updateGenerateSettingSummary()
                        }
                    }
                    preparePlayer(file)
                    showProgress(true)
                    val viewModel = getViewModel()
                    // Any earlier upload state is cancelled and reset before the new source is
                    // wired in.
                    viewModel.cancelAndReset()
                    val videoPath = file.filePath
                    val seedUrl = file.aliUniqidTemp
                    val nextResult = viewModel.uploadState
                    // With no stored aliUniqidTemp a fresh OSS upload starts. With one, the
                    // deferred is completed at once with that id and success is published without
                    // uploading.
                    if (seedUrl.isNullOrBlank()) {
                        // Pre-increment gives this upload a new sequence number, e.g. uploadSeq 3
                        // becomes 4 and the callback is built with 4.
                        val nextJob = ++viewModel.uploadSeq
                        val deferred = CompletableDeferred<String>()
                        viewModel.uploadFilePath = videoPath
                        viewModel.uniqidDeferred = deferred
                        viewModel.uploadId = null
                        // Zero progress is published before the uploader starts. The callback also
                        // receives the deferred that was just stored on the view model, along with
                        // the file.
                        nextResult.setValue(UploadingResult(videoPath, 0))
                        val callback = SourceUploadCallback(nextJob, viewModel, deferred, file)
                        val builder = OssUploader
                            .getFileBuilder(videoPath)
                            .setGatewayServicePath("/app/reccloud/v2")
                        val uploader = builder.build()
                        // The same callback object fills both listener parameters of start.
                        uploader.start(
                            applicationContext,
                            callback,
                            callback,
                        )
                        // The started uploader is kept on the view model next to its path,
                        // sequence number and deferred.
                        viewModel.uploader = uploader
                    } else {
                        viewModel.uploadFilePath = videoPath
                        viewModel.uploadId = seedUrl
                        file.ossUrl
                        val deferred = CompletableDeferred<String>()
                        deferred.complete(seedUrl)
                        viewModel.uniqidDeferred = deferred
                        // A missing ossUrl is published as an empty string.
                        nextResult.setValue(SuccessResult(videoPath, file.ossUrl ?: ""))
                    }
                }
                Unit
            }
            else -> {
                val file = p1 as FileBean
                val isChecked = p2 as Boolean
                (target as FileLibImportDialog).run {
                    // Only checking can be vetoed: if onSelect returns false, the value equal to
                    // the file's adapter index is removed from the selection list and the list is
                    // redrawn. The selection is then cleared and the block returns early. indexOf
                    // gives -1 when the file is absent.
                    if (isChecked) {
                        val check = onSelect
                        if (check != null && !(check.invoke(file, isChecked) as Boolean)) {
                            val adapter = videoLibFragment.recCloudFileAdapter
                            val index = adapter.data.indexOf(file)
                            (adapter.selection as ArrayList<Int>).remove(index)
                            adapter.notifyDataSetChanged()
                            selectedFile = null
                            updateUploadState()
                            return@run
                        }
                    }
                    // Without a veto, checking stores the file and unchecking clears it, then the
                    // upload state is refreshed.
                    selectedFile = if (isChecked) file else null
                    updateUploadState()
                }
                Unit
            }
        }
}
