/*
 * Runs one of several unrelated jobs, picked by the integer kind, on whatever thread executes this
 * Runnable. The three untyped fields target, stringArg and payload are cast in each branch to the
 * types that branch expects, so the kind and the objects passed in must match. The branches with
 * code finish a template progress dialog, merge storyboard video results into a chat screen, fetch
 * caption lists over HTTP, hand Google Play purchases on for upload or consumption, show the saved
 * result of a text-to-speech export, start Alipay or PayPal orders, and mix and encode recorded
 * audio. Several branches make blocking calls: a synchronous HTTP request, the Alipay SDK payment
 * call, and a read loop on AudioRecord. Where a result must reach the UI, as in kind 17, it is
 * posted to the main looper.
 */
package app.exportfile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.AudioRecord
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import app.api.SubtitlesApi as CaptionsApi
import app.api.SaveCaptionsListTypeToken as CaptionsListType
import app.api.ResponseDispatcher as ErrorResultRunnable
import app.api.CallbackRunnable as ListResultRunnable
import callback.ResultCallback as GetCaptionsListener
import com.alipay.sdk.app.PayTask
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.payment.bean.AliPayBean
import com.pelnemex.payment.bean.AliPayResult
import com.pelnemex.payment.bean.TransactionBean
import com.pelnemex.payment.ui.activity.PayPalH5Activity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBinding
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import channel.ChannelConfig as Constants
import java.lang.reflect.Type
import okhttp3.Response
import app.payment.OrderParams
import billing.BillingManager as PayManager
import billing.BillingResult2 as PayType
import app.payment.AliPayLogic
import app.payment.PayPalPayLogic
import app.billing.GooglePayManager as GoogleBilling
import app.billing.ProductConstants as OrderLogic
import app.billing.GooglePayOrderManager as PurchaseConsumer
import app.analytics.MultiTypeCallback as PurchaseCallback
import screenrecord.AudioRecorder as ScreenAudioRecorder
import app.http.HttpRequest as GetRequest
import api.http.ApiException
import api.http.ResponseParser as ResponseHandler
import app.textspeech.SingleTextSpeechFragment as TextToSpeechFragment
import androidx.fragment.app.FragmentActivity
import app.callbacks.RealtimeKeypointsFragment as TemplateFragment
import app.database.TaskResultHandler as TemplateAction
import app.gesture.LazyValueProvider as SimpleAction
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import kotlin.jvm.internal.Ref
import ui.dialog.RecSettingDialog as TemplateDialog

/**
 * Carries no state beyond the four fields set in either constructor, and run() reads them once per
 * call. Running the same instance twice repeats the job, for example sending a second caption
 * request or starting a second payment.
 */
class ChooseAudioDialog : Runnable {
    /**
     * Selects the branch in run(). Values with no branch of their own fall through to the else
     * case.
     */
    @JvmField
    val kind: Int

    /**
     * The object a branch acts on, such as a fragment, activity, request, billing helper or
     * recorder, depending on kind.
     */
    @JvmField
    val target: Any?

    @JvmField
    val stringArg: Any?

    @JvmField
    val payload: Any?

    constructor(kind: Int, stringArg: String?, target: Any?, payload: Any?) {
        // This form takes its arguments in the order kind, stringArg, target, payload, and
        // stringArg must be a String or null. It suits kinds whose stringArg is text, such as 23
        // (a file path) and 24 or 25 (an order argument).
        this.kind = kind
        this.target = target
        this.stringArg = stringArg
        this.payload = payload
    }

    /**
     * This form takes its arguments in the order target, payload, kind, stringArg, and stringArg
     * may be any object. Kind 10 needs a TemplateItem there, kind 17 a listener, kind 19 a
     * PurchaseCallback and kind 20 a Purchase, so those kinds must be built through this form.
     */
    constructor(target: Any?, payload: Any?, kind: Int, stringArg: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.stringArg = stringArg
    }

    /**
     * A kind whose fields hold the wrong types fails with a ClassCastException at the first cast.
     * Only kind 17 catches exceptions from its own casts; the cast of the listener comes before
     * its try block.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                // Not constructed by any app file; body kept in ChooseAudioDialogUnusedKinds.kt.
            }
            1 -> {
                // Library internals (media3); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            2 -> {
                // Library internals (media3); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            3 -> {
                // Library internals (media3); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            4 -> {
                // Library internals (media3); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            5 -> {
                // Library internals (media3); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            6 -> {
                // Library internals (media3); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            7 -> {
                // Library internals (OssUploader upload lambda); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            8 -> {
                // Library internals (Facebook login); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            9 -> {
                // Library internals (Facebook login); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            // Closes the template progress UI and opens the replace dialog for the chosen
            // template.
            10 -> {
                val fragment: TemplateFragment = target as TemplateFragment
                // Removing the pending refresh first stops the handler from running the refresh
                // again after the progress has been forced to 100 and the dialog dismissed.
                fragment.mainHandler.removeCallbacks(fragment.refreshRunnable)
                fragment.progressDialog?.setProgress(100)
                fragment.progressDialog?.dismiss()
                val requireActivity: FragmentActivity = fragment.requireActivity()
                // The payload is a Kotlin Ref.ObjectRef, the holder used for a captured var.
                // Reading element here gives whatever String was stored last before this runs, and
                // anything other than a String throws.
                val face_content: String = (payload as Ref.ObjectRef<*>).element as String
                val templateDialog = TemplateDialog(requireActivity, face_content)
                // The dialog's plain callback gets a SimpleAction of kind 0. Its replace action is
                // a TemplateAction of kind 3 bound to this fragment and the TemplateItem, so
                // confirming acts on that item.
                templateDialog.callback = SimpleAction(0)
                val templateItem: TemplateItem = stringArg as TemplateItem
                templateDialog.onReplace = TemplateAction(3, fragment, templateItem)
                templateDialog.show()
            }
            11 -> {
                // Not constructed by any app file; body kept in ChooseAudioDialogUnusedKinds.kt.
            }
            12 -> {
                // Not constructed by any app file; body kept in ChooseAudioDialogUnusedKinds.kt.
            }
            13 -> {
                // Not constructed by any app file; body kept in ChooseAudioDialogUnusedKinds.kt.
            }
            14 -> {
                // Constructed only by agent/chat/ChatListUpdater kind 1, which no file builds; body kept in ChooseAudioDialogUnusedKinds.kt.
            }
            // Kind 15 merges incoming storyboard results into the videos already in chatState.
            15 -> {
                val toolsChatDemoActivity: com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity =
                    target as com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
                // The current videos are combined with the new results and the Map of Int to
                // String taken from stringArg, with the flag set to true. The same merged list
                // then goes to the script characters, the view model and the adapter, so all three
                // show one consistent set.
                val applyImageUrlToMessages: List<com.melvovan.reccloud.http.data.agent.VideoTaskResult> =
                    com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity.mergeStoryboardResults(
                        toolsChatDemoActivity.chatState.videos,
                        payload as List<com.melvovan.reccloud.http.data.agent.VideoTaskResult>,
                        stringArg as Map<Int, String?>,
                        true
                    )
                toolsChatDemoActivity.setScriptCharacters(applyImageUrlToMessages)
                toolsChatDemoActivity.videoConfigViewModel.updateVideos(applyImageUrlToMessages)
                toolsChatDemoActivity.chatAdapter.updateVideos(applyImageUrlToMessages)
            }
            16 -> {
                // Constructed only by moved-aside code (TaskResultHandlerUnusedKinds.kt); body kept in ChooseAudioDialogUnusedKinds.kt.
            }
            // Fetches the caption list for one media item by its uniqid. The list or the error
            // goes to the listener on the main thread.
            17 -> {
                val captionsReq: RequestGetCaptions = target as RequestGetCaptions
                val hashMap: LinkedHashMap<String, String> =
                    payload as LinkedHashMap<String, String>
                val getCaptionsListener: GetCaptionsListener =
                    stringArg as GetCaptionsListener
                val tag: String = CaptionsApi.LOG_TAG
                try {
                    val captionsApi: CaptionsApi = CaptionsApi
                    val uniqid: String = captionsReq.uniqid
                    // The URL is the API host, the fixed path and the uniqid. For example, with
                    // uniqid "abc" and combined params {lang=en}, the URL becomes host +
                    // "/ai/av/subtitles/videos/abc?lang=en".
                    var url: String = captionsApi.getHostUrl() + "/ai/av/subtitles/videos/" + uniqid
                    val header = captionsApi.getHeader()
                    val params = captionsApi.combineParams(hashMap)
                    // When combineParams gives null or an empty map, the URL keeps no query
                    // string. The same params are still passed to GetRequest below.
                    if (params != null && !params.isEmpty()) {
                        // Uri.Builder percent-encodes each key and value, so values containing
                        // spaces or '&' cannot break the query string.
                        val builder: Uri.Builder = Uri.parse(url).buildUpon()
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key])
                        }
                        url = builder.build().toString()
                    }
                    // execute() blocks this thread until the response arrives. This is why the
                    // branch posts its results to the main looper instead of calling the listener
                    // directly.
                    val response: Response = GetRequest(url, params, header).build().execute()
                    val type: Type = CaptionsListType().type
                    // The response is parsed against the token type, with
                    // captionsApi.handleResponse deciding success or error. If the parsed value is
                    // not a List, the cast throws a ClassCastException. That lands in the generic
                    // catch path and is reported as status -2.
                    val list: List<*> = ResponseHandler.parseResponse(
                        response,
                        type,
                        captionsApi::handleResponse
                    ) as List<*>
                    Log.d(
                        tag,
                        "getChangeCaptions data size: " + list.size
                    )
                    // The result is delivered through ListResultRunnable of kind 1, which receives
                    // the listener and the list on the main thread.
                    Handler(Looper.getMainLooper()).post(
                        ListResultRunnable(
                            getCaptionsListener,
                            list,
                            1
                        )
                    )
                } catch (e: Exception) {
                    // An ApiException reaches the listener with the server's status; other
                    // failures (network, parsing) reach it as status -2, as LiveDataCallback
                    // reports them for the other requests.
                    if (e is ApiException) {
                        // The ApiException is forwarded as it is, through ErrorResultRunnable of
                        // kind 1. Its status, code and message are then logged.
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
                        Handler(Looper.getMainLooper()).post {
                            getCaptionsListener.onError(-2, 0, e.message)
                        }
                    }
                    // Runs after either error path, so every failed request logs the request, its
                    // language ("isNull" when absent) and its uniqid.
                    Logger.d(
                        "getChangeCaptions",
                        "req: " + captionsReq +
                                ",lang:" + (if (captionsReq.lang != null) captionsReq.lang else "isNull") +
                                ",uniqid:" + captionsReq.uniqid + ','
                    )
                }
                // Ends run() for kind 17, on success or failure alike.
                return
            }
            18 -> {
                // Not constructed by any app file; body kept in ChooseAudioDialogUnusedKinds.kt.
            }
            19 -> {
                // Kind 19 uploads a completed purchase and its ProductDetails with the fixed
                // argument 5. It passes the two values carried by the PurchaseCallback as a Pair.
                val purchase: Purchase = payload as Purchase
                GoogleBilling.uploadPaymentInfo(
                    target as ProductDetails,
                    purchase,
                    5,
                    (stringArg as PurchaseCallback).let { Pair(it.first, it.second) }
                )
            }
            // Kind 20 asks the order manager to consume the Purchase through the given
            // BillingClient, with the fixed argument 3.
            20 -> (target as PurchaseConsumer).consumePurchase(
                payload as BillingClient,
                stringArg as Purchase,
                3
            )
            21 -> {
                // Library internals (Facebook in-app purchase); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            22 -> {
                // Library internals (Facebook in-app purchase); body kept in ChooseAudioDialogLibraryInternals.kt.
            }
            // Kind 23 runs after a text-to-speech export has been saved. It closes the loading
            // dialog, records where the MP3 went and shows the success panel.
            23 -> {
                val speechFragment: TextToSpeechFragment = target as TextToSpeechFragment
                val loadingDialog: Dialog? = speechFragment.loadingDialog
                loadingDialog?.dismiss()
                Logger.d(speechFragment.TAG, "mimeType:audio/mpeg")
                val filePath = stringArg as String
                Logger.d(speechFragment.TAG, "filePath:" + filePath)
                val uri = payload as Uri
                Logger.d(speechFragment.TAG, "uri:" + uri)
                speechFragment.outputUri = uri
                speechFragment.filePath = filePath
                // The last input is recorded as the MIME type "audio/mpeg". The save-path label
                // set next uses the OPPO-specific string only when the channel equals "chn-oppo",
                // and the general music path text otherwise.
                speechFragment.ttsLastInput = "audio/mpeg"
                (speechFragment.binding as HomeFragmentSingleTextSpeechBinding)
                    .ivDownSuccess.tvLocalSavePath.setText(
                        if (Constants.channel.equals("chn-oppo")) speechFragment.getString(
                            R.string.vt_import_file_path_music_oppo
                        ) else speechFragment.getString(R.string.vt_import_file_path_music)
                    )
                speechFragment.binding.ivDownSuccess.llDownSuccess.visibility =
                    View.VISIBLE
                // Clears the keep-screen-on flag on the activity window once the file has been
                // saved.
                speechFragment.requireActivity()
                    .getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            24 -> {
                // Kind 24 runs an Alipay payment: it creates a server transaction, gets signed
                // order info for it, calls the Alipay SDK and reports the outcome to PayManager's
                // callback.
                val aliPayLogic: AliPayLogic = target as AliPayLogic
                val activity: Activity = aliPayLogic.activity
                if (!activity.isFinishing()) {
                    // onPayStart is reported before any network call. Every later path therefore
                    // ends in onSuccess, onPayCancel, onPayResult or onPayStartFailed, except when
                    // no callback is set or the activity finishes part way through.
                    PayManager.instance.callback?.let {
                        it.onPayStart(PayType.ALIPAY)
                    }
                    val orderRequest = OrderParams.build(1, stringArg as String)
                    val token = payload as String
                    // The same access token is written to the three OrderLogic objects, so later
                    // requests through any of them are made with it.
                    val transactionApi = OrderLogic.noop
                    transactionApi.accessToken = token
                    OrderLogic.defaultCounter.accessToken = token
                    val aliPayApi = OrderLogic.fallback
                    aliPayApi.accessToken = token
                    // Yields null when the transaction has no id or when either request throws. A
                    // null falls through to the failure toast and onPayStartFailed below.
                    val aliPayBean: AliPayBean? = try {
                        val transactionId: String? =
                            transactionApi.createTransaction(orderRequest).transaction?.transaction_id
                        if (!transactionId.isNullOrEmpty()) {
                            AliPayBean(aliPayApi.createAlipayOrder(transactionId), transactionId)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        Logger.e(e, "OrderLogic getAliOrderInfo exception: ")
                        null
                    }
                    if (aliPayBean != null && !TextUtils.isEmpty(aliPayBean.transaction_id)) {
                        // Checked again because creating the order takes time, and the user may
                        // have left the screen meanwhile. In that case nothing more is reported.
                        if (activity.isFinishing()) {
                            Logger.d("AliPayLogic", "startPayProcess activity is null !")
                            return
                        }
                        // payV2 blocks until the user finishes in the Alipay UI, so this branch
                        // cannot run on the main thread. The true argument asks the SDK to show
                        // its loading indicator.
                        val map: Map<String, String> =
                            PayTask(activity).payV2(aliPayBean.dataInfo, true)
                        Logger.d("AliPayLogic", "startPayProcess result: $map")
                        val transactionId: String = aliPayBean.transaction_id!!
                        // If the callback has been cleared by now, the payment outcome is not
                        // reported to anyone.
                        val aliPayCallback = PayManager.instance.callback ?: return
                        val payResult = AliPayResult(map)
                        // Status "9000" hands the order to the screen, which asks the server whether it
                        // was paid; "6001" is reported as a cancel; anything else is a failure.
                        if (TextUtils.equals(payResult.resultStatus, "9000")) {
                            aliPayCallback.onSuccess(transactionId)
                            return
                        }
                        if (TextUtils.equals(payResult.resultStatus, "6001")) {
                            aliPayCallback.onPayCancel(PayType.ALIPAY)
                            return
                        }
                        // A non-numeric status leaves code at 0. For example, status "4000" with
                        // result "x" reports "sdk paying error.4000x", while status "abc" reports
                        // "sdk paying error.0x".
                        var code = 0
                        try {
                            code = payResult.resultStatus.toInt()
                        } catch (e: Exception) {
                        }
                        aliPayCallback.onPayResult(PayType.ALIPAY, transactionId, "sdk paying error." + code.toString() + payResult.result)
                        return
                    }
                    Logger.d("AliPayLogic", "startPayProcess alipayBean is null !")
                    ToastUtil.showSafe(aliPayLogic.appContext, R.string.get_pay_info_fail)
                    PayManager.instance.callback?.let {
                        it.onPayStartFailed(PayType.ALIPAY)
                    }
                } else {
                    // If the activity is already finishing, no order is created and no callback
                    // fires, not even onPayStart.
                    Unit
                }
            }
            25 -> {
                // Kind 25 follows the same steps as kind 24 for PayPal, with 2 in place of 1 as
                // the first OrderParams argument. It needs only the transaction's pay_url.
                val payPalPayLogic: PayPalPayLogic = target as PayPalPayLogic
                val activity: Activity = payPalPayLogic.activity
                if (!activity.isFinishing()) {
                    PayManager.instance.callback?.let {
                        it.onPayStart(PayType.PAYPAL)
                    }
                    val orderRequest = OrderParams.build(2, stringArg as String)
                    val token = payload as String
                    val transactionApi = OrderLogic.noop
                    transactionApi.accessToken = token
                    OrderLogic.defaultCounter.accessToken = token
                    OrderLogic.fallback.accessToken = token
                    val transactionsBean4: TransactionBean? = try {
                        transactionApi.createTransaction(orderRequest)
                    } catch (e2: Exception) {
                        Logger.e(e2, "OrderLogic getPayPalInfo exception: ")
                        null
                    }
                    // A usable transaction must carry a non-empty pay_url. That URL opens in
                    // PayPalH5Activity with the title "PayPal", and this branch reports no success
                    // or cancel itself.
                    if (transactionsBean4 != null && !TextUtils.isEmpty(transactionsBean4.pay_url)) {
                        if (activity.isFinishing()) {
                            // TAG is the companion constant "PayPalPayLogic", so these lines log
                            // under the same tag as that class.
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
                    PayManager.instance.callback?.let {
                        it.onPayStartFailed(PayType.PAYPAL)
                    }
                } else {
                    Unit
                }
            }
            26 -> {
                // Kind 26 is the capture loop for screen recording. It reads the system audio and
                // the microphone into the two byte arrays passed in, then encodes the mixed result
                // or whichever source produced data.
                val recorder: ScreenAudioRecorder = target as ScreenAudioRecorder
                try {
                    // The recording flag is checked before each pass, so clearing it stops the
                    // loop after the current pass. Each pass reuses the same two arrays, reading
                    // up to bufferSize bytes from each source.
                    while (recorder.recording) {
                        val systemAudioRecord: AudioRecord? = recorder.systemRecord
                        val systemData = payload as ByteArray
                        val bufferSize: Int = recorder.bufferSize
                        // A null AudioRecord counts as 0 bytes, so a missing source is skipped. A
                        // negative error code from read() is also not greater than 0, so that
                        // source is skipped for the pass.
                        val systemDataSize: Int =
                            systemAudioRecord?.read(systemData, 0, bufferSize) ?: 0
                        val micAudioRecord: AudioRecord? = recorder.micRecord
                        val micData = stringArg as ByteArray
                        val micDataSize: Int =
                            micAudioRecord?.read(micData, 0, bufferSize) ?: 0
                        // both sources delivered data: encode the mixed buffer
                        if (systemDataSize > 0 && micDataSize > 0) {
                            // mix receives both arrays with their actual byte counts, so a short
                            // read from either source is passed on to the mixer.
                            recorder.encode(ScreenAudioRecorder.mix(micData, micDataSize, systemData, systemDataSize))
                        } else if (systemDataSize > 0) {
                            // When only one source returned data, its array is encoded alone,
                            // without mixing.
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
                    // Runs whether the loop ended normally or threw, so the recorder is always
                    // released once capture stops.
                    recorder.release()
                }
            }
            27 -> {
                // Not constructed by any app file; body kept in ChooseAudioDialogUnusedKinds.kt.
            }
            28 -> {
                // Not constructed by any app file; body kept in ChooseAudioDialogUnusedKinds.kt.
            }
            else -> {
                // Not constructed by any app file; body kept in ChooseAudioDialogUnusedKinds.kt.
            }
        }
    }

    /**
     * Holds the log tag used by the PayPal branch.
     */
    companion object {
        private const val TAG = "PayPalPayLogic"
    }
}
