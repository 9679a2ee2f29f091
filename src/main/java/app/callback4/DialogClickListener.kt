package app.callback4

/**
 * Report sink of the carrier one-key login flow (the SDK's "apply result" report): each step
 * (number pre-fetch, number check, auth page) hands its outcome here. The report itself is sent
 * by the shared CarrierLogin instance on the SDK's worker pool, in the same argument order.
 */
class DialogClickListener private constructor() {

    /**
     * [code] is the result code, [operator] the carrier, [status] the request type, [sign] and
     * [appKey] the step/outcome flags, [token] the result JSON, [extra] the trace time, [startTime]
     * and [endTime] the step's cost and total elapsed time, [payload]/[networkInfo] the code text
     * and the result source.
     */
    fun report(
        code: Int, operator: String?, status: Int, sign: String?, appKey: String?, token: String?,
        extra: String?, startTime: Long, endTime: Long, payload: String?, networkInfo: String?,
        skipUuid: Boolean, flag: Boolean
    ) {
        // Arguments are forwarded unchanged and in the same order.
        CarrierLogin.getInstance().fallbackReport(
            code, operator, status, sign, appKey, token, extra, startTime, endTime, payload,
            networkInfo, skipUuid, flag
        )
    }

    companion object {
        /**
         * Volatile makes the double-checked read below see a fully built instance.
         */
        @Volatile
        private var instance: DialogClickListener? = null

        @JvmStatic
        fun getInstance(): DialogClickListener =
            instance ?: synchronized(DialogClickListener::class.java) {
                // Checked again under the lock so racing first callers create only one instance.
                instance ?: DialogClickListener().also { instance = it }
            }
    }
}
