/*
 * Account-cancellation screen. initView builds a confirmation dialog and an UnRegisterViewModel.
 * initViewObservable then observes the view model's state and result LiveData through
 * UnRegisterCallback, and routes the back icon, the check row and the cancel button to
 * UnRegisterClickListener with indices 0, 1 and 2. initView must run before initViewObservable,
 * since the latter dereferences viewModel with !!.
 */
package com.melvovan.reccloud.ui.page.mine

import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import account.verify.FunctionObserver
import app.account2.UnRegisterViewModel
import app.auth2.DialogFactory
import app.dialog2.CommunalDialog2
import app.mine.UnRegisterCallback
import app.mine.UnRegisterClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.MineActivityUnRegisterBinding

class UnRegisterActivity : BaseActivity<ViewBinding>() {
    private val pageBinding get() = binding as MineActivityUnRegisterBinding

    var viewModel: UnRegisterViewModel? = null
    lateinit var cancelDialog: CommunalDialog2
    var agreed = false

    override fun initBinding(): ViewBinding {
        return MineActivityUnRegisterBinding.inflate(layoutInflater)
    }

    override fun initView() {
        pageBinding.tvCancelAccount.isEnabled = false
        pageBinding.vToolbar.tvTitle.text = getString(R.string.cancel_account_title)

        // The dialog is built once here and kept in the lateinit field, so reading cancelDialog
        // before initView runs throws.
        cancelDialog = DialogFactory.createDialog(
            getString(R.string.mine_unsign_account_tips),
            getString(R.string.space_del_tips),
            getString(R.string.key_lv_cancle),
            getString(R.string.mine_unsign_account_yes),
            null
        )

        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[UnRegisterViewModel::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel!!.stateLiveData.observe(this, FunctionObserver<Any?>(14, UnRegisterCallback(this, 0)))
        viewModel!!.resultLiveData.observe(this, FunctionObserver<Any?>(14, UnRegisterCallback(this, 1)))
        pageBinding.vToolbar.ivLeftOne.setOnClickListener(UnRegisterClickListener(this, 0))
        pageBinding.llCheck.setOnClickListener(UnRegisterClickListener(this, 1))
        pageBinding.tvCancelAccount.setOnClickListener(UnRegisterClickListener(this, 2))
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // Sizes the bottom spacer to the bottom system inset so the content clears the navigation
        // area.
        pageBinding.vBottom.layoutParams.height = insets.bottom
    }
}
