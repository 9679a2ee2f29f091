// Kind 0 of app.subtitle.KeyboardVisibilityListener, moved here verbatim from onGlobalLayout(). No file of the app constructs
// this kind (grep `KeyboardVisibilityListener(`: 1, 2, 3, 4, 5 and 7 are; TsContentEditFragment's two-argument call is meant as kind 6). Its target, ActivityHostFragment with a HomeDialogTranChangeContentBinding, is missing; TranChangeContentDialog watches its own inputs.
// Imports are those of KeyboardVisibilityListener.kt. This file is not compiled and stays out of the build.
package app.subtitle

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import app.dialog2.SceneContentEditDialog
import app.dialog4.SubtitleEditDialog
import app.aidialog.TsContentEditFragment
import app.textspeech.MultiTextSpeechFragment
import app.textvideo.TextVideoCreateFragment
import app.textvideo.TextVideoFragment
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.AiSeniorTextVideoBinding
import com.melvovan.reccloud.databinding.DialogSceneContentEditBinding
import com.melvovan.reccloud.databinding.DialogTsContentEditBinding
import com.melvovan.reccloud.databinding.DialogTsEditBinding
import com.melvovan.reccloud.databinding.DialogTvEditBinding
import com.melvovan.reccloud.databinding.HomeDialogTranChangeContentBinding
import com.melvovan.reccloud.databinding.HomeFragmentMoreTextSpeechBinding

// in onGlobalLayout(), `when`:
            0 -> {
                // Filled with the visible window frame, whose bottom rises when the soft keyboard
                // covers the lower screen.
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                // Example: a root 2000 px tall with a frame bottom of 1200 gives 800. That is
                // above the 300 px threshold, so the keyboard counts as shown.
                val heightDiff = rootView.height - r.bottom
                val isKeyboardShown = heightDiff > rootView.height * 0.15 // 15% 的屏幕高度阈值

                // The cast throws ClassCastException if this listener was built for another dialog
                // type.
                val dialog = dialog as ActivityHostFragment
                // The stored flag makes each branch fire once per transition, since global layout
                // callbacks arrive many times without a state change.
                if (isKeyboardShown && !dialog.keyboardShown) {
                    // Showing the keyboard only records the state; the inputs are read only when
                    // it closes.
                    dialog.keyboardShown = true
                } else if (!isKeyboardShown && dialog.keyboardShown) {
                    dialog.keyboardShown = false
                    // 键盘关闭时执行的操作

                    var currentText = (dialog.binding as HomeDialogTranChangeContentBinding).etContentInputSource.text.toString()

                    // 检查文本长度是否超过最大限制
                    if (currentText.length > dialog.mainMaxLength) {
                        // On keyboard close the source input is cut to mainMaxLength before being
                        // stored in mainText; the field itself keeps the longer text.
                        currentText = currentText.substring(0, dialog.mainMaxLength)
                        // Example: with mainMaxLength 500, a 620-character input stores its first
                        // 500 characters.
                        dialog.mainText = currentText
                    } else {
                        // Text within the limit is stored unchanged.
                        dialog.mainText = currentText
                    }
                    // The translation input is cut to secondaryMaxLength and stored in
                    // secondaryText.
                    var currentText2 = (dialog.binding as HomeDialogTranChangeContentBinding).etContentInputTran.text.toString()

                    // 检查文本长度是否超过最大限制
                    if (currentText2.length > dialog.secondaryMaxLength) {
                        // Same rule as for the source: a 300-character translation with
                        // secondaryMaxLength 200 stores characters 0 to 199.
                        currentText2 = currentText2.substring(0, dialog.secondaryMaxLength)
                        dialog.secondaryText = currentText2
                    } else {
                        // Text within the limit is stored unchanged.
                        dialog.secondaryText = currentText2
                    }
                }
            }
