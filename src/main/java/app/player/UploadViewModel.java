/*
 * Exposes upload status and the chosen files as LiveData; reset posts an empty file list and a
 * blank FileItemChoose.
 */
package app.player;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

public final class UploadViewModel extends ViewModel {
    public final MutableLiveData<FileItemChoose> uploadStatus = new MutableLiveData<>();
    public final MutableLiveData<UploadFileInfo> uploadFiles = new MutableLiveData<>();

    public final void reset() {
        List<Object> emptyList = Collections.emptyList();
        // postValue lets reset run off the main thread; observers receive the values on a later
        // main-thread pass, not during this call.
        this.uploadFiles.postValue(new UploadFileInfo(emptyList));
        this.uploadStatus.postValue(new FileItemChoose("", "", false, false));
    }
}
