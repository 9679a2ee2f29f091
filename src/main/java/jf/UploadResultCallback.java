package jf;

import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData;

/**
 * Result of registering an uploaded file with the cloud (VideoApi.updateVideoData): the saved
 * video data, or the failure, each with the file's uniqid and the index the caller gave.
 */
public interface UploadResultCallback {
    /**
     * Both methods default to empty, so an implementer overrides only the outcome it needs.
     */
    default void onPutSuccess(PutVideoData data, String uniqid, int index) {
    }

    /**
     * The argument order differs from onPutSuccess: index comes first here.
     */
    default void onPutFailure(int index, String uniqid, String message, int status, int code) {
    }
}
