/*
 * Edits the summary text in the activity-scoped SpeechTextViewModel through two fields, one for
 * the original summary and one for its translation. initData reads the first two summary entries
 * into originText and transText, and initView fills and wires the fields. saveSummary copies the
 * texts back into those entries and republishes the list.
 */
package app.speechtext

import android.view.View
import androidx.fragment.app.activityViewModels
import app.coroutine2.SpeechTextViewModel
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttEditSummaryBinding
import com.melvovan.reccloud.http.data.speechtext.SummaryContent

class SummaryEditFragment : BaseFragment<FragmentSttEditSummaryBinding>() {

    val viewModel: SpeechTextViewModel by activityViewModels()
    override fun initBinding(): FragmentSttEditSummaryBinding? {
        return FragmentSttEditSummaryBinding.inflate(layoutInflater)
    }

    var originText = ""
    var transText = ""

    var summaryContents: List<SummaryContent> = arrayListOf()
    override fun initData() {
        super.initData()
        summaryContents = (viewModel.summaryContents.value ?: arrayListOf())
        if (summaryContents.isNotEmpty()) {
            originText = summaryContents[0].content
            if (summaryContents.size > 1)
                // With a single entry, transText stays empty, which hides the translation field in
                // initView.
                transText = summaryContents[1].content
        }
    }


    override fun initView() {
        super.initView()
        binding.edOrigin.setText(originText)
        binding.edTrans.visibility = if (transText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.edTrans.setText(transText)
        binding.edOrigin.addTextChangedListener(SttSummaryTextWatcher(this, 0))
        binding.edTrans.addTextChangedListener(SttSummaryTextWatcher(this, 1))
        // Both fields follow the editable LiveData and default to enabled when it has no value
        // yet.
        binding.edOrigin.setEnabled(viewModel.editable.value ?: true)
        binding.edTrans.setEnabled(viewModel.editable.value ?: true)
    }

    fun saveSummary() {
        // With no entries, the texts are stored nowhere, yet the LiveData is still reassigned and
        // observers are notified.
        if (summaryContents.isNotEmpty()) {
            summaryContents[0].content = originText
            if (summaryContents.size > 1)
                summaryContents[1].content = transText
        }
        viewModel.summaryContents.value = summaryContents
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.editable.observe(this, FunctionObserver(3, SttSummaryUpdater(this, 0)))
        viewModel.titleText.observe(this, FunctionObserver(3, SttSummaryUpdater(this, 1)))
    }
}
