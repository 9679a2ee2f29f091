/*
 * Wraps a successful STTTransTaskResp as an ApiError subtype. Equality and the hash code depend
 * only on resp, and toString prints Success(resp=...).
 */
package app.callbacks

import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp

internal class SuccessResult(
    val resp: STTTransTaskResp
) : ApiError() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false

        if (resp != other.resp) return false

        return true
    }

    override fun hashCode(): Int {
        return resp.hashCode()
    }

    override fun toString(): String {
        return "Success(resp=$resp)"
    }
}
