/*
 * Adapts the OSS progress callback to this library's notifiers, choosing one of four targets by an
 * integer kind fixed at construction. The kinds cover single-object and multipart uploads, each in
 * sync and async form.
 */
package com.pelnemex.common.oss.helper;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.pelnemex.common.oss.data.PutRequestModel;
import com.pelnemex.common.oss.upload.ProgressHandler;

public final class ProgressCallbackAdapter implements OSSProgressCallback {
    public final int kind;
    public final ProgressHandler handler;
    public final PutRequestModel model;


    public ProgressCallbackAdapter(ProgressHandler handler, PutRequestModel model, int kind){
        this.kind = kind;
        this.handler = handler;
        this.model = model;
    }

    @Override
    public final void onProgress(Object requestObj, long currentSize, long totalSize) {
        // 0 is async put, 1 is sync put, 2 is sync multipart, and 3 or any other value is async
        // multipart. The cast must match the request the callback is attached to; otherwise it
        // throws ClassCastException.
        switch (kind) {
            case 0:
                OssHelper.notifyAsyncProgress(handler, model, (PutObjectRequest) requestObj, currentSize, totalSize);
                return;
            case 1:
                OssHelper.notifySyncProgress(handler, model, (PutObjectRequest) requestObj, currentSize, totalSize);
                return;
            case 2:
                OssMultipartHelper.forwardSyncProgress(handler, model, (MultipartUploadRequest<?>) requestObj, currentSize, totalSize);
                return;
            case 3:
            default:
                OssMultipartHelper.forwardAsyncProgress(handler, model, (MultipartUploadRequest<?>) requestObj, currentSize, totalSize);

        }
    }
}
