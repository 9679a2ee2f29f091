// Kinds 1-9, 21 and 22 of app.exportfile.ChooseAudioDialog.run(), moved here verbatim: library branches
// that R8 merged into the app's dispatcher and that no file of the app starts - media3 (1-6: Util task
// runners, audio renderer and DRM event dispatch, AudioTrack output), the OSS upload library's
// startUpload lambda (7; OssUploader.java runs its own lambda), Facebook login (8, 9: custom-tab and
// native-app login handlers) and Facebook's reflective in-app-purchase queries (21, 22). The imports are
// those of the original file. This file is not compiled and stays out of the build.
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

// Branches of ChooseAudioDialog.run() (kind -> body):
private fun libraryInternals(kind: Int, target: Any?, payload: Any?, stringArg: Any?) {
        // Each kind fixes the types of target, payload and stringArg. A mismatched argument throws
        // ClassCastException at its cast, and an unlisted kind does nothing.
        when (kind) {
            1 -> {
                val executor: TaskExecutor = payload as TaskExecutor
                val listener: TaskListener = stringArg as TaskListener
                val source: TaskSource = target as TaskSource
                // The call takes source, executor and listener in that order, not the order they
                // are cast in.
                Util.c(source, executor, listener)
            }
            // stringArg is passed uncast, so any value, null included, reaches the call.
            2 -> Util.a(
                target as TaskExecutor,
                payload as Runnable,
                stringArg
            )
            // Kind 3 pairs a Format in payload with a DecoderReuseEvaluation in stringArg.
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
                // The call order follows target, payload and stringArg, although the three are
                // cast in reverse.
                AudioTrackAudioOutput.a(audioTrack, handler, listenerSet)
            }
            // Kinds 5 and 6 share the target and payload types. Kind 5 carries an Exception in
            // stringArg, kind 6 a KeyRequestInfo.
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
            // Kind 7 takes the Context from payload and the CompleteHandler from stringArg.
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
                    // The typed null passes no exception alongside the bundle.
                    customTabLoginMethodHandler.x(request, outcomeBundle, null as z2.m_2?)
                } catch (e: z2.m_2) {
                    // Only z2.m_2 is caught. Any other exception from i or x leaves this branch
                    // unhandled.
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
                    // z runs only after i returns without throwing.
                    nativeAppLoginMethodHandler.z(request2, outcomeBundle2)
                } catch (e: z2.r) {
                    val facebookRequestError: FacebookRequestError = e.a
                    // A z2.r caught here is reported through x, never through z.
                    nativeAppLoginMethodHandler.x(
                        request2,
                        facebookRequestError.d,
                        facebookRequestError.a(),
                        facebookRequestError.b.toString()
                    )
                } catch (e2: z2.m_2) {
                    // The message may be null, while the bundle and the last argument are always
                    // null here.
                    nativeAppLoginMethodHandler.x(
                        request2,
                        null as Bundle?,
                        e2.message,
                        null as String?
                    )
                }
            }
            21 -> {
                val wrapper: ReflectiveBillingWrapper = target as ReflectiveBillingWrapper
                val queryRequest: QueryRequest =
                    payload as QueryRequest
                // The callback reaches the query only through the proxy's handler, never directly.
                val callback: Runnable = stringArg as Runnable
                // Does nothing while the guard has this wrapper class disabled; all reflective
                // failures are reported to the guard instead of thrown.
                if (!SafeGuard.isDisabled(ReflectiveBillingWrapper::class.java)) {
                    try {
                        // Reading listenerClass sits inside the try, so its failure is reported
                        // against the wrapper class and no query is sent.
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
                        // The query method receives the product type first and the listener proxy
                        // second.
                        ReflectionUtils.invokeMethod(clientClass, queryMethod, clientInstance, queryRequest.productType, newProxyInstance)
                    } catch (th: Throwable) {
                        // Failures outside the client lookup are reported against
                        // ReflectiveBillingWrapper's class, not the wrapper instance.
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
                // A disabled class makes kind 22 a no-op, as in kind 21.
                if (SafeGuard.isDisabled(ReflectiveProductQuery::class.java)) {
                    Unit
                } else {
                    try {
                        val listenerClass2: Class<*> = productQuery.listenerClass
                        // Unlike kind 21, the request and the callback go to the handler in one
                        // array, followed by 1.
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
                        // builderClass is read outside the inner try, so a failure here skips the
                        // query and goes to the outer catch.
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
                                    // Each step feeds the next: newBuilder's result is the
                                    // receiver of the type setter, and that result is the receiver
                                    // of build.
                                    val typedBuilder: Any? = ReflectionUtils.invokeMethod(
                                        builderClass,
                                        productQuery.setTypeMethod,
                                        builder,
                                        queryRequest2.productType
                                    )
                                    // The built params returned here are the value of the whole
                                    // try expression.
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
                        // Only failures outside the two inner tries arrive here, reported against
                        // the class rather than the instance.
                        SafeGuard.onError(
                            th6,
                            ReflectiveProductQuery::class.java
                        )
                    }
                }
            }
        }
}
