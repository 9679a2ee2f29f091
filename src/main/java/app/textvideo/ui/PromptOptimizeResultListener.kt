/*
 * Serves the optimize dialog in two roles. As an insets listener, it pads the root view clear of
 * system bars, cutouts and the keyboard, and shows the input cursor only while the keyboard is up
 * and the field has focus. As a fragment result listener, it takes the optimized text and masks
 * prohibited words, painting them red. It then puts the text into the input field with the cursor
 * at the end. Finally it posts DialogFocusRunnable in mode 0, so the keyboard opens after the
 * pending layout pass.
 */
package app.textvideo.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentResultListener
import agenttext.AgentTextUtils.maskProhibitedWords
import com.melvovan.reccloud.R

class PromptOptimizeResultListener(private val dialog: TextMisaRoOptimizeDialog) :
    FragmentResultListener,
    OnApplyWindowInsetsListener {

  override fun onApplyWindowInsets(
    view: View,
    windowInsets: WindowInsetsCompat
  ): WindowInsetsCompat {
    val displayCutout =
        windowInsets.getInsets(
            WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
    val keyboardInset = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

    // 判断键盘是否真正显示
    val isKeyboardVisible =
        windowInsets.isVisible(WindowInsetsCompat.Type.ime()) && keyboardInset.bottom > 0

    // 控制光标显示
    dialog.binding.etInput.isCursorVisible =
        isKeyboardVisible && dialog.binding.etInput.hasFocus() // 只有键盘显示且有焦点时才显示光标

    // 应用 padding
    view.updatePadding(
        left = displayCutout.left,
        top = 0,
        right = displayCutout.right,
        bottom =
            if (displayCutout.bottom <= keyboardInset.bottom) {
              // Bottom padding takes the larger of the bar inset and the keyboard inset. For
              // example, a bar of 48 with a keyboard of 800 gives 800, and a closed keyboard (0)
              // gives 48.
              keyboardInset.bottom
            } else {
              displayCutout.bottom
            })

    // The insets are returned unconsumed, so child views still receive them.
    return windowInsets
  }

  override fun onFragmentResult(requestKey: String, result: Bundle) {
    val optimizedText = result.getString("result_input_text")
    val prohibitedWords = result.getStringArrayList("result_prohibited_words").orEmpty()

    // Null or empty text leaves the current input unchanged. A missing word list becomes empty, so
    // nothing is masked.
    if (!optimizedText.isNullOrEmpty()) {
      val maskedResult = maskProhibitedWords(optimizedText, prohibitedWords)
      val spannable = SpannableStringBuilder(maskedResult.maskedText)

      // 高亮被屏蔽的词
      val colorRed = ContextCompat.getColor(dialog.requireContext(), R.color.red)
      maskedResult.maskedRanges.forEach { range ->
        spannable.setSpan(
            ForegroundColorSpan(colorRed),
            range.start,
            range.endExclusive,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }

      // 设置文本并让光标到末尾
      dialog.binding.etInput.setText(spannable)
      dialog.binding.etInput.setSelection(spannable.length)

      // 请求焦点并显示光标
      dialog.binding.etInput.requestFocus()
      dialog.binding.etInput.isCursorVisible = true

      // 延迟到界面稳定后再弹出键盘
      dialog.binding.etInput.post(DialogFocusRunnable(dialog, 0))
    }
  }
}
