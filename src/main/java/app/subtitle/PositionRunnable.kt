/*
 * Carries an integer position to a UI target and applies it when run, with kind choosing both the
 * target type and what the position means. Depending on kind, the position is a list index, a
 * pager page, a cursor offset, a percentage or a character offset into laid-out text. run casts
 * target to the type that kind expects, so kind and target must agree or a ClassCastException is
 * thrown at run time. Kind 11 also reads and writes FileTaskUtils.downloadProgress, which is
 * shared across runs, to throttle progress callbacks.
 */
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
import app.speechtext.SpeechTextPolishFragment
import app.speechtext.SttPolishContentFragment
import app.speechtext.SttSourceContentFragment
import app.stt.TranslateResultDialog
import app.textspeech.SingleTextSpeechFragment
import app.ui.home.CreateFragment
import app.upload.FileTaskUtils
import app.dialog4.VideoSubLanguageDialog
import app.callback.DownloadCallback

/** Deferred action that applies [position] to a target; [kind] selects the target and what is done. */
class PositionRunnable(
    val target: Any,
    val position: Int,
    val kind: Int,
) : Runnable {

    /**
     * Always builds kind 18; negate and scale are accepted but not stored.
     */
    constructor(
        target: SpeechTextPolishFragment,
        position: Int,
        negate: Boolean,
        scale: Int,
    ) : this(target, position, 18)

    override fun run() {
        when (kind) {
            0 -> Unit // unconstructed kind; branch moved verbatim to PositionRunnableUnusedKinds.kt
            1 -> Unit // unconstructed kind; branch moved verbatim to PositionRunnableUnusedKinds.kt

            2 -> Unit // unconstructed kind; branch moved verbatim to PositionRunnableUnusedKinds.kt

            // scrollToPosition jumps straight to the row without animation.
            3 -> (target as RealTimeSTTResultTranslateDialog).binding.reLanguages.scrollToPosition(
                position,
            )

            4 -> Unit // unconstructed kind; branch moved verbatim to PositionRunnableUnusedKinds.kt

            // Focus is requested first so the soft keyboard is shown for this field; the position
            // must lie between zero and the text length, or setSelection throws
            // IndexOutOfBoundsException.
            5 -> {
                val e = target as EditText
                e.requestFocus()
                e.setSelection(position)
                // If the input method service cannot be obtained the call is skipped and the
                // cursor is still placed.
                ContextCompat.getSystemService(
                    e.context,
                    InputMethodManager::class.java,
                )
                    ?.showSoftInput(e, InputMethodManager.SHOW_IMPLICIT)
            }

            6 -> {
                val activity = target as NewMainActivity
                // The pager moves without animation and selectTab gets the same index, keeping the
                // pager page and the tab highlight in step.
                activity.binding.vpPage.setCurrentItem(position, false)
                activity.selectTab(position)
            }

            7 -> (target as CharacterPortraitDialog).scrollThumbsTo(position)

            8 -> (target as StoryboardEditDialog2).centerThumb(position)

            9 -> (target as StoryboardEditDialog).scrollThumbToCenter(position)

            10 -> {
                val fragment = target as SingleTextSpeechFragment
                // Progress text is written only while the loading dialog is showing, and the safe
                // cast skips dialogs whose binding is another type.
                if (fragment.loadingDialog?.isShowing == true) {
                    (fragment.loadingDialog?.binding as? com.melvovan.reccloud.databinding.DialogFragmentUploadBinding)?.tvProcess?.text = position.toString()
                }
            }

            11 -> {
                // Forwards a value only when it is at least one above the last stored value, or is
                // exactly 100. With 41 stored, 41 is skipped, 42 is forwarded and stored, and 100
                // is always forwarded. A position below the stored value is never forwarded.
                if (position - FileTaskUtils.downloadProgress >= 1 || position == 100) {
                    (target as DownloadCallback).onProgress(position)
                    FileTaskUtils.downloadProgress = position
                }
            }

            12 -> Unit // unconstructed kind; branch moved verbatim to PositionRunnableUnusedKinds.kt

            13 -> Unit // unconstructed kind; branch moved verbatim to PositionRunnableUnusedKinds.kt

            14 -> {
                val fragment = target as HistoryFragment2
                // The pager moves first, then the matching selector is scrolled into view.
                // Branches are tried in order, so if a ListIndexHolder value equals 0 to 4, the
                // fixed branch above handles it.
                fragment.binding.viewPager.setCurrentItem(position, false)
                when (position) {
                    0 -> {
                        val tv = fragment.binding.tvSTSelector
                        fragment.scrollTabIntoView(tv)
                    }

                    2 -> {
                        val tv = fragment.binding.tvVtSelector
                        fragment.scrollTabIntoView(tv)
                    }

                    1 -> {
                        val tv = fragment.binding.tvRealtimeSelector
                        fragment.scrollTabIntoView(tv)
                    }

                    3 -> {
                        val tv = fragment.binding.tvSubtitlesSelector
                        fragment.scrollTabIntoView(tv)
                    }

                    4 -> {
                        val tv = fragment.binding.tvSubtitleRemover
                        fragment.scrollTabIntoView(tv)
                    }

                    ListIndexHolder.statusStart -> {
                        val tv = fragment.binding.tvYoutubeSelector
                        fragment.scrollTabIntoView(tv)
                    }

                    ListIndexHolder.statusPause -> {
                        // A negative holder value would only match a negative position, and this
                        // check keeps that case from scrolling.
                        if (ListIndexHolder.statusPause >= 0) {
                            val tv = fragment.binding.tvVideoSelector
                            fragment.scrollTabIntoView(tv)
                        }
                    }

                    ListIndexHolder.statusStop -> {
                        val tv = fragment.binding.tvTextSpeechMulSelector
                        fragment.scrollTabIntoView(tv)
                    }

                    ListIndexHolder.statusResume -> {
                        if (ListIndexHolder.statusResume >= 0) {
                            val tv = fragment.binding.tvQuaveRioSelector
                            fragment.scrollTabIntoView(tv)
                        }
                    }
                }
            }

            15 -> Unit // unconstructed kind; branch moved verbatim to PositionRunnableUnusedKinds.kt

            16 -> {
                val fragment = target as SttPolishContentFragment
                val scrollView = (fragment.binding as FragmentSttPolishContentBinding).scrollContent
                val textView = (fragment.binding as FragmentSttPolishContentBinding).tvContent
                // The layout is null until the text has been measured; in that case nothing
                // scrolls.
                val layout = textView.layout ?: return
                // Finds the line holding the character offset and turns its top and bottom into
                // screen coordinates, corrected for the text view's own scroll.
                val line = layout.getLineForOffset(position)
                val lineTop = layout.getLineTop(line)
                val lineBottom = layout.getLineBottom(line)
                val textLocation = IntArray(2)
                textView.getLocationOnScreen(textLocation)
                val top = textLocation[1] + lineTop - textView.scrollY
                val bottom = textLocation[1] + lineBottom - textView.scrollY
                val scrollViewLocation = IntArray(2)
                scrollView.getLocationOnScreen(scrollViewLocation)
                // The visible band is the scroll view's padded area inset by 50 pixels at each
                // edge, so the line stays clear of the edges.
                val visibleTop = scrollViewLocation[1] + scrollView.paddingTop + 50
                val visibleBottom = scrollViewLocation[1] + scrollView.height - scrollView.paddingBottom - 50
                // Scrolls by the smallest amount that brings the line back into the band. With the
                // scroll view at screen y 200, height 1000 and no padding, the band is 250 to
                // 1150. A line ending at 1260 scrolls down by 110, and a line starting at 230
                // scrolls up by 20. The target is clamped at zero.
                if (top < visibleTop || bottom > visibleBottom) {
                    val scrollY = if (top < visibleTop) {
                        top - visibleTop
                    } else {
                        bottom - visibleBottom
                    }
                    val total = scrollView.scrollY + scrollY
                    scrollView.smoothScrollTo(0, if (total < 0) 0 else total)
                }
            }

            // Same visibility scroll as kind 16, applied to the source content fragment's scroll
            // view and text.
            17 -> {
                val fragment = target as SttSourceContentFragment
                val scrollView = (fragment.binding as FragmentSttSourceContentBinding).scrollContent
                val textView = (fragment.binding as FragmentSttSourceContentBinding).tvContent
                val layout = textView.layout ?: return
                val line = layout.getLineForOffset(position)
                val lineTop = layout.getLineTop(line)
                val lineBottom = layout.getLineBottom(line)
                val textLocation = IntArray(2)
                textView.getLocationOnScreen(textLocation)
                val top = textLocation[1] + lineTop - textView.scrollY
                val bottom = textLocation[1] + lineBottom - textView.scrollY
                val scrollViewLocation = IntArray(2)
                scrollView.getLocationOnScreen(scrollViewLocation)
                val visibleTop = scrollViewLocation[1] + scrollView.paddingTop + 50
                val visibleBottom = scrollViewLocation[1] + scrollView.height - scrollView.paddingBottom - 50
                if (top < visibleTop || bottom > visibleBottom) {
                    val scrollY = if (top < visibleTop) {
                        top - visibleTop
                    } else {
                        bottom - visibleBottom
                    }
                    val total = scrollView.scrollY + scrollY
                    scrollView.smoothScrollTo(0, if (total < 0) 0 else total)
                }
            }

            18 -> {
                val fragment = target as SpeechTextPolishFragment
                fragment.binding.reSttPolish.findViewHolderForAdapterPosition(position)
            }

            // Any kind not listed above, such as 20 or a negative value, lands in the else branch
            // and needs a VideoSubLanguageDialog target.
            19 -> (target as TranslateResultDialog).binding.reLanguages.scrollToPosition(position)

            else -> {
                val dialog = target as VideoSubLanguageDialog
                dialog.binding.langLayout.rvLanguage.scrollToPosition(position)
            }
        }
    }
}
