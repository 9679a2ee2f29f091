/*
 * DialogFragment base that shows a view-binding layout at the bottom with full width and a dim
 * background. onCreate applies a frameless style; onCreateView inflates the binding, styles the
 * dialog window, runs initView and initViewObservable, and returns the root. When dismissed,
 * onDialogDismissed fires once and is cleared.
 */
package com.melvovan.reccloud.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R

abstract class BaseBottomFragmentDialog<VB : ViewBinding> : DialogFragment() {

    val TAG: String by lazy {
        javaClass.simpleName
    }
    lateinit var binding: VB
    /**
     * Invoked from onDismiss, then reset to null, so each assigned callback runs at most once.
     */
    var onDialogDismissed: (() -> Unit)? = null

    abstract fun initBinding(): VB

    abstract fun initView()

    abstract fun initViewObservable()

    /**
     * 设置背景透明度(透明度范围 0~1)
     */
    open val dialogBackgroundAlpha: Float
        get() = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to happen before the dialog is created, which is why it runs in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = initBinding()
        // Every window step uses null-safe calls, so with no dialog or window each step is
        // skipped.
        showBottom()
        initView()
        initViewObservable()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showBottom() {
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM) // 设置底部对齐
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent) // 透明背景
        }
        // Removes the decor padding so the content can reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度全屏
        lp?.dimAmount = dialogBackgroundAlpha // 背景透明度

        dialog?.window?.let { it.navigationBarColor = ContextCompat.getColor(it.context, R.color.home_bg_new) }

        // Attributes only take effect once written back to the window.
        window?.attributes = lp // 应用新的布局参数
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        
        // Cleared before invoking, so a callback that assigns a new listener keeps it.
        val listener = onDialogDismissed
        onDialogDismissed = null
        listener?.invoke()
    }
}
