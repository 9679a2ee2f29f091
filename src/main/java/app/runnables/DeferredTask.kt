/*
 * Runs one of several deferred UI updates, chosen by an integer kind, so callers can post the work
 * to a handler or view and have it run later on the thread that owns the views. The constructor
 * only stores the kind and two untyped values. run switches on the kind and casts the values to
 * the types that branch needs, so each caller must pair the kind with matching objects or the cast
 * throws ClassCastException. Any kind without its own branch, including numbers above 18, falls
 * through to the web branch at the end.
 */
package app.runnables

import android.graphics.Rect
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.ActivityOrderlistBinding
import com.melvovan.reccloud.databinding.FragmentSpaceAllBinding
import com.melvovan.reccloud.bean.SpeechTextAnswer
import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import com.melvovan.reccloud.ui.page.web.WebActivity
import app.callbacks2.SpaceFragment
import app.speechtext.SummaryFragment
import app.util.PrefsStore
import app.dialogs.ConversationDialogFragment
import app.webview.WebAppInterface
import app.choosedialog.SubtitleStyleDialog as ChooseSubtitleDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.panpf.zoomimage.GlideZoomImageView
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * The roles of instance and param differ by kind. Usually instance is the screen and param the
 * data, but kinds 6 and 9 take the data as instance and the fragment as param.
 */
class DeferredTask(
    val id: Int,
    val instance: Any?,
    val param: Any?
) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            1 -> {
                // show the empty view or the order list
                val activity = instance as OrderListActivity
                // Only the list's emptiness is read, never its elements. An empty result shows
                // llEmpty and hides the list, and any other result does the opposite, so exactly
                // one of the two is visible.
                val result = param as ArrayList<*>
                (activity.binding as ActivityOrderlistBinding).llEmpty.visibility =
                    if (result.isEmpty()) View.VISIBLE else View.GONE
                (activity.binding as ActivityOrderlistBinding).rvOrderList.visibility =
                    if (result.isEmpty()) View.GONE else View.VISIBLE
            }

            2 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            3 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            4 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            5 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            6 -> {
                // append a typed character and keep the editor scrolled down
                val paste = instance as Char?
                val fragment = param as SummaryFragment
                // A null character appends nothing, but the editor is still scrolled to the bottom
                // below.
                if (paste != null) {
                    fragment.binding.edContent.append(paste.toString())
                }
                if (fragment.binding.edContent.text.length >= 0) {
                    val editText = fragment.binding.edContent
                    if (editText.text.isNullOrEmpty()) {
                        fragment.binding.edContent
                            .setSelection(fragment.binding.edContent.text.length)
                        fragment.binding.edContent.requestFocus()
                    }
                }
                // fullScroll with FOCUS_DOWN jumps the scroll view to its bottom, so the newest
                // appended text stays in view.
                fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }

            7 -> {
                val fragment = instance as SummaryFragment
                val answer = param as SpeechTextAnswer
                // These fields are set before the message is queued, so they are already in place
                // when uiHandler receives message 2.
                fragment.isEditable = true
                fragment.viewModel.loadingState.value = true
                fragment.conversationId = answer.conversationId
                // On the first layout no message is sent; otherwise a what=2 message is posted
                // with a 1000 ms delay.
                if (!fragment.isFirstLayout) {
                    val delayMsg: Message = fragment.uiHandler.obtainMessage()
                    delayMsg.what = 2
                    fragment.uiHandler.sendMessageDelayed(delayMsg, 1000L)
                }
            }

            8 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            9 -> {
                // center the tab in the horizontal scroll view
                val child = instance as View
                val fragment = param as SpaceFragment
                // Example: with child.left 400, a scroll view 300 wide and a tab 100 wide, the
                // target is 400 - (300 - 100) / 2 = 300, which puts the tab's centre at the view's
                // centre.
                var targetScroll = child.left - (fragment.binding.horizontalScrollView.width - child.width) / 2
                // Tabs near the start give a negative target, so it is clamped to 0. For example,
                // left 50 gives 50 - 100 = -50.
                if (targetScroll < 0) targetScroll = 0
                fragment.binding.horizontalScrollView.smoothScrollTo(targetScroll, 0)
            }

            10 -> {
                // move the item to the top of the lists, or insert it there
                val fragment = instance as SpaceFragment
                // The same item is updated in up to two lists: the all-files list, then either the
                // type-0 list or the other list. Each list is touched only if its fragment is
                // added, because its items and binding are used.
                val allFragment = fragment.videoAdapterHolder  // tab 0: all files
                val item = param as FileBean
                if (allFragment.isAdded) {
                    val items = allFragment.items
                    var position = -1
                    for (i in 0 until items.size) {
                        // TextUtils.equals compares by content and treats two null uniqids as
                        // equal. The first match wins, and later duplicates stay in place.
                        if (TextUtils.equals(items[i].uniqid, item.uniqid)) {
                            position = i
                            break
                        }
                    }
                    // The download state is reset only when the all-files fragment is added. The
                    // same FileBean object then goes into the second list, so that list shows the
                    // reset state too.
                    item.downloadStatus = 1
                    item.downloadProgress = 0
                    if (position >= 0) {
                        // Example: a match at index 3 is removed and re-added at 0.
                        // notifyItemMoved(3, 0) animates the move, and notifyItemChanged(0)
                        // rebinds the item with its new download state. A match already at index 0
                        // needs only the rebind.
                        if (position > 0) {
                            items.removeAt(position)
                            items.add(0, item)
                            allFragment.adapter?.notifyItemMoved(position, 0)
                            allFragment.adapter?.notifyItemChanged(0)
                        } else {
                            allFragment.adapter?.notifyItemChanged(0)
                        }
                        (allFragment.binding as FragmentSpaceAllBinding).reVideoFunctions.scrollToPosition(0)
                    } else {
                        // With no match the item is new, so it is inserted at the top, where the
                        // following scroll to position 0 shows it.
                        items.add(0, item)
                        allFragment.adapter?.notifyItemInserted(0)
                        (allFragment.binding as FragmentSpaceAllBinding).reVideoFunctions.scrollToPosition(0)
                    }
                }
                // Type 0 selects the second list; every other type value, including unknown ones,
                // goes to the third list.
                if (item.type == 0) {
                    val primaryFragment = fragment.docAdapterHolder  // tab 1: video (type 0)
                    if (primaryFragment.isAdded) {
                        val items = primaryFragment.videoList
                        var position = -1
                        for (i in 0 until items.size) {
                            if (TextUtils.equals(items[i].uniqid, item.uniqid)) {
                                position = i
                                break
                            }
                        }
                        if (position >= 0) {
                            if (position > 0) {
                                items.removeAt(position)
                                items.add(0, item)
                                primaryFragment.adapter?.notifyItemMoved(position, 0)
                                primaryFragment.adapter?.notifyItemChanged(0)
                            } else {
                                primaryFragment.adapter?.notifyItemChanged(0)
                            }
                            primaryFragment.binding.reVideoFunctions.scrollToPosition(0)
                            return
                        }
                        items.add(0, item)
                        primaryFragment.adapter?.notifyItemInserted(0)
                        primaryFragment.binding.reVideoFunctions.scrollToPosition(0)
                        return
                    }
                } else {
                    val otherFragment = fragment.audioAdapterHolder  // tab 2: audio
                    if (otherFragment.isAdded) {
                        val items = otherFragment.items
                        var position = -1
                        for (i in 0 until items.size) {
                            if (TextUtils.equals(items[i].uniqid, item.uniqid)) {
                                position = i
                                break
                            }
                        }
                        if (position >= 0) {
                            if (position > 0) {
                                items.removeAt(position)
                                items.add(0, item)
                                otherFragment.adapter?.notifyItemMoved(position, 0)
                                otherFragment.adapter?.notifyItemChanged(0)
                            } else {
                                otherFragment.adapter?.notifyItemChanged(0)
                            }
                            (otherFragment.binding as FragmentSpaceAllBinding).reVideoFunctions.scrollToPosition(0)
                            return
                        }
                        items.add(0, item)
                        otherFragment.adapter?.notifyItemInserted(0)
                        (otherFragment.binding as FragmentSpaceAllBinding).reVideoFunctions.scrollToPosition(0)
                        return
                    }
                }
            }

            11 -> {
                // zoom the first export card in when its content is wider than the view allows at
                // minimum scale (posted by MultiCaseFunction3 once card 0 has loaded)
                val imageView = instance as GlideZoomImageView
                val fragment = param as Fragment
                val zoomable = imageView.zoomable
                // The ratio compares content width with container width. For example, content 2000
                // px wide in a 1000 px container gives 2.0, which zooms in whenever the minimum
                // scale is below 2.
                val contentWidth = zoomable.contentSizeState.value.width
                val viewSize = zoomable.containerSizeState.value
                // This check keeps the division from running against a container that has not been
                // measured yet.
                if (viewSize.width > 0 && viewSize.height > 0) {
                    val ratio = contentWidth.toFloat() / viewSize.width
                    // Negated comparison so a NaN ratio also starts the zoom.
                    if (!(ratio <= zoomable.minScaleState.value)) {
                        // scale is a suspending call, so it runs in a coroutine tied to the
                        // fragment's lifecycle and is cancelled if that lifecycle is destroyed
                        // first.
                        fragment.lifecycleScope.launch { zoomable.scale(ratio) }
                    }
                }
            }

            12 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            13 -> {
                // apply a six-digit hex color to the picker
                val view = instance as ChooseSubtitleDialog
                val hex = param as String
                // Only the length is checked here. A non-hex character still fails later in toInt
                // with NumberFormatException.
                if (hex.length != 6) {
                    throw IllegalArgumentException("Color string must be 6 characters long, including all uppercase letters.")
                }
                // The 00 prefix makes an eight-digit value with a zero top byte; for example,
                // FF8800 becomes 0x00FF8800. Even FFFFFF stays within Int range.
                val parsed = ("00" + hex).toInt(16)
                view.binding.colorPickerView.setColor(parsed, true)
            }

            14 -> {
                // align the color value box with the picker's selection
                val dialog = instance as ChooseSubtitleDialog
                val bounds = param as Rect
                val params = dialog.binding.colorValueLayout.layoutParams as ConstraintLayout.LayoutParams
                // The picker's own left margin is added to bounds.left, so the box is offset by
                // the same margin the picker has in the layout.
                params.leftMargin = bounds.left + (dialog.binding.colorPickerView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                params.width = bounds.width()
                // Assigning the params back makes the view request a new layout with the changed
                // margin and width.
                dialog.binding.colorValueLayout.layoutParams = params
            }

            15 -> {
                // remember that the intro has been shown
                val activity = instance as QuaveRioActivity
                val prefs = param as PrefsStore
                // The flag is written only when showIntroDialogIfNeeded returns true; a false
                // result leaves the stored value unchanged.
                if (activity.showIntroDialogIfNeeded()) {
                    prefs.putBoolean("first_info", "video_replica_intro_shown", true)
                }
            }

            16 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            17 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            18 -> {
                // Not constructed by any app file; body kept in DeferredTaskUnusedKinds.kt.
            }

            else -> {
                // show the conversation dialog in the mainland build, then answer the page
                val activity = instance as WebActivity
                val bridge = param as WebAppInterface
                // The dialog is shown only for the mainland distribution, with empty task and
                // conversation ids and an empty tag.
                if (AppConfig.distribution().isMainland()) {
                    val args = bundleOf("task_id" to "", "conversation_id" to "")
                    val dialog = ConversationDialogFragment()
                    dialog.setArguments(args)
                    dialog.show(activity.supportFragmentManager, "")
                }
                // callJs("true") runs in every distribution, whether or not the dialog was shown.
                bridge.callJs("true")
            }
        }
    }
}
