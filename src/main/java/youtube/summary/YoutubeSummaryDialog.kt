/*
 * Shows a dialog where the user enters a video link and picks either the transcript-with-summary
 * mode or the transcript-only mode. On first view it creates its view model, starts loading rights
 * and prices in the background, and wires its controls to LinkDialogClickListener instances chosen
 * by number. Rights arriving through rightsLiveData, together with the chosen mode, feed
 * refreshPointsAndFree, which shows the points cost and the free label. The mode changes through
 * setMode, which keeps the option highlight and the points row in step.
 */
package youtube.summary

import account.verify.FunctionObserver
import youtube.summary.SummaryType as SummaryMode
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.Analytics
import app.callbacks.ActionDispatcher
import app.exportfile.ViewModelOwnerProvider
import app.exportfile.ViewModelStoreProvider
import app.subtitle.DispatchTextWatcher
import com.google.android.material.search.h
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogLinkSummaryBinding
import com.melvovan.reccloud.http.data.youtube.LinkSummaryPrices
import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YoutubeSummaryDialog : BaseFragmentDialog<DialogLinkSummaryBinding>() {
    val viewModel: Lazy<YoutubeSummaryViewModel>

    init {
        val ownerProducer = ViewModelOwnerProvider(this, 26)
        // The view model owner is resolved only on first use
        val owner = lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelOwnerProvider(ownerProducer, 27) as () -> ViewModelStoreOwner
        )
        // No view model exists until viewModel.value is read. The store and creation extras come
        // from the lazily resolved owner, and the factory comes from DefaultFactoryResolver, which
        // resolves that same owner.
        viewModel = createViewModelLazy(
            YoutubeSummaryViewModel::class,
            ViewModelStoreProvider(owner, 17) as () -> ViewModelStore,
            CreationExtrasProvider(owner),
            DefaultFactoryResolver(this, owner)
        )
    }

    var rights: YoutubeRightsResp? = null
    var prices: LinkSummaryPrices? = null
    /**
     * The setter is renamed for the JVM because its default name would clash with the setMode
     * function, which takes the same parameter type.
     */
    @set:JvmName("assignMode") var mode: SummaryMode = SummaryMode.TranscriptSummary
    internal var pendingAction: ActionDispatcher? = null

    override val dialogBackgroundAlpha: Float
        get() = 0.75f

    override fun initBinding(): DialogLinkSummaryBinding {
        return DialogLinkSummaryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val map = LinkedHashMap<String, String>()
        map.put("showPage", "1")
        Analytics.logEvent("YoutubePop", map)
        // Reading value here creates the view model. The rights fetch runs in the view model's
        // scope and the price load in the dialog's lifecycle scope, both on the IO dispatcher.
        val summaryViewModel = viewModel.value
        summaryViewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = FetchRightsCoroutine(summaryViewModel, null) as suspend CoroutineScope.() -> Unit
        )
        lifecycleScope.launch(
            Dispatchers.IO,
            block = { loadPrices(this@YoutubeSummaryDialog) }
        )

        binding.ivClose.setOnClickListener(LinkDialogClickListener(this, 0))
        // This runs once before the watcher is attached, so the buttons match any text already in
        // the field.
        updateInputButtons()
        binding.etUrlText.addTextChangedListener(DispatchTextWatcher(this, 28))

        binding.ivPasteIcon.setOnClickListener(LinkDialogClickListener(this, 3))
        binding.ivClear.setOnClickListener(LinkDialogClickListener(this, 4))
        binding.llMerge.setOnClickListener(LinkDialogClickListener(this, 5))
        binding.flOptionTranscriptSummary.setOnClickListener(LinkDialogClickListener(this, 1))
        binding.flOptionTranscript.setOnClickListener(LinkDialogClickListener(this, 2))
        // Reapplying the current mode draws the initial option highlight and points row.
        setMode(mode)
        binding.root.setOnTouchListener(h(this, 7))
    }

    /**
     * Both states use the same radius and border width, so only the colours change: a gradient
     * fill and border when selected, and flat white_10 everywhere otherwise.
     */
    fun setOptionSelected(view: GradientBorderFrameLayout, selected: Boolean) {
        if (selected) {
            view.setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_8))
            view.setColors(
                resources.getColor(R.color.bg_list_item_start, null),
                resources.getColor(R.color.bg_list_item_end, null),
                resources.getColor(R.color.bg_list_item_border_start, null),
                resources.getColor(R.color.bg_list_item_border_end, null)
            )
            view.setBorderWidth(3f)
        } else {
            view.setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_8))
            view.setColors(
                resources.getColor(R.color.white_10, null),
                resources.getColor(R.color.white_10, null),
                resources.getColor(R.color.white_10, null),
                resources.getColor(R.color.white_10, null)
            )
            view.setBorderWidth(3f)
        }
    }

    fun updateInputButtons() {
        // Null or whitespace-only text counts as empty. For "  ", the paste icon shows, the clear
        // icon hides, and the merge row is dimmed to alpha 0.4 and disabled.
        val isEmpty = binding.etUrlText.text?.let { it.isBlank() } != false
        val enabled = !isEmpty
        binding.ivPasteIcon.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.ivClear.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.llMerge.alpha = if (isEmpty) 0.4f else 1f
        binding.llMerge.isEnabled = enabled
        binding.llMerge.isClickable = enabled
    }

    fun setMode(newMode: SummaryMode) {
        mode = newMode
        setOptionSelected(binding.flOptionTranscriptSummary, mode == SummaryMode.TranscriptSummary)
        setOptionSelected(binding.flOptionTranscript, mode == SummaryMode.Transcript)
        refreshPointsAndFree()
    }

    fun refreshPointsAndFree() {
        // The points row appears only in TranscriptSummary mode, priced at prices.summary or 10
        // before prices arrive. The free label needs rights with recognition_is_free equal to 1,
        // so null rights hide it.
        if (mode == SummaryMode.TranscriptSummary) {
            binding.llPoint.visibility = View.VISIBLE
            val summaryPrice = prices?.summary ?: 10
            binding.tvNumber.setText(summaryPrice.toString())
        } else {
            binding.llPoint.visibility = View.GONE
        }
        binding.tvFree.visibility = if (rights?.recognition_is_free == 1) View.VISIBLE else View.GONE
    }

    override fun initViewObservable() {
        // Rights loaded by the view model (FetchRightsCoroutine) refresh the points and free labels.
        viewModel.value.rightsLiveData.observe(this, FunctionObserver<YoutubeRightsResp?>(5) {
            // Null rights are ignored, so any rights and prices already shown are kept.
            if (it != null) {
                rights = it
                prices = it.prices
                refreshPointsAndFree()
            }
        })
    }
}
