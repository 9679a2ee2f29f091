/*
 * Reacts to a Boolean result. On true it renames the task matching tvInfo.task_id in the view
 * model's list, then posts that list and a false error flag. It then detaches both observers held
 * in the shared references, so later results no longer reach them.
 */
package app.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import kotlin.jvm.internal.Ref

class TitleUpdateObserver(
    private val viewModel: TextVideoHistoryViewModel,
    private val newTitle: String,
    private val firstObserverRef: Ref.ObjectRef<Observer<Any?>?>,
    private val secondObserverRef: Ref.ObjectRef<Observer<Any?>?>,
    private val tvInfo: TVInfo,
    private val firstLiveData: MutableLiveData<Any?>,
    private val secondLiveData: MutableLiveData<Any?>,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Any non-Boolean value throws ClassCastException; false leaves everything untouched,
        // including both observers.
        if (t as Boolean) {
            val arrayList = with(viewModel) {
                listData.value?.toMutableList() ?: ArrayList()
            }
            val taskIndex = arrayList.indexOfFirst { it.task_id == tvInfo.task_id }
            if (taskIndex != -1) {
                arrayList[taskIndex].title = newTitle
                viewModel.listData.postValue(arrayList)
            }
            viewModel.errorData.postValue(false)
            firstObserverRef.element?.let { firstLiveData.removeObserver(it) }
            secondObserverRef.element?.let { secondLiveData.removeObserver(it) }
        }
    }
}
