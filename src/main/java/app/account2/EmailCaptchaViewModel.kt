/*
 * Holds the email and captcha LiveData and offers static checks for email or phone input with a
 * captcha. The checks return 1 when valid or a negative code for the first failure found. init
 * attaches an ActionDispatcher bound to this ViewModel to captchaState.
 */
package app.account2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.callback.ActionDispatcher
import app.viewmodel.ApplicationViewModel
import app.observers.ObserverAdapter
import app.agent.util.ColorUtils2
import com.pelnemex.common.StringUtil

class EmailCaptchaViewModel(application: Application) : ApplicationViewModel(application) {

    val emailState = MutableLiveData<Any>()
    val captchaState = MutableLiveData<Any>()
    var lastAction: String = ""

    companion object {
        /**
         * 邮箱及验证码校验
         */
        fun validateEmailCaptcha(email: String, captcha: String): Int {
            // Checks run in order, so the first failure wins. For example, a well-formed email
            // with a five-character captcha returns -4 even if StringUtil.isValidCaptcha accepts
            // it, because the length must be exactly 4.
            return if (email.isEmpty()) {
                -1
            } else if (!StringUtil.isEmail(email)) {
                -2
            } else if (captcha.isEmpty()) {
                -3
            } else if (!StringUtil.isValidCaptcha(captcha) || captcha.length != 4) {
                -4
            } else {
                1
            }
        }

        /**
         * 手机号及验证码校验: the same codes as validateEmailCaptcha, for a phone number (-1 empty
         * phone, -2 bad phone, -3 empty captcha, -4 bad or non-4-length captcha, 1 valid).
         */
        fun validatePhoneCaptcha(phone: String, captcha: String): Int {
            return if (phone.isEmpty()) {
                -1
            } else if (!ColorUtils2.isPhone(phone)) {
                -2
            } else if (captcha.isEmpty()) {
                -3
            } else if (!StringUtil.isValidCaptcha(captcha) || captcha.length != 4) {
                -4
            } else {
                1
            }
        }
    }

    init {
        // The observer is registered forever and holds this ViewModel through the
        // ActionDispatcher.
        captchaState.observeForever(
            ObserverAdapter(
                20,
                ActionDispatcher(this@EmailCaptchaViewModel, 21)
            )
        )
    }

}
