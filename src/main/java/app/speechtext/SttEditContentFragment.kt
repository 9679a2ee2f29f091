/*
 * Shows the polish contents of the SpeechTextViewModel in an editable list. initData copies the
 * first content entry's paragraphs as the source list and the second's as the target list.
 * saveContents writes those lists back into the entries and republishes them on polishContents.
 * The adapter is built on the copied lists with edit callbacks for original and translated text.
 * Changes to editable and titleText are forwarded to it through AdapterUpdateConsumer.
 */
package app.speechtext

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStore
import android.util.Log
import androidx.fragment.app.createViewModelLazy
import app.adapter.SttContentsAdapter
import app.coroutine2.SpeechTextViewModel
import account.verify.FunctionObserver
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttEditContentBinding
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import com.melvovan.reccloud.ui.widgets.NoAutoScrollLayoutManager

class SttEditContentFragment : BaseFragment<FragmentSttEditContentBinding>() {
    /**
     * The view model's store and creation extras come from ActivityStoreProvider, and its factory
     * is the host activity's default factory.
     */
    val viewModel: SpeechTextViewModel by createViewModelLazy(
        SpeechTextViewModel::class,
        { ActivityStoreProvider(this, 0).invoke() as ViewModelStore },
        { ActivityStoreProvider(this, 1).invoke() as CreationExtras },
        DefaultViewModelFactoryLambda(this)
    )

    var sourceContents: ArrayList<STContent> = ArrayList()
    var targetContents: ArrayList<STContent> = ArrayList()
    var polishContents: List<SpeechTextContent> = ArrayList()
    lateinit var sttContentsEditAdapter: SttContentsAdapter

    override fun initBinding(): FragmentSttEditContentBinding {
        return FragmentSttEditContentBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        polishContents =
            viewModel.polishContents.value ?: ArrayList()
        Log.d(TAG, "polishContents size: ${polishContents.size}")
        if (polishContents.isNotEmpty()) {
            sourceContents =
                polishContents[0].content.toMutableList() as ArrayList<STContent>
            if (polishContents.size > 1) {
                targetContents =
                    polishContents[1].content.toMutableList() as ArrayList<STContent>
            }
        }
        saveContents()
    }

    override fun initView() {
        super.initView()
        // The adapter is built from the lists as they stand now, so initData must have filled them
        // first.
        sttContentsEditAdapter = SttContentsAdapter(sourceContents, targetContents)
        val layoutManager = NoAutoScrollLayoutManager(requireContext())
        binding.reSttContent.layoutManager = layoutManager
        binding.reSttContent.adapter = sttContentsEditAdapter
        sttContentsEditAdapter.onOriginEdit = TextEditConsumer(this, 0)
        sttContentsEditAdapter.onTranslateEdit = TextEditConsumer(this, 1)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.editable.observe(this, FunctionObserver(24, AdapterUpdateConsumer(this, 0)))
        viewModel.titleText.observe(this, FunctionObserver(24, AdapterUpdateConsumer(this, 1)))
    }

    // Writes the edited lists back and republishes the contents
    fun saveContents() {
        // With one entry only the source list is written back; with none, the empty list is still
        // republished.
        if (polishContents.isNotEmpty()) {
            polishContents[0].content = sourceContents
            if (polishContents.size > 1) {
                polishContents[1].content = targetContents
            }
        }
        // Setting value directly needs the main thread and notifies observers even when the same
        // list object is set again.
        viewModel.polishContents.value = polishContents
    }
}
