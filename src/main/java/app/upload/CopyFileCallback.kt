package app.upload

import app.api.VideoApi
import callback.ResultCallback
import com.melvovan.reccloud.bean.FileBean

/**
 * Copy action of a space file, run once the user-info check found one file use and room for
 * [file]: the server copies it and [callback] (the copy-result handler) gets the outcome. Invoked
 * with the checked user info, which the copy itself does not need.
 */
class CopyFileCallback(
    private val callback: ResultCallback,
    private val file: FileBean?,
) : (Any?) -> Any? {

    override fun invoke(userInfo: Any?): Any? {
        // A null file returns without a request, so callback is never told; Unit is returned
        // either way.
        val item = file ?: return Unit
        VideoApi.copyVideo(item.uniqid, callback, null)
        return Unit
    }
}
