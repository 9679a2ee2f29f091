/*
 * Runs a report dialog in which the user picks any of six preset reasons from a two-column grid
 * and may also type a reason of their own. initView fills the reason list and attaches the
 * adapter, and initViewObservable then wires the listeners to it. Both item clicks and text edits
 * funnel into updateSubmitState, which keeps the submit button usable only while there is
 * something to send.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.agent.util.AgentUtils
import app.observers.FunctionListAdapter
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogReportAiBlackBinding

class ConversationDialogFragment : BaseFragmentDialog<DialogReportAiBlackBinding>() {

    /**
     * Filled once in initView with six localized strings; item positions from the adapter index
     * into this list.
     */
    val reasons = ArrayList<String>()
    /**
     * Holds reason texts rather than positions, so membership checks and removal go by string
     * equality.
     */
    val selectedReasons = ArrayList<String>()
    lateinit var reasonAdapter: FunctionListAdapter
    /**
     * The reported task and conversation, from the arguments the opener sets ("task_id",
     * "conversation_id"); empty when absent.
     */
    val taskId = AgentUtils.wrapInitializer {
        arguments?.getString("task_id") ?: ""
    }
    val conversationId = AgentUtils.wrapInitializer {
        arguments?.getString("conversation_id") ?: ""
    }

    override fun initBinding(): ViewBinding {
        return DialogReportAiBlackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        reasons.add(getString(R.string.home_vt_feedback_process_1))
        reasons.add(getString(R.string.home_vt_feedback_process_2))
        reasons.add(getString(R.string.home_vt_feedback_process_3))
        reasons.add(getString(R.string.home_vt_feedback_process_4))
        reasons.add(getString(R.string.home_vt_feedback_process_5))
        reasons.add(getString(R.string.home_vt_feedback_process_6))
        // Two columns, so the six reasons lay out as three rows.
        getBinding<DialogReportAiBlackBinding>().reReportReason.layoutManager = GridLayoutManager(context, 2)
        @Suppress("UNCHECKED_CAST")
        reasonAdapter = FunctionListAdapter(reasons as ArrayList<Any?>)
        getBinding<DialogReportAiBlackBinding>().reReportReason.adapter = reasonAdapter
    }

    override fun initViewObservable() {
        getBinding<DialogReportAiBlackBinding>().etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Re-evaluated on every text change, so clearing the field can disable submit
                // again.
                updateSubmitState()
            }
        })
        // Each click toggles the reason: a selected one is unchecked and removed, an unselected
        // one is checked and added.
        reasonAdapter.setOnItemClickListener { _, _, position: Int ->
            val reason = reasons[position]
            if (selectedReasons.contains(reason)) {
                reasonAdapter.setItemChecked(reason, false)
                selectedReasons.remove(reason)
            } else {
                reasonAdapter.setItemChecked(reason, true)
                selectedReasons.add(reason)
            }
            updateSubmitState()
        }
        // The case index picks the behaviour inside ReportAiClickListener: 0 for the close icon, 1
        // for submit.
        getBinding<DialogReportAiBlackBinding>().ivClose.setOnClickListener(ReportAiClickListener(this, 0))
        getBinding<DialogReportAiBlackBinding>().tvSubmit.setOnClickListener(ReportAiClickListener(this, 1))
    }

    /**
     * Enabled when at least one reason is selected or the typed text has a non-blank character.
     * For example, with no reasons selected and "   " typed, trim leaves "", so submit stays
     * disabled.
     */
    fun updateSubmitState() {
        getBinding<DialogReportAiBlackBinding>().tvSubmit.isEnabled =
            selectedReasons.isNotEmpty() || (getBinding<DialogReportAiBlackBinding>().etReason.text.toString().isNotEmpty() && getBinding<DialogReportAiBlackBinding>().etReason.text.toString().trim().isNotEmpty())
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }
}
