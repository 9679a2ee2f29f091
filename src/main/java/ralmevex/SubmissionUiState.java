/*
 * Immutable pair of flags recording whether a submission and an upload are in progress, with value
 * equality over both flags.
 */
package ralmevex;

public final class SubmissionUiState {
    public final boolean isSubmitting;
    public final boolean isUploading;

    public SubmissionUiState(boolean isSubmitting, boolean isUploading) {
        this.isSubmitting = isSubmitting;
        this.isUploading = isUploading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SubmissionUiState) {
                SubmissionUiState submissionUiState = (SubmissionUiState) obj;
                if (this.isSubmitting == submissionUiState.isSubmitting && this.isUploading == submissionUiState.isUploading) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the flags as 31 times the submitting hash plus the uploading hash, consistent
        // with equals so that equal states hash alike.
        return Boolean.hashCode(this.isUploading) + (Boolean.hashCode(this.isSubmitting) * 31);
    }

    @Override
    public final String toString() {
        // The text form uses the label AIVideoSubmissionUiState rather than this class's name, so
        // logs show that label.
        return new StringBuilder("AIVideoSubmissionUiState(isSubmitting=").append(this.isSubmitting)
                .append(", isUploading=").append(this.isUploading).append(')').toString();
    }
}
