package com.google.android.material.search

import ralmevex.ComposerFocusTask
import app.agent.CharacterListAdapter
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import app.common.VipManager
import app.export.WebviewCardFragment
import app.speechtext.SummaryFragment
import ui.speechnote.NoteDialog
import youtube.summary.YoutubeSummaryDialog
import app.textvideo.ui.TextVideoGenerateSettingDialog
import app.textvideo.ui.TextMisaRoOptimizeDialog
import app.util.ToastUtils
import app.almevo.AlmeVoFragment

/**
 * Touch listener shared by several screens: [a] selects the behaviour and [b] is the object it works on.
 */
class h(@JvmField val b: Any, @JvmField val a: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (a) {
            0 -> return false // constructed by no file; the original branch is in hUnusedKinds.kt
            1 -> return false // constructed by no file; the original branch is in hUnusedKinds.kt
            2 -> {
                view.requestFocus()
                val fragment = b as WebviewCardFragment
                (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting
                    .setSelection((fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.length())
                // Returning true consumes the touch, so the field only takes focus and puts the
                // cursor at the end of its text.
                return true
            }
            3 -> {
                // Only ACTION_DOWN reaches the adapter callback, and its result decides whether
                // the touch is consumed; every later event of the gesture returns false.
                return if (event.actionMasked == 0) (b as CharacterListAdapter).host.invoke() as Boolean else false
            }
            4 -> {
                // Let a scrollable prompt field keep the gesture while it can still scroll.
                if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (event.actionMasked == 1 || event.actionMasked == 3) {
                    // On ACTION_UP or ACTION_CANCEL the parent may intercept again, and focus
                    // handling is posted so it runs after this event is dispatched.
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    val activity = b as AIVideoActivity
                    activity.binding.etPrompt.post(ComposerFocusTask(activity, 4))
                }
                return false
            }
            5 -> {
                if (VipManager.isVip) {
                    return false
                }
                if (event.actionMasked == 0) {
                    ToastUtils.show(
                        (b as TextVideoGenerateSettingDialog).requireContext(),
                        R.string.key_text_video_duration_vip_only,
                        false
                    )
                }
                // Non-VIP users have every event consumed so the control never reacts; the toast
                // is shown once per gesture, on ACTION_DOWN.
                return true
            }
            6 -> {
                (b as TextMisaRoOptimizeDialog).hideKeyboardOnTouchOutside(event)
                return false
            }
            7 -> {
                if (event.action == 0) {
                    val dialog = b as YoutubeSummaryDialog
                    val context: Context? = dialog.context
                    val systemService = context?.getSystemService("input_method")
                    val manager = systemService as? InputMethodManager
                    val focused = view.findFocus()
                    if (focused != null && focused == dialog.binding.etUrlText) {
                        // A touch inside the URL input keeps the keyboard open.
                        val rlUrlInput: View = dialog.binding.rlUrlInput
                        val location = IntArray(2)
                        rlUrlInput.getLocationOnScreen(location)
                        val rawX = event.rawX.toInt()
                        val rawY = event.rawY.toInt()
                        val left = location[0]
                        // The bounds test is inclusive on both edges, using screen coordinates
                        // from getLocationOnScreen against rawX and rawY.
                        if (rawX >= left && rawX <= rlUrlInput.width + left) {
                            val top = location[1]
                            if (rawY >= top && rawY <= rlUrlInput.height + top) {
                                return false
                            }
                        }
                        dialog.binding.etUrlText.clearFocus()
                        manager?.hideSoftInputFromWindow(
                            dialog.binding.etUrlText.windowToken,
                            2
                        )
                    } else if (focused == null && manager != null) {
                        manager.hideSoftInputFromWindow(view.windowToken, 2)
                    }
                }
                return false
            }
            8 -> {
                val action = event.action
                // The note list of NoteDialog (the only caller of kind 8).
                val dialog = b as NoteDialog
                if (action == 0) {
                    dialog.touchStartX = event.x
                    dialog.touchStartY = event.y
                }
                // Treat the touch as a tap when the finger moved at most 5 px; a tap on the list
                // closes the note input and the keyboard, as a tap on a row does.
                if (event.action == 1 && view.id != 0 &&
                    Math.abs((dialog.touchStartX - event.x).toDouble()) <= 5.0 &&
                    Math.abs((dialog.touchStartY - event.y).toDouble()) <= 5.0
                ) {
                    dialog.hideKeyboard()
                }
                return false
            }
            9 -> {
                (b as SummaryFragment).gestureDetector.onTouchEvent(event)
                return false
            }
            10 -> {
                view.requestFocus()
                val fragment = b as AlmeVoFragment
                (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting
                    .setSelection((fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.length())
                return true
            }
            else -> return false // constructed by no file; the original branch is in hUnusedKinds.kt
        }
    }
}
