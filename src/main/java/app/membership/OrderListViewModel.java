package app.membership;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class OrderListViewModel extends ViewModel {
    public int pageNumber;
    /**
     * The four live data objects start empty; pageSize is fixed at 30 for every instance, and
     * pageNumber starts at 0.
     */
    public final MutableLiveData dataLiveData = new MutableLiveData<>();
    public final MutableLiveData errorLiveData = new MutableLiveData<>();
    public final MutableLiveData loadMoreLiveData = new MutableLiveData<>();
    public final MutableLiveData loadMoreErrorLiveData = new MutableLiveData<>();
    public int currentStep = 1;
    public final int pageSize;

    public OrderListViewModel() {
        pageSize = 30;
    }
}
