/*
 * Shows the privacy and safety screen, setting its toolbar title and attaching click listeners to
 * the permission row, the back icon and four privacy rows. Each listener gets this activity and a
 * code from 0 to 5.
 */
package com.melvovan.reccloud.ui.page.mine

import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityPrivacyAndSafeBinding
import app.mine.PrivacyAndSafeClickListener

/**
 * 隐私与安全
 */
class PrivacyAndSafeActivity: BaseActivity<ActivityPrivacyAndSafeBinding>()  {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    override fun initBinding(): ActivityPrivacyAndSafeBinding {
        return ActivityPrivacyAndSafeBinding.inflate(layoutInflater)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The title is set here, in initViewObservable; this class does not override initView.
        binding.vToolbar.tvTitle.text=getString(R.string.key_privacy_and_safe)

        // Codes: 0 for the permission row, 1 for the back icon, 2 to 5 for rlPrivacy1 to
        // rlPrivacy4 in order.
        binding.rlSystemPrmManage.setOnClickListener(PrivacyAndSafeClickListener(this,0))
        binding.vToolbar.ivLeftOne.setOnClickListener(PrivacyAndSafeClickListener(this,1))

        binding.rlPrivacy1.setOnClickListener(PrivacyAndSafeClickListener(this,2))
        binding.rlPrivacy2.setOnClickListener(PrivacyAndSafeClickListener(this,3))
        binding.rlPrivacy3.setOnClickListener(PrivacyAndSafeClickListener(this,4))
        binding.rlPrivacy4.setOnClickListener(PrivacyAndSafeClickListener(this,5))

    }
}
