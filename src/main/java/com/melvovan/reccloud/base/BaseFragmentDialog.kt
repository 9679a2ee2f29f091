package com.melvovan.reccloud.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import eightbitlab.com.blurview.BlurView

/**
 * Centred DialogFragment built from a ViewBinding. Subclasses supply initBinding and fill the
 * init hooks, which run in the order initData, initView, initViewObservable once the view exists.
 * Button handlers report the user's choice through [dialogChoiceCallback].
 */
abstract class BaseFragmentDialog<VB : ViewBinding> : DialogFragment() {

    /**
     * Every member has a default body, so an implementer only overrides the choices its dialog
     * reports.
     */
    interface DialogChoiceCallback {
        fun close() {}
        fun onCancel() {}
        fun cancel(dialogFragment: DialogFragment?) {}
        fun confirm() {}
        fun confirm(dialogFragment: DialogFragment?) {}
        fun onConfirm() {}
        fun onConfirm(result: Any?) {}
        fun onChoice(choice: Any?) {}
        fun onChoiceSelected(view: Any?) {}
        fun select(item: Any?) {}
        fun onCreditInsufficient(info: Any?) {}
    }

    val TAG: String by lazy { javaClass.simpleName }

    private var viewBinding: VB? = null
    private var choiceCallback: DialogChoiceCallback? = null
    private var dismissListener: (() -> Unit)? = null
    private var lastClickTime = 0L

    /** Set in onCreateView; reading it before then throws. */
    var binding: VB
        @JvmName("requireViewBinding") get() =
            viewBinding ?: throw IllegalStateException("$TAG: binding read before onCreateView")
        @JvmName("putViewBinding") set(value) {
            viewBinding = value
        }

    var dialogChoiceCallback: DialogChoiceCallback?
        @JvmName("choiceCallback") get() = choiceCallback
        @JvmName("putChoiceCallback") set(value) {
            choiceCallback = value
        }

    /** Dim amount of the window behind the dialog, from 0 (none) to 1 (black). */
    open val dialogBackgroundAlpha: Float
        get() = 0.5f

    val isFastClick: Boolean
        get() {
            val now = System.currentTimeMillis()
            val fast = now - lastClickTime < 500L
            lastClickTime = now
            return fast
        }

    /** May return the concrete binding type or plain ViewBinding; the result is kept as [binding]. */
    abstract fun initBinding(): ViewBinding?

    open fun initData() {}

    open fun initView() {}

    open fun initViewObservable() {}

    @Suppress("UNCHECKED_CAST")
    fun <T> getBinding(): T = binding as T

    fun getDialogChoiceCallback(): DialogChoiceCallback? = choiceCallback

    fun setDialogChoiceCallback(callback: DialogChoiceCallback?) {
        choiceCallback = callback
    }

    /**
     * Reports confirmations as true and cancellations as false. A choice that carries a Boolean
     * (such as a "also delete" tick) is passed on as it is.
     */
    fun setDialogChoiceCallback(onResult: (Boolean) -> Unit) {
        choiceCallback = object : DialogChoiceCallback {
            override fun close() = onResult(false)
            override fun onCancel() = onResult(false)
            override fun cancel(dialogFragment: DialogFragment?) = onResult(false)
            override fun confirm() = onResult(true)
            override fun confirm(dialogFragment: DialogFragment?) = onResult(true)
            override fun onConfirm() = onResult(true)
            override fun onConfirm(result: Any?) = onResult(result as? Boolean ?: true)
            override fun onChoice(choice: Any?) = onResult(choice as? Boolean ?: true)
            override fun onChoiceSelected(view: Any?) = onResult(true)
            override fun select(item: Any?) = onResult(true)
        }
    }

    /** Runs once, the next time the dialog is dismissed. */
    fun setOnDialogDismissed(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    /**
     * Blurs the screen behind the dialog into [blurView], using the host activity's content view
     * as the source.
     */
    fun initBlurBackground(blurView: BlurView, radius: Float = 10f) {
        val host = activity ?: return
        val root = host.window.decorView.findViewById<ViewGroup>(android.R.id.content) ?: return
        blurView.setupWith(root)
            .setFrameClearDrawable(host.window.decorView.background)
            .setBlurRadius(radius)
    }

    /** Shows the dialog even after the host saved its state (the commit may then be lost). */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isDestroyed) return
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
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
        setupWindow()
        initData()
        initView()
        initViewObservable()
    }

    private fun setupWindow() {
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        lp.dimAmount = dialogBackgroundAlpha
        window.attributes = lp
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared before it runs, so a listener that shows the dialog again is not called twice.
        val listener = dismissListener
        dismissListener = null
        listener?.invoke()
    }
}
