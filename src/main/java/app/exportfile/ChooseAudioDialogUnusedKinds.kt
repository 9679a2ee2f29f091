// Kinds 0, 11, 12, 13, 14, 16, 18, 27, 28 and the else branch (29) of
// app.exportfile.ChooseAudioDialog.run(), moved here verbatim. No compiled file of the app constructs
// these kinds (grep `ChooseAudioDialog(`): 14 is built only by agent/chat/ChatListUpdater kind 1,
// which no file builds, 16 only by TaskResultHandlerUnusedKinds.kt. Kind 15 (the progress of a clip made again,
// app.database.TaskResultHandler kind 10 of agent/chat/RegenerateVideoStoryboardCoroutine) is back in
// ChooseAudioDialog: its mergeVideoResults, updateResults, resultCache().update and submitItems are
// ToolsChatDemoActivity.mergeStoryboardResults, setScriptCharacters, the view model's updateVideos and
// the adapter's updateVideos.
// Kind 10 (DispatchCallback's AI answer) is back in ChooseAudioDialog, its TemplateDialog,
// TemplateAction and SimpleAction found as ui.dialog.RecSettingDialog, app.database.TaskResultHandler
// and app.gesture.LazyValueProvider. The others need members that exist nowhere (ExportFileFragment.savedUri and
// isVideoExtension, MainActivity.isShareHandled, ExportResultFragment.showSaveResult,
// ToolsChatDemoActivity.resultCache/isErrorSet/toFailedResult, FeedbackSender, ZipUtil, the oauth-binding
// view models). The imports are those of the original file. This file is not compiled and stays out of
// the build.
package app.exportfile

import account.AccountApis
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.AudioRecord
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Format
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.recyclerview.widget.RecyclerView
import api.ApiResponseParser
import api.CaptionsApi
import api.CaptionsListType
import api.DataParser
import api.ErrorResultRunnable
import api.LanguageListType
import api.LanguageRepository
import api.ListResultRunnable
import captions.GetCaptionsListener
import chat.ChatSmoothScroller
import com.alipay.sdk.app.PayTask
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.pelnemex.common.business.utils.AppStorageUtil
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.upload.CompleteHandler
import com.pelnemex.common.oss.upload.OssUploader
import com.pelnemex.common.safe.MD5
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.payment.bean.AliPayBean
import com.pelnemex.payment.bean.AliPayResult
import com.pelnemex.payment.bean.TransactionBean
import com.pelnemex.payment.ui.activity.PayPalH5Activity
import com.facebook.FacebookRequestError
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.dratalor.commondata.bean.BindingInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityMainBinding
import com.melvovan.reccloud.databinding.FragmentSttExportFileBinding
import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBinding
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageAdapter
import com.melvovan.reccloud.ui.page.mine.FeedbackActivity
import com.zhy.http.okhttp.model.State
import config.Constants
import export.ExportResultFragment
import feedback.FeedbackSender
import iap.ListenerInvocationHandler
import iap.ProxyInvocationHandler
import iap.QueryRequest
import iap.ReflectionUtils
import iap.ReflectiveBillingWrapper
import iap.ReflectiveProductQuery
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import language.LanguageListener
import mainpage.DeferredRunnable
import mainpage.ShareCloseAction
import mainpage.ShareImportAction
import okhttp3.Response
import order.OrderParams
import paycore.PayManager
import paycore.PaySession
import paycore.PayType
import paylogic.AliPayLogic
import paylogic.PayPalPayLogic
import paylogic.PayResultChecker
import payorder.GoogleBilling
import payorder.OrderLogic
import payorder.PurchaseConsumer
import purchase.PurchaseCallback
import record.ScreenAudioRecorder
import request.GetRequest
import api.http.ApiException
import api.http.LiveDataCallback
import response.ResponseHandler
import safety.SafeGuard
import share.ShareMediaDialog
import speech.TextToSpeechFragment
import tasks.TaskExecutor
import app.api.TaskListener
import tasks.TaskSource
import util.MainThreadTask
import util.ZipUtil
import viewmodel.BindingListViewModel
import viewmodel.OauthBindViewModel

// Branches of ChooseAudioDialog.run() (kind -> body):
private fun unusedKinds(kind: Int, target: Any?, payload: Any?, stringArg: Any?) {
        // Each kind fixes the types of target, payload and stringArg. A mismatched argument throws
        // ClassCastException at its cast.
        when (kind) {
            0 -> {
                // Runs after an export save finishes: the loading dialog is dismissed and cleared
                // first so a later save starts without a stale dialog reference.
                target as ExportFileFragment
                target.loadingDialog?.let {
                    it.dismiss()
                }
                target.loadingDialog = null
                target.detailInfo?.let {
                    // The extension is lowercased with Locale.ROOT and trimmed, so "MP3 " and
                    // "mp3" map to the same type regardless of device locale.
                    val fileExt: String = it.file_ext.lowercase(Locale.ROOT).trim()
                    // Several extensions share a type: "mp4" and "m4v" give video/mp4, and "3gp"
                    // and "3g2" give video/3gpp.
                    val mimeType: String =
                        when (fileExt) {
                            "mp3" -> "audio/mpeg"
                            "aac" -> "audio/aac"
                            "wav" -> "audio/wav"
                            "flac" -> "audio/flac"
                            "ogg" -> "audio/ogg"
                            "m4a" -> "audio/mp4"
                            "wma" -> "audio/x-ms-wma"
                            "mp4" -> "video/mp4"
                            "m4v" -> "video/mp4"
                            "3gp" -> "video/3gpp"
                            "3g2" -> "video/3gpp"
                            "avi" -> "video/x-msvideo"
                            "mov" -> "video/quicktime"
                            "mkv" -> "video/x-matroska"
                            "webm" -> "video/webm"
                            else -> {
                                // Unknown extensions fall back to video/mp4 or audio/mpeg, so
                                // every export ends with one of the types the save-path messages
                                // below recognise.
                                if (ExportFileFragment.isVideoExtension(fileExt)) "video/mp4" else "audio/mpeg"
                            }
                        }
                    // The casts here expect payload to be the saved Uri and stringArg the saved
                    // path; a null or other type throws before the success panel is shown.
                    target.savedUri = payload as Uri
                    target.savedPath = stringArg as String
                    // Only the text/plain and audio/mpeg messages change with the channel, where
                    // "chn-oppo" gets its own string. video/mp4 always gets the photo path text.
                    target.mimeType = mimeType
                    // No extension in the table maps to text/plain, so this branch is reached only
                    // if the mapping is extended; other types such as audio/aac get no save-path
                    // text but still show the success panel.
                    if (TextUtils.equals(mimeType, "text/plain")) {
                        (target.binding as FragmentSttExportFileBinding).ivDownSuccess.tvLocalSavePath.setText(if (Constants.channelName.equals("chn-oppo")) target.getString(R.string.vt_import_file_path_dor_oppo) else target.getString(R.string.vt_import_file_path_dor))
                    } else if (TextUtils.equals(mimeType, "video/mp4")) {
                        (target.binding as FragmentSttExportFileBinding).ivDownSuccess.tvLocalSavePath.setText(
                            target.getString(R.string.vt_import_file_path_photo)
                        )
                    } else if (TextUtils.equals(mimeType, "audio/mpeg")) {
                        (target.binding as FragmentSttExportFileBinding).ivDownSuccess.tvLocalSavePath.setText(if (Constants.channelName.equals("chn-oppo")) target.getString(R.string.vt_import_file_path_music_oppo) else target.getString(R.string.vt_import_file_path_music))
                    }
                    // The success panel is shown only when detailInfo is non-null; with no detail
                    // info the dialog is dismissed and nothing else changes.
                    val llDownSuccess: View =
                        (target.binding as FragmentSttExportFileBinding).ivDownSuccess.llDownSuccess
                    // Nothing here hides the panel again, so it stays visible until other code
                    // hides it.
                    llDownSuccess.visibility = View.VISIBLE
                }
            }
            11 -> {
                // The Uri comes wrapped in a Ref.ObjectRef. Its element may be null, which skips
                // everything below except the handled flag.
                val imageUri: Uri? = (payload as Ref.ObjectRef<*>).element as Uri?
                val isVideo: Boolean = (stringArg as String).startsWith("video/", false)
                target as MainActivity
                Log.d(target.TAG, "handleShareMedia")
                // Marked as handled even when the shared Uri is null, so the same share is not
                // processed again.
                target.isShareHandled = true
                if (imageUri != null) {
                    // Page 2 of the pager is selected without animation before the share dialog
                    // opens over it.
                    target.currentIndex = 2
                    (target.binding as ActivityMainBinding).viewPager.setCurrentItem(
                        target.currentIndex,
                        false
                    )
                    val bundle: Bundle = Bundle()
                    bundle.putParcelable("url", imageUri)
                    // isVideo is a case-sensitive "video/" prefix test on stringArg: "video/mp4"
                    // gives true, "Video/mp4" gives false.
                    bundle.putBoolean("isVideo", isVideo)
                    val newInstance: ShareMediaDialog = ShareMediaDialog()
                    newInstance.setArguments(bundle)
                    // Import and close handlers are assigned after show(); they are read only when
                    // the user acts, which happens later.
                    newInstance.show(target.getSupportFragmentManager(), "share")
                    newInstance.onImport = ShareImportAction(
                        target,
                        imageUri,
                        newInstance,
                        0
                    )
                    newInstance.onClose = ShareCloseAction(
                        target,
                        0
                    )
                }
            }
            12 -> {
                val fragment: ExportResultFragment = target as ExportResultFragment
                fragment.loadingDialog?.let {
                    it.dismiss()
                }
                // As in kind 0, the reference is cleared so that a later save does not see the old
                // dialog.
                fragment.loadingDialog = null
                // The result is shown only when detail info is still present; the loading dialog
                // is cleared either way.
                if (fragment.detailInfo != null) {
                    // payload must be the saved Uri and stringArg the path. A null or another type
                    // throws in the cast.
                    fragment.showSaveResult(payload as Uri, stringArg as String)
                }
            }
            13 -> {
                val chatAdapter: ChatMessageAdapter = (target as ToolsChatDemoActivity).chatAdapter
                val size: Int = chatAdapter.items.size
                // The finish callback may be null, and every path below calls it at most once.
                val onFinish = payload as (() -> Unit)?
                if (size <= 0) {
                    // With no items there is nothing to scroll to, so the finish runs at once.
                    onFinish?.invoke()
                } else {
                    val recyclerView: RecyclerView = stringArg as RecyclerView
                    val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                    if (layoutManager == null) {
                        // Without a layout manager no scroll can start, so the finish runs at
                        // once, as with an empty list.
                        onFinish?.invoke()
                    } else {
                        // Any running fling is stopped so the smooth scroll to the last item
                        // starts from a still list.
                        recyclerView.stopScroll()
                        val smoothScroller: RecyclerView.SmoothScroller =
                            ChatSmoothScroller(recyclerView.context, 0)
                        // The target is the last index: with 5 items the scroll aims at position
                        // 4.
                        smoothScroller.targetPosition = size - 1
                        layoutManager.startSmoothScroll(smoothScroller)
                        // The finish callback is deferred 120 ms to let the smooth scroll get
                        // under way; it is not tied to the scroll actually finishing.
                        recyclerView.postDelayed(DeferredRunnable(onFinish, 3), 120L)
                    }
                }
            }
            14 -> {
                // The list is cast unchecked, so an element of another type throws only when it is
                // read.
                val imageList = target as ArrayList<StoryboardImageResult>
                // first usable image address per storyboard index
                val imageUrls: Map<Int?, String> = imageList.associate { imageResult ->
                    imageResult.index to (imageResult.imageURL ?: imageResult.remoteImageURL
                    ?: imageResult.imageOssObject ?: "")
                }
                // Only null addresses fall through. An imageURL of "" wins over a remoteImageURL,
                // then fails the isBlank test, so that result keeps its old address. With
                // duplicate indices, associate keeps the last image.
                val results: List<VideoTaskResult> =
                    (payload as List<VideoTaskResult>).map { videoTaskResult ->
                        val imageUrl: String = imageUrls[videoTaskResult.index] ?: ""
                        // Results are copied with the image address only when it is non-blank, so
                        // an empty fallback never overwrites an existing address.
                        if (!imageUrl.isBlank()) videoTaskResult.copy(storyboardImageURL = imageUrl) else videoTaskResult
                    }
                val toolsChatDemoActivity = stringArg as ToolsChatDemoActivity
                // The image-filled results are merged into the current chat results with no
                // storyboard map and the flag off; branch 15 merges the same way with a map and
                // the flag on.
                val applyImageUrlToMessages: List<VideoTaskResult> =
                    ToolsChatDemoActivity.mergeVideoResults(
                        toolsChatDemoActivity.chatState.videoResults,
                        results,
                        emptyMap(),
                        false
                    )
                // Merged results go to the activity state, the cache and the adapter in the same
                // order in branches 14–16, keeping the three in step.
                toolsChatDemoActivity.updateResults(applyImageUrlToMessages)
                toolsChatDemoActivity.resultCache().update(applyImageUrlToMessages)
                toolsChatDemoActivity.chatAdapter.submitItems(applyImageUrlToMessages)
            }
            16 -> {
                val updatedResults: List<VideoTaskResult> = target as List<VideoTaskResult>
                // With duplicate indices, associateBy keeps the last updated result.
                val updatedByIndex: Map<Int?, VideoTaskResult> = updatedResults.associateBy { it.index }
                val toolsChatDemoActivity2: ToolsChatDemoActivity = payload as ToolsChatDemoActivity
                // Only results already in chatState are mapped. The list length never changes, and
                // an update whose index matches no message is dropped.
                val results: List<VideoTaskResult> =
                    toolsChatDemoActivity2.chatState.videoResults.map { messageResult ->
                        val updated: VideoTaskResult? = updatedByIndex[messageResult.index]
                        if (updated != null) {
                            // An error on an update turns a message into a failed result only
                            // while it is still in progress; a finished message takes the update
                            // as usual.
                            if (ToolsChatDemoActivity.isErrorSet(updated.error) &&
                                ToolsChatDemoActivity.isInProgress(messageResult)
                            ) {
                                ToolsChatDemoActivity.toFailedResult(messageResult)
                            } else {
                                // stringArg must be a LinkedHashMap keyed by the same index. A
                                // missing entry gives null and takes the fallback below.
                                val imageResult: StoryboardImageResult? =
                                    (stringArg as LinkedHashMap<*, *>).get(messageResult.index) as StoryboardImageResult?
                                // a blank image address falls back to the current storyboard image
                                val currentImageUrl: String? =
                                    imageResult?.imageURL?.takeUnless { it.isBlank() }
                                        ?: messageResult.storyboardImageURL
                                // Updated status is taken from the new result, but the prompt,
                                // subtitle and motion text are kept from the message, so an update
                                // cannot clear user-visible text.
                                updated.copy(
                                    storyboardImageURL = currentImageUrl,
                                    prompt = messageResult.prompt,
                                    subtitleContent = messageResult.subtitleContent,
                                    motionPrompt = messageResult.motionPrompt
                                )
                            }
                        } else {
                            // A message with no update is kept as the same object.
                            messageResult
                        }
                    }
                toolsChatDemoActivity2.updateResults(results)
                toolsChatDemoActivity2.resultCache().update(results)
                toolsChatDemoActivity2.chatAdapter.submitItems(results)
            }
            18 -> {
                val linkedHashMap3: LinkedHashMap<String, String> =
                    target as LinkedHashMap<String, String>
                val languageListener: LanguageListener = payload as LanguageListener
                try {
                    val captionsApi: CaptionsApi = CaptionsApi.instance
                    // The URL already ends in "?"; the Uri builder then appends the parameters, so
                    // the query is built on top of it.
                    var url: String = captionsApi.getHostUrl() + "/open/ai/av/subtitles/languages?"
                    val header = captionsApi.getHeader()
                    val params = captionsApi.combineParams(linkedHashMap3)
                    // With no params the URL keeps its trailing "?", as in host +
                    // "/open/ai/av/subtitles/languages?".
                    if (params != null && !params.isEmpty()) {
                        val builder: Uri.Builder = Uri.parse(url).buildUpon()
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key])
                        }
                        url = builder.build().toString()
                    }
                    // execute blocks until the reply arrives, so this kind has to run off the main
                    // thread. Results return through the main looper.
                    val response: Response = GetRequest(url, params, header).build().execute()
                    val type: Type = LanguageListType().type
                    val list2: List<*> = ResponseHandler.parse(
                        response,
                        type,
                        ApiResponseParser(captionsApi, 9)
                    ) as List<*>
                    Log.d(
                        LanguageRepository.TAG,
                        "getLangBean: $list2"
                    )
                    // The parsed list and the listener go to the main thread together.
                    Handler(Looper.getMainLooper()).post(
                        MainThreadTask(
                            14,
                            languageListener,
                            list2
                        )
                    )
                } catch (e: Exception) {
                    val tag: String = CaptionsApi.TAG
                    // As in branch 17, only ApiException is forwarded to the listener; other
                    // errors are only logged.
                    if (e is ApiException) {
                        // The ApiException is handed to the listener on the main thread and is
                        // also logged.
                        val handler2: Handler = Handler(Looper.getMainLooper())
                        handler2.post(
                            DeferredRunnable(
                                languageListener,
                                e
                            )
                        )
                        Log.e(
                            tag,
                            "getLangBean: Network error",
                            e
                        )
                    } else {
                        Log.e(
                            tag,
                            "getLangBean: Unknown error",
                            e
                        )
                    }
                    // This line is logged only on failure, and a null stringArg is allowed, giving
                    // for example "currentLanguage:en," or "currentLanguage:null,".
                    Logger.d(
                        "getLangBean",
                        StringBuilder()
                            .append("currentLanguage:")
                            .append(stringArg as String?).append(',')
                            .toString()
                    )
                }
            }
            27 -> {
                val feedbackActivity: FeedbackActivity =
                    target as FeedbackActivity
                // A null imageAdapter throws here, before any file is touched.
                val data = feedbackActivity.imageAdapter!!.data
                // Images are copied into one fixed cache folder that every submit reuses.
                val imageDir: String = AppStorageUtil.CACHE_DIR + File.separator + "feedbackImage"
                val cacheFile: File = File(imageDir)
                // clear images copied by an earlier submit
                if (cacheFile.exists()) {
                    if (cacheFile.isDirectory) {
                        com.blankj.utilcode.util.c.e(cacheFile)
                    } else if (cacheFile.exists() && cacheFile.isFile) {
                        cacheFile.delete()
                    }
                }
                com.blankj.utilcode.util.c.c(cacheFile)
                val size: Int = data.size
                var count: Int = 0
                // count records only images whose source file was resolved and exists; the image
                // folder is zipped only when count is above zero.
                for (i in 0 until size) {
                    // Null entries and entries without a uri are skipped and not counted.
                    if (data[i] != null && data[i]?.uri != null) {
                        val file: File? =
                            com.blankj.utilcode.util.d.m(data[i]?.uri)
                        if (file != null && file.exists()) {
                            // The copy keeps the source file's name, so two images with the same
                            // name get the same target path.
                            val file2: File = File(
                                imageDir + File.separator + file.getName()
                            )
                            val source: File? = com.blankj.utilcode.util.d.m(data[i]?.uri)
                            if (source != null) {
                                if (source.isDirectory) {
                                    com.blankj.utilcode.util.c.a(source, file2)
                                } else {
                                    com.blankj.utilcode.util.c.b(source, file2)
                                }
                            }
                            count++
                        }
                    }
                }
                val comment: String = stringArg as String
                StringBuilder(comment)
                var filePath: String = ""
                // Without a log directory no zip is made and filePath stays empty, but that empty
                // path is still sent with the feedback.
                if (File(AppStorageUtil.LOG_DIR).exists()) {
                    // An MD5 of a random UUID gives each submit its own zip name.
                    val mD5: String = MD5.getMD5(
                        UUID.randomUUID()
                            .toString()
                    )
                    filePath = AppStorageUtil.CACHE_DIR + File.separator + "$mD5.zip"
                    Log.d(
                        feedbackActivity.TAG,
                        filePath + "zipPath"
                    )
                    if (count > 0) {
                        ZipUtil.zip(
                            filePath,
                            arrayOf(AppStorageUtil.LOG_DIR, imageDir)
                        )
                    } else {
                        ZipUtil.zip(
                            filePath,
                            arrayOf(AppStorageUtil.LOG_DIR)
                        )
                    }
                }
                val feedbackSender: FeedbackSender = FeedbackSender(feedbackActivity)
                Log.d(
                    feedbackActivity.TAG,
                    filePath + "zipPath1"
                )
                // payload is the contact and stringArg the comment, and both must be Strings.
                val contact: String = payload as String
                // submit runs synchronously here; only the success result is posted back to the
                // main thread.
                val success: Boolean = feedbackSender.submit(contact, comment, listOf(filePath), false)
                // Only the success flag and the activity go back to the main thread; the zip path
                // is not reported.
                Handler(Looper.getMainLooper()).post(
                    androidx.media3.exoplayer.audio.j_2(
                        success,
                        feedbackActivity
                    )
                )
            }
            28 -> {
                val bindViewModel: OauthBindViewModel = target as OauthBindViewModel
                // A bind already loading is not started again, so repeated taps send one request.
                if (bindViewModel.state.value is State.Loading) {
                    return
                }
                val state = bindViewModel.state
                // The loading state is posted, so observers see it on a later main-thread pass.
                state.postValue(State.loading())
                val oauthApi = AccountApis.oauthApi
                val liveData = bindViewModel.liveData
                val oauthId: String = stringArg as String
                val params = payload as MutableMap<String, String>
                // oauth_id is written into the caller's map, changing that map.
                params["oauth_id"] = oauthId
                oauthApi.bindOauth(params, liveData, state)
            }
            else -> {
                // Every kind not listed above lands here, so an unknown kind number is treated as
                // a binding-list request.
                val listViewModel: BindingListViewModel = target as BindingListViewModel
                val state = listViewModel.state
                // Like the bind branch, a list request is skipped while one is loading; enqueue
                // runs asynchronously and reports through the live data.
                if (state.value !is State.Loading) {
                    state.postValue(State.loading())
                    val userApi = AccountApis.userApi
                    userApi.token = stringArg as String
                    val liveData = listViewModel.liveData
                    val userId: String = payload as String
                    // userId is inserted unencoded, so "42" gives host +
                    // "/v2/users/42/oauth-bindings".
                    var url: String = userApi.getHostUrl() + "/v2/users/" + userId + "/oauth-bindings"
                    val header = userApi.getHeader()
                    // No caller params are passed, so the query comes only from combineParams.
                    val params = userApi.combineParams(null)
                    if (params != null && !params.isEmpty()) {
                        val builder: Uri.Builder = Uri.parse(url).buildUpon()
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key])
                        }
                        url = builder.build().toString()
                    }
                    GetRequest(url, params, header).build().enqueue(
                        LiveDataCallback(liveData, state, BindingInfo::class.java, DataParser(8))
                    )
                }
            }
        }
}
