/*
 * Shows a swipeable preview of speech-to-text templates passed in through the intent and returns a
 * custom prompt to the caller. initData copies the serialized "templateList" into templateItems,
 * reads "index" and "taskType", and records the custom prompt. initView then builds one
 * SttTemplatePreviewFragment per item and opens the pager at that index. The close button, the
 * back key and each emission of the view model's liveData all end in onBackPressed, which sets
 * RESULT_OK with "customPrompt" and finishes.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.template

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivitySttTemplatePreviewBinding
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import speechtext.preview.SttTemplatePreviewFragment
import speechtext.preview.TemplatePageChangeListener
import speechtext.preview.TemplatePreviewViewModel

class STTTemplatePreviewActivity : BaseActivity<ActivitySttTemplatePreviewBinding>() {

    @JvmField val templateItems = ArrayList<TemplateItem>()
    private val viewModel by viewModels<TemplatePreviewViewModel>()

    private var currentIndex = 0
    private var taskType = 0
    @JvmField val pageFragments = ArrayList<Fragment>()
    /**
     * Holds the remark of the template whose id is 255, or stays empty when the list holds no such
     * template. It is sent back as the result.
     */
    var customPrompt = ""

    override fun initBinding(): ActivitySttTemplatePreviewBinding {
        return ActivitySttTemplatePreviewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // A missing or wrong-typed extra falls back to an empty list, which leaves templateItems
        // unchanged.
        val templates =
            intent.getSerializableExtra("templateList") as? ArrayList<TemplateItem> ?: ArrayList()
        currentIndex = intent.getIntExtra("index", 0)
        taskType = intent.getIntExtra("taskType", 0)
        if (templates.isNotEmpty()) {
            templateItems.clear()
            templates.forEach {
                templateItems.add(it)
                if (it.id == 255) {
                    customPrompt = it.remark.orEmpty()
                }
            }
        }
        val params = hashMapOf<String, String>()
        // This lookup is unchecked, so callers must pass a non-empty list and an index inside it.
        params["page"] = "${templateItems[currentIndex].id}"
        Analytics.logEvent("Expose_ModeDetails", params)
        // For example, 3 templates opened at index 2 give 2 == 2, so isLastItem is true.
        viewModel.isLastItem = (templateItems.size - 1 == currentIndex)
    }

    override fun initView() {
        super.initView()
        templateItems.forEach {
            pageFragments.add(
                SttTemplatePreviewFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("templateItem", it)
                        putInt("taskType", taskType)
                    }
                }
            )
        }
        binding.vpContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pageFragments.size

            // Hands back the instance built in initView rather than a new one, so each page keeps
            // the arguments set there.
            override fun createFragment(position: Int) = pageFragments[position]
        }
        binding.vpIndicator.attachToViewPager(binding.vpContent)
        // ViewPager2 rejects a limit of 0, which a single template would produce
        binding.vpContent.offscreenPageLimit = maxOf(templateItems.size - 1, 1)
        // Passing false skips the scroll animation, so the pager opens directly on the chosen
        // template.
        binding.vpContent.setCurrentItem(currentIndex, false)
        binding.vpContent.registerOnPageChangeCallback(TemplatePageChangeListener(this))
    }


    override fun initViewObservable() {
        super.initViewObservable()
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
        // Any emission closes the screen through the same result path as the close button.
        viewModel.liveData.observe(this) {
            onBackPressed()
        }
        binding.llUse.setOnClickListener {
            viewModel.handleUseClickEvent()
        }
    }


    override fun onBackPressed() {
        val selectList = ArrayList<TemplateItem>()
        selectList.addAll(templateItems)
        val resultIntent = Intent().apply {
            putExtra("customPrompt", customPrompt)
        }
        // RESULT_OK is set on every exit, so the caller always receives customPrompt, whether it
        // is empty or not.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun setStatusBarDark() = true

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // Sizes the bottom spacer to the navigation-bar inset so that content above it is not
        // covered.
        binding.vBottom.layoutParams.height = insets.bottom
    }
}
