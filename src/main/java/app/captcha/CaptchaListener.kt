package app.captcha

/**
 * Receiver of a CaptchaWebView's outcome. The view holds it in its listener property; when the page
 * reports a captcha result (CaptchaJsBridge), the result is delivered to the host behind the
 * listener (see DispatchRunnable kind 27).
 */
interface CaptchaListener
