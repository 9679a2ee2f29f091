/*
 * Maps each commonmark node type to a NodeVisitor that writes into the renderer's
 * SpannableBuilder: leaf nodes append text, container nodes call visitChildren, and styling
 * visitors record the builder length before visiting and pass that start to appendContent, so the
 * span covers exactly what the children appended. Spacing comes only from two renderer calls,
 * ensureNewLine before a block and blockEnd after it. The visitors rely on the renderer's holder
 * being a SpannableBuilder, and on ListItem writing its marker before its first Paragraph is
 * visited.
 */
package markdownplugins

import android.graphics.Typeface
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import app.callback4.CarrierLogin
import markdown.MarkdownPluginAdapter
import markdown.NodeVisitor
import markdown.SpannableBuilder
import markdown.VisitorRegistry
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.ListBlock
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak

/**
 * The core plugin every markdown renderer starts with (callbacks.ActionDispatcher.createMarkwon):
 * it registers how the basic commonmark nodes become text and spans. Blocks end with a blank line
 * when another block follows; inline styles cover the text their children appended.
 */
class DefaultPlugin : MarkdownPluginAdapter() {

    override fun configureVisitors(registry: VisitorRegistry) {
        registry.register(Text::class.java, NodeVisitor { r, n -> out(r).append((n as Text).literal) })
        // A soft break joins source lines of one paragraph with a space instead of a line break.
        registry.register(SoftLineBreak::class.java, NodeVisitor { r, _ -> out(r).append(' ') })
        registry.register(HardLineBreak::class.java, NodeVisitor { r, _ -> r.ensureNewLine() })
        registry.register(Paragraph::class.java, NodeVisitor { r, n ->
            val item = n.parent as? ListItem
            val tight = (item?.parent as? ListBlock)?.isTight == true
            // The first paragraph of a list item stays on the line of the marker ListItem just
            // wrote; later paragraphs in the item, and every paragraph outside a list, start a new
            // line.
            if (item == null || n.previous != null) r.ensureNewLine()
            r.visitChildren(n)
            // In a tight list no blockEnd is added, so items follow each other without blank
            // lines.
            if (!tight) r.blockEnd(n)
        })
        registry.register(BlockQuote::class.java, NodeVisitor { r, n -> block(r, n) })
        registry.register(BulletList::class.java, NodeVisitor { r, n -> block(r, n) })
        registry.register(OrderedList::class.java, NodeVisitor { r, n -> block(r, n) })
        registry.register(ListItem::class.java, NodeVisitor { r, n ->
            r.ensureNewLine()
            val parent = n.parent
            val marker = if (parent is OrderedList) {
                // The number is the list's start number, or 1 when none is given, plus the count
                // of earlier siblings; e.g. start 3 and the third item gives "5. ".
                var index = parent.markerStartNumber ?: 1
                var sibling = parent.firstChild
                while (sibling != null && sibling !== n) {
                    index++
                    sibling = sibling.next
                }
                "$index. "
            } else {
                "\u2022 "
            }
            out(r).append(marker)
            r.visitChildren(n)
        })
        registry.register(Emphasis::class.java, NodeVisitor { r, n -> inline(r, n, StyleSpan(Typeface.ITALIC)) })
        registry.register(StrongEmphasis::class.java, NodeVisitor { r, n -> inline(r, n, StyleSpan(Typeface.BOLD)) })
        registry.register(Code::class.java, NodeVisitor { r, n ->
            val start = r.length()
            out(r).append((n as Code).literal)
            // The monospace span starts at the length recorded before the literal was appended, so
            // it covers only the code text.
            r.appendContent(start, TypefaceSpan("monospace"))
        })
        registry.register(Heading::class.java, NodeVisitor { r, n ->
            r.ensureNewLine()
            val start = r.length()
            r.visitChildren(n)
            // Levels 4 to 6 keep size 1f but are still bolded below.
            val size = when ((n as Heading).level) {
                1 -> 1.5f
                2 -> 1.3f
                3 -> 1.15f
                else -> 1f
            }
            r.appendContent(start, arrayOf<Any>(StyleSpan(Typeface.BOLD), RelativeSizeSpan(size)))
            r.blockEnd(n)
        })
        registry.register(FencedCodeBlock::class.java, NodeVisitor { r, n ->
            codeBlock(r, n, (n as FencedCodeBlock).literal)
        })
        registry.register(IndentedCodeBlock::class.java, NodeVisitor { r, n ->
            codeBlock(r, n, (n as IndentedCodeBlock).literal)
        })
        registry.register(ThematicBreak::class.java, NodeVisitor { r, n ->
            r.ensureNewLine()
            out(r).append("\u2014\u2014\u2014")
            r.blockEnd(n)
        })
    }

    /**
     * A holder of another type throws ClassCastException on the first append.
     */
    private fun out(renderer: CarrierLogin): SpannableBuilder = renderer.holder as SpannableBuilder

    private fun block(renderer: CarrierLogin, node: Node) {
        renderer.ensureNewLine()
        renderer.visitChildren(node)
        renderer.blockEnd(node)
    }

    private fun inline(renderer: CarrierLogin, node: Node, span: Any) {
        val start = renderer.length()
        renderer.visitChildren(node)
        renderer.appendContent(start, span)
    }

    private fun codeBlock(renderer: CarrierLogin, node: Node, literal: String?) {
        renderer.ensureNewLine()
        val start = renderer.length()
        // Trailing newlines are trimmed so that spacing after the block comes only from blockEnd;
        // e.g. "a\nb\n\n" is written as "a\nb", and a null literal writes nothing.
        out(renderer).append(literal?.trimEnd('\n') ?: "")
        renderer.appendContent(start, TypefaceSpan("monospace"))
        renderer.blockEnd(node)
    }
}
