package theming

import android.content.Context
import android.text.style.QuoteSpan
import android.text.style.URLSpan
import androidx.core.content.ContextCompat
import app.callback4.CarrierLogin
import com.melvovan.reccloud.R
import markdown.MarkdownPluginAdapter
import markdown.NodeVisitor
import markdown.SpannableBuilder
import markdown.VisitorRegistry
import org.commonmark.node.BlockQuote
import org.commonmark.node.Link

/**
 * Colours of the markdown renderer: links become URLSpans (opened by textsize.SpanPlugin) and
 * block quotes get a quote bar in the app's accent colour.
 */
class ThemePlugin private constructor(private val quoteColor: Int) : MarkdownPluginAdapter() {

    override fun configureVisitors(registry: VisitorRegistry) {
        registry.register(Link::class.java, NodeVisitor { r, n ->
            val start = r.length()
            // Start is taken before the children so the span covers the link text.
            r.visitChildren(n)
            // A link without text shows its address.
            if (r.length() == start) out(r).append((n as Link).destination)
            // The span covers the visible text; its target is the link destination.
            r.appendContent(start, URLSpan((n as Link).destination))
        })
        registry.register(BlockQuote::class.java, NodeVisitor { r, n ->
            r.ensureNewLine()
            val start = r.length()
            r.visitChildren(n)
            // The bar spans every child block of the quote.
            r.appendContent(start, QuoteSpan(quoteColor))
            r.blockEnd(n)
        })
    }

    private fun out(renderer: CarrierLogin): SpannableBuilder = renderer.holder as SpannableBuilder

    companion object {
        @JvmStatic
        fun create(context: Context): ThemePlugin =
            ThemePlugin(ContextCompat.getColor(context, R.color.blue_two))
    }
}
