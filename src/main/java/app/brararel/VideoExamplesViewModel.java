/*
 * Holds paged AI video-generation examples and fetches them from the examples endpoint.
 * loadExamples checks login and API token, resets paging on a refresh, and hands off to
 * launchExampleLoad. requestExamples builds a GET request with type, page and per_page, sends it
 * through HttpManager into two LiveData objects, and bridges their observers back to a cancellable
 * continuation. The examples LiveData holds the list shown so far, and its size decides how much a
 * refresh reloads.
 */
package app.brararel;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.http.LiveDataCallback;
import app.api.DefaultRepository;
import app.api.ExamplesCallback;
import app.upload.DispatchCallback;
import app.http.factory.HttpManager;
import app.common.LoginManager;
import app.http.HttpMethod;
import app.observers.ObserverAdapter;

import com.melvovan.reccloud.http.data.ResponseVideoExamples;
import com.melvovan.reccloud.http.data.publicuser.UserInfo;
import com.zhy.http.okhttp.model.State;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.melvovan.reccloud.http.data.VideoExampleItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class VideoExamplesViewModel extends ViewModel {
    public boolean loading;
    /**
     * Once true, non-refresh calls to loadExamples do nothing; a refresh clears it.
     */
    public boolean isLastPage;
    public final int columnCount;
    /**
     * One-based page number; a refresh resets it to 1.
     */
    public int page;
    public int pageSize;
    public final MutableLiveData<List<VideoExampleItem>> examples;
    public final MutableLiveData loadState;
    public final MutableLiveData refreshState;

    public VideoExamplesViewModel() {
        columnCount = 4;
        page = 1;
        pageSize = 10;
        examples = new MutableLiveData<>();
        loadState = new MutableLiveData<>();
        refreshState = new MutableLiveData<>();
    }

    // Requests one page of examples and suspends until one of the two observers resumes the continuation.
    public static final Object requestExamples(VideoExamplesViewModel viewModel, int type, int page, int perPage, Continuation continuation) {
        viewModel.getClass();
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        DefaultRepository repository = DefaultRepository.INSTANCE;
        Number pageNumber = new Integer(page);
        Number perPageNumber = new Integer(perPage);
        DispatchCallback callback = new DispatchCallback(cancellable, 17);
        repository.getClass();
        MutableLiveData data = new MutableLiveData<>();
        MutableLiveData state = new MutableLiveData<>();
        Map params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(pageNumber.intValue()));
        params.put("per_page", String.valueOf(perPageNumber.intValue()));
        // Loading is posted before the request starts; because LiveData keeps its latest value,
        // the state observer attached below still receives it if nothing newer has arrived.
        state.postValue(State.loading());
        String url = repository.getHostUrl() + "/open/ai/video/generation/examples";
        HttpMethod method = HttpMethod.GET;
        new HashMap<>();
        new HashMap<>();
        Map header = repository.getHeader();
        Map combinedParams = repository.combineParams(params);
        // When the combined map is non-null and non-empty, each pair is also appended to the URL
        // as a query parameter, e.g. type=2, page=1, per_page=10 become ?type=2&page=1&per_page=10
        // together with any keys combineParams adds.
        if (combinedParams != null && url != null && !combinedParams.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) combinedParams.keySet()) {
                builder.appendQueryParameter(key, (String) combinedParams.get(key));
            }
            url = builder.build().toString();
        }
        // The response is parsed as ResponseVideoExamples through repository.handleResponse, with
        // results going to data and status changes to state.
        HttpManager.get(url, combinedParams, header).execute(new LiveDataCallback(data, state, ResponseVideoExamples.class, repository::handleResponse));
        ExamplesCallback dataCallback = new ExamplesCallback(callback, 0);
        data.observeForever(new ObserverAdapter(19, dataCallback));
        ExamplesCallback stateCallback = new ExamplesCallback(callback, 1);
        state.observeForever(new ObserverAdapter(19, stateCallback));
        return cancellable.getResult();
    }

    public final void loadExamples(boolean isRefresh) {
        LoginManager loginManager = LoginManager.INSTANCE;
        // Without a logged-in user holding a non-null API token, nothing is loaded and no paging
        // state changes.
        if (LoginManager.isLogin()) {
            UserInfo value = LoginManager.userInfo.getValue();
            if ((value != null ? value.getApi_token() : null) != null) {
                if (isRefresh) {
                    page = 1;
                    int size = 0;
                    isLastPage = false;
                    // On refresh the reload size follows the current list: with pageSize 10 and 25
                    // items shown the refresh asks for 25, and with 8 shown it asks for 10.
                    List current = (List) examples.getValue();
                    if (current != null) {
                        size = current.size();
                    }
                    // Reload at least as many items as are already shown.
                    pageSize = size <= pageSize ? 10 : size;
                }
                // A refresh always loads, while a load-more is skipped once the last page has been
                // reached.
                if (isRefresh || !isLastPage) {
                    VideoExamplesLoaderKt.launchExampleLoad(this, isRefresh);
                }
            }
        }
    }
}
