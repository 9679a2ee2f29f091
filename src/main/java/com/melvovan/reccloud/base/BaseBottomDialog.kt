/*
 * Plain Dialog base that shows a view-binding layout pinned to the bottom of the screen at full
 * display width. onCreate inflates the binding, sets it as content, then styles the window before
 * calling initView and initViewObservable, so subclasses can rely on binding and window setup in
 * those hooks. The back key is swallowed.
 */
package com.melvovan.reccloud.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R

abstract class BaseBottomDialog<VB : ViewBinding>(context: Context) :
    Dialog(context, R.style.BottomDialog) {

    val TAG: String by lazy {
        javaClass.simpleName
    }

    lateinit var binding: VB

    abstract fun initBinding(): VB

    abstract fun initView()

    abstract fun initViewObservable()

    /**
     * 设置背景透明度(透明度范围 0~1)
     */
    open val dialogBackgroundAlpha: Float
        get() = 0.5f


    /**
     * Runs after setContentView, once the dialog window exists.
     */
    private fun showBottom() {
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setGravity(Gravity.BOTTOM)
        val windowManager = window!!.windowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        // Real metrics include the system bar areas, so the width is the full physical display
        // width.
        display.getRealMetrics(displayMetrics)
        val w = displayMetrics.widthPixels
        val lp = window!!.attributes
        lp!!.dimAmount = dialogBackgroundAlpha // 透明度
        lp.width = w // 设置全屏宽度
        window!!.attributes = lp
        window?.let { it.navigationBarColor = ContextCompat.getColor(it.context, R.color.home_bg_new) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initBinding()
        setContentView(binding.root)
        showBottom()
        initView()
        initViewObservable()
    }

    /**
     * No super call, so the back key never dismisses the dialog.
     */
    override fun onBackPressed() {
        // 返回键不关闭弹窗
    }
}
