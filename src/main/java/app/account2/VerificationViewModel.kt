package app.account2

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.api.AccountScene
import app.agent.util.ColorUtils2
import app.registry.UserTokenMigrator
import com.pelnemex.common.StringUtil
import java.util.Timer

class VerificationViewModel(private val scene: AccountScene) : ViewModel() {

    val resultLiveData = MutableLiveData<Any>()
    val stateLiveData = MutableLiveData<Any>()
    val ticketLiveData = MutableLiveData<Any>()
    private var countdownTimer: Timer? = null
    val countdownSeconds = 60

    /**
     * 获取邮箱验证码
     */
    fun sendEmailCode(email: String) {
        val sessionRequest2 = UserTokenMigrator.sessionRequest
        // The shared session request is global, so the scene is set on each call right before
        // sending.
        sessionRequest2.value = scene
        sessionRequest2.sendEmailCode(email, resultLiveData, stateLiveData)
    }

    /**
     * 获取手机验证码
     */
    fun sendSmsCode(telephone: String) {
        val sessionRequest2 = UserTokenMigrator.sessionRequest
        sessionRequest2.value = scene
        sessionRequest2.sendPhoneCode(telephone, resultLiveData, stateLiveData)
    }

    /**
     * 获取手机验证码
     * @param appId 验证结果中的appid参数
     * @param ticket 验证结果中的ticket参数
     * @param randStr 验证结果中的randstr参数
     */
    fun requestCodeWithTicket(telephone: String, appId: String, ticket: String, randStr: String) {
        val tokenRequest2 = UserTokenMigrator.deviceRequest
        tokenRequest2.scene = scene
        // The last captcha field is always passed as an empty string.
        tokenRequest2.setCaptands(appId, ticket, randStr, "")
        tokenRequest2.getCode(telephone, resultLiveData, stateLiveData)
    }


    fun startCountdown() {
        // Repeated calls while a timer exists do nothing, so only one countdown task ever runs.
        if (countdownTimer == null) {
            countdownTimer = Timer().apply {
                // The task first runs at once and then every 1000 ms.
                schedule(
                    CountdownTask(
                        this@VerificationViewModel
                    ), 0, 1000
                )
            }
        }
    }

    /** Seconds left of the running captcha countdown. */
    private var remainingSeconds = countdownSeconds

    /**
     * One tick of the captcha countdown (run by CountdownTask every second): posts the seconds
     * left to ticketLiveData, which the get-code buttons observe, down to -1, when the button is
     * usable again. Returns false once the countdown is over and the timer has been released.
     */
    internal fun onCountdownTick(): Boolean {
        remainingSeconds--
        ticketLiveData.postValue(remainingSeconds)
        if (remainingSeconds < 0) {
            reset()
            return false
        }
        return true
    }

    /** Stops a running countdown, so the next code request starts a fresh one. */
    fun reset() {
        countdownTimer?.cancel()
        countdownTimer = null
        remainingSeconds = countdownSeconds
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling in onCleared stops the timer thread from outliving this view model, and
        // nulling it allows a later restart.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    companion object {

        /** 邮箱校验: -1 for an empty address, -2 for a malformed one, 1 otherwise. */
        fun validateEmail(email: String): Int = when {
            TextUtils.isEmpty(email) -> -1
            !StringUtil.isEmail(email) -> -2
            else -> 1
        }

        /**
         * 账号校验
         */
        fun validateAccount(account: String): Int {
            // Returns -1 for empty or null, -2 when the account is neither a phone nor an email,
            // and 1 otherwise.
            return if (TextUtils.isEmpty(account)) {
                -1
            } else if (
                !(ColorUtils2.isPhone(account)
                        || StringUtil.isEmail(account))
            ) {
                -2
            }
            else {
                1
            }
        }
    }
}
