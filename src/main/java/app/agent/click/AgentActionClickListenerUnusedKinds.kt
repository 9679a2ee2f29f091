// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branch of AgentActionClickListener.onClick moved verbatim. The tree constructs this listener
// with codes 0 (QuoteConfirmViewHolder, secondary constructor), 3 and 4 (StoryboardAdapter) and
// 6 (AudioChooseAdapter) only; code 5 is built by no file, and ralmevex.ItemCallbackHolder has no
// `listener` member.
package app.agent.click

// --- code 5 ---
      5 -> if (flag) {
        // A false flag makes the click do nothing.
        val pos = (owner as ItemHolder).bindingAdapterPosition
        // No index is passed while the holder reports -1, as happens during removal.
        if (pos != -1) {
          val holder = payload as ItemCallbackHolder
          holder.listener.invoke(pos)
        }
      }
