/*
 * Shows lines in the waiting EditText one at a time, 150 ms apart, keeping the cursor at the end,
 * and stops once the scope is cancelled.
 */
package app.almevo

import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.typewriteText(lines: List<String>, fragment: AlmeVoFragment) {
    var displayText = ""
    for (line in lines) {
        delay(150)
        if (!isActive) return
        // The first line gets no leading newline, so ["a","b"] shows "a", then "a\nb".
        displayText = StringBuilder(displayText).append(if (displayText.isEmpty()) line else "\n$line").toString()
        val binding = fragment.binding as FragmentNewWebviewCardBinding
        binding.layoutWaiting.etWaiting.setText(displayText)
        // The cursor moves to the end of the text.
        binding.layoutWaiting.etWaiting.setSelection(displayText.length)
        if (binding.layoutWaiting.etWaiting.isFocused.not()) binding.layoutWaiting.etWaiting.requestFocus()
    }
}
