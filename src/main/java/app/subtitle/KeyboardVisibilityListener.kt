/*
 * Watches a root view's layout passes to detect the soft keyboard opening and closing, then
 * updates one of several screens chosen by type. Each pass compares the view's height with the
 * bottom of the window's visible frame. When the hidden part exceeds 15% of the height, the
 * keyboard counts as shown. The target arrives as a View.OnCreateContextMenuListener and is cast
 * to the screen class for its type. Its own keyboard flag is read and written so that work runs
 * only on a change of state, not on every pass. On close, several branches copy the edited text,
 * cut to a limit, into the target's fields.
 */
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
import com.melvovan.reccloud.databinding.HomeDialogTranChangeContentBinding

/**
 * 根据可见区域高度判断软键盘的显示状态，并按 type 通知对应页面
 */
class KeyboardVisibilityListener(
    private val rootView: View,
    private val dialog: View.OnCreateContextMenuListener,
    private val type: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * ViewTreeObserver calls this on every layout pass, including passes unrelated to the
     * keyboard. A pass with no state change does nothing beyond the measurement.
     */
    override fun onGlobalLayout() {
        when (type) {
            0 -> Unit // unconstructed kind; branch moved verbatim to KeyboardVisibilityListenerUnusedKinds.kt
            1 -> {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val heightDiff = rootView.height - r.bottom
                // Example: with a root height of 2000 px the threshold is 300. A visible frame
                // ending at 1200 hides 800, so the keyboard counts as shown. A frame ending at
                // 1950 hides only 50, so it counts as hidden.
                val isKeyboardShown = heightDiff > rootView.height * 0.15 // 15% 的屏幕高度阈值

                // This local shadows the constructor field. The as cast throws ClassCastException
                // if the object passed with type 1 is not a TextInputDialog, and each branch below
                // has the same requirement for its own class.
                val dialog = dialog as TextInputDialog
                // Only transitions act. Shown with the flag false sets the flag. Hidden with the
                // flag true clears it and runs the closing work. Repeated passes in the same state
                // change nothing.
                if (isKeyboardShown && !dialog.keyboardShown) {
                    dialog.keyboardShown = true
                } else if (!isKeyboardShown && dialog.keyboardShown) {
                    dialog.keyboardShown = false
                    // 键盘关闭时执行的操作
                    
                    var currentText = dialog.binding.etContentInputMain.text.toString()

                    // 检查文本长度是否超过最大限制
                    if (currentText.length > dialog.mainMaxLength) {
                        // Only the stored copy is cut. For example, 130 characters with
                        // mainMaxLength 120 store the first 120 in mainText, while the field keeps
                        // all 130. Both fields are copied on every close, whether edited or not.
                        currentText = currentText.substring(0, dialog.mainMaxLength)
                        
                        dialog.mainText = currentText 
                    } else {
                        dialog.mainText = currentText
                    }
                    // The second field is cut the same way, by secondaryMaxLength, and goes into
                    // secondaryText.
                    var currentText2 = dialog.binding.etContentInput.text.toString()


                    // 检查文本长度是否超过最大限制
                    if (currentText2.length > dialog.secondaryMaxLength) {
                        currentText2 = currentText2.substring(0, dialog.secondaryMaxLength)
                        dialog.secondaryText = currentText2
                    } else {
                        dialog.secondaryText = currentText2
                        
                    }


                }
            }

            2 -> {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val heightDiff = rootView.height - r.bottom
                val isKeyboardShown = heightDiff > rootView.height * 0.15 // 15% 的屏幕高度阈值
                val dialog = dialog as MultiTextSpeechFragment
                if (isKeyboardShown && !dialog.keyboardShown) {
                    dialog.keyboardShown = true

                } else if (!isKeyboardShown && dialog.keyboardShown) {
                    dialog.keyboardShown = false

                    // With TTS off, the flag is still cleared but the text is not examined.
                    if (dialog.isTtsEnabled) {

                        val currentText =
                            dialog.binding.edContent.text.subSequence(
                                0,
                                kotlin.math.min(
                                    dialog.binding.edContent.text.length,
                                    100
                                )
                            )
                                .toString()

                        // Only the first 100 characters are compared. An edit at character 120 of
                        // a 150-character text matches the stored prefix, so no call is made.
                        // onTranslateResult receives the full text, not the prefix.
                        if (dialog.previousText != currentText) {
                            dialog.previousText = currentText

                            dialog.onTranslateResult(dialog.binding.edContent.text.toString())
                        }
                    }
                }
            }
            3 -> {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val heightDiff = rootView.height - r.bottom
                val isKeyboardShown = heightDiff > rootView.height * 0.15 // 15% 的屏幕高度阈值

                // setContentBackground receives true when the keyboard opens and false when it
                // closes.
                val dialog = dialog as TextVideoFragment
                if (isKeyboardShown && !dialog.isKeyboardShown) {
                    dialog.isKeyboardShown = true
                    dialog.setContentBackground(true)


                } else if (!isKeyboardShown && dialog.isKeyboardShown) {
                    dialog.isKeyboardShown = false
                    // 键盘关闭时执行的操作
                    dialog.setContentBackground(false)

                }
            }

            4 -> {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val heightDiff = rootView.height - r.bottom
                val isKeyboardShown = heightDiff > rootView.height * 0.15 // 15% 的屏幕高度阈值

                val dialog = dialog as TextVideoCreateFragment
                if (isKeyboardShown && !dialog.isKeyboardShown) {
                    dialog.isKeyboardShown = true
                    // Opening and closing swap llContent's background between two drawables.
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // when the pass runs.
                    dialog.binding.llContent.background = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.bg_green_stroke_12_all_edcount)
                } else if (!isKeyboardShown && dialog.isKeyboardShown) {
                    dialog.isKeyboardShown = false
                    // 键盘关闭时执行的操作
                    dialog.binding.llContent.background = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.bg_black_stroke_12)
                }
            }
            5 -> {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val heightDiff = rootView.height - r.bottom
                val isKeyboardShown = heightDiff > rootView.height * 0.15 // 15% 的屏幕高度阈值

                val dialog = dialog as SceneContentEditDialog
                if (isKeyboardShown && !dialog.isKeyboardShown) {
                    dialog.isKeyboardShown = true
                } else if (!isKeyboardShown && dialog.isKeyboardShown) {
                    dialog.isKeyboardShown = false
                    // 键盘关闭时执行的操作

                    val currentText =
                        dialog.binding.etContentInput.text.subSequence(
                            0,
                            kotlin.math.min(
                                dialog.binding.etContentInput.text.length,
                                100
                            )
                        )
                            .toString()

                    // Only previousText is updated here, using the same 100-character prefix rule
                    // as type 2.
                    if (dialog.previousText != currentText) {
                        dialog.previousText = currentText
                         
                    }
                }
            }
            6 -> {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val heightDiff = rootView.height - r.bottom
                val isKeyboardShown = heightDiff > rootView.height * 0.15 // 15% 的屏幕高度阈值

                val dialog = dialog as TsContentEditFragment
                if (isKeyboardShown && !dialog.isKeyboardShown) {
                    dialog.isKeyboardShown = true
                } else if (!isKeyboardShown && dialog.isKeyboardShown) {
                    dialog.isKeyboardShown = false
                    // 键盘关闭时执行的操作
                    
                    dialog.contentChange()
                    // contentChange has already run by this point, so it still sees the
                    // previousText stored at the previous close.
                    val currentText =
                        dialog.binding.etContentInput.text.subSequence(
                            0,
                            kotlin.math.min(
                                dialog.binding.etContentInput.text.length,
                                100
                            )
                        )
                            .toString()

                    if (dialog.previousText != currentText) {
                        dialog.previousText = currentText
                    }
                }
            }
            else -> {
                // Any type not listed above, including negative values, comes here and expects a
                // SubtitleEditDialog. Its mainLimit and secondaryLimit cut the copies the same way
                // as type 1.
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val heightDiff = rootView.height - r.bottom
                val isKeyboardShown = heightDiff > rootView.height * 0.15 // 15% 的屏幕高度阈值

                val dialog = dialog as SubtitleEditDialog
                if (isKeyboardShown && !dialog.keyboardShown) {
                    dialog.keyboardShown = true
                } else if (!isKeyboardShown && dialog.keyboardShown) {
                    dialog.keyboardShown = false
                    // 键盘关闭时执行的操作

                    var currentText = dialog.binding.etContentInputMain.text.toString()

                    // 检查文本长度是否超过最大限制
                    if (currentText.length > dialog.mainLimit) {
                        currentText = currentText.substring(0, dialog.mainLimit)
                        
                        dialog.mainText = currentText // 截取前 mainLimit 个字符
                    } else {
                        // 长度未超过限制，无需修改
                        dialog.mainText = currentText
                    }
                    var currentText2 = dialog.binding.etContentInput.text.toString()


                    // 检查文本长度是否超过最大限制
                    if (currentText2.length > dialog.secondaryLimit) {
                        currentText2 = currentText2.substring(0, dialog.secondaryLimit)
                        dialog.secondaryText = currentText2
                    } else {
                        dialog.secondaryText = currentText2
                        
                    }


                }
            }
        }

    }
}
