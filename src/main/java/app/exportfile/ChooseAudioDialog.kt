package app.exportfile

import account.AccountApis
import actions.TemplateAction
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
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageAdapter
import com.melvovan.reccloud.ui.page.mine.FeedbackActivity
import com.zhy.http.okhttp.model.State
import common.SimpleAction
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
import template.TemplateFragment
import templatedialog.TemplateDialog
import util.MainThreadTask
import util.ZipUtil
import viewmodel.BindingListViewModel
import viewmodel.OauthBindViewModel

class ChooseAudioDialog : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val stringArg: Any?

    @JvmField
    val payload: Any?

    constructor(kind: Int, stringArg: String?, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.stringArg = stringArg
        this.payload = payload
    }

    /**
     * Same fields as the other constructor with the parameters in a different order; both store
     * stringArg unchanged, so it need not be a String despite its name.
     */
    constructor(target: Any?, payload: Any?, kind: Int, stringArg: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.stringArg = stringArg
    }

    /**
     * Dispatches on kind; each branch casts target, payload and stringArg to the types that branch
     * expects, so a task built with mismatched arguments fails here with a ClassCastException
     * rather than at construction.
     */
    override fun run() {
        when (this.kind) {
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
                    llDownSuccess.visibility = View.VISIBLE
                }
            }
            1 -> {
                val executor: TaskExecutor = payload as TaskExecutor
                val listener: TaskListener = stringArg as TaskListener
                val source: TaskSource = target as TaskSource
                Util.c(source, executor, listener)
            }
            2 -> Util.a(
                target as TaskExecutor,
                payload as Runnable,
                stringArg
            )
            3 -> AudioRendererEventListener.EventDispatcher.i(
                target as AudioRendererEventListener.EventDispatcher,
                payload as Format,
                stringArg as DecoderReuseEvaluation
            )
            4 -> {
                val listenerSet: ListenerSet<*> =
                    stringArg as ListenerSet<*>
                val handler: Handler = payload as Handler
                val audioTrack = target as AudioTrack
                AudioTrackAudioOutput.a(audioTrack, handler, listenerSet)
            }
            5 -> DrmSessionEventListener.EventDispatcher.d(
                target as DrmSessionEventListener.EventDispatcher,
                payload as DrmSessionEventListener,
                stringArg as Exception
            )
            6 -> DrmSessionEventListener.EventDispatcher.f(
                target as DrmSessionEventListener.EventDispatcher,
                payload as DrmSessionEventListener,
                stringArg as KeyRequestInfo
            )
            7 -> OssUploader.a(
                target as OssUploader,
                payload as Context,
                stringArg as CompleteHandler
            )
            8 -> {
                val customTabLoginMethodHandler: CustomTabLoginMethodHandler =
                    target as CustomTabLoginMethodHandler
                val request: LoginClient.Request =
                    payload as LoginClient.Request
                val outcomeBundle: Bundle = stringArg as Bundle
                try {
                    // The outcome is reported once: on success with a null error, or, if
                    // processing the bundle throws, with a null bundle and the exception.
                    customTabLoginMethodHandler.i(request, outcomeBundle)
                    customTabLoginMethodHandler.x(request, outcomeBundle, null as z2.m_2?)
                } catch (e: z2.m_2) {
                    customTabLoginMethodHandler.x(request, null as Bundle?, e)
                }
            }
            9 -> {
                val nativeAppLoginMethodHandler: NativeAppLoginMethodHandler =
                    target as NativeAppLoginMethodHandler
                val request2: LoginClient.Request =
                    payload as LoginClient.Request
                val outcomeBundle2: Bundle = stringArg as Bundle
                try {
                    // On a request error, the outcome is reported with the error's fields; any
                    // other failure of that type is reported with its message and no bundle.
                    nativeAppLoginMethodHandler.i(request2, outcomeBundle2)
                    nativeAppLoginMethodHandler.z(request2, outcomeBundle2)
                } catch (e: z2.r) {
                    val facebookRequestError: FacebookRequestError = e.a
                    nativeAppLoginMethodHandler.x(
                        request2,
                        facebookRequestError.d,
                        facebookRequestError.a(),
                        facebookRequestError.b.toString()
                    )
                } catch (e2: z2.m_2) {
                    nativeAppLoginMethodHandler.x(
                        request2,
                        null as Bundle?,
                        e2.message,
                        null as String?
                    )
                }
            }
            10 -> {
                val fragment: TemplateFragment = target as TemplateFragment
                // The progress updater is removed before forcing the dialog to 100 and dismissing
                // it, so a pending tick cannot raise the dialog again.
                fragment.handler.removeCallbacks(fragment.progressRunnable)
                fragment.progressDialog?.setProgress(100)
                fragment.progressDialog?.dismiss()
                val requireActivity: FragmentActivity = fragment.requireActivity()
                val face_content: String = (payload as Ref.ObjectRef<*>).element as String
                val templateDialog = TemplateDialog(requireActivity, face_content)
                templateDialog.onCancel = SimpleAction(0)
                val templateItem: TemplateItem = stringArg as TemplateItem
                // Confirming the template dialog runs the fragment action for the selected item;
                // cancelling runs a no-op action.
                templateDialog.onConfirm = TemplateAction(3, fragment, templateItem)
                templateDialog.show()
            }
            11 -> {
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
                fragment.loadingDialog = null
                // The result is shown only when detail info is still present; the loading dialog
                // is cleared either way.
                if (fragment.detailInfo != null) {
                    fragment.showSaveResult(payload as Uri, stringArg as String)
                }
            }
            13 -> {
                val chatAdapter: ChatMessageAdapter = (target as ToolsChatDemoActivity).chatAdapter
                val size: Int = chatAdapter.items.size
                val onFinish = payload as (() -> Unit)?
                if (size <= 0) {
                    onFinish?.invoke()
                } else {
                    val recyclerView: RecyclerView = stringArg as RecyclerView
                    val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                    if (layoutManager == null) {
                        onFinish?.invoke()
                    } else {
                        // Any running fling is stopped so the smooth scroll to the last item
                        // starts from a still list.
                        recyclerView.stopScroll()
                        val smoothScroller: RecyclerView.SmoothScroller =
                            ChatSmoothScroller(recyclerView.context, 0)
                        smoothScroller.targetPosition = size - 1
                        layoutManager.startSmoothScroll(smoothScroller)
                        // The finish callback is deferred 120 ms to let the smooth scroll get
                        // under way; it is not tied to the scroll actually finishing.
                        recyclerView.postDelayed(DeferredRunnable(onFinish, 3), 120L)
                    }
                }
            }
            14 -> {
                val imageList = target as ArrayList<StoryboardImageResult>
                // first usable image address per storyboard index
                val imageUrls: Map<Int?, String> = imageList.associate { imageResult ->
                    imageResult.index to (imageResult.imageURL ?: imageResult.remoteImageURL
                    ?: imageResult.imageOssObject ?: "")
                }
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
            15 -> {
                val toolsChatDemoActivity: ToolsChatDemoActivity =
                    target as ToolsChatDemoActivity
                val applyImageUrlToMessages: List<VideoTaskResult> =
                    ToolsChatDemoActivity.mergeVideoResults(
                        toolsChatDemoActivity.chatState.videoResults,
                        payload as List<VideoTaskResult>,
                        stringArg as Map<Int?, StoryboardImageResult>,
                        true
                    )
                toolsChatDemoActivity.updateResults(applyImageUrlToMessages)
                toolsChatDemoActivity.resultCache().update(applyImageUrlToMessages)
                toolsChatDemoActivity.chatAdapter.submitItems(applyImageUrlToMessages)
            }
            16 -> {
                val updatedResults: List<VideoTaskResult> = target as List<VideoTaskResult>
                // With duplicate indices, associateBy keeps the last updated result.
                val updatedByIndex: Map<Int?, VideoTaskResult> = updatedResults.associateBy { it.index }
                val toolsChatDemoActivity2: ToolsChatDemoActivity = payload as ToolsChatDemoActivity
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
                            messageResult
                        }
                    }
                toolsChatDemoActivity2.updateResults(results)
                toolsChatDemoActivity2.resultCache().update(results)
                toolsChatDemoActivity2.chatAdapter.submitItems(results)
            }
            17 -> {
                val captionsReq: RequestGetCaptions = target as RequestGetCaptions
                val hashMap: LinkedHashMap<String, String> =
                    payload as LinkedHashMap<String, String>
                val getCaptionsListener: GetCaptionsListener =
                    stringArg as GetCaptionsListener
                val tag: String = CaptionsApi.TAG
                try {
                    val captionsApi: CaptionsApi = CaptionsApi.instance
                    val uniqid: String = captionsReq.uniqid
                    var url: String = captionsApi.getHostUrl() + "/ai/av/subtitles/videos/".concat(uniqid)
                    val header = captionsApi.getHeader()
                    val params = captionsApi.combineParams(hashMap)
                    if (params != null && !params.isEmpty()) {
                        val builder: Uri.Builder = Uri.parse(url).buildUpon()
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key])
                        }
                        url = builder.build().toString()
                    }
                    // execute() is a blocking network call, so this task must run off the main
                    // thread; results are posted back to the main looper.
                    val response: Response = GetRequest(url, params, header).build().execute()
                    val type: Type = CaptionsListType().type
                    val list: List<*> = ResponseHandler.parse(
                        response,
                        type,
                        ApiResponseParser(captionsApi, 4)
                    ) as List<*>
                    Log.d(
                        tag,
                        "getChangeCaptions data size: " + list.size
                    )
                    Handler(Looper.getMainLooper()).post(
                        ListResultRunnable(
                            getCaptionsListener,
                            list,
                            1
                        )
                    )
                } catch (e: Exception) {
                    // Only ApiException reaches the listener; other failures are just logged, so
                    // the listener gets no callback for them.
                    if (e is ApiException) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(
                            ErrorResultRunnable(
                                getCaptionsListener,
                                e,
                                1
                            )
                        )
                        Log.e(
                            tag, "getChangeCaptions: status: " + e.status
                                    + ", code: " + e.code
                                    + ", message: " + e.errorMessage
                        )
                    } else {
                        Log.e(
                            tag,
                            "getChangeCaptions: Unknown error",
                            e
                        )
                    }
                    Logger.d(
                        "getChangeCaptions",
                        "req: " + captionsReq +
                                ",lang:" + (if (captionsReq.lang != null) captionsReq.lang else "isNull") +
                                ",uniqid:" + captionsReq.uniqid + ','
                    )
                }
                return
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
                    if (params != null && !params.isEmpty()) {
                        val builder: Uri.Builder = Uri.parse(url).buildUpon()
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key])
                        }
                        url = builder.build().toString()
                    }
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
                    Logger.d(
                        "getLangBean",
                        StringBuilder()
                            .append("currentLanguage:")
                            .append(stringArg as String?).append(',')
                            .toString()
                    )
                }
            }
            19 -> {
                val purchase: Purchase = payload as Purchase
                GoogleBilling.handlePurchase(
                    target as ProductDetails,
                    purchase,
                    5,
                    stringArg as PurchaseCallback
                )
            }
            20 -> (target as PurchaseConsumer).consume(
                payload as BillingClient,
                stringArg as Purchase,
                3
            )
            21 -> {
                val wrapper: ReflectiveBillingWrapper = target as ReflectiveBillingWrapper
                val queryRequest: QueryRequest =
                    payload as QueryRequest
                val callback: Runnable = stringArg as Runnable
                // Does nothing while the guard has this wrapper class disabled; all reflective
                // failures are reported to the guard instead of thrown.
                if (!SafeGuard.isDisabled(ReflectiveBillingWrapper::class.java)) {
                    try {
                        val listenerClass: Class<*> = wrapper.listenerClass
                        // A dynamic proxy implements the billing listener interface found by
                        // reflection, so responses reach the request and callback without
                        // compile-time types.
                        val newProxyInstance: Any? = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            ListenerInvocationHandler(
                                wrapper,
                                queryRequest,
                                callback
                            )
                        )
                        val clientClass: Class<*> = wrapper.clientClass
                        val queryMethod: Method = wrapper.queryMethod
                        var clientInstance: Any? = null
                        // With the wrapper disabled or its client lookup failing, the query is
                        // invoked with a null instance.
                        if (!SafeGuard.isDisabled(wrapper)) {
                            try {
                                clientInstance = wrapper.clientInstance
                            } catch (th2: Throwable) {
                                SafeGuard.onError(
                                    th2,
                                    wrapper
                                )
                            }
                        }
                        ReflectionUtils.invokeMethod(clientClass, queryMethod, clientInstance, queryRequest.productType, newProxyInstance)
                    } catch (th: Throwable) {
                        SafeGuard.onError(
                            th,
                            ReflectiveBillingWrapper::class.java
                        )
                    }
                }
            }
            22 -> {
                val productQuery = target as ReflectiveProductQuery
                val queryRequest2: QueryRequest = payload as QueryRequest
                val callback2: Runnable = stringArg as Runnable
                if (SafeGuard.isDisabled(ReflectiveProductQuery::class.java)) {
                    Unit
                } else {
                    try {
                        val listenerClass2: Class<*> = productQuery.listenerClass
                        val newProxyInstance2: Any? = Proxy.newProxyInstance(
                            listenerClass2.classLoader,
                            arrayOf(listenerClass2),
                            ProxyInvocationHandler(
                                productQuery,
                                arrayOf<Any?>(queryRequest2, callback2),
                                1
                            )
                        )
                        val clientClass2: Class<*> = productQuery.clientClass
                        val queryMethod2: Method = productQuery.queryMethod
                        // Client instance and query params both become null when the query object
                        // is disabled or their reflective lookup throws; the query is still
                        // invoked with those nulls.
                        val clientInstance = if (SafeGuard.isDisabled(
                                productQuery
                            )
                        ) null else (
                                try {
                                    productQuery.clientInstance
                                } catch (th4: Throwable) {
                                    SafeGuard.onError(
                                        th4,
                                        productQuery
                                    )
                                    null as Any?
                                }
                                )
                        val builderClass: Class<*> = productQuery.paramsBuilderClass
                        // builds the query parameters through the builder found by reflection
                        val queryParams: Any? = if (SafeGuard.isDisabled(
                                productQuery
                            )
                        ) null else (
                                try {
                                    // Builder steps: a static newBuilder call, then set the
                                    // product type, then build; a failure in any step yields null
                                    // params.
                                    val builder: Any? =
                                        ReflectionUtils.invokeMethod(
                                            productQuery.paramsClass,
                                            productQuery.newBuilderMethod,
                                            null
                                        )
                                    val typedBuilder: Any? = ReflectionUtils.invokeMethod(
                                        builderClass,
                                        productQuery.setTypeMethod,
                                        builder,
                                        queryRequest2.productType
                                    )
                                    ReflectionUtils.invokeMethod(builderClass, productQuery.buildMethod, typedBuilder)
                                } catch (th5: Throwable) {
                                    SafeGuard.onError(
                                        th5,
                                        productQuery
                                    )
                                    null as Any?
                                }
                                )
                        ReflectionUtils.invokeMethod(
                            clientClass2,
                            queryMethod2,
                            clientInstance,
                            queryParams,
                            newProxyInstance2
                        )
                    } catch (th6: Throwable) {
                        SafeGuard.onError(
                            th6,
                            ReflectiveProductQuery::class.java
                        )
                    }
                }
            }
            23 -> {
                val speechFragment: TextToSpeechFragment = target as TextToSpeechFragment
                val loadingDialog: Dialog? = speechFragment.loadingDialog
                loadingDialog?.dismiss()
                Logger.d(speechFragment.TAG, "mimeType:audio/mpeg")
                val filePath = stringArg as String
                Logger.d(speechFragment.TAG, "filePath:" + filePath)
                val uri = payload as Uri
                Logger.d(speechFragment.TAG, "uri:" + uri)
                speechFragment.savedUri = uri
                speechFragment.savedPath = filePath
                speechFragment.mimeType = "audio/mpeg"
                (speechFragment.binding as HomeFragmentSingleTextSpeechBinding)
                    .ivDownSuccess.tvLocalSavePath.setText(
                        if (Constants.channelName.equals("chn-oppo")) speechFragment.getString(
                            R.string.vt_import_file_path_music_oppo
                        ) else speechFragment.getString(R.string.vt_import_file_path_music)
                    )
                (speechFragment.binding as HomeFragmentSingleTextSpeechBinding).ivDownSuccess.llDownSuccess.visibility =
                    View.VISIBLE
                // The keep-screen-on flag set for the save is cleared once the file is saved.
                speechFragment.requireActivity()
                    .getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            24 -> {
                val aliPayLogic: AliPayLogic = target as AliPayLogic
                val activity: Activity = aliPayLogic.activity
                // The payment starts only while the activity is alive; isFinishing is checked
                // again after the network calls, since they may take long enough for it to close.
                if (!activity.isFinishing()) {
                    PayManager.instance.aliPayCallback?.let {
                        it.owner.listener?.onStart(PayType.ALIPAY)
                    }
                    val orderRequest = OrderParams.build(1, stringArg as String)
                    val token = payload as String
                    val transactionApi = OrderLogic.transactionApi
                    // The same token is set on the transaction, account and Alipay clients before
                    // any request, so all calls in this flow use it.
                    transactionApi.token = token
                    OrderLogic.accountApi.token = token
                    val aliPayApi = OrderLogic.aliPayApi
                    aliPayApi.token = token
                    val aliPayBean: AliPayBean? = try {
                        val transactionId: String? =
                            transactionApi.createTransaction(orderRequest).transaction?.transaction_id
                        // An empty or missing transaction id skips the Alipay info request and
                        // leads to the failure toast below.
                        if (!transactionId.isNullOrEmpty()) {
                            AliPayBean(aliPayApi.getAliPayInfo(transactionId), transactionId)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        Logger.e(e, "OrderLogic getAliOrderInfo exception: ")
                        null
                    }
                    if (aliPayBean != null && !TextUtils.isEmpty(aliPayBean.transaction_id)) {
                        if (activity.isFinishing()) {
                            Logger.d("AliPayLogic", "startPayProcess activity is null !")
                            return
                        }
                        val map: Map<String, String> =
                            PayTask(activity).payV2(aliPayBean.dataInfo, true)
                        Logger.d("AliPayLogic", "startPayProcess result: $map")
                        val transactionId: String = aliPayBean.transaction_id!!
                        val aliPayCallback = PayManager.instance.aliPayCallback ?: return
                        val payResult = AliPayResult(map)
                        // Status "9000" marks the session paid and confirms the order with the
                        // server; "6001" is reported as a cancel; anything else is a failure.
                        if (TextUtils.equals(payResult.resultStatus, "9000")) {
                            PaySession.markPaid()
                            PayResultChecker.queryOrder(transactionId, aliPayCallback, kotlin.jvm.internal.u_2(), null)
                            return
                        }
                        if (TextUtils.equals(payResult.resultStatus, "6001")) {
                            aliPayCallback.owner.listener?.onCancel(PayType.ALIPAY)
                            return
                        }
                        // A non-numeric status leaves code at 0 in the failure message, e.g. "sdk
                        // paying error.0" plus the result text.
                        var code = 0
                        try {
                            code = payResult.resultStatus.toInt()
                        } catch (e: Exception) {
                        }
                        aliPayCallback.onFailure(transactionId, "sdk paying error." + code.toString() + payResult.result)
                        return
                    }
                    Logger.d("AliPayLogic", "startPayProcess alipayBean is null !")
                    ToastUtil.showSafe(aliPayLogic.appContext, R.string.get_pay_info_fail)
                    PayManager.instance.aliPayCallback?.let {
                        it.owner.listener?.onFail(PayType.ALIPAY)
                    }
                } else {
                    Unit
                }
            }
            25 -> {
                val payPalPayLogic: PayPalPayLogic = target as PayPalPayLogic
                val activity: Activity = payPalPayLogic.activity
                if (!activity.isFinishing()) {
                    PayManager.instance.payPalCallback?.let {
                        it.owner.listener?.onStart(PayType.PAYPAL)
                    }
                    val orderRequest = OrderParams.build(2, stringArg as String)
                    val token = payload as String
                    val transactionApi = OrderLogic.transactionApi
                    transactionApi.token = token
                    OrderLogic.accountApi.token = token
                    OrderLogic.aliPayApi.token = token
                    // A PayPal order succeeds only with a non-empty pay_url; that URL is opened in
                    // the in-app PayPal page.
                    val transactionsBean4: TransactionBean? = try {
                        transactionApi.createTransaction(orderRequest)
                    } catch (e2: Exception) {
                        Logger.e(e2, "OrderLogic getPayPalInfo exception: ")
                        null
                    }
                    if (transactionsBean4 != null && !TextUtils.isEmpty(transactionsBean4.pay_url)) {
                        if (activity.isFinishing()) {
                            Logger.d(TAG, "startPayProcess activity is null !")
                            return
                        }
                        val intent = Intent(activity, PayPalH5Activity::class.java)
                        intent.putExtra("title_key", "PayPal")
                        intent.putExtra("url_key", transactionsBean4.pay_url)
                        activity.startActivity(intent)
                        return
                    }
                    Logger.d(TAG, "startPayProcess transactionsBean is null !")
                    ToastUtil.showSafe(payPalPayLogic.appContext, R.string.get_pay_info_fail)
                    PayManager.instance.payPalCallback?.let {
                        it.owner.listener?.onFail(PayType.PAYPAL)
                    }
                } else {
                    Unit
                }
            }
            26 -> {
                val recorder: ScreenAudioRecorder = target as ScreenAudioRecorder
                try {
                    // Both sources are read into fixed buffers every pass until recording stops;
                    // the recorder is released in finally even if encoding throws.
                    while (recorder.recording) {
                        val systemAudioRecord: AudioRecord? = recorder.systemAudioRecord
                        val systemData = payload as ByteArray
                        val bufferSize: Int = recorder.bufferSize
                        val systemDataSize: Int =
                            systemAudioRecord?.read(systemData, 0, bufferSize) ?: 0
                        val micAudioRecord: AudioRecord? = recorder.micAudioRecord
                        val micData = stringArg as ByteArray
                        val micDataSize: Int =
                            micAudioRecord?.read(micData, 0, bufferSize) ?: 0
                        // both sources delivered data: encode the mixed buffer
                        if (systemDataSize > 0 && micDataSize > 0) {
                            recorder.encode(ScreenAudioRecorder.mixAudio(micData, systemData))
                        } else if (systemDataSize > 0) {
                            recorder.encode(systemData)
                        } else if (micDataSize > 0) {
                            recorder.encode(micData)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e("audiorec", "Encode audio data error: " + e.message)
                } finally {
                    Logger.d("audiorec", "Audio record finally")
                    recorder.release()
                }
            }
            27 -> {
                val feedbackActivity: FeedbackActivity =
                    target as FeedbackActivity
                val data = feedbackActivity.imageAdapter!!.data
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
                    if (data[i] != null && data[i]?.uri != null) {
                        val file: File? =
                            com.blankj.utilcode.util.d.m(data[i]?.uri)
                        if (file != null && file.exists()) {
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
                val contact: String = payload as String
                // submit runs synchronously here; only the success result is posted back to the
                // main thread.
                val success: Boolean = feedbackSender.submit(contact, comment, listOf(filePath), false)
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
                    var url: String = userApi.getHostUrl() + "/v2/users/" + userId + "/oauth-bindings"
                    val header = userApi.getHeader()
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

    companion object {
        /**
         * Tag used by the PayPal branch's log lines.
         */
        private const val TAG = "PayPalPayLogic"
    }
}
