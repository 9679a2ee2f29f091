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

    /** Page of the order list last requested (1-based) and the order count the server reported. */
    public int page = 1;
    public int totalCount;
    /** A page of orders (TransactionListData) and that request's State. */
    public final MutableLiveData<Object> transactionsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> transactionsState = new MutableLiveData<>();
    /** Result (Boolean) and State of a subscription cancel request. */
    public final MutableLiveData<Object> cancelLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> cancelState = new MutableLiveData<>();

    public OrderListViewModel() {
        pageSize = 30;
    }
}
