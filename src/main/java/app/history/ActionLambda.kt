package app.history

import app.api.TextSpeechApi
import api.VideoTranslateApi
import callbacks.TaskRetryCallback
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.RequestMulARCreateTask
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.zhy.http.okhttp.model.State
import listeners.LambdaCallback
import listeners.LambdaObserver
import t4.d0_2
import t4.s_2
import util.LocalTaskManager

/**
 * Shared no-argument action; [kind] selects which body runs.
 */
class ActionLambda : Function0<Any> {
    val kind: Int
    val position: Int
    val target: Any

    /**
     * This constructor always sets kind 3, which uses target as an s_2 engine.
     */
    constructor(position: Int, engine: s_2) {
        kind = 3
        this.position = position
        target = engine
    }

    constructor(target: Any, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
    }

    override fun invoke(): Any {
        // Each kind casts target to a different type, so the constructor's kind must match the
        // object passed. A mismatch throws ClassCastException.
        return when (kind) {
            0 -> {
                val fragment = target as RealTimeSttHistoryFragment
                val stt: ItemRealTimeSTT = fragment.items[position]
                fragment.showLoadingDialog()
                val viewModelLazy = fragment.viewModelLazy
                // The state is set to loading before the observer is attached, so the observer
                // starts from loading and not from an older value.
                viewModelLazy.value.state.value = State.loading()
                val stateLiveData = viewModelLazy.value.state
                val callback = HistoryStateCallback(fragment, 1)
                stateLiveData.observe(fragment, LambdaObserver(17, callback))
                viewModelLazy.value.requestTask(stt.task_id)
                Unit
            }

            1 -> {
                val fragment = target as TextSpeechHistoryListFragment
                val mul: ItemSTMul = fragment.items[position]
                TextSpeechHistoryListFragment.trackAction(fragment, "Retry")
                // A retry re-creates the task using its existing task_id.
                TextSpeechApi.instance.createMulTask(
                    RequestMulARCreateTask(mul.task_id, null, 1),
                    LambdaCallback(11, mul, fragment),
                    fragment
                )
                Unit
            }

            2 -> {
                val fragment = target as VideoTranslateHistoryFragment
                val refreshCallback = VideoTranslateCallback(fragment, 1)
                val items = fragment.items
                val index = position
                val item: VTItem = items[index]
                // Local files restart through LocalTaskManager. Remote items retry through the API
                // instead.
                if (item.isLocalFile) {
                    val localFileBean: LocalFileBean? = item.localFileBean
                    // A local item with no localFileBean is left unchanged.
                    if (localFileBean != null) {
                        // The item is reset to state 4, step 10 and progress 0 before the restart,
                        // and its row is redrawn.
                        item.state = 4
                        item.step = 10
                        item.progress = 0
                        LocalTaskManager.restart(localFileBean)
                        fragment.adapter?.notifyItemChanged(index)
                        refreshCallback.invoke()
                    }
                } else {
                    val dialog = fragment.processDialog
                    // The dialog is shown only when it is not already added, so a second show on
                    // the same instance is not attempted.
                    if (!dialog.isAdded) {
                        val childFragmentManager = fragment.childFragmentManager
                        dialog.show(childFragmentManager, "process")
                    }
                    VideoTranslateApi.instance.retryTask(
                        item.task_id,
                        0,
                        TaskRetryCallback(refreshCallback, fragment, index, item, 3),
                        fragment
                    )
                }
                Unit
            }

            // Kinds 3 and above build a log string instead of Unit. Here position takes part in
            // the filter.
            3 -> {
                val types = b5.g.b.asSequence()
                    .filter(androidx.room.support.b_2(position, 3))
                    .map(androidx.room.f(3))
                    .toList()
                    .joinToString(prefix = "[", postfix = "]")
                val engine = target as s_2
                "SubsamplingEngine. pausedContinuousTransformTypes=" + types + ". '" + engine.c() + "'"
            }

            else -> {
                // Any kind not listed above uses target as a d0_2 and puts position in the text as
                // maxSampleSize.
                val builder = StringBuilder("TileManager. init. imageSize=")
                val tileManager = target as d0_2
                val message = builder.append(s6.f.Q(tileManager.e.a)).append(", contentSize=")
                    .append(s6.f.Q(tileManager.f_2)).append(", preferredTileSize=").append(s6.f.Q(tileManager.g))
                    .append(", maxSampleSize=").append(position).append(", sortedTileGridMap=")
                    .append(c3.c.u(tileManager.t)).append(". '")
                message.append(tileManager.b).append('\'').toString()
            }
        }
    }
}
