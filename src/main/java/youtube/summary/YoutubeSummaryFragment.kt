/*
 * Shows a video's summary page and picks one of three panels: the rendered summary, a generate
 * button with its cost, or a VIP prompt. The detail from the activity-scoped view model and the
 * user's available points both feed updateSummaryVisibility, which recomputes the panels whenever
 * either changes. Generating checks points against the price before asking the view model, and
 * otherwise opens a buy-credits dialog. Markdown is rendered by a dispatcher built once in
 * initView, which must run before renderMarkdown.
 */
package youtube.summary

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.common.VipManager
import app.purchase.CreditDialogFactory
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentYoutubeSummaryBinding
import com.melvovan.reccloud.http.data.youtube.LinkSummaryPrices
import org.commonmark.node.Node
import app.speechtext.SpeechTextRequest
import app.textspeech.SpeechResultCallback
import app.ui.translate.TranslateTaskCallback
import callbacks.ActionDispatcher
import extensions.ExtensionPlugin
import sizing.TextSizePlugin
import syntax.SyntaxPlugin
import textsize.SpanPlugin
import theming.ThemePlugin

class YoutubeSummaryFragment : BaseFragment<FragmentYoutubeSummaryBinding>() {
    /**
     * The view model is shared with the host activity and any other fragment scoped to it.
     */
    val viewModel by activityViewModels<YoutubeSummaryViewModel>()
    private lateinit var markdown: ActionDispatcher
    var prices: LinkSummaryPrices? = null
    /**
     * The price falls back to 10 whenever prices or its summary value is null.
     */
    var defaultPrice: Int = 10
    /**
     * This holds the available points read at construction and is refreshed by the user-info
     * observer.
     */
    var usedCount: Long = VipManager.getAvailablePoints()

    override fun initBinding(): FragmentYoutubeSummaryBinding {
        return FragmentYoutubeSummaryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val context = requireContext()
        // The content view's current text size is captured here and passed into the text size
        // plugin's chain.
        val textSize = binding.tvContent.textSize
        val plugins = arrayListOf<Any?>(
            ThemePlugin.create(context),
            ExtensionPlugin(),
            SyntaxPlugin.create(),
            TextSizePlugin(SpeechResultCallback(TranslateTaskCallback(SpeechTextRequest(textSize)).apply { flag = true })),
            SpanPlugin(),
        )
        val builder = ActionDispatcher.createMarkwon(context)
        builder.usePlugins(plugins)
        // markdown is lateinit, so calling renderMarkdown before this line throws.
        markdown = builder.build()
        binding.llGenerate.setOnClickListener {
            getSummary()
        }
        binding.tvUpgrade.setOnClickListener {
            VipPurchaseActivity.start(requireContext(), "Function", "YoutubeSummary", "generate", "vip_required")
        }
        Glide.with(this).load(R.drawable.ic_vt_process).into(binding.layoutWaiting.ivIcon)
        binding.layoutWaiting.tvText.text = getString(R.string.home_ts_keyword_merging_create)
        binding.layoutWaiting.root.visibility = View.GONE
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.statusLiveData.observe(this) {
        }
        viewModel.detailLiveData.observe(this) {
            // A null detail is ignored, leaving the panels unchanged.
            if (it == null) {
                return@observe
            }
            // The detail's summary goes into the page (SummaryResultHandler kind 1).
            SummaryResultHandler(this, 1).invoke(it)
            updateSummaryVisibility()
            // summarized
            if (it.state == 1) {
                updateSummaryVisibility()
                return@observe
            }
        }
        VipManager.userRecCloudInfoLiveData.observe(this) {
            usedCount = VipManager.getAvailablePoints()
            updateSummaryVisibility()
        }
        viewModel.progressLiveData.observe(this) {
        }
    }

    fun renderMarkdown(markdownView: TextView, markdownStr: String) {
        // Rendering takes three steps: parse to a node tree, render it to styled text, then apply
        // that text to the view.
        val node: Node = markdown.parseMarkdown(markdownStr)
        val markdownString = markdown.renderNode(node)
        markdown.applyRenderedText(markdownView, markdownString)
    }

    fun updateSummaryVisibility() {
        viewModel.detailLiveData.value?.let {
            // Only state 1 changes the panels; any other state leaves them as they were.
            if (it.state != 1) {
                return
            }

            if (it.summarized == 1) {
                // summary created
                binding.scrollViewAll.visibility = View.VISIBLE
                binding.flGetSummary.visibility = View.GONE
                binding.flBuyVip.visibility = View.GONE
                return
            }

            // need create summary
            val vip = VipManager.isVip
            val requiredUsage = (prices?.summary ?: defaultPrice)
            val priceEnough = usedCount >= requiredUsage
            // For example, with price 10 and 12 points a VIP user sees the generate panel showing
            // 10, while 8 points, or no VIP, shows the buy-VIP panel.
            if (vip && priceEnough) {
                binding.scrollViewAll.visibility = View.GONE
                binding.flGetSummary.visibility = View.VISIBLE
                binding.flBuyVip.visibility = View.GONE
                binding.tvNumber.text = (prices?.summary ?: defaultPrice).toString()
                return
            }
            binding.scrollViewAll.visibility = View.GONE
            binding.flGetSummary.visibility = View.GONE
            binding.flBuyVip.visibility = View.VISIBLE
        }
    }

    private fun getSummary() {
        val requiredUsage = (prices?.summary ?: defaultPrice)
        val priceEnough = usedCount >= requiredUsage
        // Unlike the panel logic, this checks only points, not VIP status.
        if (priceEnough) {
            viewModel.getSummary()
        } else {
            CreditDialogFactory.newBuyDialog(entryPage = "Function", functionName = "YoutubeSummary", subFeature = "generate")
                .show(childFragmentManager, "YoutubeSummary_NotEnough")
        }
    }
}
