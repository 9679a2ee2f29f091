package textsize

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import markdown.MarkdownPluginAdapter
import markdown.SpannedText

/**
 * Last slot of the markdown renderer: once the text is set, a TextView whose text carries links
 * gets a link movement method so the URLSpans (theming.ThemePlugin) open when tapped.
 */
class SpanPlugin : MarkdownPluginAdapter() {

    override fun afterSetText(textView: TextView, text: SpannedText) {
        val shown = textView.text
        // The TextView's own text is checked, not [text], since that is what gets tapped.
        if (shown is Spanned && shown.getSpans(0, shown.length, URLSpan::class.java).isNotEmpty()) {
            // An existing LinkMovementMethod, or a subclass of it, is kept; text without links
            // leaves the method untouched.
            if (textView.movementMethod !is LinkMovementMethod) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
