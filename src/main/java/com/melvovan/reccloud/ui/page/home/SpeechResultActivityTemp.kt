/*
 * Hosts three result fragments under a three-tab bar in one container, and only lets the screen
 * close through a gated exit. initView recovers each fragment by its tag or creates a new one,
 * then calls selectTab. selectTab recolors the tabs, sets the toolbar action's visibility and
 * hands off to switchFragment, which hides the other two fragments and shows or adds the chosen
 * one. The tab click listeners call the same selectTab, and currentTab is the shared state that
 * tells initView which tab to open. The back arrow goes through the overridden finish, which
 * checks the AI and summary fragments' isDataSaved flags before closing.
 */
package com.melvovan.reccloud.ui.page.home

import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.ActivitySpeechTextResultBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfo

import config.SpConfig

import speechresult.AiFragment
import speechresult.ResultFragment
import app.speechtext.SummaryFragment

import tipsdialog.ExitTipsDialog

import app.util.ToastUtils

class SpeechResultActivityTemp : BaseActivity<ActivitySpeechTextResultBinding>() {
    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Index of the tab on screen: 0 result, 1 AI, 2 summary, matching the order of the tab views
     * in selectTab.
     */
    private var currentTab = DEFAULT_TAB
    /**
     * Tags passed to add in switchFragment; initView looks them up so that a fragment the
     * FragmentManager re-created is reused rather than added a second time.
     */
    private val resultTag = "result"
    private val aiTag = "ai"
    private val summaryTag = "summary"
    private var resultFragment: ResultFragment? = null
    private var aiFragment: AiFragment? = null
    private var summaryFragment: SummaryFragment? = null

    /**
     * When true, finish closes at once without showing the exit dialog.
     */
    private var exitAllowed = false
    private var tipDialog: ExitTipsDialog? = null

    override fun initBinding(): ActivitySpeechTextResultBinding {
        return ActivitySpeechTextResultBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()

        val mySpToken = SpConfig.token
        val info = intent.getSerializableExtra("SpeechTextInfo") as SpeechTextInfo
        val content = intent.getStringExtra("code")

    }

    override fun initView() {
        super.initView()
        binding.vToolbar.tvTitle.text = getText(R.string.home_ai_language_captions_title)
        binding.vToolbar.ivActionOne.visibility = View.GONE
        binding.vToolbar.tvLeftTwo.visibility = View.GONE
        binding.vToolbar.tvActionTwo.apply {
            visibility = View.VISIBLE
            text = getString(R.string.home_st_text_ai_copy)
            setTextColor(ContextCompat.getColor(this@SpeechResultActivityTemp, R.color.green_end))
        }

        // 清理已存在的Fragment
        supportFragmentManager.beginTransaction().run {
            // Removes only fragments that are both held and attached; the transaction is committed
            // even when it holds no removals.
            listOf(resultFragment, aiFragment, summaryFragment).forEach {
                if (it != null && it.isAdded) {
                    remove(it)
                }
            }
            commitAllowingStateLoss()
        }

        // 重新初始化Fragment
        resultFragment = supportFragmentManager.findFragmentByTag(resultTag) as ResultFragment? ?: ResultFragment()
        aiFragment = supportFragmentManager.findFragmentByTag(aiTag) as AiFragment? ?: AiFragment()
        summaryFragment =
            supportFragmentManager.findFragmentByTag(summaryTag) as SummaryFragment? ?: SummaryFragment()

        // Any value other than 0 or 1 opens the summary tab.
        when (currentTab) {
            0 -> {
                selectTab(0)

            }

            1 -> {
                selectTab(1)
            }

            else -> {
                selectTab(2)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.vToolbar.ivLeftOne.setOnClickListener {
            finish()
        }

        binding.vToolbar.tvActionTwo.setOnClickListener {

        }

        binding.llTabHome.setOnClickListener {
            selectTab(0)
        }

        binding.llTabAi.setOnClickListener {
            selectTab(1)
        }

        binding.llTabSummary.setOnClickListener {
            selectTab(2)
        }
    }

    override fun finish() {
        // Both flags must be true to get past this check; otherwise a toast is shown and the
        // screen stays open.
        if (aiFragment?.isDataSaved!! && summaryFragment?.isDataSaved!!) {
            if (exitAllowed) {
                super.finish()
            } else {
                // 对话框只创建一次
                if (tipDialog == null) {
                    tipDialog =
                        ExitTipsDialog.newInstance("SpeechResultActivity").apply {
                            // super.finish here bypasses this override, so confirming does not
                            // re-run the checks and reopen the dialog.
                            setCallback { allowExit ->
                                if (allowExit) super.finish()
                            }
                        }
                }
                // The same dialog instance is shown again on each later back press.
                tipDialog?.show(supportFragmentManager, "")
            }
        } else {
            ToastUtils.show(this, getString(R.string.home_st_back_tips), false)
        }
    }

    private fun selectTab(tab: Int) {
        // Stored first so that the color loop, the icon loop and the when below all read the new
        // tab.
        currentTab = tab
        val selectedColor = R.color.green_end
        val defaultColor = R.color.text_new_black
        val tabs = arrayOf(binding.tvTabRec, binding.tvTabVideo, binding.tvTabMine)
        val tabIcons =
            arrayOf(binding.ivTabRec, binding.ivTabVideo, binding.ivTabMine)
        // Example: tab 1 colors tvTabVideo green_end and the other two text_new_black, and shows
        // only ivTabVideo; INVISIBLE keeps the hidden icons' space in the layout.
        tabs.forEachIndexed { index, textView ->
            textView.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (currentTab == index) selectedColor else defaultColor
                )
            )
        }
        tabIcons.forEachIndexed { index, imageView ->
            imageView.visibility = if (currentTab == index) View.VISIBLE else View.INVISIBLE
        }
        // Needs all three fragment fields to be non-null, which initView ensures before its first
        // call; the copy action is always shown on tab 0, but on tabs 1 and 2 only once that
        // fragment reports its data saved.
        when (currentTab) {
            0 -> {
                binding.vToolbar.tvActionTwo.visibility = View.VISIBLE
                switchFragment(resultFragment!!, listOf(aiFragment!!, summaryFragment!!))
                currentTab = 0
            }

            1 -> {
                switchFragment(aiFragment!!, listOf(resultFragment!!, summaryFragment!!))
                if (aiFragment?.isDataSaved == true) {
                    binding.vToolbar.tvActionTwo.visibility = View.VISIBLE
                } else {
                    binding.vToolbar.tvActionTwo.visibility = View.GONE
                }
            }

            2 -> {
                switchFragment(summaryFragment!!, listOf(resultFragment!!, aiFragment!!))
                if (summaryFragment?.isDataSaved == true) {
                    binding.vToolbar.tvActionTwo.visibility = View.VISIBLE
                } else {
                    binding.vToolbar.tvActionTwo.visibility = View.GONE
                }
            }
        }
    }

    private fun switchFragment(show: BaseFragment<*>, listHide: List<Fragment?>) {
        // All hides plus the show or add go into one transaction, so the container changes in a
        // single step.
        val transaction = supportFragmentManager.beginTransaction()
        listHide.forEach {
            if (it?.isAdded == true) {
                transaction.hide(it)
            }
        }
        if (show.isAdded) {
            transaction.show(show)
        } else {
            // The tag is chosen by comparing show with the held fragments; anything that is
            // neither the result nor the AI fragment is tagged as summary.
            transaction.add(
                R.id.frame_container, show,
                when (show) { resultFragment -> resultTag; aiFragment -> aiTag; else -> summaryTag }
            )
        }
        // commitAllowingStateLoss lets this run after the activity state is saved, at the cost
        // that the change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }
}
