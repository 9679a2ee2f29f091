package app.velvorio.callback

/**
 * Outcome of a subtitle translation task poll: [status] 0 on success, 1 on failure; on failure
 * [code] and [detailCode] carry the request's status and HTTP code, and [message] the reason.
 */
interface TaskProgressListener {
    /**
     * On success only data matters; code and detailCode are meaningful when status is 1.
     */
    fun notifyResult(status: Int, message: String?, data: Any?, code: Int, detailCode: Int)
}
