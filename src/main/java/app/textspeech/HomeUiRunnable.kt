/*
 * Performs one of several fixed UI updates on a SingleTextSpeechFragment, chosen by the flag given
 * at construction. The updates are: toggling the free-user and tips rows, scrolling the text area,
 * showing or hiding the insert-pause popup, switching to the stop state, and showing or dismissing
 * the loading dialog with an error toast. Any other flag changes the try icon's background.
 * Because run changes views and dialogs, it has to run on the main thread.
 */
package app.textspeech

import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.util.ToastUtils
import com.melvovan.reccloud.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeUiRunnable(
    private val fragment: SingleTextSpeechFragment,
    private val flag: Int
) : Runnable {
    override fun run() {
        when (flag) {
            0x0 -> {
                // The free row and the tips row are mutually exclusive, so exactly one of them is
                // visible, depending on isFreeUser.
                fragment.binding.llFree.visibility =
                    if (fragment.isFreeUser) View.VISIBLE else View.GONE
                fragment.binding.llTips.visibility =
                    if (!fragment.isFreeUser) View.VISIBLE else View.GONE
            }

            0x1 -> {
                fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }

            0x2 -> {
                fragment.hideInsertPausePopup()
            }

            0x3 -> {
                // Show the insert-pause tip only once
                if (!fragment.insertPauseShowing) {
                    val today =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    val settings = fragment.userSettings
                    val tipKey = fragment.insertPauseTipKey
                    // The OtherInfo flag is written right after the popup is shown, so later runs
                    // skip it. The day is stored as year-month-day in the default locale.
                    if (!settings.getBoolean2("OtherInfo", tipKey, false)) {
                        fragment.showInsertPausePopup(fragment.binding.llInsertPause)
                        settings.putBoolean("OtherInfo", tipKey, true)
                        settings.putString(fragment.lastInsertPauseDateKey, today)
                    }
                }
            }

            0x4 -> {
                fragment.binding.llStop.visibility = View.VISIBLE
                // INVISIBLE keeps the AI tips row's space in the layout, unlike GONE.
                fragment.binding.llAiTips.visibility = View.INVISIBLE
                fragment.confirmDialog?.takeIf { it.isShowing }?.dismiss()
            }

            0x5 -> {
                fragment.loadingDialog?.dismiss()
                fragment.requireActivity().window.clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
                ToastUtils.showErrorCode(
                    fragment.requireActivity(),
                    -0x13,
                    null
                )
            }

            0x6 -> {
                fragment.loadingDialog?.show()
            }

            0x7 -> {
                // Scrolls by the remaining distance to the bottom: child bottom plus bottom
                // padding, minus view height, minus current scroll. For example, 2000 + 40 − 800 −
                // 500 = 740, which ends at scrollY 1240, the maximum. Flag 1 reaches the same end
                // without animation.
                fragment.binding.scrollView.smoothScrollBy(
                    0,
                    fragment.binding.scrollView.getChildAt(0).bottom
                            + fragment.binding.scrollView.paddingBottom
                            - fragment.binding.scrollView.height
                            - fragment.binding.scrollView.scrollY
                )
            }

            else -> {
                fragment.binding.tvTryIc.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.mipmap.space_add_play_rec_w
                )
            }
        }
    }
}
