package app.common

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.analytics.Analytics
import app.api.SpeechTextRepository
import app.api.VideoApi
import app.callback4.CarrierLogin
import app.callbacks.Callback2
import callback.ResultCallback
import app.dialog5.CheckWaitDialog
import app.font.AttendCallback
import json.JsonSerializer
import app.log.UrlBuilder
import account.bind.OneKeyBindHelper
import auth.ResultUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.RealtimeTTSResult
import com.melvovan.reccloud.http.data.textspeech.TSUserInfo
import com.melvovan.reccloud.http.data.textvideo.VideoGenerationInfo
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

/**
 * callbackType selects how onSuccess treats the result: 3 is user points, 5 is TSUserInfo and 8 is
 * VideoGenerationInfo. Other values are ignored, and a result of the wrong type throws
 * ClassCastException.
 */
class ActivationHelper(private val callbackType: Int) : ResultCallback {

    override fun onSuccess(result: Any) {
        when (callbackType) {
            // Kind 3 (user points, then the equity request): no caller; moved to ActivationHelperUnusedKinds.kt.
            5 -> {
                VipManager.tsUserInfo = result as TSUserInfo
            }
            8 -> {
                VipManager.videoGenerationInfo = result as VideoGenerationInfo
            }
        }
    }

    /**
     * Errors are ignored for every callbackType.
     */
    override fun onError(code: Int, level: Int, message: String) {
    }

    companion object {
        /**
         * openVipPage sets entryPage and triggerReason and clears the other two, so stale values
         * from an earlier entry are not kept.
         */
        var vipEntryPage: String? = null
        var vipSubFeature: String? = null
        var vipSourceName: String? = null
        var vipTriggerReason: String? = null

        /** The same four values under the names most screens use. */
        var entryPage: String?
            get() = vipEntryPage
            set(value) { vipEntryPage = value }
        var functionName: String?
            get() = vipSourceName
            set(value) { vipSourceName = value }
        var vipFunctionName: String?
            get() = vipSourceName
            set(value) { vipSourceName = value }
        var subFeature: String?
            get() = vipSubFeature
            set(value) { vipSubFeature = value }
        var triggerReason: String?
            get() = vipTriggerReason
            set(value) { vipTriggerReason = value }

        /**
         * A parse failure or a null result is logged instead of reaching listeners. An exception
         * from one listener also skips the rest.
         */
        fun dispatchAsrResult(data: String, isSuccess: Boolean) {
            val jsonSerializer = JsonSerializer()
            try {
                val result = jsonSerializer.parse(RealtimeTTSResult::class.java, data)
                RealTimeSttManager.listeners.forEach { it.onAsrResult(result!!, isSuccess) }
            } catch (e: Exception) {
                Log.e("RealTimeSTTManager", "asrResult: 解析失败", e)
            }
        }

        fun showPlayPage(context: FragmentActivity, callback: Callback2<*>) {
            val bundle = RecCloudUtils.createBundle("sourceNum", "play", "sourceSpace", "play")
            bundle.putString("entryPage", "Space")
            val intent = UrlBuilder.createDialog(
                bundle,
                "functionName", "Other", "subFeature", "play"
            )
            intent.arguments = bundle
            // Enough quota (or the buy prompt was passed): playing goes on through the caller's
            // callback. No dispatcher in the tree has a kind 26 for this.
            intent.callback = object : app.callback.DialogCallback2 {
                override fun onProceed() {
                    @Suppress("UNCHECKED_CAST")
                    (callback as Callback2<Any?>).invoke(null)
                }
            }
            intent.showIfInsufficient(context, "play")
        }

        fun openVipPage(activity: FragmentActivity, entryPage: String, triggerReason: String) {
            vipEntryPage = entryPage
            vipSubFeature = null
            vipSourceName = null
            vipTriggerReason = triggerReason

            // The exposure is logged before the purchase page starts.
            val params = hashMapOf("entryPage" to entryPage, "trigger_reason" to triggerReason)
            Analytics.uploadLogRecord("Expose_VipPage", params)

            Intent(activity, VipPurchaseActivity::class.java).also {
                activity.startActivity(it)
            }
        }

        fun ensureBoundThenShare(
            fileBean: FileBean,
            activity: FragmentActivity,
            checkBindDialog: CarrierLogin
        ) {
            val userInfo = LoginManager.userInfoLiveData.value
            val telephone = userInfo?.user?.telephone
            Logger.d("shareCheckSpaceBind", telephone.toString())

            // On the mainland distribution, an account without a phone number must bind first. The
            // caller's dialog gets "need_bind" and the share check is skipped. Binding starts only
            // when user info is present.
            if (AppConfig.distribution().isMainland && TextUtils.isEmpty(telephone)) {
                CarrierLogin.showShareState(checkBindDialog, "need_bind", null)
                userInfo?.user?.let {
                    OneKeyBindHelper.bindWithViewModel(activity, it.user_id, userInfo.api_token)
                }
                return
            }

            val sharedState = kotlin.jvm.internal.Ref.LongRef()
            // The space check reads the account's user info (points, storage and duration quota);
            // CarrierLogin kind 4 compares it with the file and shares or opens the buy dialog.
            VideoApi.fetchUserInfo(
                CarrierLogin(sharedState, fileBean, activity, checkBindDialog, 4), activity
            )
        }

        /**
         * Records a click on an activation entry ([entryPage] is the screen, [button] the entry).
         * Only the report is made here; the caller decides whether login opens.
         */
        /** Activation is taking out the VIP membership: opens the purchase page like [openVipPage]. */
        fun openActivation(activity: FragmentActivity, entryPage: String, triggerReason: String) =
            openVipPage(activity, entryPage, triggerReason)

        /** Opens the purchase page from a sales prompt, like [openVipPage]. */
        fun jumpVipPageFromBuy(activity: FragmentActivity, entryPage: String, triggerReason: String) =
            openVipPage(activity, entryPage, triggerReason)

        /** Same as [checkActivation]. */
        fun runAction(activity: FragmentActivity, action: () -> Any?) = checkActivation(activity, action)

        /** Same as [checkActivation]. */
        fun checkAndRun(activity: FragmentActivity, action: () -> Any?) = checkActivation(activity, action)

        fun reportClick(activity: FragmentActivity, entryPage: String, button: String) {
            val params = hashMapOf("entryPage" to entryPage, "button" to button)
            Analytics.logEvent("Click_Activation", params)
        }

        /**
         * Runs [action] only for an activated user: activation needs an account, so a logged-out
         * user is sent to the login flow and [action] does not run.
         */
        fun checkActivation(activity: FragmentActivity, action: () -> Any?) {
            if (!LoginManager.isLoggedIn()) {
                ResultUtils.startActivation(activity)
                return
            }
            action()
        }

        fun runIfPhoneBound(activity: FragmentActivity, action: () -> Unit) {
            val userInfo = LoginManager.userInfoLiveData.value
            val telephone = userInfo?.user?.telephone
            Logger.d("shareCheckSpaceBind", telephone.toString())

            // Same binding rule as ensureBoundThenShare: without a phone number on mainland,
            // action is never run.
            if (AppConfig.distribution().isMainland && TextUtils.isEmpty(telephone)) {
                userInfo?.user?.let {
                    OneKeyBindHelper.bindWithViewModel(activity, it.user_id, userInfo.api_token)
                }
                return
            }

            action()
        }
    }

    /** Shares [fileBean] like [shareFileWithBindCheck]; [action] runs when the share check ends. */
    fun shareFile(
        fileBean: FileBean,
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        action: () -> Any?
    ) = shareFileWithBindCheck(fileBean, activity, lifecycleOwner) { action() }

    /**
     * Unlike ensureBoundThenShare, no phone-binding check is made here before checkShareSpace.
     */
    fun shareFileWithBindCheck(
        fileBean: FileBean,
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        action: () -> Unit
    ) {
        val checkBindDialog = CheckWaitDialog()
        val shareHandler = CarrierLogin(action, activity, fileBean, checkBindDialog, 5)

        // The account's user info decides between sharing (ensureBoundThenShare), the first-share
        // policy dialog and the overseas share-disabled dialog.
        VideoApi.fetchUserInfo(
            ShareCheckCallback(this, fileBean, activity, shareHandler),
            lifecycleOwner
        )
    }
}
