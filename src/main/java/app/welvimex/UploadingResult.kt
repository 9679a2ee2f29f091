/*
 * Upload progress state for one file; two updates are equal only when path and progress both
 * match, so each new progress value counts as a distinct state.
 */
package app.welvimex

class UploadingResult(
    val filePath: String,
    val progress: Int
) : GenerateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UploadingResult) {
            return false
        }
        val uploading = other
        if (this.filePath != uploading.filePath) {
            return false
        }
        return this.progress == uploading.progress
    }

    override fun hashCode(): Int {
        return this.progress.hashCode() + this.filePath.hashCode() * 31
    }

    override fun toString(): kotlin.String {
        return "Uploading(filePath=" + this.filePath + ", progress=" + this.progress + ')'
    }
}
