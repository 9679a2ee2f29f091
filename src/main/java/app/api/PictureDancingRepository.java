/*
 * Fetches the result of one picture-dancing task by id and reports it to a callback tied to a
 * lifecycle. getDanceResult enqueues a GET whose LiveDataCallback gets two LiveData and the parse
 * target ResponseDanceCreateTaskJob. It then observes both: one through LogSuccessCallback kind 1
 * and the other through TaskResultHandler kind 20, both using the same callback.
 */
package app.api;

import app.http.factory.HttpManager;
import java.util.HashMap;

import android.net.Uri;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.melvovan.reccloud.http.data.dancy.ResponseDanceCreateTaskJob;

import java.util.Map;
import java.util.Set;

import app.analytics.TaskPollCallback;
import callback.ResultCallback;
import app.common.RecCloudUtils;
import app.database.TaskResultHandler;
import app.log.UrlBuilder;
import api.http.LiveDataCallback;
import app.util.LanguageUtils;
import net.rentarex.ApiRequest;
import app.observers.ObserverAdapter;

public final class PictureDancingRepository extends ApiRequest {
    public static final PictureDancingRepository INSTANCE = new PictureDancingRepository();
    /**
     * Read once when the class loads, so it keeps the translation language of that moment for the
     * rest of the process.
     */
    public static final String configValue = LanguageUtils.getTranslationLanguage();

    public final void getDanceResult(String taskId, ResultCallback resultCallback, LifecycleOwner lifecycleOwner) {
        MutableLiveData resultLiveData = UrlBuilder.createLiveData(taskId, "taskId");
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        String path = "/ai/video/picture-dancing/".concat(taskId);
        String url = RecCloudUtils.postLoading(mutableLiveData).append(getHostUrl()).append(path).toString();
        HttpManager httpManager = HttpManager.instance;
        new HashMap<>();
        new HashMap<>();
        Map header = getHeader();
        Map params = combineParams(null);
        // Append the params to the URL as query parameters
        if (params != null && url != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) params.keySet()) {
                builder.appendQueryParameter(key, (String) params.get(key));
            }
            url = builder.build().toString();
        }
        // Enqueued before the observers are attached; LiveData hands its latest value to an
        // observer once it becomes active, so a response that arrives first is still delivered.
        RecCloudUtils.buildRequest(url, params, header).enqueue(new LiveDataCallback(resultLiveData, mutableLiveData, ResponseDanceCreateTaskJob.class, new RepositoryResponseHandler(this, 0)));
        TaskPollCallback taskPollCallback;
        // resultCallback must be a TaskPollCallback; the cast runs after the request is already
        // enqueued, so a wrong type throws ClassCastException while the request is in flight.
        LogSuccessCallback logSuccessCallback = new LogSuccessCallback(1, taskPollCallback = (TaskPollCallback) resultCallback);
        resultLiveData.observe(lifecycleOwner, new ObserverAdapter(12, logSuccessCallback));
        TaskResultHandler taskResultHandler = new TaskResultHandler(20, taskPollCallback, taskId);
        mutableLiveData.observe(lifecycleOwner, new ObserverAdapter(12, taskResultHandler));
    }
}
