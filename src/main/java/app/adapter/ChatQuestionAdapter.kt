/*
 * Shows a list of question strings as tappable rows and passes the tapped text to listener. One
 * shared enabled flag draws every row as either active or dimmed, so a change to that flag appears
 * only after the rows are bound again.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemChatQuestionBinding

class ChatQuestionAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This must be assigned before the adapter is attached, because getItemCount reads it and the
     * no-argument constructor leaves it unset.
     */
    lateinit var questions: ArrayList<String>
    /** Gets the tapped question. */
    var listener: ((String) -> Unit)? = null

    constructor(questions: ArrayList<String>) : this() {
        this.questions = questions
    }
    var enabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChatQuestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChatQuestionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChatQuestionViewHolder).apply {
            val question = questions[position]
            binding.apply {
                tvQuestion.text = question
                // A disabled row is drawn at half alpha. Its click listener is still attached, but
                // Android does not dispatch clicks to a disabled view.
                llQuestion.isEnabled = enabled

                if (enabled) {
                    llQuestion.alpha = 1f
                } else {
                    llQuestion.alpha = 0.5f
                }

                llQuestion.setOnClickListener { listener?.invoke(question) }
            }
        }
    }
}
