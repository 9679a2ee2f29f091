package app.callback4

import android.content.Context
import app.auth2.SdkUtils
import com.cmic.gen.sdk.auth.GenTokenListener
import org.json.JSONObject

/**
 * Answer of the China Mobile login page ([com.cmic.gen.sdk.auth.GenAuthnHelper.loginAuth]) started
 * by [CarrierLogin.startGenAuthLogin]. Result code "103000" with a token goes to
 * [CarrierLogin.reportBindCheck], which builds the login token; the token's channel id is "1", or
 * "5" when the China Mobile switch is 2 (the ids [CallbackDispatcher.checkCarrier] uses). Any other
 * result is a failure: "200020" (the user closed the page) as 1011, everything else as 1023.
 */
class EditMotionAction(
    private val viewModel: CarrierLogin,
    private val operator: String,
    private val dismiss: Boolean,
    private val startTime2: Long,
    private val startTime: Long,
    private val startTime3: Long,
) : GenTokenListener {

    override fun onGetTokenComplete(requestCode: Int, result: JSONObject?) {
        val resultCode = result?.optString("resultCode").orEmpty()
        val token = result?.optString("token").orEmpty()
        // A "103000" result without a token counts as a failure with code 1023.
        if ("103000" == resultCode && token.isNotEmpty()) {
            // An unset "cmccSwitch" reads as 1, giving channel "1".
            val channel = if (SdkUtils.getInt(viewModel.owner as Context, "cmccSwitch", 1) == 2) "5" else "1"
            CarrierLogin.reportBindCheck(viewModel, operator, channel, token, dismiss, startTime2, startTime, startTime3)
            return
        }
        val code = if ("200020" == resultCode) 1011 else 1023
        val desc = result?.optString("desc").orEmpty()
        viewModel.onLoginFailure(
            operator, SdkUtils.buildResult(code, desc, result?.toString() ?: ""),
            startTime2, startTime, startTime3, resultCode, desc, code
        )
        // The page is closed only when dismiss is set and the failure is not 1011, when the user
        // has already closed it.
        if (dismiss && code != 1011) {
            (viewModel.host as com.cmic.gen.sdk.auth.GenAuthnHelper?)?.quitAuthActivity()
        }
    }
}
