/*
 * Fragment for the reset-password layout: it wires the submit and icon listeners and a watcher on
 * the password field, and observes the security view model's send and verify states. The view
 * model is created lazily. Its store, extras and factory all resolve through one owner lazy.
 * newPasswordMode affects the title only when it is set before onCreateView runs.
 */
package account.verify

import ralmevex.ActionDispatcher2
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.account2.SecurityViewModel
import app.agent.util.ColorUtils2
import app.exportfile.ViewModelOwnerProvider
import app.exportfile.ViewModelStoreProvider
import com.pelnemex.mvvmframework.BaseFragment2
import com.dratalor.account.main.databinding.WxaccountFragmentResetPwdBinding
import com.melvovan.reccloud.R
import app.closeable.CloseableUtils

class ResetPwdFragment : BaseFragment2() {
    /**
     * Nothing is created until value is first read, which happens in onCreateView.
     */
    val viewModelLazy: Lazy<SecurityViewModel> = run {
        // One owner lazy is shared by the store, extras and factory producers
        val ownerLazy: Lazy<ViewModelStoreOwner> =
            lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(ViewModelOwnerProvider(this, 22), 23))
        createViewModelLazy(
            SecurityViewModel::class,
            ViewModelStoreProvider(ownerLazy, 15),
            ViewModelCreationExtrasProvider(ownerLazy),
            ViewModelFactoryProvider(this, ownerLazy)
        )
    }
    lateinit var viewBinding: WxaccountFragmentResetPwdBinding
    /**
     * Read once when the fragment is constructed and never updated afterwards.
     */
    val loginByPhone: Boolean = ColorUtils2.isDomestic()
    /**
     * Checked only in onCreateView, so changing it after the view exists does not update the
     * title.
     */
    var newPasswordMode: Boolean = false
    var userId: String = ""
    var token: String = ""
    var account: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WxaccountFragmentResetPwdBinding.inflate(inflater)
        viewBinding = binding
        if (newPasswordMode) {
            binding.tvTitle.setText(R.string.account_center_enterNewPassword)
        }
        viewBinding.tvSubmit.setOnClickListener(ResetPwdClickListener(this, 0))
        viewBinding.ivSetPwdIcon.setOnClickListener(ResetPwdClickListener(this, 1))
        // Each new view starts with the icon unselected.
        viewBinding.ivSetPwdIcon.setSelected(false)
        viewBinding.etPassword.setTypeface(Typeface.DEFAULT)
        // Every time the watcher fires, the lambda builds a new ActionDispatcher2 with code 17 and
        // invokes it.
        CloseableUtils.addTextWatcher(viewBinding.etPassword) { ActionDispatcher2(this, 17).invoke() }
        viewBinding.etPassword.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for each new view.
        viewModelLazy.value.sendState.observe(viewLifecycleOwner, FunctionObserver(2, ResetPwdResultCallback(this, 0)))
        viewModelLazy.value.verifyState.observe(viewLifecycleOwner, FunctionObserver(2, ResetPwdResultCallback(this, 1)))
        return viewBinding.root
    }
}
