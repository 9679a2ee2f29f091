package extensions

import app.callback4.CarrierLogin
import markdown.MarkdownPluginAdapter
import markdown.NodeVisitor
import markdown.SpannableBuilder
import markdown.VisitorRegistry
import org.commonmark.node.HtmlBlock
import org.commonmark.node.HtmlInline
import org.commonmark.node.Image

/**
 * Nodes the core plugin leaves out: images show their alt text (the renderer loads no pictures),
 * and raw HTML keeps its text with the tags removed (a <br> becomes a line break).
 */
class ExtensionPlugin : MarkdownPluginAdapter() {

    override fun configureVisitors(registry: VisitorRegistry) {
        // Only the children, which are the alt text, are rendered, and the image URL is dropped.
        registry.register(Image::class.java, NodeVisitor { r, n -> r.visitChildren(n) })
        registry.register(HtmlInline::class.java, NodeVisitor { r, n ->
            out(r).append(stripTags((n as HtmlInline).literal))
        })
        registry.register(HtmlBlock::class.java, NodeVisitor { r, n ->
            r.ensureNewLine()
            // Trailing newlines are trimmed so the literal does not add a blank line before the
            // block ends.
            out(r).append(stripTags((n as HtmlBlock).literal).trimEnd('\n'))
            r.blockEnd(n)
        })
    }

    /**
     * The renderer's holder must be a SpannableBuilder, or the cast throws.
     */
    private fun out(renderer: CarrierLogin): SpannableBuilder = renderer.holder as SpannableBuilder

    private fun stripTags(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        // Breaks are replaced before the tag strip, or <br> would vanish without a line break.
        return html.replace(BREAK, "\n").replace(TAG, "")
    }

    private companion object {
        val BREAK = Regex("<br\\s*/?>", RegexOption.IGNORE_CASE)
        val TAG = Regex("<[^>]*>")
    }
}
