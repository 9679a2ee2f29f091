/*
 * Carries everything one object upload needs: the source as a Uri, a file path or a byte array,
 * the target object key, the AuthData with bucket and callback settings, and the list index that
 * tags progress events. OssHelper reads it to build the put request and its server callback. The
 * canceled and completed flags let a caller stop a synchronous upload before it starts and see
 * when one has finished.
 */
package com.pelnemex.common.oss.data;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.pelnemex.common.network.UrlUtil;
import com.pelnemex.common.oss.helper.OssUtil;
import com.pelnemex.common.oss.upload.FileLoader;

import java.util.HashMap;
import java.util.Map;

public class PutRequestModel {
    private String cachePath;
    private Map<String, String> callbackCustomParams;
    private ObjectMetadata callbackMetadata;
    private Context context;
    private FileLoader customFileLoader;
    private byte[] fileBytes;
    private String fileName;
    private String filePath;
    private Uri fileUri;
    /**
     * Passed as the position in every progress, success, failure and completion notification, so
     * listeners can match events to the file.
     */
    private int index;
    private String objectKey;
    private AuthData ossConfig;
    /**
     * Checked by OssHelper.syncUpload before it builds a request; when set, that call returns a
     * cancel error without uploading.
     */
    private boolean canceled = false;
    /**
     * Set by OssHelper.syncUpload after both a successful and a failed attempt, but not when the
     * upload was refused as canceled.
     */
    private boolean completed = false;

    /**
     * Builds the three callback entries the put request sends. Each ${filename} in the callback
     * body template is replaced by the URL-encoded file name, and the result goes with
     * callbackCustomParams through OssUtil.addCustomParams. The URL and body type are copied from
     * the config unchanged. ossConfig and its callback must be set before this runs.
     */
    public Map<String, String> generateCallbackParam() {
        String replace = this.ossConfig.getCallback().getBody().replace("${filename}", UrlUtil.urlEncode(this.fileName));
        String addCustomParams = OssUtil.addCustomParams(replace, this.callbackCustomParams);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("callbackUrl", this.ossConfig.getCallback().getUrl());
        hashMap.put("callbackBody", addCustomParams);
        hashMap.put("callbackBodyType", this.ossConfig.getCallback().getType());
        return hashMap;
    }

    public String getCachePath() {
        return this.cachePath;
    }

    public Map<String, String> getCallbackCustomParams() {
        return this.callbackCustomParams;
    }

    public ObjectMetadata getCallbackMetadata() {
        // When no metadata was set, each call returns a new empty ObjectMetadata that is not
        // stored, so changes made to it are not kept here.
        ObjectMetadata objectMetadata = this.callbackMetadata;
        return objectMetadata == null ? new ObjectMetadata() : objectMetadata;
    }

    public Context getContext() {
        return this.context;
    }

    public FileLoader getCustomFileLoader() {
        return this.customFileLoader;
    }

    public byte[] getFileBytes() {
        return this.fileBytes;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public Uri getFileUri() {
        return this.fileUri;
    }

    public int getIndex() {
        return this.index;
    }

    public String getObjectKey() {
        return this.objectKey;
    }

    public AuthData getOssConfig() {
        return this.ossConfig;
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setCallbackCustomParams(Map<String, String> callbackCustomParams) {
        this.callbackCustomParams = callbackCustomParams;
    }

    public void setCallbackMetadata(ObjectMetadata callbackMetadata) {
        this.callbackMetadata = callbackMetadata;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCustomFileLoader(FileLoader customFileLoader) {
        this.customFileLoader = customFileLoader;
    }

    public void setFileBytes(byte[] fileBytes) {
        this.fileBytes = fileBytes;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setOssConfig(AuthData ossConfig) {
        this.ossConfig = ossConfig;
    }
}
