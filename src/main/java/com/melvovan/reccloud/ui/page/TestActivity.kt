/*
 * Shows a test screen on the splash layout. initView sets two labels, and initViewObservable wires
 * one label to the shared ClickListeners.INSTANCE and the llToNext container to a
 * NavigateClickListener built with this activity and 6.
 */
package com.melvovan.reccloud.ui.page

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.MainActivitySplashBinding
import listener.ClickListeners
import navigation.NavigateClickListener

class TestActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The casts hold only while binding is the MainActivitySplashBinding that initBinding
     * inflates.
     */
    override fun initView() {
        (binding as MainActivitySplashBinding).tvText.text = "点我跳转启动页"
        (binding as MainActivitySplashBinding).tvTextTemp.text = "点我五次开启彩蛋，AndroidManifest发布前关闭这个页面哦"
    }

    override fun initViewObservable() {
        (binding as MainActivitySplashBinding).tvTextTemp.setOnClickListener(ClickListeners.INSTANCE)
        (binding as MainActivitySplashBinding).llToNext.setOnClickListener(NavigateClickListener(this, 6))
    }

    override fun initBinding(): ViewBinding {
        return MainActivitySplashBinding.inflate(layoutInflater)
    }
}
