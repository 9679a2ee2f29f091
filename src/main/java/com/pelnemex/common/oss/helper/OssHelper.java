/*
 * Uploads one file described by a PutRequestModel to object storage through a list of clients,
 * where index 0 uses the main endpoint and index 1, when present, the accelerate endpoint.
 * createOSSClient builds that list. asyncUpload and syncUpload each build a put request with
 * metadata, callback parameters and a progress adapter, try the first client, and fall back to the
 * second on failure. Every outcome goes to the ProgressHandler through ProgressNotifyUtil under
 * the model's index, with successes reported after the server callback body is parsed into a
 * ResultData; asyncUpload also calls the CompleteLister when done.
 */
package com.pelnemex.common.oss.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.oss.data.AuthData;
import com.pelnemex.common.oss.data.ErrorData;
import com.pelnemex.common.oss.data.OSSAsyncTaskData;
import com.pelnemex.common.oss.data.OssResultData;
import com.pelnemex.common.oss.data.PutRequestModel;
import com.pelnemex.common.oss.data.ResultData;
import com.pelnemex.common.oss.upload.ProgressHandler;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import com.google.gson.JsonParser;

public class OssHelper {
    private static final String TAG = "OssHelper";

    /**
     * Receives the model's index once an upload ends, after the success or failure notice has gone
     * to the progress handler.
     */
    public interface CompleteLister {
        void onComplete(int index);
    }

    /**
     * Returns at once with a holder whose task is replaced when the fallback upload starts, so the
     * holder refers to the task currently running. The list must hold at least one client, or
     * get(0) throws.
     */
    public static OSSAsyncTaskData asyncUpload(final List<OSS> list, final PutRequestModel putRequestModel, final ProgressHandler progressHandler, final CompleteLister completeLister) {
        // Passing false means any custom file loader is ignored here, and the request is built
        // from the Uri, path or bytes directly.
        final PutObjectRequest objectRequest = createPutObjectRequest(putRequestModel, false);
        objectRequest.setMetadata(putRequestModel.getCallbackMetadata());
        objectRequest.setCallbackParam(putRequestModel.generateCallbackParam());
        objectRequest.setProgressCallback(new ProgressCallbackAdapter(progressHandler, putRequestModel, 0));
        final OSSAsyncTaskData oSSAsyncTaskData = new OSSAsyncTaskData();
        oSSAsyncTaskData.setOssAsyncTask(list.get(0).asyncPutObject(objectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                // Retry once with the second client when the first one fails
                if (!oSSAsyncTaskData.isCanceled() && list.size() > 1) {
                    // The same request object is resubmitted, so metadata, callback parameters and
                    // the progress adapter carry over; a failure on this second client is final.
                    oSSAsyncTaskData.setOssAsyncTask(list.get(1).asyncPutObject(objectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest putObjectRequest2, PutObjectResult putObjectResult) {
                            OssHelper.onUploadSuccess(putObjectResult, putRequestModel, progressHandler, completeLister);
                        }

                        @Override
                        public void onFailure(PutObjectRequest putObjectRequest2, ClientException clientException2, ServiceException serviceException2) {
                            OssHelper.onUploadFailure(OssHelper.extractExceptionMessage(clientException2, serviceException2), putRequestModel, progressHandler, completeLister);
                        }
                    }));
                } else {
                    // Reached when the holder was canceled or no accelerate client exists, so the
                    // first client's error is the one reported.
                    onUploadFailure(extractExceptionMessage(clientException, serviceException), putRequestModel, progressHandler, completeLister);
                }
            }

            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                onUploadSuccess(putObjectResult, putRequestModel, progressHandler, completeLister);
            }
        }));
        return oSSAsyncTaskData;
    }

    /**
     * Chooses the source in a fixed order: a Uri wins over a file path, and the byte array is used
     * only when both are null. With useCustomLoader true and a loader set, the loader's bytes are
     * uploaded instead, unless it returns null or an empty array, in which case the Uri or path is
     * used as is. The bucket comes from the config and the key from the model.
     */
    public static PutObjectRequest createPutObjectRequest(PutRequestModel putRequestModel, boolean useCustomLoader) {
        PutObjectRequest putObjectRequest;
        if (putRequestModel.getFileUri() != null) {
            if (useCustomLoader && putRequestModel.getCustomFileLoader() != null) {
                byte[] loadFile = putRequestModel.getCustomFileLoader().loadFile(putRequestModel.getFileUri());
                if (loadFile != null && loadFile.length > 0) {
                    putObjectRequest = new PutObjectRequest(putRequestModel.getOssConfig().getBucket(), putRequestModel.getObjectKey(), loadFile);
                } else {
                    putObjectRequest = new PutObjectRequest(putRequestModel.getOssConfig().getBucket(), putRequestModel.getObjectKey(), putRequestModel.getFileUri());
                }
            } else {
                putObjectRequest = new PutObjectRequest(putRequestModel.getOssConfig().getBucket(), putRequestModel.getObjectKey(), putRequestModel.getFileUri());
            }
        } else if (putRequestModel.getFilePath() != null) {
            if (useCustomLoader && putRequestModel.getCustomFileLoader() != null) {
                byte[] fileBytes = putRequestModel.getCustomFileLoader().loadFile(putRequestModel.getFilePath());
                if (fileBytes != null && fileBytes.length > 0) {
                    putObjectRequest = new PutObjectRequest(putRequestModel.getOssConfig().getBucket(), putRequestModel.getObjectKey(), fileBytes);
                } else {
                    putObjectRequest = new PutObjectRequest(putRequestModel.getOssConfig().getBucket(), putRequestModel.getObjectKey(), putRequestModel.getFilePath());
                }
            } else {
                putObjectRequest = new PutObjectRequest(putRequestModel.getOssConfig().getBucket(), putRequestModel.getObjectKey(), putRequestModel.getFilePath());
            }
        } else {
            putObjectRequest = new PutObjectRequest(putRequestModel.getOssConfig().getBucket(), putRequestModel.getObjectKey(), putRequestModel.getFileBytes());
        }
        return putObjectRequest;
    }

    /**
     * Both clients share one token credential provider and one configuration: 30000 ms connection
     * and socket timeouts, at most 5 concurrent requests and up to 3 error retries.
     */
    public static List<OSS> createOSSClient(Context context, AuthData authData) {
        ArrayList<OSS> arrayList = new ArrayList<>();
        try {
            OSSStsTokenCredentialProvider oSSStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(authData.getCredential().getAccessKeyId(), authData.getCredential().getAccessKeySecret(), authData.getCredential().getSecurityToken());
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setConnectionTimeout(30000);
            clientConfiguration.setSocketTimeout(30000);
            clientConfiguration.setMaxConcurrentRequest(5);
            clientConfiguration.setMaxErrorRetry(3);
            arrayList.add(new OSSClient(context, OssUtil.getEndpoint(authData), oSSStsTokenCredentialProvider, clientConfiguration));
            // The accelerate client is added only for a non-empty address, which keeps index 1
            // meaning the accelerate endpoint in syncUpload's error text.
            String accelerate = OssUtil.getAccelerate(authData);
            if (!TextUtils.isEmpty(accelerate)) {
                arrayList.add(new OSSClient(context, accelerate, oSSStsTokenCredentialProvider, clientConfiguration));
            }
        } catch (Exception e) {
            Logger.e(e, "OssHelper createOSSClient exception.");
        }
        return arrayList;
    }

    public static String extractExceptionMessage(ClientException clientException, ServiceException serviceException) {
        // A null exception contributes an empty string; for example, a null client exception and a
        // service message "denied" give "Client cause:, Service cause:denied".
        return "Client cause:" + (clientException == null ? "" : clientException.getMessage()) + ", Service cause:" + (serviceException == null ? "" : serviceException.getMessage());
    }

    /**
     * Both notify methods end in ProgressNotifyUtil.onProgress with the model's index and the
     * current and total byte counts.
     */
    public static void notifyAsyncProgress(ProgressHandler progressHandler, PutRequestModel putRequestModel, PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        onAsyncProgress(progressHandler, putRequestModel, putObjectRequest, currentSize, totalSize);
    }

    public static void notifySyncProgress(ProgressHandler progressHandler, PutRequestModel putRequestModel, PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        onSyncProgress(progressHandler, putRequestModel, putObjectRequest, currentSize, totalSize);
    }

    /**
     * Unwraps the server callback's return body, which parseData turns into the ResultData.
     */
    private static ResultData onUploadSuccess(PutObjectResult putObjectResult, PutRequestModel putRequestModel, ProgressHandler progressHandler, CompleteLister completeLister) {
        return onUploadSuccess(putObjectResult.getServerCallbackReturnBody(), putRequestModel, progressHandler, completeLister);
    }

    private static void onAsyncProgress(ProgressHandler progressHandler, PutRequestModel putRequestModel, PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        ProgressNotifyUtil.onProgress(progressHandler, putRequestModel.getIndex(), currentSize, totalSize);
    }

    /**
     * Sends the failure text first and calls the lister afterwards; syncUpload passes a null
     * lister, so there only the handler hears about it.
     */
    public static void onUploadFailure(String errorMessage, PutRequestModel putRequestModel, ProgressHandler progressHandler, CompleteLister completeLister) {
        ProgressNotifyUtil.onFailure(progressHandler, putRequestModel.getIndex(), errorMessage);
        if (completeLister != null) {
            completeLister.onComplete(putRequestModel.getIndex());
        }
    }

    private static void onSyncProgress(ProgressHandler progressHandler, PutRequestModel putRequestModel, PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        ProgressNotifyUtil.onProgress(progressHandler, putRequestModel.getIndex(), currentSize, totalSize);
    }

    /**
     * Expects JSON with a status and a data object. Status 200 attaches the raw data object as
     * JSON to the parsed ResultData; any other status attaches error 163 quoting the whole body.
     */
    private static ResultData parseData(String responseBody) {
        try {
            OssResultData ossResultData = new Gson().fromJson(responseBody, OssResultData.class);
            ResultData data = ossResultData.getData();
            if (ossResultData.getStatus() == 200) {
                data.setDataJson(JsonParser.parseString(responseBody).getAsJsonObject().get("data").getAsJsonObject());
            } else {
                Logger.d("OssHelper", "parseData, status exception " + ossResultData.getStatus());
                data.setError(new ErrorData(163, "Status is not equal to 200! response data = " + responseBody));
            }
            return data;
        } catch (Exception e) {
            // Malformed JSON, a null body, or a missing data field that makes a later call throw
            // all end here with a fresh ResultData carrying error 163 and the exception.
            Logger.e(e, "OssHelper parseData exception.");
            ResultData instance = ResultData.Companion.getInstance();
            instance.setError(new ErrorData(163, "Response data parse exception! response data = " + responseBody, e));
            return instance;
        }
    }

    /**
     * Blocks until one upload ends and returns its ResultData; unlike asyncUpload, it lets the
     * custom file loader supply the bytes. A model already marked canceled gets error 164 at once,
     * without touching any client or setting completed.
     */
    public static ResultData syncUpload(List<OSS> list, PutRequestModel putRequestModel, ProgressHandler progressHandler) {
        ResultData instance;
        if (putRequestModel.isCanceled()) {
            ResultData instance2 = ResultData.Companion.getInstance();
            instance2.setError(new ErrorData(164, "Sync upload canceled!"));
            return instance2;
        }
        // Records the endpoint tried last so the error text can name it; it stays empty if
        // building the request throws.
        String endpoint = "";
        try {
            PutObjectRequest createPutObjectRequest = createPutObjectRequest(putRequestModel, true);
            createPutObjectRequest.setMetadata(putRequestModel.getCallbackMetadata());
            createPutObjectRequest.setCallbackParam(putRequestModel.generateCallbackParam());
            createPutObjectRequest.setProgressCallback(new ProgressCallbackAdapter(progressHandler, putRequestModel, 1));
            PutObjectResult putObject;
            try {
                endpoint = OssUtil.getEndpoint(putRequestModel.getOssConfig());
                putObject = list.get(0).putObject(createPutObjectRequest);
            } catch (Exception e) {
                Logger.e(e, "OssHelper syncUpload oss1 client putObject exception." + e.getMessage());
                // Only a second client lets the upload retry, with the endpoint label switched to
                // the accelerate address; otherwise the first error is rethrown to the outer
                // catch.
                if (list.size() > 1) {
                    endpoint = OssUtil.getAccelerate(putRequestModel.getOssConfig());
                    putObject = list.get(1).putObject(createPutObjectRequest);
                } else {
                    throw e;
                }
            }
            // No lister is passed, so success reaches only the handler and the return value.
            instance = onUploadSuccess(putObject, putRequestModel, progressHandler, null);
        } catch (Exception e) {
            Logger.e(e, "OssHelper syncUpload exception." + e.getMessage());
            // Failures from building the request or from the last client attempt all produce error
            // 163 naming the endpoint, plus a failure notice to the handler.
            instance = ResultData.Companion.getInstance();
            instance.setError(new ErrorData(163, "Sync upload exception! endpoint=" + endpoint, e));
            onUploadFailure("Failure cause:" + e.getMessage(), putRequestModel, progressHandler, null);
        }
        // Runs after both success and failure, so completed marks that an attempt finished, not
        // that it succeeded.
        putRequestModel.setCompleted(true);
        return instance;
    }

    /**
     * The success notice is sent even when parseData attached an error, so handlers must check the
     * ResultData's error; the lister is called after that notice.
     */
    public static ResultData onUploadSuccess(String responseBody, PutRequestModel putRequestModel, ProgressHandler progressHandler, CompleteLister completeLister) {
        ResultData result = parseData(responseBody);
        ProgressNotifyUtil.onSuccess(progressHandler, putRequestModel.getIndex(), result);
        if (completeLister != null) {
            completeLister.onComplete(putRequestModel.getIndex());
        }
        return result;
    }
}
