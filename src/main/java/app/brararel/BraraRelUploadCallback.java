/*
 * Receives the upload's progress and outcome for the image-to-video flow and turns them into
 * updates on the view model's LiveData fields. Progress during the upload is scaled into the range
 * 0–90. A usable resource id posts 90, then launches BraraRelGenerateRequest in the view model's
 * scope on the main dispatcher, handing it the generation settings this object holds. Missing
 * data, a missing id and an explicit failure all clear loading and post NETWORK_ERROR.
 */
package app.brararel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.oss.data.ResultData;
import com.pelnemex.common.oss.upload.ProgressHandler;
import com.melvovan.reccloud.http.data.VideoExampleItem;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ranges.RangesKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class BraraRelUploadCallback implements ProgressHandler {
    public final ImageToVideoViewModel viewModel;
    public final VideoExampleItem videoItem;

    /**
     * Generation settings fixed at construction and only passed on unchanged to
     * BraraRelGenerateRequest.
     */
    public final int duration;
    public final int ratio;
    public final boolean hasWatermark;
    public final int quality;
    public final boolean isVip;
    public final String taskTag;

    public BraraRelUploadCallback(ImageToVideoViewModel viewModel, VideoExampleItem videoItem, int duration, int ratio, boolean hasWatermark, int quality, boolean isVip, String taskTag) {
        this.viewModel = viewModel;
        this.videoItem = videoItem;
        this.duration = duration;
        this.ratio = ratio;
        this.hasWatermark = hasWatermark;
        this.quality = quality;
        this.isVip = isVip;
        this.taskTag = taskTag;
    }

    @Override
    public void onFailure(int id, String message) {
        // Code -1001 marks an explicit upload failure; a missing resource id posts -1002 and a
        // throwing uploader start posts -1003, so items tells the three error paths apart.
        this.viewModel.loading.postValue(Boolean.FALSE);
        this.viewModel.preview.postValue(GenerationStatus.NETWORK_ERROR);
        this.viewModel.items.postValue(-1001);
        MutableLiveData<String> selected = this.viewModel.selected;
        if (message == null) {
            message = "Upload failed";
        }
        selected.postValue(message);
    }

    @Override
    public void onProgress(int id, long current, long total) {
        // A zero or negative total would divide by zero or give a negative ratio, so such reports
        // post nothing.
        if (total <= 0) {
            return;
        }
        // For example, 512 of 1024 bytes gives 45.0, and a current larger than total is clamped to
        // 90.
        float clamp = RangesKt.coerceIn(current * 90.0f / total, 0.0f, 90.0f);
        this.viewModel.progress.postValue(clamp);
    }

    @Override
    public void onSuccess(int id, ResultData resultData) {
        // A null result, or one without data JSON, posts NETWORK_ERROR but, unlike the other error
        // paths, no code into items and no message into selected.
        JsonObject dataJson = resultData != null ? resultData.getDataJson() : null;
        if (dataJson == null) {
            this.viewModel.loading.postValue(Boolean.FALSE);
            this.viewModel.preview.postValue(GenerationStatus.NETWORK_ERROR);
            return;
        }
        Logger.d("BraraRelViewModel", "oss onSuccess :" + resultData);
        // the resource id may arrive under any of three key spellings
        // A present key holding null falls through to the next spelling; the first non-null value
        // wins.
        String resourceId = stringOrNull(dataJson, "resourceid");
        if (resourceId == null) {
            resourceId = stringOrNull(dataJson, "resource_id");
            if (resourceId == null) {
                resourceId = stringOrNull(dataJson, "resourceId");
            }
        }
        // An empty id is treated as missing, the same as null; loading is left untouched on this
        // branch.
        if (resourceId != null && resourceId.length() != 0) {
            this.viewModel.progress.postValue(90.0f);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new BraraRelGenerateRequest(this.videoItem, resourceId, this.duration, this.ratio, this.hasWatermark, this.quality, this.isVip, this.taskTag, this.viewModel, null));
            return;
        }
        this.viewModel.loading.postValue(Boolean.FALSE);
        this.viewModel.preview.postValue(GenerationStatus.NETWORK_ERROR);
        this.viewModel.items.postValue(-1002);
        this.viewModel.selected.postValue("Resource ID missing");
        Logger.d("BraraRelViewModel", "upload success but resourceId missing: " + dataJson);
    }

    /** The string under key, or null when the key is missing or holds JSON null. */
    private static String stringOrNull(JsonObject json, String key) {
        JsonElement element = json.get(key);
        // For a JSON primitive, numbers and booleans come back in their string form through
        // getAsString.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
