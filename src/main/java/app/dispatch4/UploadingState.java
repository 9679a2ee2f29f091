/*
 * Remove state that carries an upload progress value. Two states are equal when Float.compare
 * finds their progress equal, so NaN matches NaN and 0.0 differs from -0.0. Float.hashCode keeps
 * the hash consistent with that rule.
 */
package app.dispatch4;

public final class UploadingState extends RemoveState {
    public final float progress;

    public UploadingState(float progress) {
        this.progress = progress;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadingState)) {
            return false;
        }
        UploadingState uploadingState = (UploadingState) obj;
        return Float.compare(this.progress, uploadingState.progress) == 0;
    }

    @Override 
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Uploading(progress=" + this.progress + ")";
    }
}
