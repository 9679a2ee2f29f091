/*
 * Shows a communication screen with a title and two tappable views. Each click goes to a
 * CommunicationClickListener built with this activity and a code: 0 for tvDownCode, 1 for the
 * toolbar back icon.
 */
package com.melvovan.reccloud.ui.page.mine

import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.MineActivityCommunicateBinding
import app.mine.CommunicationClickListener

class CommunicationActivity : BaseActivity<MineActivityCommunicateBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initBinding(): MineActivityCommunicateBinding {
        return MineActivityCommunicateBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.vToolbar.tvTitle.text=getText(R.string.mine_setting_commnication_title)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.tvDownCode.setOnClickListener(CommunicationClickListener(this,0))
        binding.vToolbar.ivLeftOne.setOnClickListener(CommunicationClickListener(this,1))
    }
}
