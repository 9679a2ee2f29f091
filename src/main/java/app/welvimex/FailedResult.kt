/*
 * Failure state of a generation task, holding a file path and an error message; instances compare,
 * hash and print by both fields, so two failures with the same path and message are treated as the
 * same value.
 */
package app.welvimex

class FailedResult(
    val filePath: String,
    val message: String
) : GenerateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FailedResult) {
            return false
        }
        val failed = other
        if (this.filePath != failed.filePath) {
            return false
        }
        if (this.message != failed.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes both fields that equals compares, so equal instances always hash alike.
        return this.message.hashCode() + this.filePath.hashCode() * 31
    }

    override fun toString(): kotlin.String {
        return "Failed(filePath=" + this.filePath + ", message=" + this.message + ')'
    }
}
