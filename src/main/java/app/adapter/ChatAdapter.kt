/*
 * Shows a chat conversation in a RecyclerView: user messages appear as plain text and AI replies
 * as markdown through one renderer built at construction. Each item's isUser flag picks the view
 * type and the holder. An AI holder switches between a loading state, a partial-text state and a
 * finished state with delete, copy and re-create buttons, chosen from isStreaming and content.
 * Streamed output arrives through updateLastMessage, which replaces the last AI item and rebinds
 * only that row. The caller shares messageList through messages, so edits made there need a notify
 * call.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.ClickDispatcher
import app.exportfile.ExportClickListener2
import app.speechtext2.UiUpdateTask
import app.textvideo.ui.ChatClickListener
import com.melvovan.reccloud.databinding.ItemChatMessageAiBinding
import com.melvovan.reccloud.databinding.ItemChatMessageUserBinding
import com.melvovan.reccloud.http.data.speechtext.ChatMessageItem
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import speechtext.chat.MessageSendCallback
import callbacks.ActionDispatcher as MarkdownRenderer
import extensions.ExtensionPlugin
import syntax.SyntaxPlugin
import textsize.SpanPlugin
import theming.ThemePlugin

class ChatAdapter(
    private val messageList: ArrayList<ChatMessageItem>,
    val context: AudioRecordResultActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once in init and shared by every AI holder, so rebinds reuse the same plugin setup.
     */
    private val markdown: MarkdownRenderer

    var onItemDelete: MessageSendCallback? = null
    var onItemCopy: MessageSendCallback? = null
    var onCopy: ((String, String) -> Unit)? = null
    var onDelete: ((String, String) -> Unit)? = null

    /** The chat messages shown, oldest first (the list the adapter was built with). */
    val messages: ArrayList<ChatMessageItem> get() = messageList

    /**
     * Re-sends a prompt in place of an answer (the "create again" button, ExportClickListener2 kind
     * 5): SttResultChatDialog wires its re-send answer (MessageSendCallback type 1) into [onDelete].
     */
    val messageSendCallback: ((String, String) -> Unit)? get() = onDelete

    /**
     * Plugins must be registered on the builder before build(), because only the built renderer is
     * used by renderMarkdown.
     */
    init {
        // 构建 markdown 渲染器及其插件
        val plugins = arrayListOf<Any?>(
            ThemePlugin.create(context),
            ExtensionPlugin(),
            SyntaxPlugin.create(),
            SpanPlugin()
        )
        val builder = MarkdownRenderer.createMarkwon(context)
        builder.usePlugins(plugins)
        markdown = builder.build()
    }

    override fun getItemCount(): Int = messageList.size

    /**
     * Type 0 is a user bubble and 1 is any other message; onCreateViewHolder depends on these
     * exact numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return if (messageList[position].isUser) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only yields 0 or 1, so the throwing branch fires only if the two methods
        // fall out of step.
        return when (viewType) {
            0 -> {
                val userBinding = ItemChatMessageUserBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                UserMessageViewHolder(userBinding)
            }

            1 -> {
                val aiBinding = ItemChatMessageAiBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AiMessageViewHolder(aiBinding)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messageList[position]
        when (holder) {
            is UserMessageViewHolder -> {
                holder.binding.tvMessage.text = message.content
                // post queues the task on the view's message queue, so it runs after this bind
                // returns rather than during it.
                val task = UiUpdateTask(holder, 7)
                holder.binding.tvMessage.post(task)
            }

            is AiMessageViewHolder -> {
                // 当前项之后是否再无AI消息
                val isLastConsecutiveAi = (position + 1 until messageList.size).all { nextPos ->
                    messageList[nextPos].isUser
                }
                // The flag above is true when no later message is an AI reply; for [user, AI,
                // user, AI] it is false at position 1 and true at position 3, where the range is
                // empty and all() of nothing is true.
                val showUpdating = holder.binding.run {
                    message.isStreaming && message.content.isEmpty()
                }
                val showNone = holder.binding.run {
                    message.isStreaming && message.content.isNotEmpty()
                }

                // Streaming with no text shows only the loading view; streaming with text renders
                // what has arrived but keeps the button bar hidden; anything else, including a
                // finished empty reply, counts as done.
                if (showUpdating) {
                    holder.binding.run {
                        vLoading.visibility = View.VISIBLE
                        vLoading.startLoading()
                        tvMessage.visibility = View.GONE
                        rlBottom.visibility = View.GONE
                        // 隐藏markdown渲染控件，不进行任何富文本相关操作
                    }
                } else if (showNone) {
                    holder.binding.run {
                        vLoading.visibility = View.GONE
                        // Stopped here too because a holder bound while loading is rebound once
                        // text starts arriving.
                        vLoading.stopLoading()

                        tvMessage.visibility = View.VISIBLE
                        renderMarkdown(this.tvMessage, message.content)
                        rlBottom.visibility = View.GONE

                        // The runnable gets 0 here and 1 in the finished state, and is posted so
                        // it runs after renderMarkdown has set the text.
                        val runnable = TextSelectableRunnable(holder, 0)
                        holder.binding.tvMessage.post(runnable)
                        // 显示markdown渲染内容，只要有字符就渲染，不管是否还在输出
                    }
                } else {
                    // 加载完成（不再是流式或已停止加载）
                    holder.binding.run {
                        vLoading.visibility = View.GONE
                        vLoading.stopLoading()

                        // 显示markdown渲染内容
                        tvMessage.visibility = View.VISIBLE
                        renderMarkdown(this.tvMessage, message.content)
                        rlBottom.visibility = View.VISIBLE

                        // 只有最后一条AI消息显示重新生成按钮
                        llAgainCreate.visibility =
                            if (isLastConsecutiveAi) View.VISIBLE else View.GONE

                        val runnable = TextSelectableRunnable(holder, 1)
                        holder.binding.tvMessage.post(runnable)

                        // Each finished bind installs fresh listeners carrying this bind's
                        // position and message; a moved row gets current values only when rebound.
                        ivDel.setOnClickListener(
                            ChatClickListener(
                                this@ChatAdapter,
                                position,
                                2
                            )
                        )
                        ivCopy.setOnClickListener(
                            ClickDispatcher(
                                27,
                                this@ChatAdapter,
                                message
                            )
                        )
                        llAgainCreate.setOnClickListener(
                            ExportClickListener2(
                                position,
                                this@ChatAdapter,
                                message,
                                5
                            )
                        )

                    }

                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // 释放AI消息的UI循环更新
        if (holder is AiMessageViewHolder) {
            holder.binding.vLoading.stopLoading()
        }
    }

    /**
     * content replaces the old text rather than appending, so a streaming caller passes the whole
     * reply so far. Nothing happens when the list is empty (position -1) or ends with a user
     * message; with three items and an AI last, index 2 is replaced and only that row rebinds.
     */
    fun updateLastMessage(content: String, messageId: String, isStreaming: Boolean) {
        val position = messageList.size - 1
        if (position >= 0 && !messageList[position].isUser) {
            val updatedMessage = messageList[position].copy(
                messageId = messageId, content = content, isStreaming = isStreaming
            )
            messageList[position] = updatedMessage
            notifyItemChanged(position)
        }
    }

    private fun renderMarkdown(textView: TextView, content: String) {
        // Empty content clears the view without calling the renderer, which is the path for a
        // reply that finished with no text.
        if (content.isEmpty()) {
            textView.text = ""
            return
        }

        // The three renderer calls must run in this order, since each takes the previous call's
        // result.
        markdown.run {
            // 2. 解析为 AST
            val node = parseMarkdown(content)
            // 3. 渲染
            val spanned = renderNode(node)
            // 4. 设置到 TextView
            applyRenderedText(textView, spanned)
        }
    }
}
