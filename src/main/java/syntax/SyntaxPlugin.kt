package syntax

import android.graphics.Color
import android.text.style.BackgroundColorSpan
import android.text.style.TypefaceSpan
import app.callback4.CarrierLogin
import markdown.MarkdownPluginAdapter
import markdown.NodeVisitor
import markdown.SpannableBuilder
import markdown.VisitorRegistry
import org.commonmark.node.Code
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Node

/**
 * Code styling: inline code and code blocks are set in monospace on a faint background so they
 * stand apart from the body text.
 */
class SyntaxPlugin private constructor() : MarkdownPluginAdapter() {

    override fun configureVisitors(registry: VisitorRegistry) {
        registry.register(Code::class.java, NodeVisitor { r, n ->
            val start = r.length()
            out(r).append((n as Code).literal)
            r.appendContent(start, arrayOf<Any>(TypefaceSpan("monospace"), BackgroundColorSpan(CODE_BACKGROUND)))
        })
        registry.register(FencedCodeBlock::class.java, NodeVisitor { r, n ->
            codeBlock(r, n, (n as FencedCodeBlock).literal)
        })
        registry.register(IndentedCodeBlock::class.java, NodeVisitor { r, n ->
            codeBlock(r, n, (n as IndentedCodeBlock).literal)
        })
    }

    /**
     * The renderer's holder must be a SpannableBuilder; anything else fails this cast.
     */
    private fun out(renderer: CarrierLogin): SpannableBuilder = renderer.holder as SpannableBuilder

    private fun codeBlock(renderer: CarrierLogin, node: Node, literal: String?) {
        // A code block always starts on its own line.
        renderer.ensureNewLine()
        val start = renderer.length()
        // Trailing newlines are trimmed so the background stops at the last code line; a null
        // literal gives an empty block.
        out(renderer).append(literal?.trimEnd('\n') ?: "")
        renderer.appendContent(start, arrayOf<Any>(TypefaceSpan("monospace"), BackgroundColorSpan(CODE_BACKGROUND)))
        // Closes the block so the following text starts after it.
        renderer.blockEnd(node)
    }

    companion object {
        /** White at about 10 % opacity, for the dark result pages. */
        private val CODE_BACKGROUND = Color.argb(26, 255, 255, 255)

        /**
         * The constructor is private; this is the only way to get an instance.
         */
        @JvmStatic
        fun create(): SyntaxPlugin = SyntaxPlugin()
    }
}
