/*
 * Plain Dialog base that fills the screen with a view-binding layout centered in it. onCreate
 * inflates and sets the binding, sizes the window to the display metrics, runs the subclass hooks,
 * then makes the dialog non-cancelable. Back presses and outside touches do not dismiss it.
 */
package com.melvovan.reccloud.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.R

abstract class BaseCenterDialog<VB : ViewBinding>(context: Context) :
    Dialog(context, R.style.CenterDialog) {

    val TAG: String by lazy {
        javaClass.simpleName
    }
    /**
     * Held for subclasses and callers; this class never invokes it.
     */
    var dialogChoiceCallback: DialogChoiceCallback? = null

    lateinit var binding: VB

    abstract fun initBinding(): VB

    abstract fun initView()

    abstract fun initViewObservable()


    private fun showCenter() {
        val windowManager = window!!.windowManager
        val outMetrics = DisplayMetrics()
        // getMetrics gives the app display area, so the window width and height match that area.
        windowManager.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        val height = outMetrics.heightPixels
        val lp = window!!.attributes
        lp.width = width
        lp.height = height
        lp.gravity = Gravity.CENTER
        window!!.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initBinding()
        setContentView(binding.root)
        showCenter()
        initView()
        initViewObservable()
        // Runs after initView, so these settings override any cancel setting made there.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * No super call, so the back key never dismisses the dialog.
     */
    override fun onBackPressed() {
        // 返回键不关闭弹窗
    }
}
