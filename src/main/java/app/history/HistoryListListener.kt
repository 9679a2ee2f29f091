/*
 * Routes every gesture on the speech-to-text history list to the owning SpeechTextHistoryFragment,
 * acting as its refresh, load-more, tap, child-tap and long-press listener in one object. It keeps
 * no state of its own: items, adapter and view model are read from the fragment at each event, so
 * positions must still match fragment.items when a callback fires. Popups and action objects are
 * built per event and bound to the tapped position.
 */
package app.history

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseRecyclerAdapter
import app.adapter.LoadMoreListener
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemChildLongClickListener
import app.adapter.OnItemClickListener
import app.agent.ThumbScrollTask
import app.ui.ActionDispatcher
import app.ui.CastActionClickListener
import app.ui.HistoryDeletePopup
import app.ui.HistoryOperatePopup
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.PopStHistoryOperateBBinding
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import android.content.Intent

class HistoryListListener(
  private val fragment: SpeechTextHistoryFragment
) : SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, OnItemChildClickListener, OnItemChildLongClickListener, OnItemClickListener {
  /**
   * Loads further pages only while both hasNext and hasPrevious are false; in any other state a
   * load-more event does nothing.
   */
  override fun onLoadMore() {
    fragment.historyViewModel.run {
      if (!hasNext && !hasPrevious) {
        page++
        pageSize = 10
        requestPage(false)
      }
    }
  }

  override fun onItemChildClick(position: Int, view: View) {
    val itemPosition = position
    when (view.id) {
      R.id.iv_del -> {
        fragment.showDeleteDialog(fragment.items[itemPosition])
      }
      R.id.iv_ai_take_del -> {
        fragment.showDeleteDialog(fragment.items[itemPosition])
      }
      R.id.ll_ai_take_text -> {
        fragment.openChooseTemplate(fragment.items[itemPosition])
      }
      R.id.ll_retry -> {
        // ItemActionTask with code 2 runs only through requireLoginThen, so retry is gated behind
        // the fragment's login check.
        fragment.requireLoginThen(ItemActionTask(fragment, itemPosition, 2), "Function", "SpeechToText", "extract")
      }
      R.id.iv_more -> {
        SpeechTextHistoryFragment.logClick("More")
        // The adapter's moreSelected and selectedPosition are set and the whole list redrawn
        // before the popup appears, so the next bind sees the tapped row.
        fragment.adapter?.apply {
          moreSelected = true
          selectedPosition = itemPosition
          notifyDataSetChanged()
        }
        val requireContext = fragment.requireContext()
        val historyOperatePopup = HistoryOperatePopup(requireContext)
        // Each callback captures this position, so the popup acts on the row that opened it; codes
        // 1 and 0 separate the primary and secondary actions.
        historyOperatePopup.primaryCallback = SpeechActionInvoker(fragment, itemPosition, historyOperatePopup, 1)
        historyOperatePopup.shareCallback = SpeechActionInvoker(fragment, historyOperatePopup, itemPosition)
        historyOperatePopup.secondaryCallback = SpeechActionInvoker(fragment, itemPosition, historyOperatePopup, 0)
        historyOperatePopup.setOnDismissListener(PopupDismissListener(fragment, itemPosition, 1))
        historyOperatePopup.showAtView(view)
      }
    }
  }

  override fun onRefresh() {
    fragment.historyViewModel.refresh()
  }

  override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
    val itemPosition = position
    val item = fragment.items[itemPosition]
    if (fragment.adapter?.selectMode == true) {
      // Only items in a selectable state toggle their selection
      if (item.state != 0 && item.state != 4 && !(item.isLocalFile && item.state == 1)) {
        // Selectable means state is neither 0 nor 4 and not a local file in state 1. The count is
        // read before toggling, so the multi dialog opens only on the 0 to 1 change and closes
        // when the set empties again; with no adapter the count is null and neither branch fires.
        val selectedCount = fragment.adapter?.selectedItems?.size
        fragment.adapter?.toggleSelection(itemPosition)
        if (selectedCount == 0 && fragment.adapter?.selectedItems?.isNotEmpty() == true) {
          fragment.loadingFooter?.let { it.host.showMultiHistoryDialog(true) }
        } else if (fragment.adapter?.selectedItems?.isEmpty() == true) {
          fragment.loadingFooter?.let { it.host.showMultiHistoryDialog(false) }
        }
      }
      return
    }
    // Outside select mode, remote items open through ActionDispatcher with code 21 after the login
    // check.
    if (!item.isLocalFile) {
      fragment.requireLoginThen({ ActionDispatcher(21, fragment, item).invoke(); Unit }, "Space", "Other", "play")
      return
    }
    val localFileBean = item.localFileBean
    // Local files branch on uploadStatus: 2 opens template choice, 1 opens the record-result
    // screen as an uncreated task, any other value does nothing.
    if (localFileBean.uploadStatus == 2) {
      fragment.openChooseTemplate(fragment.items[itemPosition])
      return
    }
    if (localFileBean.uploadStatus == 1) {
      val localFileBean2 = item.localFileBean
      val requireContext = fragment.requireContext()
      val intent = Intent(requireContext, AudioRecordResultActivity::class.java)
      intent.putExtra("isUnCreateTask", true)
      // Source codes outside 0 to 2 fall back to "Acme".
      val isSource = when (localFileBean2.isSource) {
        0 -> "LocalVideo"
        1 -> "LocalAudio"
        2 -> "RealTime"
        else -> "Acme"
      }
      intent.putExtra("isSource", isSource)
      intent.putExtra("localFileBean", localFileBean2)
      intent.putExtra("recordTime", localFileBean2.duration)
      fragment.startActivity(intent)
    }
  }

  override fun onItemChildLongClick(position: Int, view: View) {
    val itemPosition = position
    // Only state 1 gets the operate popup and only negative states the delete popup; other states
    // ignore the long press.
    if (fragment.items[itemPosition].state == 1) {
      val requireActivity = fragment.requireActivity()
      val historyOperatePopup = HistoryOperatePopup(requireActivity, 0, 0)
      val from = LayoutInflater.from(requireActivity)
      val inflate = PopStHistoryOperateBBinding.inflate(from)
      historyOperatePopup.binding = inflate
      inflate.llDel.setOnClickListener(CastActionClickListener(historyOperatePopup, 0))
      inflate.llShare.setOnClickListener(CastActionClickListener(historyOperatePopup, 1))
      inflate.llRename.setOnClickListener(CastActionClickListener(historyOperatePopup, 2))
      historyOperatePopup.setContentView(inflate.root)
      historyOperatePopup.setBackgroundDrawable(ColorDrawable(0))
      historyOperatePopup.setFocusable(true)
      historyOperatePopup.setOutsideTouchable(true)
      // Measuring with unspecified specs gives the content's natural size before showing, which
      // the offset math below needs.
      inflate.root.measure(0, 0)
      historyOperatePopup.contentHeight = inflate.root.measuredHeight
      historyOperatePopup.contentWidth = inflate.root.measuredWidth
      historyOperatePopup.primaryCallback = SpeechItemAction(fragment, itemPosition, historyOperatePopup, 0)
      historyOperatePopup.shareCallback = SpeechItemAction(fragment, historyOperatePopup, itemPosition)
      historyOperatePopup.secondaryCallback = SpeechItemAction(fragment, itemPosition, historyOperatePopup, 2)
      val iArr = IntArray(2)
      view.getLocationOnScreen(iArr)
      // Screen-pixel placement near the view's bottom-right corner: e.g. a view at x 100, width
      // 200, content 400 wide gives x = 100 + 200 - 100 - 40 = 160.
      historyOperatePopup.showAtLocation(view, 0, (iArr[0] + view.width) - (historyOperatePopup.contentWidth / 4) - 40, (iArr[1] + view.height) - (historyOperatePopup.contentHeight / 10) - 12)
    } else if (fragment.items[itemPosition].state < 0) {
      val context = fragment.requireContext()
      val historyDeletePopup = HistoryDeletePopup(context)
      // ThumbScrollTask with code 4 runs only when the delete popup's callback fires.
      val deleteAction = ThumbScrollTask(fragment, itemPosition, historyDeletePopup, 4)
      historyDeletePopup.callback = { deleteAction.invoke() }
      historyDeletePopup.showAtView(view)
    }
  }
}
