/*
 * Renders an AI chat card that shows a generated script and, for a quote message, a cost breakdown
 * with two confirm buttons. bindScript rebuilds the character and scene rows from scratch on each
 * bind and collapses long scene lists behind an expand control. bindQuoteConfirm computes each
 * row's total from its count and price; adapter.modelType.isDirectVideo decides whether the
 * storyboard row carries video figures and how the grand total is formed. Both methods read shared
 * adapter state (modelType, isSubmitting, isLastEditable, isAutoScroll), and clicks go to listener
 * classes that receive the item, the adapter and this holder.
 */
package com.melvovan.reccloud.ui.page.agent.adapters

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.AgentActionClickListener
import app.agent.click.ConfirmClickListener
import app.agent.click.QuoteConfirmClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemChatAiScriptBinding

class QuoteConfirmViewHolder(
    val adapter: AgentChatAdapter,
    val binding: ItemChatAiScriptBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** Scenes a collapsed script card shows before the expand control. */
        const val COLLAPSED_SCENES = 3

        /**
         * Trims the text and appends ": " unless it already ends with a full-width or ASCII colon,
         * so the text that follows is set apart from the label; for example " Mia " becomes "Mia:
         * ", while "Mia：" is kept as is with no space added.
         */
        @JvmStatic
        fun addColonSuffix(text: String): String {
            val trimmed = text.trim()
            return if (trimmed.endsWith("：") || trimmed.endsWith(":")) {
                trimmed
            } else {
                "$trimmed: "
            }
        }
    }

    /**
     * Fills the script card: one line per main character (name, then appearance) and one per
     * scene (number, then voiceover or visual prompt). A collapsed card shows the first
     * [COLLAPSED_SCENES] scenes under a gradient with the expand control; edit goes to the adapter's
     * handler with this item and copy to the script clipboard listener.
     */
    fun bindScript(item: ChatMessageItem.AI.Script) {
        val context = binding.root.context
        val script = item.script
        // Removes the rows from an earlier bind; a recycled holder would otherwise stack old
        // characters above the new ones.
        binding.llCharactersContainer.removeAllViews()
        script.mainCharacter.forEach { character ->
            binding.llCharactersContainer.addView(android.widget.TextView(context).apply {
                text = addColonSuffix(character.name) + character.appearancePrompt
            })
        }
        binding.llScenesContainer.removeAllViews()
        // Collapsing applies only above COLLAPSED_SCENES, so a script with exactly 3 scenes shows
        // all of them and never shows the expand control.
        val collapsible = script.scenes.size > COLLAPSED_SCENES
        // For example, 5 scenes and not expanded gives take(3), which shows scenes 1 to 3; once
        // isExpanded is true, all 5 are shown.
        val shown = if (item.isExpanded || !collapsible) script.scenes else script.scenes.take(COLLAPSED_SCENES)
        shown.forEach { scene ->
            binding.llScenesContainer.addView(android.widget.TextView(context).apply {
                // A null or blank voiceover falls back to the visual prompt, so each scene row
                // always has text after its number.
                text = addColonSuffix(scene.index.toString()) + (scene.voiceover?.takeIf { it.isNotBlank() } ?: scene.visualPrompt)
            })
        }
        val showExpand = collapsible && !item.isExpanded
        binding.vScriptGradient.visibility = if (showExpand) View.VISIBLE else View.GONE
        binding.tvExpandScript.visibility = if (showExpand) View.VISIBLE else View.GONE
        binding.tvExpandScript.setOnClickListener(ConfirmClickListener(item, adapter, 1, this))
        // Recomputed on every bind; the edit listener captures this value and does nothing when it
        // is false.
        val editable = !item.isConfirmed && !item.isExpired
        binding.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        binding.ivEdit.setOnClickListener { if (editable) adapter.onEditAction(item) }
        // Copies the script; the video-agent mode copies only the scene descriptions.
        binding.ivCopy.setOnClickListener(AgentActionClickListener(this, script, adapter.modelType.isDirectVideo))
    }

    fun bindQuoteConfirm(
        quoteConfirm: ChatMessageItem.AI.QuoteConfirm,
        script: ChatMessageItem.AI.Script?
    ) {
        binding.quoteConfirmView.root.visibility = View.VISIBLE
        val quoteConfirmViewBinding = binding.quoteConfirmView
        
        val isVideoAgent = adapter.modelType.isDirectVideo
        
        // Worked example: screenwriter 1 × 10 = 10 and character 2 × 5 = 10; the storyboard row is
        // 4 × 3 = 12, or 4 × 20 = 80 in video-agent mode, where it takes videoCount and
        // videoPrice.
        val screenwriterCount = quoteConfirm.screenwriterCount
        val screenwriterTotal = screenwriterCount * quoteConfirm.screenwriterPrice
        val characterCount = quoteConfirm.characterCount
        val characterTotal = characterCount * quoteConfirm.characterPrice
        val storyboardCount = if (isVideoAgent) quoteConfirm.videoCount else quoteConfirm.storyboardCount
        val storyboardPrice = if (isVideoAgent) quoteConfirm.videoPrice else quoteConfirm.storyboardPrice
        val storyboardTotal = storyboardCount * storyboardPrice
        val videoPrice = quoteConfirm.videoPrice
        val videoTotal = quoteConfirm.videoCount * videoPrice
        // In video-agent mode the storyboard row already holds the video figures, so videoTotal is
        // left out; with the example above the total is 10 + 10 + 80 = 100. Otherwise, a positive
        // totalCost from the quote is used, and zero or a negative value falls back to the sum of
        // all four rows.
        val totalCost = if (isVideoAgent) {
            screenwriterTotal + characterTotal + storyboardTotal
        } else {
            if (quoteConfirm.totalCost > 0) quoteConfirm.totalCost
            else screenwriterTotal + characterTotal + storyboardTotal + videoTotal
        }

        // The separate video row is hidden in video-agent mode, because its numbers appear in the
        // storyboard row instead.
        quoteConfirmViewBinding.llVideoGenerate.visibility = if (isVideoAgent) View.GONE else View.VISIBLE
        quoteConfirmViewBinding.llTotal.setBackgroundColor(if (isVideoAgent) Color.parseColor("#0FFFFFFF") else Color.TRANSPARENT)
        quoteConfirmViewBinding.tvScenes.text = quoteConfirmViewBinding.tvScenes.context.getString(
            if (isVideoAgent) R.string.key_videoagent_cost_item_video_gen else R.string.key_videoagent_cost_item_storyboard
        )

        quoteConfirmViewBinding.tvScreenwriterCount.text = "${quoteConfirm.screenwriterCount}"
        quoteConfirmViewBinding.tvScreenwriterPrice.text = "${quoteConfirm.screenwriterPrice}"
        quoteConfirmViewBinding.tvScreenwriterTotal.text = "${screenwriterTotal}"
        // The free tag appears only when the screenwriter price is exactly zero.
        quoteConfirmViewBinding.tvScreenwriterFree.visibility = if (quoteConfirm.screenwriterPrice == 0) View.VISIBLE else View.GONE

        quoteConfirmViewBinding.tvCharacterCount.text = "${quoteConfirm.characterCount}"
        quoteConfirmViewBinding.tvCharacterPrice.text = "${quoteConfirm.characterPrice}"
        quoteConfirmViewBinding.tvCharacterTotal.text = "${characterTotal}"

        quoteConfirmViewBinding.tvStoryboardCount.text = "$storyboardCount"
        quoteConfirmViewBinding.tvStoryboardPrice.text = "$storyboardPrice"
        quoteConfirmViewBinding.tvStoryboardTotal.text = "$storyboardTotal"

        quoteConfirmViewBinding.tvVideoCount.text = "${quoteConfirm.videoCount}"
        quoteConfirmViewBinding.tvVideoPrice.text = "$videoPrice"
        quoteConfirmViewBinding.tvVideoTotal.text = "${videoTotal}"
        quoteConfirmViewBinding.tvTotalValue.text = "${totalCost}"

        quoteConfirmViewBinding.tvQuoteSummary.text = quoteConfirmViewBinding.tvQuoteSummary.context.getString(R.string.key_videoagent_cost_estimate_tips_new)

        val currentPosition = bindingAdapterPosition
        val isLastEditable = !adapter.isSubmitting && adapter.isLastEditable(currentPosition)
        val canConfirmQuote = isLastEditable && !quoteConfirm.isConfirmed
        // The confirm button is shown only while adapter.isAutoScroll is true; the direct-design
        // button is always visible, but it is disabled whenever confirming is not allowed.
        val isShowPanel = adapter.isAutoScroll

        quoteConfirmViewBinding.btnQuoteConfirm.visibility = if (isShowPanel) View.VISIBLE else View.GONE
        quoteConfirmViewBinding.btnQuoteDirectDesign.visibility = View.VISIBLE

        val quoteButtons = listOf(
            quoteConfirmViewBinding.btnQuoteConfirm,
            quoteConfirmViewBinding.btnQuoteDirectDesign
        )
        // Listeners are cleared on every bind, so a recycled holder never keeps a handler from a
        // quote that could be confirmed earlier; disabled buttons are drawn at half opacity.
        quoteButtons.forEach { button ->
            button.isEnabled = canConfirmQuote
            button.alpha = if (canConfirmQuote) 1f else 0.5f
            button.setOnClickListener(null)
        }
        // Both buttons get a QuoteConfirmClickListener with the same arguments except the last,
        // which is 0 for confirm and 1 for direct design.
        if (canConfirmQuote) {
            quoteConfirmViewBinding.btnQuoteConfirm.setOnClickListener(
                QuoteConfirmClickListener(quoteConfirm, script, adapter, this, 0)
            )
            quoteConfirmViewBinding.btnQuoteDirectDesign.setOnClickListener(
                QuoteConfirmClickListener(quoteConfirm, script, adapter, this, 1)
            )
        }
    }
}
