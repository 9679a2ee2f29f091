/*
 * Shows the about screen: a toolbar title, a version label, sections that depend on the
 * distribution, and tappable rows. initView fills the text and visibility and attaches the avatar
 * listener. initViewObservable attaches the other row listeners, each built with this activity and
 * a code from 0 to 5. onWindowInsetsApplied sizes the bottom spacer.
 */
package com.melvovan.reccloud.ui.page.mine

import androidx.core.graphics.Insets
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.MineActivityAboutBinding
import app.callback.AppInfo
import app.mine.AboutClickListener
import app.mine.FilingInfoLongClickListener

/**
 * 关于页面
 */
class AboutActivity : BaseActivity<MineActivityAboutBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initBinding(): MineActivityAboutBinding {
        return MineActivityAboutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.vToolbar.tvTitle.text = getText(R.string.mine_mine_aboutUs)


        // The filing section is shown only for the mainland distribution and is hidden otherwise.
        binding.llFilingsAll.isVisible = AppConfig.distribution().isMainland()
        // With a version name of 2.3.1, the label reads as the version_code string followed by ":
        // V2.3.1".
        binding.tvCode.text = getString(R.string.version_code) + ": V" + AppInfo.getVersionName()

        // The development tips are hidden only for overseas; any other distribution leaves them as
        // inflated.
        if (AppConfig.distribution().isOverseas()) {
            binding.TVDevelopmentTips.isGone = true
        }

        // This is the only listener set in initView, with code 6.
        binding.ivAvatar.setOnClickListener(AboutClickListener(this, 6))
    }


    override fun initViewObservable() {
        super.initViewObservable()
        binding.vToolbar.ivLeftOne.setOnClickListener(AboutClickListener(this, 0))
        binding.llServer.setOnClickListener(AboutClickListener(this, 1))
        binding.llPrivacy.setOnClickListener(AboutClickListener(this, 2))

        // A long press on the filing text goes to its own listener, while a tap on the whole row
        // uses code 3.
        binding.tvFilingInfo.setOnLongClickListener(FilingInfoLongClickListener(this))
        binding.llFilings.setOnClickListener(AboutClickListener(this, 3))
        binding.llVersion.setOnClickListener(AboutClickListener(this, 4))
        binding.llShare.setOnClickListener(AboutClickListener(this, 5))
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)

        // Makes the spacer as tall as the system bottom inset.
        binding.vBottom.layoutParams.height = insets.bottom
    }

}
