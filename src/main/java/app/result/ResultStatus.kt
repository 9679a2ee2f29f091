package app.result

/**
 * Pay-result status codes of the web pay flow (the code/memo pairs the Alipay result string
 * carries). CommonUtils.buildStatusMessage looks a code up with [fromStatus] and formats its
 * status and memo; an unknown code falls back to FAILED.
 */
enum class ResultStatus(val status: Int, val memo: String) {
    SUCCEEDED(9000, "处理成功"),
    FAILED(4000, "系统繁忙，请稍后再试"),
    CANCELED(6001, "用户取消"),
    NETWORK_ERROR(6002, "网络连接异常"),
    ACTIVITY_NOT_START_EXIT(6007, "支付未完成"),
    PARAMS_ERROR(4001, "参数错误"),
    DOUBLE_REQUEST(5000, "重复请求"),
    PAY_WAITTING(8000, "支付结果确认中");

    companion object {
        /**
         * Any code not listed, including 0, maps to FAILED (4000), so an unknown result is never
         * reported as SUCCEEDED. Status values must stay unique because the first match wins.
         */
        @JvmStatic
        fun fromStatus(status: Int): ResultStatus =
            entries.firstOrNull { it.status == status } ?: FAILED

        @JvmStatic
        fun getStatus(result: ResultStatus): Int = result.status

        @JvmStatic
        fun getMemo(result: ResultStatus): String = result.memo
    }
}
