package app.task

/**
 * The failReasonType value the analytics events carry for a task failure status, with the same
 * classes as the video-translate screen (TranslateTaskCallback): 0 a network error, 19105 too few
 * points, 19106 and 19107 too little space; any other status is logged as its number.
 */
object FailReasonUtils {
    @JvmStatic
    fun getFailReason(status: Int): String = when (status) {
        0 -> "网络错误"
        19105 -> "点数不足失败"
        19106, 19107 -> "空间检测不足"
        else -> status.toString()
    }
}
