/*
 * Value holder for a list of chosen files. Equality and hashing delegate to the list, so two
 * instances with equal lists are equal.
 */
package app.player;

import java.util.List;

public final class UploadFileInfo {
    public final List<FileItemChoose> fileBeanList;

    public UploadFileInfo(List fileBeanList) {
        this.fileBeanList = fileBeanList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UploadFileInfo) && this.fileBeanList.equals(((UploadFileInfo) obj).fileBeanList);
        }
        return true;
    }

    public final int hashCode() {
        return this.fileBeanList.hashCode();
    }

    public final String toString() {
        // For an empty list this yields UploadFileInfo(fileBeanList=[]).
        return "UploadFileInfo(fileBeanList=" + this.fileBeanList + ')';
    }
}
