package function

import app.util.ToastUtils
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity
import com.zhy.http.okhttp.model.State

/**
 * Function passed to an observer; kind picks what it does with the observed value, and target is
 * cast to the type that kind expects.
 *
 * Kind 17 (RealtimeSttDetailEditActivity, KeypointsViewModel.updateLiveData): the state of the
 * save request. Loading shows the progress dialog; Success closes it and, when the save came from
 * leaving the page (exitRequested), finishes the activity; an error closes it, shows the error
 * code and keeps the page open so the user can retry.
 */
class ActivityFunction(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            17 -> {
                val activity = target as RealtimeSttDetailEditActivity
                when (val state = value as State?) {
                    is State.Loading -> activity.showProcessDialog()
                    is State.Success -> {
                        if (activity.processDialog.isAdded) activity.processDialog.dismiss()
                        if (activity.exitRequested) activity.finish()
                    }
                    is State.Error -> {
                        if (activity.processDialog.isAdded) activity.processDialog.dismiss()
                        activity.exitRequested = false
                        ToastUtils.showErrorCode(activity, state.status, state.httpResponseCode)
                    }
                    is State.NetError -> {
                        if (activity.processDialog.isAdded) activity.processDialog.dismiss()
                        activity.exitRequested = false
                        ToastUtils.show(activity, state.message, false)
                    }
                    else -> {}
                }
            }
        }
        return Unit
    }
}
