/*
 * Reports the outcome of one file upload to UploadResultCallback, tagged with the upload's uniqid
 * and index. In mode 0 the argument is a PutVideoData passed to onPutSuccess. In other modes it is
 * a State, and only a State.Error leads to onPutFailure, followed by a debug log of the index and
 * uniqid.
 */
package app.api

import android.util.Log
import app.log.UrlBuilder
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData
import com.zhy.http.okhttp.model.State
import jf.UploadResultCallback

// mode 0 handles the parsed response, any other mode the request state
class PostFileCallback(
        private val mCallback: UploadResultCallback,
        private val mUniqid: String?,
        private val mIndex: Int,
        private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        if (mode == 0) {
            val data = o as PutVideoData
            Log.d("toPostFile",data.toString())
            mCallback.onPutSuccess(data, mUniqid, mIndex)
        } else {
            val state :State  = o as State
            if (state is State.Error) {
                val status = UrlBuilder.logErrorStatus(state, StringBuilder("status: "), ", code: ", ", message: ", "toPostFile")
                // The argument order differs from onPutSuccess: index comes first, then uniqid,
                // and the message comes before the status and code.
                mCallback.onPutFailure(
                        mIndex, mUniqid, state.errorMessage, status, state.httpResponseCode)
                Logger.d("toPostFile", "index:" + mIndex + ",uniqid:" + mUniqid + ",")
            }

        }

        return Unit

    }
}
