package app.history

import androidx.lifecycle.Observer
import app.export.SttResultExportDialog
import app.util.ToastUtils
import com.zhy.http.okhttp.model.State

/**
 * Watches the state of a request started from a history page; [kind] selects the page:
 * 1 the real-time transcription history (RealtimeSttFragment) loading a task's detail for its
 * export: once loaded the export sheet opens (it reads the detail from the activity's
 * KeypointsViewModel); an error shows its code. Either way the progress dialog closes and this
 * observer removes itself, so each request is answered once.
 */
class HistoryStateCallback(private val target: Any, private val kind: Int) : Observer<State?> {

    override fun onChanged(value: State?) {
        when (kind) {
            1 -> {
                val fragment = target as RealtimeSttFragment
                if (value == null || value is State.Loading) return
                fragment.taskViewModel.stateLiveData.removeObserver(this)
                if (fragment.processDialog.isAdded) fragment.processDialog.dismissAllowingStateLoss()
                when (value) {
                    is State.Success -> {
                        if (fragment.isAdded && fragment.childFragmentManager.findFragmentByTag("export") == null) {
                            SttResultExportDialog().show(fragment.childFragmentManager, "export")
                        }
                    }
                    is State.Error -> ToastUtils.showErrorCode(fragment.activity, value.status, value.httpResponseCode)
                    is State.NetError -> ToastUtils.showErrorCode(fragment.activity, -1, null)
                    else -> Unit
                }
            }
        }
    }
}
