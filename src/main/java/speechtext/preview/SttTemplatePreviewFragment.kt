/*
 * Shows a speech-text template in one of two modes chosen by its id. Id 255 gets an editable text
 * field seeded with the template's remark; any other id gets a WebView that renders its HTML
 * preview. In edit mode, a keyboard-height listener is registered in initViewObservable and
 * unregistered in onDestroy, and the keyboard is hidden in onPause. The ViewModel is scoped to the
 * host activity, so its text is shared beyond this fragment.
 */
package speechtext.preview

import android.graphics.Rect
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import agent.chat.LayoutChangeDispatcher
import app.download.DelegatingListener as KeyboardHeightListener
import app.subtitle.DispatchTextWatcher
import app.util.KeyboardHelper
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttTemplatePreviewBinding
import com.melvovan.reccloud.http.data.speechtext.TemplateItem

class SttTemplatePreviewFragment : BaseFragment<FragmentSttTemplatePreviewBinding>() {

    /**
     * Assigned in initView.
     */
    lateinit var inputMethodManager: InputMethodManager
    /**
     * Set in initView and gates keyboard registration, unregistration and hiding.
     */
    var isEditable: Boolean = false
    var keyboardHeight: Int = 0
    /**
     * Gap between the bottom of the visible display frame and the bottom of llEtContent. It is
     * computed in initView if layout is done, otherwise by the layout listener.
     */
    var distanceToBottom: Int = 0
    var templateItem: TemplateItem? = null

    /**
     * All three producers use requireActivity, so this instance lives in the activity's store and
     * is shared with it.
     */
    val viewModel: TemplatePreviewViewModel by createViewModelLazy(
        viewModelClass = TemplatePreviewViewModel::class,
        storeProducer = ({ requireActivity().viewModelStore }),
        factoryProducer = ({ requireActivity().defaultViewModelProviderFactory }),
        extrasProducer = ({ requireActivity().defaultViewModelCreationExtras })
    )

    public override fun initBinding(): ViewBinding {
        return FragmentSttTemplatePreviewBinding.inflate(layoutInflater)
    }

    public override fun initData() {
        super.initData()
        // Throws if the arguments or the templateItem entry are missing, because null cannot be
        // cast to the non-null type.
        val item = arguments?.getSerializable("templateItem") as TemplateItem
        templateItem = item
    }

    public override fun initView() {
        super.initView()
        this.binding.webTemplatePreview.settings.allowFileAccess =
            true
        this.binding.webTemplatePreview.settings.allowFileAccessFromFileURLs =
            true
        // Fixed at 1000, the same limit at which updateCharCount turns the count red.
        this.binding.tvMax.text = 1000.toString()
        inputMethodManager = requireActivity().getSystemService("input_method") as InputMethodManager
        val preview = templateItem?.preview ?: ""
        // A null template gives a null id and therefore the read-only mode.
        isEditable = templateItem?.id == 255
        // 0 is VISIBLE and 8 is GONE, so exactly one of the edit area and the web view is shown.
        this.binding.llEtContent.setVisibility(if (isEditable) 0 else 8)
        this.binding.webTemplatePreview.setVisibility(if (!isEditable) 0 else 8)
        if (!isEditable) {
            // An empty preview leaves the web view blank.
            if (preview.length > 0) {
                this.binding.webTemplatePreview.loadDataWithBaseURL(
                    null,
                    preview,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        } else {
            val llEtContent = this.binding.llEtContent
            // Measures only once layout is complete; otherwise the listener measures after layout.
            if (llEtContent.isLaidOut() && !llEtContent.isLayoutRequested()) {
                val rect = Rect()
                llEtContent.getWindowVisibleDisplayFrame(rect)
                llEtContent.getRootView().getHeight()
                // For example, a frame bottom of 2000 and a view bottom of 1700 give 300.
                distanceToBottom = rect.bottom - llEtContent.getBottom()
                android.util.Log.d(TAG, "距离底部: $distanceToBottom")
            } else {
                llEtContent.addOnLayoutChangeListener(LayoutChangeDispatcher(this, 1))
            }
            this.binding.etContent.setText(templateItem?.remark ?: "")
            // The cursor goes to the end of the remark: "abc" puts it at 3, and a null remark puts
            // it at 0.
            this.binding.etContent.setCursorPosition(
                templateItem?.remark?.length ?: 0
            )
            this.binding.etContent.setCursorVisible(true)
            this.binding.etContent.setSelection(
                templateItem?.remark?.length ?: 0
            )
            if (viewModel.autoShowKeyboard) {
                this.binding.etContent.requestFocus()
                // The 200 ms delay lets the focused field settle before the keyboard is requested.
                this.binding.etContent.postDelayed(
                    {
                        // Shows the keyboard for the focused input once the view has settled.
                        val et = this.binding.etContent
                        (requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
                    },
                    200L
                )
            }
            // Seeds the shared text with the remark so the ViewModel matches the field before any
            // edit.
            viewModel.text.value = templateItem?.remark ?: ""
            updateCharCount()
        }
    }

    public override fun initViewObservable() {
        super.initViewObservable()
        this.binding.etContent.addTextChangedListener(
            DispatchTextWatcher(
                this,
                7
            )
        )
        // Registered only in edit mode, which matches the unregister condition in onDestroy.
        if (isEditable) {
            KeyboardHelper.register(
                requireActivity(),
                KeyboardHeightListener(this, 26)
            )
        }
    }

    /**
     * The count row is hidden at length 0. Lengths 1 to 999 show white, and 1000 or more show red.
     */
    fun updateCharCount() {
        val text = this.binding.etContent.text
        val length = text?.length ?: 0
        this.binding.tvCharCount.text = length.toString()
        this.binding.llCount.setVisibility(if (length == 0) 8 else 0)
        if (length >= 1000) {
            this.binding.tvCharCount.setTextColor(
                this.resources.getColor(
                    R.color.text_red,
                    null
                )
            )
        } else {
            this.binding.tvCharCount.setTextColor(
                this.resources.getColor(
                    R.color.white,
                    null
                )
            )
        }
    }

    override fun onDestroy() {
        if (isEditable) {
            // Unregisters before super.onDestroy, while requireActivity still returns the host.
            KeyboardHelper.unregister(requireActivity())
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (isEditable) {
            // Hides the keyboard when the fragment leaves the foreground in edit mode.
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this.binding.etContent)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restores cursor visibility each time the fragment resumes.
        this.binding.etContent.setCursorVisible(true)
    }
}
