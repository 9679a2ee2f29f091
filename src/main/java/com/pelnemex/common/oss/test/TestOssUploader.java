/*
 * Shows how OssUploader is configured and driven. Builders take URIs, file paths or FileData, then
 * set the gateway path, region, token, task id, auth headers, callback parameters and metadata,
 * and a custom file loader. An uploader is started with handlers and can be canceled. A manual
 * sync flow generates request models, fetches authorized clients, attaches bytes and calls
 * syncUpload for each model. The handlers and loader defined at the bottom are shared by every
 * uploader here.
 */
package com.pelnemex.common.oss.test;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.pelnemex.common.oss.data.FileData;
import com.pelnemex.common.oss.data.PutRequestModel;
import com.pelnemex.common.oss.data.ResultData;
import com.pelnemex.common.oss.upload.CompleteHandler;
import com.pelnemex.common.oss.upload.FileLoader;
import com.pelnemex.common.oss.upload.OssUploader;
import com.pelnemex.common.oss.upload.ProgressHandler;
import com.pelnemex.common.oss.upload.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
调用示例：
 */
public class TestOssUploader {

    public void testUpload(Context context, String path){
        List<String> filePaths = new ArrayList<>();

        Uri fileUri1 = Uri.parse("");
        List<Uri> fileUris = new ArrayList<>();
        byte[] fileBytes = new byte[0];
        FileData fileData = new FileData("123.png", null, fileBytes);
        List<FileData> fileDataList = new ArrayList<>();


        // Built from an empty URI list, so it has no files to upload.
        OssUploader ossUploader = OssUploader.getUriBuilder(fileUris)
                .setGatewayServicePath("/app/letsview")
                .setGatewayRegion(Region.MAINLAND)
                .build();
        ossUploader.start(context, progressHandler, completeHandler);
        // The overload without a completion handler reports only per-file progress.
        ossUploader.start(context, progressHandler);

        HashMap<String, String> testMap1 = new HashMap<>();
        testMap1.put("testHeader1", "testValue1");
        HashMap<String, String> testMap2 = new HashMap<>();
        // Keys with the x: prefix follow the OSS convention for custom callback variables.
        testMap2.put("x:testKey1", "testValue1");
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setHeader("Content-Disposition", "testValue");

        // Built from a single path with multipart upload turned off.
        OssUploader ossUploader1 = OssUploader.getFileBuilder("").enableMultipartUpload(false)//Disable multipart upload.
                .setGatewayServicePath("/app/gitmind")
                .setGatewayRegion(Region.MAINLAND)
                .setAuthorizationToken("YOUR_AUTHORIZATION_TOKEN")
                .setTaskId("cb8f037b-5a98-348b-91d8-5143dfc724f2")
                .addAuthHeaderParam(testMap1)
                .addAuthHeaderParam("testHeader2", "testValue2")
                .addCallbackParam(testMap2)
                .addCallbackParam("app_version", "v1.2.3")
                .setCallbackMetadata(metadata)
                .setCustomFileLoader(fileLoader)
                .build();
        ossUploader1.start(context, progressHandler, completeHandler);

        ossUploader1.cancel();
        ossUploader1.cancel(0);

        OssUploader.getFileBuilder(filePaths);
        OssUploader.getUriBuilder(fileUri1);
        OssUploader.getUriBuilder(fileUris);
        OssUploader.getDataBuilder(fileData);
        OssUploader.getDataBuilder(fileDataList);

        //You can instantiate an OssUploader without files, thus sync upload can still be done.
        OssUploader ossUploader2 = OssUploader.getBuilder()
                .setGatewayServicePath("/app/letsview")
                .setGatewayRegion(Region.MAINLAND)
                .build();
        List<String> filePaths2 = new ArrayList<>();
        filePaths2.add("png");
        filePaths2.add(".png");
        filePaths2.add("jpg");
        List<PutRequestModel> requestModels = ossUploader2.generatePutRequestModel(context, filePaths2);
        try {
            // May throw; the catch below also covers errors from the sync uploads.
            List<OSS> ossClients = ossUploader2.getAuthData(context, requestModels);
            for (PutRequestModel requestModel : requestModels) {
                byte[] bytes = getBitmapData(requestModel.getIndex());
                // Bytes set on the model are cached by loadAndSaveBytes when non-empty and then
                // used as the upload source.
                requestModel.setFileBytes(bytes);
                // Each call blocks, so the models upload one after another with the same clients.
                ResultData resultData = ossUploader2.syncUpload(ossClients, requestModel);
                if (resultData != null) {
                    resultData.getError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] getBitmapData(int index){
        return null;
    }

    /**
     * Returns empty arrays, so loadAndSaveBytes falls back to the model's own bytes.
     */
    private final FileLoader fileLoader = new FileLoader(){
        @Nullable
        @Override
        public byte[] loadFile(@NonNull String filePath) {
            return new byte[0];
        }

        @Nullable
        @Override
        public byte[] loadFile(@NonNull Uri fileUri) {
            return new byte[0];
        }
    };

    private final CompleteHandler completeHandler = new CompleteHandler(){
        @Override
        public void onComplete() {

        }

        @Override
        public void onError(int errorCode, @Nullable String errorMsg) {

        }
    };

    /**
     * Receives events keyed by each request model's index.
     */
    private final ProgressHandler progressHandler = new ProgressHandler(){
        @Override
        public void onSuccess(int index, @Nullable ResultData resultData) {

        }

        @Override
        public void onProgress(int index, long currentSize, long totalSize) {

        }

        @Override
        public void onFailure(int index, @Nullable String errorMessage) {

        }
    };

}
