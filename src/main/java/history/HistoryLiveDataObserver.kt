package history

import app.util.ToastUtils
import com.melvovan.reccloud.databinding.ActivitySpeechTextHistoryListMainBinding
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.zhy.http.okhttp.model.State

/**
 * Observers of the text-to-speech history list ([TextSpeechHistoryListFragment]), by [kind]:
 * 0 the loaded rows (TextSpeechHistoryViewModel.itemsLiveData): they replace the shown list, and
 * the rows still being generated (state above 1) become the ones the 5 s poll asks about;
 * 1 the load state (loadStateLiveData): a finished load stops the refresh spinner and the
 * load-more footer, a failed one also shows the error.
 */
class HistoryLiveDataObserver(
    private val fragment: TextSpeechHistoryListFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // A late value after the view is gone would touch a dead binding; the observer returns
        // Unit on every path.
        if (!fragment.isAdded || fragment.view == null) return Unit
        val binding = fragment.binding as ActivitySpeechTextHistoryListMainBinding
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as? List<ItemSTMul> ?: return Unit
                fragment.items.clear()
                fragment.items.addAll(list)
                fragment.pendingItems.clear()
                // Only rows with a state above 1, meaning still being generated, go to the 5 s
                // poll; finished rows are never asked about.
                list.filterTo(fragment.pendingItems) { it.state > 1 }
                fragment.adapter?.notifyDataSetChanged()
            }

            else -> {
                val state = value as? State ?: return Unit
                // Loading changes nothing, so the spinner keeps turning until the load ends.
                if (state is State.Loading) return Unit
                binding.refreshLayout.isRefreshing = false
                val adapter = fragment.adapter
                when (state) {
                    is State.Error -> {
                        adapter?.loadMoreFail()
                        ToastUtils.showErrorCode(fragment.activity, state.status, state.httpResponseCode)
                    }

                    is State.NetError -> {
                        adapter?.loadMoreFail()
                        // Same toast as a server error, with -1 passed for both status and HTTP
                        // code.
                        ToastUtils.showErrorCode(fragment.activity, -1, -1)
                    }

                    else -> {
                        // On success the footer ends when the view model reports no more data;
                        // otherwise it waits for the next page.
                        if (fragment.speechHistoryViewModel.noMoreData) adapter?.loadMoreEnd() else adapter?.loadMoreComplete()
                    }
                }
            }
        }
        return Unit
    }
}
