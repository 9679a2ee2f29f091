/*
 * Activity, despite its name, that only inflates the text-to-video history layout through
 * BaseActivity's binding hook.
 */
package com.melvovan.reccloud.ui.page.history

import androidx.viewbinding.ViewBinding

import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.FragmentTvCreateHistoryBinding

/**
 * 文生视频列表
 */
class NewTextVideoHistoryFragment : BaseActivity<ViewBinding>() {

    override fun initBinding(): ViewBinding {
        return FragmentTvCreateHistoryBinding.inflate(layoutInflater)
    }

}
