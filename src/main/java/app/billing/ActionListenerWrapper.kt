/*
 * Wraps many unrelated callbacks in one function object: the integer kind given at construction
 * picks the branch that invoke runs, and the argument is cast to the type that branch expects.
 * Most kinds only check the argument's type and return Unit, and a few return a value. Kinds 4 and
 * 5 both handle fresh VIP info in the same way: they save it, publish it, start refreshes and log
 * when the VIP state changes. Kind 4 also creates kind 6 and 7 instances to receive the realtime
 * equity result.
 */
package app.billing

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import ralmevex.AnalyticsStatus
import app.api.RealtimeSttApi
import app.api.TextSpeechApi
import app.api.TextVideoApi
import app.api.VideoApi
import app.common.ActivationHelper
import app.common.LoginManager
import app.common.VipManager
import login.ActionListenerWrapper as EventDispatcher
import app.request2.CharacterImageUpdate as UserInfoChangedEvent
import app.log.Logger2
import app.store.LoginDataStore
import app.store.VipDataStore
import com.android.billingclient.api.BillingResult
import com.pelnemex.common.logger.Logger
import com.dratalor.commondata.bean.BaseUserInfo
import com.dratalor.commondata.bean.BindingInfo
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquityResponse
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import com.zhy.http.okhttp.model.State
import java.util.Locale

/**
 * Each instance keeps its kind for life, so one instance always behaves the same way. Callers that
 * need different behaviour construct separate instances.
 */
class ActionListenerWrapper(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // A non-null cast, so null or another type throws ClassCastException or
                // NullPointerException. Any other value is ignored.
                p1 as BillingResult
                Unit
            }

            // A missing localConfiguration yields the text "null", not a null reference, because
            // toString on a null value returns that string.
            1 -> (p1 as MediaItem).localConfiguration?.uri.toString()
            2 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 2)
            3 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 3)

            4 -> {
                val info = p1 as VipInfo?
                if (info != null) {
                    // Read before the save so it can be compared with the value read after the
                    // refresh calls. The log fires only when the two readings differ.
                    val majorVipState = VipManager.isVip
                    VipDataStore.INSTANCE.save(info)
                    VipManager.vipInfoLiveData.postValue(info)
                    // Refresh every equity after the VIP state changed
                    TextSpeechApi.getSpeechEquity(1, ActivationHelper(6))
                    TextSpeechApi.getSpeechEquity(2, ActivationHelper(7))
                    TextSpeechApi.getSpeechEquity(0, ActivationHelper(5))
                    TextVideoApi.fetchUserAmount(ActivationHelper(8))
                    // The AI video equity (AiVideoApi.fetchEquity, for ActivationHelper kind 4,
                    // which keeps nothing) exists nowhere; the AI video screen loads its own
                    // (AIVideoViewModel.refreshEquity).
                    val equityData = MutableLiveData<RealtimeEquityResponse>()
                    val equityState = MutableLiveData<State>()
                    val onEquity = ActionListenerWrapper(6)
                    // observeForever must run on the main thread, so kind 4 has to be invoked
                    // there. The observers are registered before loadEquity so that any value it
                    // posts reaches kinds 6 and 7.
                    equityData.observeForever { onEquity(it) }
                    val onEquityState = ActionListenerWrapper(7)
                    equityState.observeForever { onEquityState(it) }
                    RealtimeSttApi.loadEquity(equityData, equityState)
                    VideoApi.fetchUserInfo(ActivationHelper(3), null)
                    val currentVipState = VipManager.isVip
                    if (majorVipState != currentVipState) {
                        val tag = "VipManager"
                        val message = if (currentVipState) {
                            "User has become a VIP."
                        } else {
                            "User is not a VIP."
                        }
                        Logger.d(tag, message)
                    }
                }
                Unit
            }

            5 -> {
                // The same as kind 4 without the equity refreshes, and fetchUserInfo gets
                // ActivationHelper(9) instead of 3.
                val info = p1 as VipInfo?
                if (info != null) {
                    val majorVipState = VipManager.isVip
                    VipDataStore.INSTANCE.save(info)
                    VipManager.vipInfoLiveData.postValue(info)
                    VideoApi.fetchUserInfo(ActivationHelper(9), null)
                    val currentVipState = VipManager.isVip
                    if (majorVipState != currentVipState) {
                        val tag = "VipManager"
                        val message = if (currentVipState) {
                            "User has become a VIP."
                        } else {
                            "User is not a VIP."
                        }
                        Logger.d(tag, message)
                    }
                }
                Unit
            }

            6 -> {
                val response = p1 as RealtimeEquityResponse
                // Stores the latest response for VipManager readers. A null argument fails the
                // non-null cast.
                VipManager.realtimeEquityResponse = response
                Unit
            }

            7 -> {
                p1 as State?
                Unit
            }

            8 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 8)
            9 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 9)
            // Returns a Boolean: for example, null gives true and any object gives false.
            10 -> p1 == null
            // An identity mapping that returns the argument unchanged.
            11 -> p1
            12 -> {
                p1 as Boolean?
                Unit
            }

            13 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 13)

            14 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 14)
            15 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 15)
            16 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 16)
            17 -> {
                p1 as UserInfo?
                LoginManager.onUserInfoUpdated()
                Unit
            }

            18 -> {
                p1 as ApiResult.Failure?
                Unit
            }

            // A constant that ignores its argument. A non-String argument to kind 20 still throws
            // before the constant selection text is returned.
            19 -> 80L
            20 -> {
                p1 as String
                "_data LIKE ?"
            }

            21 -> {
                p1 as Boolean
                Unit
            }

            22 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 22)

            23 -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds kind 23)

            24 -> {
                val id = p1 as String
                CustomBraraRelActivity.trackClickButton(id)
                Unit
            }

            25 -> {
                val progress = p1 as Float?
                Logger.d("BraraRelActivity", "create task progress: $progress")
                Unit
            }

            26 -> {
                val info = p1 as BaseUserInfo
                // Saved before the event is dispatched, so the save call has returned by the time
                // handlers run.
                LoginDataStore.INSTANCE.save(info)
                EventDispatcher.dispatch(UserInfoChangedEvent())
                Unit
            }

            27 -> {
                p1 as BaseUserInfo?
                Unit
            }

            28 -> {
                p1 as BindingInfo?
                Unit
            }

            else -> Unit // moved to ActionListenerWrapperUnusedKinds.kt (no file builds this kind)
        }
    }

    /**
     * The activity is not stored. This constructor only fixes the kind to 24, which forwards a
     * String id to trackClickButton.
     */
    constructor(activity: CustomBraraRelActivity) : this(24)
}
