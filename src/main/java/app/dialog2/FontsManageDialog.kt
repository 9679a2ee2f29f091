/*
 * A bottom sheet that lists fonts from a FontViewModel shared with the host activity, so font
 * state outlives the dialog. initView builds the FontAdapter from the model's current values.
 * initViewObservable then keeps the adapter in step through LiveData observers and routes adapter
 * picks back into the model. A pick, from the adapter or from a non-null checkedFont, goes to
 * fontSelector and becomes selectedFont. onStart scrolls the list to the selected font.
 */
package app.dialog2

import font.FontViewModel
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FontAdapter
import app.common.FeedbackResultCallback
import app.gesture.EventCallback
import app.observers.CustomDialog
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.RecFont
import com.melvovan.reccloud.databinding.DialogFontsManageBinding

class FontsManageDialog : BaseBottomFragmentDialog<DialogFontsManageBinding>() {

    /**
     * Both the owner and the factory come from the activity, so every instance of this dialog gets
     * the activity's FontViewModel.
     */
    private val viewModel: FontViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    lateinit var adapter: FontAdapter
    var fontSelector: ((Any?) -> Any?)? = null

    override fun initBinding(): DialogFontsManageBinding {
        return DialogFontsManageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // An empty list is used if fontList has no value yet. The fontList observer replaces it
        // once a value arrives.
        adapter = FontAdapter(viewModel.fontList.value ?: ArrayList())
        binding.reFonts.layoutManager = LinearLayoutManager(requireContext())
        binding.reFonts.adapter = adapter
        // With no item animator, rebinding rows on selection or loading changes runs no change
        // animation.
        binding.reFonts.itemAnimator = null

        adapter.selectedFont = viewModel.selectedFont.value
        adapter.checkedFont = viewModel.checkedFont.value
    }

    override fun initViewObservable() {

        // The owner is the dialog itself, not its view lifecycle. A LiveData that already holds a
        // value delivers it at once, so the adapter receives the current state right after
        // initView.
        viewModel.fontList.observe(this, Observer {
            adapter.setList(it)
        })
        viewModel.selectedFont.observe(this, Observer {
            adapter.selectedFont = it
        })
        // Observed with the dialog as owner, pushing each checked font to fontSelector and
        // mirroring it into selectedFont.
        viewModel.checkedFont.observe(this, Observer {
            adapter.checkedFont = it
            // A null checked font only clears the adapter's mark, and fontSelector and
            // selectedFont keep their values.
            if (it == null) return@Observer
            fontSelector?.invoke(it)
            viewModel.setSelectedFont(it)
        })
        viewModel.loadingState.observe(this, Observer {
            adapter.loadingState = it
        })
        viewModel.errorState.observe(this, Observer {
            adapter.errorState = it
        })

        adapter.resultCallback = resultCallback@{ data: Any? ->
            if (data == null) return@resultCallback
            // The cast throws ClassCastException if the adapter passes anything other than a
            // RecFont.
            data as RecFont
            fontSelector?.invoke(data)
            // As for a checked font: the pick is selected, downloaded first when not on disk.
            viewModel.setSelectedFont(data)
        }
        binding.close.setOnClickListener {
            super.dismiss()
        }
        binding.llClose.setOnClickListener {
            super.dismiss()
        }
    }

    override val dialogBackgroundAlpha: Float
        get() = 0f

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built by CustomDialog with this fragment's theme instead of by the base
        // class.
        return CustomDialog(requireContext(), theme, 3)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the selected font is scrolled into view each time the dialog
        // shows. The index is -1 when the list is missing or holds no font with the same id, and
        // then nothing scrolls. For example, a match in the fourth entry scrolls to position 3.
        viewModel.selectedFont.value?.let { selected ->
            val index = viewModel.fontList.value?.indexOfFirst { font ->
                font.id == selected.id
            } ?: -1
            if (index >= 0) {
                binding.reFonts.scrollToPosition(index)
            }
        }
    }
}
