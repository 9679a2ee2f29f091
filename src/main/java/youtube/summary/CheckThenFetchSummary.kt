/*
 * Calls deleteBatch with the activity's current task id. Only if it returns true does it start a
 * summary for the given URL on the main thread, show the waiting state and route the result and
 * state LiveData to SummaryDetailHandler kinds 2 and 3. A thrown exception counts as false and
 * ends in a network-error toast.
 */
package youtube.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api.YoutubeApi
import app.util.ToastUtils
import app.utils2.CollectionUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun checkThenFetchSummary(activity: YoutubeSummaryActivity, url: String) {
    var isSuccess = false
    try {
        isSuccess = YoutubeApi.instance.deleteBatch(CollectionUtils.newArrayList(activity.taskId))
    } catch (e: Exception) { }
    withContext(Dispatchers.Main) {
        if (isSuccess) {
            activity.showWaitingState()
            val resultLiveData = MutableLiveData<Any?>()
            val stateLiveData = MutableLiveData<State>()
            YoutubeApi.instance.createSummary(url, activity.type, resultLiveData, stateLiveData)
            // A value set before observe still arrives, since LiveData gives a newly active
            // observer its latest value.
            resultLiveData.observe(activity, Observer<Any?> { if (it != null) SummaryDetailHandler(activity, 2).invoke(it) })
            stateLiveData.observe(activity, Observer<State> { if (it != null) SummaryDetailHandler(activity, 3).invoke(it) })
        } else {
            ToastUtils.showOnMainThread(activity, activity.getString(R.string.toast_network_erro), false)
        }
    }
}
