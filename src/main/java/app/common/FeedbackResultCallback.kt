package app.common

import account.verify.BindPhoneFragment
import account.verify.LoginLessPwdFragment
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Merged result callback; kind selects the caller. Written so far: 18 and 17, the captcha screen
 * opened by the SMS login page and by the phone binding page before the code is sent.
 */
class FeedbackResultCallback(private val target: Any?, private val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // A passed captcha returns appid, ticket and randstr; the code then goes to the account
            // typed before the captcha screen opened.
            18 -> {
                val fragment = target as LoginLessPwdFragment
                val data = result.data ?: return
                val account = fragment.pendingAccount ?: return
                if (result.resultCode != Activity.RESULT_OK) return
                val ticket = data.getStringExtra("ticket") ?: return
                fragment.getCaptchaViewModel.requestCodeWithTicket(
                    account, data.getStringExtra("appid") ?: "", ticket, data.getStringExtra("randstr") ?: ""
                )
            }
            // The same captcha screen opened by the phone binding page: a passed captcha sends the
            // code to the number typed before the screen opened.
            17 -> {
                val fragment = target as BindPhoneFragment
                val data = result.data ?: return
                val phone = fragment.pendingPhone ?: return
                if (result.resultCode != Activity.RESULT_OK) return
                val ticket = data.getStringExtra("ticket") ?: return
                fragment.captchaViewModel.requestCodeWithTicket(
                    phone, data.getStringExtra("appid") ?: "", ticket, data.getStringExtra("randstr") ?: ""
                )
            }
            else -> throw IllegalArgumentException("FeedbackResultCallback kind $kind")
        }
    }
}
