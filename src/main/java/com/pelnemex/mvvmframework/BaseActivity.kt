/*
 * Base activity that hands the launch intent and every later intent to initVariables, builds
 * ViewModels through the application's AndroidViewModelFactory, toggles the soft keyboard and owns
 * a single loading dialog. The dialog is built lazily by initLoadingDialog on the first
 * showLoadingDialog and reused while the field holds it. hideLoadingDialog clears the field, so
 * the next show builds a fresh dialog.
 */
package com.pelnemex.mvvmframework

import app.download.ClickRouter
import app.listeners.ListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import c1.BatchDeleteResult
import c1.DialogController
import com.pelnemex.mvvmframework.databinding.MvvmLoadingDialogBinding
import com.melvovan.reccloud.R
import app.viewmodel.ApplicationViewModel

/**
 * 以MVVM为基础的Activity基类
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * ViewModel的创建工厂，应用实例不存在时返回null
     *
     * @return ViewModelProvider.Factory
     */
    fun vmFactory(): ViewModelProvider.Factory? {
        // Without an application instance there is nothing to build the AndroidViewModelFactory
        // from, so callers of vm also get null.
        val instance = MVVMApplication.instance ?: return null
        return ViewModelProvider.AndroidViewModelFactory.getInstance(instance)
    }

    /**
     * 代替原先{@link ViewModelProvider}的方法，绑定viewModel和观察者
     *
     * @param owner   需要绑定的观察者
     * @param vmClass Class类型
     * @param <T>     The type parameter for the ViewModel.
     * @return ViewModel，工厂不可用时返回null
     */
    fun <T : ApplicationViewModel> vm(owner: ViewModelStoreOwner, vmClass: Class<T>): T? {
        val vmFactory = vmFactory() ?: return null
        // The provider returns the ViewModel already stored for this owner and class and creates
        // one only on the first request, so repeated calls with the same owner share one instance.
        return ViewModelProvider(owner, vmFactory)[vmClass]
    }

    /**
     * Holds the one dialog shown by this activity; null means none is built yet or the last one
     * was hidden.
     */
    private var loadingDialog: DialogController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // initVariables runs before super.onCreate, so subclasses can read intent extras before
        // any views or restored fragments exist.
        if (intent != null) {
            val intent = intent
            initVariables(intent)
        }
        super.onCreate(savedInstanceState)
    }

    open fun initVariables(intent: Intent) {}

    override fun onDestroy() {
        super.onDestroy()
        hideLoadingDialog()
    }

    /**
     * Reuses initVariables so an activity brought back with a new intent refreshes the same fields
     * as on first launch; getIntent itself is not replaced here.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initVariables(intent)
    }

    fun closeKeyBord() {
        Log.d("TAG", "closeKeyBord")
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //Gets the current focus of the window of the activity,返回当前窗口的、已经获得焦点的子View
        val focus = currentFocus
        // With no focused view, the decor view's token is used so the keyboard can still be
        // hidden.
        val token = focus?.windowToken ?: window.decorView.windowToken
        imm.hideSoftInputFromWindow(
            token,
            0
        ) //隐藏软键盘
    }

    fun openKeyBord(mEditText: EditText) {
        Log.d("TAG", "openKeyBord")
        val imm = mEditText.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mEditText.requestFocus()
        imm.showSoftInput(mEditText, 0)
    }

    fun changeLoadingDialogProgress(progress: String) {
        loadingDialog?.setProgress(progress)
    }

    /**
     * 显示loading框
     */
    open fun showLoadingDialog(msg: String?, isShowProgress: Boolean, isShowCancel: Boolean = false) {
        // Nothing is shown once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }

        // A cached dialog keeps the message and cancel visibility it was built with, and only
        // progress visibility is reapplied below. To change the text, call hideLoadingDialog
        // first.
        if (loadingDialog == null) {
            loadingDialog = initLoadingDialog(msg, isShowProgress, isShowCancel)
        }
        loadingDialog?.setProgressVisible(isShowProgress)
        loadingDialog?.show()
    }

    open fun initLoadingDialog(msg: String?, isShowProgress: Boolean, isShowCancel: Boolean): DialogController {
        val loadingDialog = BatchDeleteResult(this, R.style.MVVMFramework_LoadingDialog)
        val binding = MvvmLoadingDialogBinding.inflate(LayoutInflater.from(this))
        loadingDialog.binding = binding
        loadingDialog.setContentView(binding.root)
        // Back presses and touches outside the dialog do not close it.
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        binding.tvCancel.setOnClickListener(ClickRouter(loadingDialog,6))
        // A null message becomes empty, which hides the text view. For example, msg = null leaves
        // tv GONE, and msg = "Saving" makes tv VISIBLE with that text.
        var message = msg
        if (message == null) {
            message = ""
        }
        binding.tv.visibility = if (!TextUtils.isEmpty(message)) View.VISIBLE else View.GONE
        binding.tv.text = message
        binding.progressBar.visibility = View.VISIBLE
        binding.tvCancel.visibility = if (isShowCancel) View.VISIBLE else View.GONE
        binding.tvContent.visibility = View.GONE
        loadingDialog.cancelListener = ListenerAdapter(this,6)
        return loadingDialog
    }

    open fun onCancelDialog() {}

    /**
     * 关闭dialog
     */
    open fun hideLoadingDialog() {
        // Does nothing once the activity is finishing or destroyed; otherwise dismisses the dialog
        // and drops the reference.
        if (isFinishing || isDestroyed) {
            return
        }
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
