/*
 * Uploads a set of content URIs, local file paths or in-memory byte arrays to OSS. It can run
 * asynchronously on a worker pool, with results pushed to ProgressHandler and CompleteHandler, or
 * synchronously on the caller's thread, returning one result per batch. UploadBuilder gathers the
 * gateway, token, extra auth and callback parameters and one file source; the constructor turns
 * these into a gateway URL, an Authorization header and x:user_id/x:task_id callback entries. A
 * run turns the files into indexed PutRequestModel objects and splits them into batches. For each
 * batch it asks the authorization gateway for an auth config and one object key per file name,
 * then creates OSS clients and uploads through OssHelper or OssMultipartHelper. fileTaskList
 * (async) and syncRequestModelList (sync) record the started work, which the index-based cancel
 * and status methods consult; nothing in the class clears these lists or the completion counter.
 */
package com.pelnemex.common.oss.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.oss.data.AuthData;
import com.pelnemex.common.oss.data.BatchResultData;
import com.pelnemex.common.oss.data.ErrorData;
import com.pelnemex.common.oss.data.FileData;
import com.pelnemex.common.oss.data.OSSAsyncTaskData;
import com.pelnemex.common.oss.data.PutRequestModel;
import com.pelnemex.common.oss.data.ResultData;
import com.pelnemex.common.oss.helper.AuthorizationApi;
import com.pelnemex.common.oss.helper.FileUriUtil;
import com.pelnemex.common.oss.helper.OssHelper;
import com.pelnemex.common.oss.helper.OssMultipartHelper;
import com.pelnemex.common.oss.helper.OssUtil;
import com.pelnemex.common.oss.helper.ProgressNotifyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * OSS上传
 * 上传步骤：
 * 1.OssUploader.getBuilder()构建上传对象OssUploader实例；
 * 2.执行ossUploader.start()开始上传任务；
 * 3.根据需要，执行ossUploader.cancel()取消上传任务；
 * 4.根据需要，执行ossUploader.isCanceled()获取取消状态；
 * 5.根据需要，执行ossUploader.isCompleted()获取完成状态。
 * </p>
 */
public class OssUploader {
    /**
     * Besides logging, this string is the lock around the completion counter and the key under
     * which start obtains its worker pool.
     */
    private final String TAG = "OssUploader";
    /**
     * Null unless both a region and a non-empty service path were given; asyncExecute and
     * syncExecute stop before doing anything when it is empty.
     */
    private final String gatewayUrl;
    private final String authorizationToken;
    private final String taskId;
    private final String userId;
    /**
     * Fixed at build time; it selects OssMultipartHelper over OssHelper for every upload,
     * including the public syncUpload.
     */
    private final boolean isEnableMultipartUpload;
    /**
     * Only one of the three file lists is used per run: generatePutRequestModel takes URIs first,
     * then paths, then FileData.
     */
    private final List<String> filePathList;
    private final List<Uri> fileUriList;
    private final List<FileData> fileDataList;
    /**
     * These maps are the builder's own instances, assigned rather than copied, so the entries the
     * constructor adds below also appear in that builder.
     */
    private final Map<String, String> authHeaderParamMap;
    private final Map<String, String> authBodyParamMap;
    private final Map<String, String> callbackParamMap;
    private final ObjectMetadata callbackMetadata;
    private final FileLoader customFileLoader;

    /**
     * The callback entries are put after the caller's own, so they replace any x:user_id or
     * x:task_id added through addCallbackParam. The gateway URL is the region URL and the service
     * path joined with nothing in between.
     */
    public OssUploader(UploadBuilder uploadBuilder) {
        if (uploadBuilder.gatewayRegion != null && !TextUtils.isEmpty(uploadBuilder.gatewayServicePath)) {
            this.gatewayUrl = uploadBuilder.gatewayRegion.getGatewayUrl() + uploadBuilder.gatewayServicePath;
        } else {
            gatewayUrl = null;
        }
        this.authorizationToken = uploadBuilder.authorizationToken;
        this.taskId = uploadBuilder.taskId;
        this.filePathList = uploadBuilder.filePathList;
        this.fileUriList = uploadBuilder.fileUriList;
        this.fileDataList = uploadBuilder.fileDataList;
        this.authHeaderParamMap = uploadBuilder.authHeaderParamMap;
        this.authBodyParamMap = uploadBuilder.authBodyParamMap;
        this.callbackParamMap = uploadBuilder.callbackParamMap;
        this.callbackMetadata = uploadBuilder.callbackMetadata;
        this.customFileLoader = uploadBuilder.customFileLoader;
        this.isEnableMultipartUpload = uploadBuilder.isEnableMultipartUpload;
        // If the token is empty or OssUtil yields an empty id, x:user_id is simply left out of the
        // callback parameters.
        this.userId = OssUtil.captureUserId(authorizationToken);
        if (!TextUtils.isEmpty(authorizationToken)) {
            // Replaces any Authorization header the caller added through addAuthHeaderParam.
            authHeaderParamMap.put("Authorization", "Bearer " + authorizationToken);
        }
        if (!TextUtils.isEmpty(userId)) {
            callbackParamMap.put("x:user_id", userId);
        }
        if (!TextUtils.isEmpty(taskId)) {
            callbackParamMap.put("x:task_id", taskId);
        }
    }

    /**
     * One entry per async upload that was started, appended batch by batch. cancel(int),
     * isCanceled(int) and isCompleted(int) read it by position, and files of batches that never
     * ran have no entry.
     */
    private final List<OSSAsyncTaskData> fileTaskList = new ArrayList<>();

    /**
     * Changed only inside the synchronized block in completeLister.
     */
    private int completedCount = 0;

    /**
     * The file count of the whole async run, set before the first batch starts so that completion
     * waits for files in every batch, not just the first.
     */
    private int totalTaskCount = 0;

    /**
     * Handed to every async upload task. If a batch fails to authorize, its files and the later
     * ones never start, so the count never reaches the total and only onError reaches the caller.
     */
    private final OssHelper.CompleteLister completeLister = new OssHelper.CompleteLister() {
        @Override
        public void onComplete(int index) {
            synchronized (TAG) {
                completedCount++;
                // Fires once, when the count reaches the number of files across all batches.
                if (completedCount == totalTaskCount) {
                    ProgressNotifyUtil.onComplete(completeHandler);
                }
            }
        }
    };

    /**
     * Authorizes one batch and starts one upload task per file in it. On an auth failure it
     * reports the error to completeHandler and returns false, so asyncExecute starts no further
     * batch; tasks from earlier batches keep running.
     */
    private boolean asyncBatchExecute(Context context, List<PutRequestModel> requestModelList) {
        ErrorData errorData = new ErrorData();
        List<OSS> ossList = getAuthData(context, requestModelList, errorData);
        if (ossList == null) {
            ProgressNotifyUtil.onError(completeHandler, errorData.getCode(), errorData.getCause());
            return false;
        }
        if (isEnableMultipartUpload) {
            for (PutRequestModel requestModel : requestModelList) {
                OSSAsyncTaskData task = OssMultipartHelper.asyncMultipartUpload(ossList, requestModel, progressHandler, completeLister);
                fileTaskList.add(task);
            }
        } else {
            for (PutRequestModel requestModel : requestModelList) {
                OSSAsyncTaskData task = OssHelper.asyncUpload(ossList, requestModel, progressHandler, completeLister);
                fileTaskList.add(task);
            }
        }
        return true;
    }

    /**
     * Both precondition failures report code 160 to completeHandler and start nothing. Batches run
     * in order; for example, if getBatches returns three batches and the second fails to
     * authorize, the first keeps uploading and the third is never started.
     */
    private void asyncExecute(Context context) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            ProgressNotifyUtil.onError(completeHandler, 160, "GatewayUrl is null!");
            return;
        }
        List<PutRequestModel> requestModelList = generatePutRequestModel(context);
        if (requestModelList.size() == 0) {
            ProgressNotifyUtil.onError(completeHandler, 160, "File list or uri list is null!");
            return;
        }
        totalTaskCount = requestModelList.size();
        List<List<PutRequestModel>> batches = OssUtil.getBatches(requestModelList);
        for (List<PutRequestModel> requestModels : batches) {
            if (!asyncBatchExecute(context, requestModels)) {
                Logger.d(TAG, "Batch execute suspend,totalPatch:" + batches.size());
                break;
            }
        }
    }

    /**
     * Holds every request model of the sync run and is filled before any batch runs, so
     * cancel(int) can flag a file whose upload has not begun yet.
     */
    private final List<PutRequestModel> syncRequestModelList = new ArrayList<>();
    /**
     * Set only by cancel(); the sync loops check it between batches and between files, not during
     * an upload.
     */
    private boolean canceledSyncTask = false;

    /**
     * On an auth failure the result carries the error and no per-file results. On cancellation it
     * returns what was gathered so far, so the list can be shorter than the batch.
     */
    private BatchResultData syncBatchExecute(Context context, List<PutRequestModel> requestModelList) {
        BatchResultData resultData = new BatchResultData();
        ErrorData errorData = new ErrorData();
        List<OSS> ossList = getAuthData(context, requestModelList, errorData);
        if (ossList == null) {
            resultData.setError(errorData);
            return resultData;
        }
        for (PutRequestModel requestModel : requestModelList) {
            if (canceledSyncTask) {
                return resultData;
            }
            ResultData data;
            if (isEnableMultipartUpload) {
                data = OssMultipartHelper.syncMultipartUpload(ossList, requestModel, progressHandler);
            } else {
                data = OssHelper.syncUpload(ossList, requestModel, progressHandler);
            }
            resultData.getResultData().add(data);
        }
        return resultData;
    }

    /**
     * Blocks the calling thread. It returns null, with no error detail, when the gateway URL is
     * empty or there are no files; otherwise it returns one BatchResultData per batch that ran,
     * which is fewer than the batch count if cancelled.
     */
    private List<BatchResultData> syncExecute(Context context) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            return null;
        }
        List<PutRequestModel> requestModelList = generatePutRequestModel(context);
        if (requestModelList.size() == 0) {
            return null;
        }
        syncRequestModelList.addAll(requestModelList);
        List<List<PutRequestModel>> batches = OssUtil.getBatches(requestModelList);
        List<BatchResultData> batchResultData = new ArrayList<>();
        for (List<PutRequestModel> requestModels : batches) {
            if (canceledSyncTask) {
                return batchResultData;
            }
            BatchResultData data = syncBatchExecute(context, requestModels);
            batchResultData.add(data);
        }
        return batchResultData;
    }

    /**
     * Builds one model per file from a single source, with indices 0 to n-1 in list order. For
     * example, a builder holding 2 URIs and 3 paths yields 2 models with indices 0 and 1, and the
     * paths are ignored.
     */
    private List<PutRequestModel> generatePutRequestModel(Context context) {
        List<String> uploadFilesName = new ArrayList<>();
        List<PutRequestModel> requestModelList = new ArrayList<>();
        int index = 0;
        if (fileUriList.size() > 0) {
            for (Uri fileUri : fileUriList) {
                // Each name is checked against the names already taken in this run, because
                // getAuthData matches object keys to models by file name.
                String fileName = OssUtil.renameDuplicates(FileUriUtil.getFileName(context, fileUri), uploadFilesName);
                uploadFilesName.add(fileName);
                PutRequestModel requestModel = new PutRequestModel();
                requestModel.setContext(context);
                requestModel.setIndex(index);
                requestModel.setFileUri(fileUri);
                requestModel.setFileName(fileName);
                requestModel.setCallbackCustomParams(callbackParamMap);
                requestModel.setCallbackMetadata(callbackMetadata);
                requestModel.setCustomFileLoader(customFileLoader);
                requestModelList.add(requestModel);
                index++;
            }
        } else if (filePathList.size() > 0) {
            for (String filePath : filePathList) {
                String fileName = OssUtil.renameDuplicates(OssUtil.getFileName(filePath), uploadFilesName);
                uploadFilesName.add(fileName);
                PutRequestModel requestModel = new PutRequestModel();
                requestModel.setContext(context);
                requestModel.setIndex(index);
                requestModel.setFilePath(filePath);
                requestModel.setFileName(fileName);
                requestModel.setCallbackCustomParams(callbackParamMap);
                requestModel.setCallbackMetadata(callbackMetadata);
                requestModel.setCustomFileLoader(customFileLoader);
                requestModelList.add(requestModel);
                index++;
            }
        } else {
            if (fileDataList.size() > 0) {
                for (FileData fileData : fileDataList) {
                    String fileName = fileData.getFileName();
                    // A missing name is replaced by a random name built from the extension, before
                    // the duplicate check.
                    if (fileName == null || fileName.isEmpty()) {
                        fileName = OssUtil.createRandomFileName(fileData.getFileExtension());
                    }
                    fileName = OssUtil.renameDuplicates(fileName, uploadFilesName);
                    uploadFilesName.add(fileName);
                    PutRequestModel requestModel = new PutRequestModel();
                    requestModel.setContext(context);
                    requestModel.setIndex(index);
                    // Byte-array models are not given the custom FileLoader, unlike URI and path
                    // models.
                    requestModel.setFileBytes(fileData.getFileBytes());
                    requestModel.setFileName(fileName);
                    requestModel.setCallbackCustomParams(callbackParamMap);
                    requestModel.setCallbackMetadata(callbackMetadata);
                    requestModelList.add(requestModel);
                    index++;
                }
            }
        }
        return requestModelList;
    }

    /**
     * Sends one authorization request for the whole batch. On success it writes the shared auth
     * config and a per-file object key into each model, then creates the OSS clients. A failure
     * records code 161 (auth or object keys) or 162 (no client) in errorData and returns null, and
     * models handled before a missing key keep the key already set on them.
     */
    private List<OSS> getAuthData(Context context, List<PutRequestModel> requestModelList, ErrorData errorData) {
        //获取oss上传授权数据
        String authJson = OssUtil.toAuthJson(requestModelList, authBodyParamMap);
        AuthData ossAuthConfig;
        try {
            ossAuthConfig = new AuthorizationApi(gatewayUrl, authHeaderParamMap).getOssAuthConfig(authJson);
        } catch (Exception e) {
            Logger.e(e, TAG + " getOssAuthConfig exception.");
            errorData.setMsg(161, "Oss auth exception! " + e, e);
            return null;
        }
        //设置objectKey
        Map<String, String> objects = ossAuthConfig.getObjects();
        if (objects == null) {
            errorData.setMsg(161, "Objects is null!");
            return null;
        }
        // The response must hold exactly one key per request; for example, a 3-file batch answered
        // with 2 objects fails here even if the 2 names match.
        if (objects.size() != requestModelList.size()) {
            errorData.setMsg(161, "Objects size mismatch!");
            return null;
        }
        for (PutRequestModel requestModel : requestModelList) {
            // The lookup is by file name, so two models sharing a name would receive the same key.
            String objectKey = objects.get(requestModel.getFileName());
            if (TextUtils.isEmpty(objectKey)) {
                errorData.setMsg(161, "ObjectKey not empty!");
                return null;
            }
            requestModel.setOssConfig(ossAuthConfig);
            requestModel.setObjectKey(objectKey);
        }
        //创建OSS客户端
        List<OSS> ossList = OssHelper.createOSSClient(context, ossAuthConfig);
        if (ossList.size() == 0) {
            errorData.setMsg(162, "OSSClient is null!");
            return null;
        }
        return ossList;
    }

    /**
     * Set only by the start overloads and only from non-null arguments, so a later call that
     * passes null keeps the handler given earlier.
     */
    private CompleteHandler completeHandler;
    private ProgressHandler progressHandler;

    /**
     * 上传
     */
    private void startUpload(Context context, final CompleteHandler listener) {
        // Catches anything asyncExecute throws on the worker thread and reports it with code 160
        // to the handler passed to start, not to the completeHandler field.
        try {
            asyncExecute(context);
        } catch (Exception e) {
            Logger.e(e, TAG + " execute exception.");
            ProgressNotifyUtil.onError(listener, 160, "Execute exception: " + e.getMessage());
        }
    }

    /**
     * 取消上传
     *
     * @param index 文件index
     */
    public void cancel(int index) {
        // Looks up the async task by its position in fileTaskList and the sync model by its
        // position in syncRequestModelList; an index outside both lists does nothing.
        if (index >= 0 && index < fileTaskList.size()) {
            OSSAsyncTaskData task = fileTaskList.get(index);
            if (task != null) {
                task.cancel();
            }
        }
        if (index >= 0 && index < syncRequestModelList.size()) {
            PutRequestModel requestModel = syncRequestModelList.get(index);
            if (requestModel != null) {
                requestModel.setCanceled(true);
            }
        }
    }

    /**
     * 取消所有上传
     */
    public void cancel() {
        // Only tasks already recorded in fileTaskList are cancelled.
        if (!fileTaskList.isEmpty()) {
            for (OSSAsyncTaskData task : fileTaskList) {
                if (task != null) {
                    task.cancel();
                }
            }
        }
        if (!syncRequestModelList.isEmpty()) {
            for (PutRequestModel requestModel : syncRequestModelList) {
                if (requestModel != null) {
                    requestModel.setCanceled(true);
                }
            }
            // Set only when a sync run has recorded models, which makes syncExecute and
            // syncBatchExecute return before the next batch or file.
            canceledSyncTask = true;
        }
    }

    /**
     * 是否取消上传
     *
     * @param index 文件index
     * @return true：已取消；false：未取消
     */
    public boolean isCanceled(int index) {
        if (index >= 0 && index < fileTaskList.size()) {
            OSSAsyncTaskData task = fileTaskList.get(index);
            if (task != null) {
                return task.isCanceled();
            }
        }
        if (index >= 0 && index < syncRequestModelList.size()) {
            PutRequestModel requestModel = syncRequestModelList.get(index);
            if (requestModel != null) {
                return requestModel.isCanceled();
            }
        }
        // An index that matches neither list, or that points to a null entry, counts as cancelled.
        return true;
    }

    /**
     * 是否上传完成
     *
     * @param index 文件index
     * @return true：已完成；false：未完成
     */
    public boolean isCompleted(int index) {
        if (index >= 0 && index < fileTaskList.size()) {
            OSSAsyncTaskData task = fileTaskList.get(index);
            if (task != null) {
                return task.isCompleted();
            }
        }
        if (index >= 0 && index < syncRequestModelList.size()) {
            PutRequestModel requestModel = syncRequestModelList.get(index);
            if (requestModel != null) {
                return requestModel.isCompleted();
            }
        }
        // An index that matches neither list, or that points to a null entry, counts as completed.
        return true;
    }

    /**
     * 是否上传完成
     *
     * @return true：全部完成；false：未全部完成
     */
    public boolean isAllCompleted() {
        // Null entries are skipped, and with no uploads started at all the result is true.
        if (!fileTaskList.isEmpty()) {
            for (OSSAsyncTaskData task : fileTaskList) {
                if (task != null && !task.isCompleted()) {
                    return false;
                }
            }
        }
        if (!syncRequestModelList.isEmpty()) {
            for (PutRequestModel requestModel : syncRequestModelList) {
                if (requestModel != null && !requestModel.isCompleted()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Public form for callers that drive uploads themselves: the models passed in receive their
     * auth config and object keys, the returned list is what syncUpload takes, and any recorded
     * error is rethrown as an Exception carrying its cause text.
     */
    public List<OSS> getAuthData(Context context, List<PutRequestModel> requestModelList) throws Exception {
        ErrorData errorData = new ErrorData();
        List<OSS> ossList = getAuthData(context, requestModelList, errorData);
        if (ossList == null) {
            throw new Exception(errorData.getCause());
        }
        return ossList;
    }

    public ResultData syncUpload(List<OSS> ossList, PutRequestModel requestModel) {
        return syncUpload(ossList, requestModel, null);
    }

    /**
     * Uploads one model on the caller's thread. Unlike the sync run, it checks no cancel flag and
     * records nothing in syncRequestModelList, so the index-based status methods do not see it.
     */
    public ResultData syncUpload(List<OSS> ossList, PutRequestModel requestModel, ProgressHandler progressHandler) {
        if (isEnableMultipartUpload) {
            return OssMultipartHelper.syncMultipartUpload(ossList, requestModel, progressHandler);
        } else {
            return OssHelper.syncUpload(ossList, requestModel, progressHandler);
        }
    }

    /*****************************************参数构建*****************************************************/
    public static UploadBuilder getBuilder() {
        // The add methods are private, so a builder from here has no files, and start on the
        // resulting uploader reports the empty-file error.
        return new UploadBuilder();
    }

    public static UploadBuilder getFileBuilder(String filePath) {
        // These factories are the only way to supply files, and each one fills exactly one of the
        // three source lists.
        return new UploadBuilder().addFilePath(filePath);
    }

    public static UploadBuilder getFileBuilder(List<String> filePathList) {
        return new UploadBuilder().addFilePaths(filePathList);
    }

    public static UploadBuilder getUriBuilder(Uri fileUri) {
        return new UploadBuilder().addFileUri(fileUri);
    }

    public static UploadBuilder getUriBuilder(List<Uri> fileUriList) {
        return new UploadBuilder().addFileUris(fileUriList);
    }

    public static UploadBuilder getDataBuilder(FileData fileData) {
        return new UploadBuilder().addFileData(fileData);
    }

    public static UploadBuilder getDataBuilder(List<FileData> fileDataList) {
        return new UploadBuilder().addFileDatas(fileDataList);
    }

    /**
     * Collects settings through chained calls. The single-entry adders ignore empty or null keys
     * and values, while the list and map adders take whatever they are given.
     */
    public static class UploadBuilder {
        private final String TAG = "UploadBuilder";
        private final List<String> filePathList = new ArrayList<>();
        private final List<Uri> fileUriList = new ArrayList<>();
        private final List<FileData> fileDataList = new ArrayList<>();
        private final Map<String, String> authHeaderParamMap = new HashMap<>();
        private final Map<String, String> authBodyParamMap = new HashMap<>();
        private final Map<String, String> callbackParamMap = new HashMap<>();
        private Region gatewayRegion;
        private String gatewayServicePath;
        private String authorizationToken;
        private String taskId;
        private ObjectMetadata callbackMetadata;
        private FileLoader customFileLoader;
        private boolean isEnableMultipartUpload;

        private UploadBuilder() {
        }

        /**
         * 设置鉴权服务网关
         */
        public UploadBuilder setGatewayRegion(Region gatewayRegion) {
            this.gatewayRegion = gatewayRegion;
            return this;
        }

        /**
         * 设置鉴权服务路径
         */
        public UploadBuilder setGatewayServicePath(String gatewayServicePath) {
            this.gatewayServicePath = gatewayServicePath;
            return this;
        }

        /**
         * 设置鉴权Header请求参数
         */
        public UploadBuilder setAuthorizationToken(String token) {
            this.authorizationToken = token;
            return this;
        }

        /**
         * 设置taskId
         */
        public UploadBuilder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        /**
         * 设置OSS回调携带的metadata
         */
        public UploadBuilder setCallbackMetadata(ObjectMetadata callbackMetadata) {
            this.callbackMetadata = callbackMetadata;
            return this;
        }

        /**
         * 设置自定义的FileLoader
         */
        public UploadBuilder setCustomFileLoader(FileLoader customFileLoader) {
            this.customFileLoader = customFileLoader;
            return this;
        }

        /**
         * 增加上传文件文件路径（与addFileUri不可同时设置）
         */
        private UploadBuilder addFilePath(String url) {
            // Empty paths are dropped here, unlike in addFilePaths.
            if (!TextUtils.isEmpty(url)) {
                filePathList.add(url);
            }
            return this;
        }

        /**
         * 增加上传文件文件路径（与addFileUri不可同时设置）
         */
        private UploadBuilder addFilePaths(List<String> urlList) {
            filePathList.addAll(urlList);
            return this;
        }

        /**
         * 增加上传文件Uri（与addFilePath不可同时设置）
         */
        private UploadBuilder addFileUri(Uri uri) {
            if (uri != null) {
                fileUriList.add(uri);
            }
            return this;
        }

        /**
         * 增加上传文件Uri（与addFilePath不可同时设置）
         */
        private UploadBuilder addFileUris(List<Uri> uriList) {
            fileUriList.addAll(uriList);
            return this;
        }

        /**
         * 增加上传文件数据（与addFilePath/addFilePaths不可同时设置）
         */
        private UploadBuilder addFileData(FileData fileData) {
            if (fileData != null) {
                fileDataList.add(fileData);
            }
            return this;
        }

        /**
         * 增加上传文件数据（与addFilePath/addFilePaths不可同时设置）
         */
        private UploadBuilder addFileDatas(List<FileData> fileDataList) {
            this.fileDataList.addAll(fileDataList);
            return this;
        }

        /**
         * 增加鉴权Header请求参数
         */
        public UploadBuilder addAuthHeaderParam(String key, String val) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                authHeaderParamMap.put(key, val);
            }
            return this;
        }

        /**
         * 增加鉴权Header请求参数
         */
        public UploadBuilder addAuthHeaderParam(Map<String, String> headerParam) {
            if (headerParam != null) {
                authHeaderParamMap.putAll(headerParam);
            }
            return this;
        }

        /**
         * 增加鉴权body请求参数
         */
        public UploadBuilder addAuthBodyParam(String key, String val) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                authBodyParamMap.put(key, val);
            }
            return this;
        }

        /**
         * 增加鉴权Body请求参数
         */
        public UploadBuilder addAuthBodyParam(Map<String, String> headerParam) {
            if (headerParam != null) {
                authBodyParamMap.putAll(headerParam);
            }
            return this;
        }

        /**
         * 增加回调参数
         */
        public UploadBuilder addCallbackParam(String key, String val) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                callbackParamMap.put(key, val);
            }
            return this;
        }

        /**
         * 增加回调参数
         */
        public UploadBuilder addCallbackParam(Map<String, String> callbackParam) {
            if (callbackParam != null) {
                callbackParamMap.putAll(callbackParam);
            }
            return this;
        }

        /**
         * 是否开启分片上传
         */
        public UploadBuilder enableMultipartUpload(boolean isEnableMultipartUpload) {
            this.isEnableMultipartUpload = isEnableMultipartUpload;
            return this;
        }

        /**
         * 完成构建
         *
         * @return OssUploader
         */
        public OssUploader build() {
            // A missing region is filled from AppConfig, but a missing service path only logs a
            // warning: the uploader then has a null gateway URL and fails when started. A builder
            // with no files also still produces an uploader.
            if (gatewayRegion == null) {
                Log.w(TAG, "没有调用setGatewayRegion()指定oss授权网关，內部根据AppConfig指定默认网关！");
                initDefaultGateway();
            }
            if (TextUtils.isEmpty(gatewayServicePath)) {
                Log.w(TAG, "没有指定授权服务路径，必须调用setGatewayServicePath()接口，指定授权服务路径！");
            }
            if (filePathList.size() > 0 || fileUriList.size() > 0 || fileDataList.size() > 0) {
                return new OssUploader(this);
            } else {
                Logger.w(TAG, "没有设置上传文件，请在getBuilder()时，设置上传文件！");
                return new OssUploader(this);
            }
        }

        /**
         * Picks one of four regions: debug builds get the DEV variants, and mainland distribution
         * chooses MAINLAND over OVERSEAS.
         */
        private void initDefaultGateway() {
            if (AppConfig.meta().isDebug()) {
                if (AppConfig.distribution().isMainland()) {
                    gatewayRegion = Region.MAINLAND_DEV;
                } else {
                    gatewayRegion = Region.OVERSEAS_DEV;
                }
            } else {
                if (AppConfig.distribution().isMainland()) {
                    gatewayRegion = Region.MAINLAND;
                } else {
                    gatewayRegion = Region.OVERSEAS;
                }
            }
        }
    }

    /**
     * Stores the non-null handlers, then hands startUpload to the pool that ThreadManager keeps
     * under this class's tag and returns at once; every result arrives through the handlers.
     */
    public void start(final Context context, ProgressHandler progressHandler, CompleteHandler completeHandler) {
        if (progressHandler != null) {
            this.progressHandler = progressHandler;
        }
        if (completeHandler != null) {
            this.completeHandler = completeHandler;
        }
        ThreadManager.getSinglePool(TAG).execute(() -> startUpload(context, completeHandler));
    }

    public List<BatchResultData> start(final Context context) {
        return start(context, null);
    }

    /**
     * Runs on the calling thread until every batch has run or a cancel is seen; a null progress
     * handler keeps any handler set earlier.
     */
    public List<BatchResultData> start(final Context context, ProgressHandler progressHandler) {
        if (progressHandler != null) {
            this.progressHandler = progressHandler;
        }
        return syncExecute(context);
    }

    /**
     * Makes name-only models with indices 0 to n-1, each name passed through createRandomFileName.
     * No path, URI, bytes or custom loader is set, and no duplicate check is made. A null or empty
     * list gives an empty list.
     */
    public List<PutRequestModel> generatePutRequestModel(Context context, List<String> fileNames) {
        List<PutRequestModel> requestModelList = new ArrayList<>();
        if (fileNames == null || fileNames.size() <= 0) {
            return requestModelList;
        }
        int index = 0;
        for (String fileName : fileNames) {
            fileName = OssUtil.createRandomFileName(fileName);
            PutRequestModel requestModel = new PutRequestModel();
            requestModel.setContext(context);
            requestModel.setIndex(index);
            requestModel.setFileName(fileName);
            requestModel.setCallbackCustomParams(callbackParamMap);
            requestModel.setCallbackMetadata(callbackMetadata);
            requestModelList.add(requestModel);
            index++;
        }
        return requestModelList;
    }
}
