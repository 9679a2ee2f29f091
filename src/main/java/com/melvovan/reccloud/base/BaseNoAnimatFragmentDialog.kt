package com.melvovan.reccloud.base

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

/**
 * Full-width DialogFragment at the bottom of the screen that appears and leaves without a window
 * animation, for editors that sit on top of the keyboard.
 */
abstract class BaseNoAnimatFragmentDialog<VB : ViewBinding> : DialogFragment() {

    val TAG: String by lazy { javaClass.simpleName }

    private var viewBinding: VB? = null

    var binding: VB
        @JvmName("requireViewBinding") get() =
            viewBinding ?: throw IllegalStateException("$TAG: binding read before onCreateView")
        @JvmName("putViewBinding") set(value) {
            viewBinding = value
        }

    abstract fun initBinding(): ViewBinding?

    abstract fun initView()

    abstract fun initViewObservable()

    @Suppress("UNCHECKED_CAST")
    fun <T> getBinding(): T = binding as T

    /** Dim amount behind the dialog, from 0 to 1. */
    open fun getDialogBackgroundAlpha(): Float = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        @Suppress("UNCHECKED_CAST")
        val created = initBinding() as VB?
            ?: throw IllegalStateException("$TAG: initBinding returned null")
        viewBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.setWindowAnimations(0)
            window.setBackgroundDrawableResource(R.color.transparent)
            window.decorView.setPadding(0, 0, 0, 0)
            window.navigationBarColor = ContextCompat.getColor(window.context, R.color.home_bg_new)
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.dimAmount = getDialogBackgroundAlpha()
            window.attributes = lp
        }
        initView()
        initViewObservable()
    }
}
