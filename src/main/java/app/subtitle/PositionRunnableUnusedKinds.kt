// Kinds 0, 1, 2, 4, 12, 13 and 15 of app.subtitle.PositionRunnable, moved here verbatim from run().
// No file of the app constructs these kinds (grep `PositionRunnable(`: only 3, 5, 7, 8, 9, 10, 11,
// 14, 17, 18, 19 and 20 are; DelegatingListener kind 24 calls keepFocusedFieldVisible for kind 4). Their targets are ActionCallback (missing), library internals
// (ResourcesCompat.FontCallback, AudioRendererEventListener.EventDispatcher, SideSheetBehavior),
// KeypointsEditFragment (kind 4: its keepFocusedFieldVisible does that scroll), AIVideoActivity and CreateFragment. Imports are those of PositionRunnable.kt. This file is not
// compiled and stays out of the build.
package app.subtitle

import android.content.res.Resources
import android.graphics.Point
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.melvovan.reccloud.databinding.DialogQuaveNiaSourceBinding
import com.melvovan.reccloud.databinding.FragmentSttPolishContentBinding
import com.melvovan.reccloud.databinding.FragmentSttSourceContentBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import app.agent.CharacterPortraitDialog
import app.agent.StoryboardEditDialog
import app.agent.StoryboardEditDialog2
import app.callbacks.RealTimeSTTResultTranslateDialog
import app.history.HistoryFragment2
import app.history.ListIndexHolder
import app.keypoints.KeypointsEditFragment
import app.speechtext.SpeechTextPolishFragment
import app.speechtext.SttPolishContentFragment
import app.speechtext.SttSourceContentFragment
import app.stt.TranslateResultDialog
import app.textspeech.SingleTextSpeechFragment
import app.ui.home.CreateFragment
import app.upload.FileTaskUtils
import app.dialog4.VideoSubLanguageDialog
import app.download.DownloadProgressCallback

// in run(), `when (kind)`:
            4 -> {
                // Kind 4 keeps the cursor line of the focused key-point field, plus position
                // pixels below it, above the bottom of the screen. Nothing happens without a
                // focused field.
                val fragment = target as KeypointsEditFragment
                val bt = fragment.binding.scKeyPoints
                // Scrolling only applies while the key points scroll view is visible.
                if (bt.visibility == View.VISIBLE) {
                    val adapter = fragment.adapter
                    var p: Point? = null
                    val f = adapter.focusedEditText
                    if (f != null) {
                        val layout = f.layout
                        // A field without a layout yet reports the origin as its cursor point.
                        if (layout == null) {
                            p = Point(0, 0)
                        } else {
                            // The bottom of the cursor's line is used, not its top, so the whole
                            // line must fit above the screen edge.
                            val cursorPos = f.selectionEnd
                            val line = layout.getLineForOffset(cursorPos)
                            val x = layout.getPrimaryHorizontal(cursorPos)
                            val y = layout.getLineBottom(line)
                            val location = IntArray(2)
                            f.getLocationOnScreen(location)
                            // Layout offsets are relative to the field, so the field's screen
                            // location is added to compare with the display height. Example: field
                            // top 1500, line bottom 400 gives y 1900.
                            p = Point((x + location[0]).toInt(), (y + location[1]).toInt())
                        }
                    }
                    // position acts as extra height below the cursor line. Example: screen 2000,
                    // cursor bottom 1900, position 200 scrolls 1900 + 200 - 2000 + 100 = 200
                    // pixels.
                    if (p != null && p.y + position > Resources.getSystem().displayMetrics.heightPixels) {
                        // The extra 100 pixels scroll past the exact point where the cursor line
                        // and position would meet the screen bottom.
                        fragment.binding.scKeyPoints.scrollBy(
                            0,
                            position + p.y - Resources.getSystem().displayMetrics.heightPixels + 100,
                        )
                    }
                }
            }

            /**
             * Kind 0 marks position as the selected language and scrolls the list to it.
             */
            0 -> {
                val t = target as ActionCallback
                t.langAdapter.selectedPosition = position
                // Every row is rebound, because the row that lost the selection also changes.
                t.langAdapter.notifyDataSetChanged()
                val binding = t.binding as DialogQuaveNiaSourceBinding
                binding.rvLanguage.scrollToPosition(position)
            }

            // Forwards to the library's own member b with the position as its argument.

            1 -> ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback, position)

            2 -> AudioRendererEventListener.EventDispatcher.k(
                target as AudioRendererEventListener.EventDispatcher,
                position,
            )

            /**
             * Kind 12 puts the history row at position at the top edge (offset 0). Without a
             * LinearLayoutManager no scroll happens, but a visible panel still clears the pending
             * scroll.
             */
            12 -> {
                val activity = target as AIVideoActivity
                val rv = activity.binding.rvHistoryList
                (rv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    position,
                    0,
                )
                // Clears the pending scroll only when the history panel is showing, so a hidden
                // panel keeps it for later.
                if (activity.binding.layoutHistoryPanel.visibility == View.VISIBLE) {
                    activity.pendingScroll = null
                }
            }

            /**
             * Kind 13 splits the inner width of the tools grid evenly across its spans.
             */
            13 -> {
                val fragment = target as CreateFragment
                // Width inside the padding; zero before layout, so nothing is changed until
                // measured.
                val measuredWidth =
                    fragment.binding.rvTools.width - fragment.binding.rvTools.paddingLeft - fragment.binding.rvTools.paddingRight
                if (measuredWidth > 0) {
                    // Integer division drops the remainder. Example: 1003 pixels over 4 spans
                    // gives 250 per item, and 3 pixels stay unused.
                    val nextW = measuredWidth / fragment.spanCount
                    // position is the margin on each side of the icon. Example: width 1000, 4
                    // spans, position 20 gives item 250 and icon 210.
                    val nextIcon = measuredWidth / fragment.spanCount - 2 * position
                    val adapter = fragment.toolsAdapter
                    // Notifies the adapter only when a size actually changes, so repeated runs do
                    // not rebind.
                    if (nextW > 0 && nextIcon > 0 && (adapter.itemWidth != nextW || adapter.iconSize != nextIcon)) {
                        adapter.itemWidth = nextW
                        adapter.iconSize = nextIcon
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            15 -> {
                val sideSheetCallback = target as SideSheetBehavior<*>
                // The sheet is scrolled only while its view reference is still held.
                val view = sideSheetCallback.p.get()
                if (view != null) {
                    sideSheetCallback.h(view, position, false)
                }
            }
