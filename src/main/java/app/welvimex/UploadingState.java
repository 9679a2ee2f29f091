/*
 * A TaskResult that carries an upload progress value and compares by value. Two instances are
 * equal exactly when their progress matches, and the hash and text form come from that field
 * alone; for example, progress 40 prints Uploading(progress=40).
 */
package app.welvimex;

public final class UploadingState extends TaskResult {
    public final int progress;

    public UploadingState(int progress) {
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
        return this.progress == ((UploadingState) obj).progress;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Uploading(progress=" + this.progress + ')';
    }
}
