package sizing

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import adapters.TextSizeConfigAdapter
import app.callback4.CarrierLogin
import app.speechtext.SpeechTextRequest
import app.textspeech.SpeechResultCallback
import markdown.MarkdownPluginAdapter
import markdown.NodeVisitor
import markdown.SpannableBuilder
import markdown.VisitorRegistry
import org.commonmark.node.Text

/**
 * Formula slot of the markdown renderer. `$$...$$` (and `$...$` when inlines are enabled) lose
 * their delimiters and are set in italic serif at [textSize] pixels; all other text is appended
 * as the core plugin does.
 */
class TextSizePlugin private constructor(
    @JvmField val textSize: Float,
    @JvmField val inlinesEnabled: Boolean,
) : MarkdownPluginAdapter() {

    constructor(adapter: TextSizeConfigAdapter) : this(adapter.textSize, adapter.inlinesEnabled)

    /** SpeechResultCallback kind 4: target is the copied SpeechTextRequest, isTruncation the inline flag. */
    constructor(callback: SpeechResultCallback) :
        this((callback.target as SpeechTextRequest).textSize, callback.isTruncation)

    override fun configureVisitors(registry: VisitorRegistry) {
        registry.register(Text::class.java, NodeVisitor { r, n -> appendText(r, (n as Text).literal ?: "") })
    }

    private fun out(renderer: CarrierLogin): SpannableBuilder = renderer.holder as SpannableBuilder

    private fun appendText(renderer: CarrierLogin, text: String) {
        val pattern = if (inlinesEnabled) ANY_FORMULA else BLOCK_FORMULA
        var last = 0
        for (match in pattern.findAll(text)) {
            if (match.range.first > last) out(renderer).append(text.substring(last, match.range.first))
            // No LaTeX rendering library is available, so the formula text is kept as-is.
            val formula = match.groups[1]?.value ?: match.groups[2]?.value ?: ""
            val start = renderer.length()
            out(renderer).append(formula)
            renderer.appendContent(
                start,
                arrayOf<Any>(AbsoluteSizeSpan(textSize.toInt()), StyleSpan(Typeface.ITALIC), TypefaceSpan("serif"))
            )
            last = match.range.last + 1
        }
        if (last < text.length) out(renderer).append(text.substring(last))
    }

    private companion object {
        val BLOCK_FORMULA = Regex("\\$\\$(.+?)\\$\\$()")
        val ANY_FORMULA = Regex("\\$\\$(.+?)\\$\\$|\\$([^$\\s][^$]*?)\\$")
    }
}
