package com.dratalor.accountui.ui.activity

import account.CountryAreaAdapter
import account.analytics.CountryArea
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.core.graphics.Insets
import app.subtitle.DispatchTextWatcher
import com.dratalor.account.main.databinding.WxaccountActivityAccountCountryAreaBinding
import com.melvovan.reccloud.R
import com.pelnemex.account.ui.ActionClickListener
import com.pelnemex.account.ui.BackPressCallback
import config.PromptSource
import login.LoginStateNotifier

/**
 * Country / region picker of the account screens. The search box filters by code or name; the
 * picked area is published through LoginStateNotifier and the screen closes.
 */
class AccountCountryAreaActivity : BaseAccountActivity<WxaccountActivityAccountCountryAreaBinding>() {

    /**
     * Set in initView(). initData() and filterDataByKey() use it, so they depend on initView()
     * having run.
     */
    lateinit var adapter: CountryAreaAdapter
    /**
     * Full list that is never filtered itself, so clearing the search restores every area.
     */
    private val allAreas = ArrayList<CountryArea>()
    /**
     * Null when the intent has no EXTRA_SELECTED_CODE.
     */
    private var selectedCode: String? = null

    fun finishWithAnimation() {
        finish()
    }

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)
        selectedCode = intent.getStringExtra(EXTRA_SELECTED_CODE)
    }

    override fun initViewModel() {
    }

    override fun initView() {
        viewBinding.includeAccountTitle.tvTitle.setText(R.string.account_country_area_title)
        viewBinding.includeAccountTitle.tvRight.visibility = View.INVISIBLE
        viewBinding.includeAccountTitle.ivLeft.setOnClickListener(ActionClickListener(this, 6))
        adapter = CountryAreaAdapter(this)
        viewBinding.lvCountryCode.adapter = adapter
        viewBinding.lvCountryCode.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val area = adapter.getItem(position) as CountryArea
            adapter.selectedArea = area
            adapter.notifyDataSetChanged()
            // The area is published and the result is set before finishing. setResult must precede
            // finish() for the caller to receive it.
            LoginStateNotifier.publish(area)
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SELECTED_CODE, area.code))
            finishWithAnimation()
        }
        viewBinding.etSearch.addTextChangedListener(DispatchTextWatcher(this, 23))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 9))
    }

    override fun initData() {
        allAreas.clear()
        allAreas.addAll(PromptSource.getCountryAreas(this))
        // Null when no area's code equals selectedCode, including when no code was passed.
        adapter.selectedArea = allAreas.firstOrNull { it.code == selectedCode }
        // Applies any text already in the search box instead of always listing everything.
        filterDataByKey(viewBinding.etSearch.text.toString())
    }

    /** Shows the areas whose code or name contains key (ignoring case); a blank key shows all. */
    fun filterDataByKey(key: String) {
        // For example, " us " becomes "us" and matches codes or names containing "us" in any case.
        // "   " becomes empty and lists all areas.
        val query = key.trim()
        // Items are replaced wholesale, so filters never stack on earlier results.
        adapter.items.clear()
        adapter.items.addAll(
            if (query.isEmpty()) allAreas
            else allAreas.filter { it.code.contains(query, true) || it.name.contains(query, true) }
        )
        adapter.notifyDataSetChanged()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        viewBinding.llContentContainer.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    companion object {
        const val EXTRA_SELECTED_CODE = "extra_selected_code"
    }
}
