/*
 * Hosts the text-to-speech screen: a pager with a single-text fragment at page 0 and a multi-text
 * fragment at page 1, with swiping turned off. Clicks on the back icon and the two tabs go to
 * TextSpeechClickListener, and page changes go to TabPageChangeListener. Both helpers receive this
 * activity, which is why currentPage, the fragments and setTabSelected are public. On the first
 * visit, a blurred guide is laid over the page, lined up with the pager. Closing the page waits on
 * the single-text fragment.
 */
package com.melvovan.reccloud.ui.page.home.textspeech

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import app.agent.click.ClickDispatcher
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.HomeActivityTextSpeechNewBinding
import com.melvovan.reccloud.databinding.ViewTsMulGuideBinding
import app.common.SettingManager
import app.exportfile.TabFragmentStateAdapter
import app.subtitle.RecordNavClickListener
import app.textspeech.MultiTextSpeechFragment
import app.textspeech.SingleTextSpeechFragment
import app.textspeech.TabPageChangeListener
import app.textspeech.TextSpeechClickListener

class TextSpeechActivity :
    BaseActivity<HomeActivityTextSpeechNewBinding>() {
    lateinit var adapter: TabFragmentStateAdapter
    var currentPage = 0

    var singleFragment: SingleTextSpeechFragment? = null
    var moreFragment: MultiTextSpeechFragment? = null

    override fun initBinding(): HomeActivityTextSpeechNewBinding {
        return HomeActivityTextSpeechNewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()

        singleFragment = SingleTextSpeechFragment()
        moreFragment = MultiTextSpeechFragment()
        // The adapter holds the fragments in insertion order, so the order of the two addFragment
        // calls below fixes the page indices: single is 0 and multi is 1.
        adapter = TabFragmentStateAdapter(this)
        // Swiping is disabled, so the page only changes when code sets it, such as the tab click
        // handlers.
        binding.viewPager.isUserInputEnabled = false
        singleFragment?.let { adapter.addFragment(it) }
        moreFragment?.let { adapter.addFragment(it) }
        binding.viewPager.adapter = adapter

        // pageChangeCallback is a property set when the activity is constructed, so it already
        // exists here.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun initView() {
        // The guide shows once: both the stored key and the in-memory flag are set false before
        // the overlay is built.
        if (SettingManager.tsIntoPage) {
            SettingManager.settingsStore.putBoolean("first_info", "tsIntoPageKey", false)
            SettingManager.tsIntoPage = false

            val loc = IntArray(2)
            // loc[1] is the pager's top in window coordinates; before the first layout it can
            // still be 0.
            binding.viewPager.getLocationInWindow(loc)
            val viewPagerTop = loc[1]
            // Passing true attaches the inflated guide straight into rlRoot, on top of the
            // existing content.
            val guideView = DataBindingUtil.inflate<ViewTsMulGuideBinding>(
                LayoutInflater.from(this), R.layout.view_ts_mul_guide, binding.rlRoot, true
            )
            guideView.rlGuide.setOnClickListener(RecordNavClickListener(4))
            guideView.tvIKnow.setOnClickListener(ClickDispatcher(8, this, guideView))

            val decorView = window.decorView
            val rootView = decorView.findViewById<View>(android.R.id.content) as ViewGroup
            val radius = 8f
            // The blur samples the window's content root, clears frames with that root's
            // background, and uses a radius of 8.
            val blurController = guideView.blurView.setupWith(rootView)
            blurController.setFrameClearDrawable(rootView.background)
            blurController.setBlurRadius(radius)

            // The cast requires llSelector's parent in the guide layout to be a RelativeLayout;
            // any other parent would throw ClassCastException.
            val layoutParams = guideView.llSelector.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = viewPagerTop
            // The pager's position is only known after its first layout, so it is read again then.
            binding.viewPager.post {
                binding.viewPager.getLocationInWindow(loc)
                layoutParams.topMargin = loc[1]
                guideView.llSelector.layoutParams = layoutParams
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each view gets the same listener class with its own index: 0 back, 1 single tab, 2 multi
        // tab.
        binding.ivLeftOne.setOnClickListener(TextSpeechClickListener(this, 0))
        binding.tvTabSingle.setOnClickListener(TextSpeechClickListener(this, 1))
        binding.tvTabMore.setOnClickListener(TextSpeechClickListener(this, 2))
    }

    /**
     * Restyles one tab: selected gives the white-30 background with black bold text; unselected
     * removes the background and uses white regular text.
     */
    fun setTabSelected(text: LinearLayout, tabText: TextView, isSelected: Boolean) {
        if (isSelected) {
            text.background = ContextCompat.getDrawable(this, R.drawable.bg_white_30)
            tabText.setTextColor(getColor(R.color.black))
            tabText.typeface = Typeface.DEFAULT_BOLD
        } else {
            text.background = null
            tabText.setTextColor(getColor(R.color.white))
            tabText.typeface = Typeface.DEFAULT
        }
    }

    val pageChangeCallback = TabPageChangeListener(this)

    override fun finish() {
        // The single-text fragment decides whether leaving is allowed, then closes the page
        singleFragment?.setFinishCb { super.finish() }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // Sizes the bottom spacer to the bottom system inset so content ends above the navigation
        // bar.
        binding.vBottom.layoutParams.height = insets.bottom
    }

    companion object {
        const val TAB_SINGLE_INDEX = 0
    }
}
