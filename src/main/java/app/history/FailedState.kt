/*
 * DeleteResult variant wrapping an ApiResult.Failure; equality and hashCode depend only on that
 * error, so two instances with equal errors compare equal.
 */
package app.history

import com.melvovan.reccloud.http.data.ApiResult

class FailedState(val error: ApiResult.Failure) : DeleteResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedState) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Failure(error=$error)"
    }
}
