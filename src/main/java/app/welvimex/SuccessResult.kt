/*
 * Success state of a generation task, holding the local file path and the cloud URL; equality,
 * hashing and text form all use both fields, so the class behaves as a value.
 */
package app.welvimex

class SuccessResult(
    val filePath: String,
    val cloudUrl: String
) : GenerateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessResult) {
            return false
        }
        val success = other
        if (this.filePath != success.filePath) {
            return false
        }
        if (this.cloudUrl != success.cloudUrl) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.cloudUrl.hashCode() + this.filePath.hashCode() * 31
    }

    override fun toString(): kotlin.String {
        return "Success(filePath=" + this.filePath + ", cloudUrl=" + this.cloudUrl + ')'
    }
}
