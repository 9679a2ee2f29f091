/*
 * Holds the replica list for the file picker in a lifecycle-aware, observable holder.
 */
package app.filepicker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ReplicaViewModel extends ViewModel {
    public final MutableLiveData replicas = new MutableLiveData();
}
