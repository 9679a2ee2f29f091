/*
 * Builds Alibaba OSS multipart upload requests from a PutRequestModel and runs them either
 * asynchronously or synchronously, using 512 KiB parts, the model's callback metadata and
 * parameters, and a ProgressCallbackAdapter for progress. Before a request is built, bytes from a
 * custom file loader or from the model itself are written to a cache file, and that file becomes
 * the upload source. The cache file is deleted on both success and failure. When the first client
 * fails and the list holds more than one client, the same request is retried on the second client.
 * Final results and errors are handed to OssHelper.
 */
package com.pelnemex.common.oss.helper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.oss.data.ErrorData;
import com.pelnemex.common.oss.data.OSSAsyncTaskData;
import com.pelnemex.common.oss.data.PutRequestModel;
import com.pelnemex.common.oss.data.ResultData;
import com.pelnemex.common.oss.upload.ProgressHandler;

import java.util.List;

public class OssMultipartHelper {

    private static final String TAG = "OssMultipartHelper";


    /**
     * Starts the upload on the first client and returns at once; the callbacks run later. The
     * returned OSSAsyncTaskData holds whichever task is currently active, so a cancel through it
     * reaches the fallback upload too.
     */
    public static OSSAsyncTaskData asyncMultipartUpload(List<OSS> ossClients, PutRequestModel requestModel, ProgressHandler progressHandler, OssHelper.CompleteLister completeLister) {
        MultipartUploadRequest<?> multipartUploadRequest = createMultipartUploadRequest(requestModel);
        // 512 * 1024 = 524288 bytes per part.
        final long MINI_PART_SIZE = 512 * 1024;
        multipartUploadRequest.setPartSize(MINI_PART_SIZE);
        multipartUploadRequest.setMetadata(requestModel.getCallbackMetadata());
        multipartUploadRequest.setCallbackParam(requestModel.generateCallbackParam());
        // Kind 3 makes the adapter route progress to forwardAsyncProgress.
        multipartUploadRequest.setProgressCallback(new ProgressCallbackAdapter(progressHandler, requestModel, 3));
        OSSAsyncTaskData asyncTaskData = new OSSAsyncTaskData();
        asyncTaskData.setOssAsyncTask(ossClients.get(0).asyncMultipartUpload(multipartUploadRequest, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
            @Override
            public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                onUploadSuccess(result, requestModel, progressHandler, completeLister);
            }

            @Override
            public void onFailure(MultipartUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // No fallback is tried once the task data reports a cancel, or when only one
                // client exists; either way the failure goes straight to onUploadFailure.
                if (!asyncTaskData.isCanceled() && ossClients.size() > 1) {
                    // The second client is given the same request object, so it uploads the same
                    // source with the same part size, metadata and callback.
                    OSSAsyncTask<CompleteMultipartUploadResult> ossAsyncTask = ossClients.get(1).asyncMultipartUpload(multipartUploadRequest,
                            new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                                @Override
                                public void onFailure(MultipartUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    onUploadFailure(extractExceptionMessage(clientExcepion, serviceException), requestModel, progressHandler, completeLister);
                                }

                                @Override
                                public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                                    onUploadSuccess(result, requestModel, progressHandler, completeLister);
                                }
                            });
                    // Swaps the stored task for the fallback task, so a later cancel reaches the
                    // upload that is actually running.
                    asyncTaskData.setOssAsyncTask(ossAsyncTask);
                } else {
                    onUploadFailure(extractExceptionMessage(clientExcepion, serviceException), requestModel, progressHandler, completeLister);
                }
            }
        }));
        return asyncTaskData;
    }

    /**
     * Synchronously uploads a file to the storage service.
     *
     * @param ossClients cloud storage service clients; the second one, if present, is used as a fallback.
     * @return result data.
     */
    public static ResultData syncMultipartUpload(List<OSS> ossClients, PutRequestModel requestModel, ProgressHandler progressHandler) {
        ResultData resultData;
        // A canceled model returns error 164 immediately, without building a request, touching the
        // cache or calling the progress handler, and without being marked completed.
        if (requestModel.isCanceled()) {
            resultData = ResultData.Companion.getInstance();
            ErrorData errorData = new ErrorData(164, "Sync multipart upload canceled!");
            resultData.setError(errorData);
            return resultData;
        }
        // Records the endpoint tried last, so the error data at 163 names the endpoint that
        // failed.
        String endpoint = "";
        try {

            MultipartUploadRequest<?> multipartUploadRequest = createMultipartUploadRequest(requestModel);
            final long MINI_PART_SIZE = 512 * 1024;
            multipartUploadRequest.setPartSize(MINI_PART_SIZE);
            multipartUploadRequest.setMetadata(requestModel.getCallbackMetadata());
            multipartUploadRequest.setCallbackParam(requestModel.generateCallbackParam());
            multipartUploadRequest.setProgressCallback(new ProgressCallbackAdapter(progressHandler, requestModel, 2));
            CompleteMultipartUploadResult completeMultipartUploadResult;
            try {
                endpoint = OssUtil.getEndpoint(requestModel.getOssConfig());
                // Blocks until the first client finishes or throws.
                completeMultipartUploadResult = ossClients.get(0).multipartUpload(multipartUploadRequest);
            } catch (Exception e) {
                Logger.e(e, "OssMultipartHelper syncMultipartUpload oss1 client multipartUpload exception." + e.getMessage());
                if (ossClients.size() > 1) {
                    // The fallback records the accelerate endpoint before retrying on the second
                    // client.
                    endpoint = OssUtil.getAccelerate(requestModel.getOssConfig());
                    completeMultipartUploadResult = ossClients.get(1).multipartUpload(multipartUploadRequest);
                } else {
                    // With a single client, the exception is rethrown to the outer catch, which
                    // builds error 163.
                    throw e;
                }
            }
            // Sync mode has no completion listener, so null is passed and the ResultData returned
            // by OssHelper is used directly.
            resultData = onUploadSuccess(completeMultipartUploadResult, requestModel, progressHandler, null);
        } catch (Exception e) {
            Logger.e(e, "OssMultipartHelper syncMultipartUpload exception." + e.getMessage());
            resultData = ResultData.Companion.getInstance();
            ErrorData errorData = new ErrorData(163, "Sync multipart upload exception! endpoint=" + endpoint, e);
            resultData.setError(errorData);
            // Also deletes the cache file and notifies the progress handler of the failure.
            onUploadFailure("Failure cause:" + e.getMessage(), requestModel, progressHandler, null);
        }
        // Reached on both success and error, but not on the early cancel return.
        requestModel.setCompleted(true);
        return resultData;
    }

    /**
     * Source priority is cache path, then URI, then file path. For example, if a custom loader
     * returns bytes for a URI, those bytes are cached and the request reads the cache file instead
     * of the URI.
     */
    public static MultipartUploadRequest<?> createMultipartUploadRequest(PutRequestModel requestModel) {
        // Must run first, because it may set the cache path that the branch below checks.
        loadAndSaveBytes(requestModel);

        MultipartUploadRequest<?> multipartUploadRequest;
        if (requestModel.getCachePath() != null) {
            multipartUploadRequest = new MultipartUploadRequest<>(requestModel.getOssConfig().getBucket(), requestModel.getObjectKey(), requestModel.getCachePath());
        } else if (requestModel.getFileUri() != null) {
            multipartUploadRequest = new MultipartUploadRequest<>(requestModel.getOssConfig().getBucket(), requestModel.getObjectKey(), requestModel.getFileUri());
        } else {
            multipartUploadRequest = new MultipartUploadRequest<>(requestModel.getOssConfig().getBucket(), requestModel.getObjectKey(), requestModel.getFilePath());
        }
        return multipartUploadRequest;
    }

    public static String extractExceptionMessage(ClientException clientException, ServiceException serviceException) {
        return OssHelper.extractExceptionMessage(clientException, serviceException);
    }

    /**
     * Loads the file bytes and stores them to cache.
     */
    private static void loadAndSaveBytes(PutRequestModel requestModel) {
        String cachePath = null;
        //If there is custom file loader, get local bytes and save to cache.
        if (requestModel.getCustomFileLoader() != null) {
            // The custom loader is always given the model's URI, not its file path.
            byte[] bytes = requestModel.getCustomFileLoader().loadFile(requestModel.getFileUri());
            if (bytes != null && bytes.length > 0) {
                cachePath = FileCacheUtil.save2Cache(requestModel.getContext(), bytes);
            }
        }
        // Null or empty loader output falls through to the model's own bytes. If neither source
        // yields bytes, any existing cache path is left unchanged.
        if (cachePath == null) {
            if (requestModel.getFileBytes() != null && requestModel.getFileBytes().length > 0) {
                cachePath = FileCacheUtil.save2Cache(requestModel.getContext(), requestModel.getFileBytes());
            }
        }
        if (cachePath != null) {
            requestModel.setCachePath(cachePath);
        }
    }

    /**
     * Deletes the cache file before delegating, so a failed upload does not leave the copied bytes
     * on disk.
     */
    private static void onUploadFailure(String errorMessage, PutRequestModel requestModel, ProgressHandler progressHandler, OssHelper.CompleteLister completeLister) {
        if (requestModel.getCachePath() != null) {
            FileCacheUtil.deleteFile(requestModel.getCachePath());
        }
        OssHelper.onUploadFailure(errorMessage, requestModel, progressHandler, completeLister);
    }

    private static ResultData onUploadSuccess(CompleteMultipartUploadResult result, PutRequestModel requestModel, ProgressHandler progressHandler, OssHelper.CompleteLister completeLister) {
        if (requestModel.getCachePath() != null) {
            FileCacheUtil.deleteFile(requestModel.getCachePath());
        }

        // The body returned by the server callback is passed on as the JSON result.
        String jsonResult = result.getServerCallbackReturnBody();
        return OssHelper.onUploadSuccess(jsonResult, requestModel, progressHandler, completeLister);
    }

    /**
     * Both forwarders report through ProgressNotifyUtil with the model's index, so sync and async
     * multipart progress reach the handler the same way.
     */
    public static void forwardAsyncProgress(ProgressHandler progressHandler, PutRequestModel putRequestModel, MultipartUploadRequest<?> request, long currentSize, long totalSize) {
        ProgressNotifyUtil.onProgress(progressHandler, putRequestModel.getIndex(), currentSize, totalSize);
    }

    public static void forwardSyncProgress(ProgressHandler progressHandler, PutRequestModel putRequestModel, MultipartUploadRequest<?> request, long currentSize, long totalSize) {
        ProgressNotifyUtil.onProgress(progressHandler, putRequestModel.getIndex(), currentSize, totalSize);
    }
}
