/*
 * Wraps an ApiResult.Failure as an UpdateState. Equality, hash and text all come from that one
 * error, so two wrappers of equal errors compare equal.
 */
package app.history

import com.melvovan.reccloud.http.data.ApiResult

class FailureResult(val error: ApiResult.Failure) : UpdateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FailureResult) {
            return false
        }
        // Reference identity is checked first, so this comparison only runs for distinct
        // FailureResult instances.
        return error == other.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Failure(error=$error)"
    }
}
