/*
 * Holds one captcha callback's parsed fields together with the raw JSON payload they came from.
 */
package app.captcha

data class CaptchaResult(
    val captchaAppId: String?,
    val ret: Int,
    val ticket: String?,
    val randstr: String?,
    val verifyDuration: Int?,
    val actionDuration: Int?,
    val sid: String?,
    val errorCode: Int?,
    val errorMessage: String?,
    val rawJson: String
)
