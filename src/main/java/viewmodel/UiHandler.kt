package viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import app.common.SettingManager
import app.textspeech.SingleTextSpeechFragment
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import ui.speechnote.NoteDialog

/**
 * Main-thread handler shared by several screens; [kind] says which [owner] it belongs to and so
 * what its messages mean.
 *
 * - 6 TextSpeechMoreEditActivity, 7 MultiTextSpeechFragment, 9 home TextVideoActivity,
 *   10 TextVideoCreateFragment: the owners only post and remove Runnables on it (typing ticks,
 *   progress updates, popup hiding). Runnables are run by [Handler.dispatchMessage] itself, so
 *   no message reaches [handleMessage] for these kinds.
 * - 8 SingleTextSpeechFragment: what 1 is sent 100 ms after the streamed text has been typed out
 *   and the AI tips row shown; the text area is then scrolled to the bottom so that row is in view.
 * - 12 NoteDialog: what 2 is sent by each action of the note popup menu (edit, copy, delete); the
 *   popup is closed.
 * - 13 AudioRecordResultActivity: what 1 (keyboard hidden, guide removed) shows the first-use tip
 *   popup above the AI chat button while the first-note flag is still set; what 2 (AI chat opened,
 *   page switched to the waiting state) closes that tip.
 */
class UiHandler(private val owner: Any, looper: Looper, private val kind: Int) : Handler(looper) {

    /**
     * Each branch casts owner to the type its kind stands for, so a kind paired with the wrong
     * owner throws ClassCastException.
     */
    override fun handleMessage(msg: Message) {
        when (kind) {
            8 -> {
                val fragment = owner as SingleTextSpeechFragment
                // The message is delayed, so the view may already be gone.
                if (msg.what == 1 && fragment.isAdded && fragment.view != null) {
                    // FOCUS_DOWN scrolls to the end of the content, which is where the tips row
                    // is.
                    fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
            12 -> {
                val dialog = owner as NoteDialog
                if (msg.what == 2 && dialog.popupWindow.isShowing) {
                    dialog.popupWindow.dismiss()
                }
            }
            13 -> {
                val activity = owner as AudioRecordResultActivity
                val popup = activity.popupWindowNote
                when (msg.what) {
                    1 -> {
                        val anchor = activity.binding.ivChat
                        // The message may arrive after the chat was opened (flag cleared) or the
                        // page left; the tip then stays hidden.
                        if (SettingManager.firstNote && !activity.isFinishing && !popup.isShowing &&
                            anchor.isAttachedToWindow && anchor.visibility == View.VISIBLE
                        ) {
                            // The tip is measured first because its offsets use its measured size.
                            // For a 48×48 button and a 200×60 tip, x = 48 − 200 = −152 and y =
                            // −(48 + 60) = −108, so the tip's bottom meets the button's top.
                            val content = popup.contentView
                            // UNSPECIFIED lets the tip take its natural size, since it has not
                            // been laid out before it is shown.
                            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                            // Shown above the button, right edges aligned.
                            popup.showAsDropDown(
                                anchor,
                                anchor.width - content.measuredWidth,
                                -(anchor.height + content.measuredHeight)
                            )
                        }
                    }
                    // The tip is dismissed only while showing, so a repeated 2, or a 2 with no tip
                    // shown, does nothing.
                    2 -> if (popup.isShowing) popup.dismiss()
                }
            }
            // Kinds 6, 7, 9 and 10 receive Runnables only (see above).
            else -> Unit
        }
    }
}
