package app.export

import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Appends the chunks line by line to the waiting text box, one every 150 ms,
 * and stops as soon as the scope is no longer active.
 */
internal suspend fun typewriter(
    chunks: List<String>,
    fragment: WebviewCardFragment,
    cs: CoroutineScope
) {
    // Holds the whole text built so far, because each step replaces the box contents instead of
    // appending to them.
    var text = ""
    val it: Iterator<String> = chunks.iterator()

    while (it.hasNext()) {
        var chunk = it.next()
        // The wait comes before each line, so even the first line appears only after 150 ms.
        delay(150L)

        // Checked after the delay so a scope cancelled during the wait writes nothing more.
        if (!cs.isActive) return

        val sb = StringBuilder(text)
        // Only lines after the first get a leading newline. For example, "a" then "b" gives
        // "a\nb".
        if (text.isNotEmpty()) chunk = "\n" + chunk
        text = sb.append(chunk).toString()

        (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.setText(text)
        (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.setSelection(text.length)
        if (!(fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.isFocused) {
            (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.requestFocus()
        }
    }
}
