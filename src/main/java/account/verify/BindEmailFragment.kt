/*
 * Fragment that collects an email and password to bind to an account, or to change the bound email
 * when the scene is SCENE_REBIND. Arguments are read first, then onCreateView builds the view
 * model and observers and sets up the inputs. The confirm button's enabled state is shared by
 * several paths: the click handler disables it, result observers re-enable it, and every text
 * change recomputes it. A bind result carrying BaseUserInfo leads to notifyBindSuccess.
 */
package account.verify

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.api.AccountScene
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment2
import com.dratalor.account.main.databinding.WxaccountFragmentBindEmailBinding
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State
import ranges.DialogHelper
import input.onTextChange
import input.setupEmailInput
import input.setupPasswordInput
import app.account2.BindViewModel

class BindEmailFragment : BaseFragment2() {

    lateinit var viewBinding: WxaccountFragmentBindEmailBinding

    lateinit var bindViewModel: BindViewModel

    /**
     * Read from the "extra_from" argument; nothing in this class reads it afterwards.
     */
    var fromPage = false

    var userId = ""
    var token = ""
    var scene = AccountScene.SCENE_BIND

    /**
     * Shared by bindEmailResult and unbindResult, and re-enables confirm on any emitted value,
     * whether it is success, error or null.
     */
    private val bindObserver = Observer<Any?> {
        viewBinding.tvConfirm.isEnabled = true
    }

    /**
     * Disables confirm on tap so a second tap cannot start another request before a result comes
     * back, then submits the bind.
     */
    private val clickListener = View.OnClickListener {
        viewBinding.tvConfirm.isEnabled = false
        BindEmailClickListener(this, 0).onClick(it)
    }

    override fun initArguments(bundle: Bundle?) {
        userId = bundle?.getString("extra_user_id", "") ?: ""
        token = bundle?.getString("extra_token", "") ?: ""
        // A missing "extra_scene" or a null bundle makes this cast throw, so callers must always
        // pass a AccountScene.
        scene = bundle?.getSerializable("extra_scene") as AccountScene
        // Unlike the keys above, this one has no default: an absent "extra_from" yields false.
        fromPage = bundle!!.getBoolean("extra_from")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = WxaccountFragmentBindEmailBinding.inflate(inflater)
        // Scoped to this fragment, so its state is dropped with the fragment and is not shared
        // with the host activity.
        bindViewModel = ViewModelProvider(this)[BindViewModel::class.java]
        // Only two kinds of value act here: BaseUserInfo finishes the bind and State.Error shows a
        // toast. Any other value, Loading included, is ignored.
        bindViewModel.bindResult.observe(viewLifecycleOwner) { result ->
            if (result is BaseUserInfo) {
                notifyBindSuccess(result)
            }
            if (result is State.Error) {
                ToastUtil.showSafe(context, R.string.account_server_busy)
            }
        }

        // Loading leaves the button as the click left it. Any other value restores the enabled
        // button and its confirm label, and Error also shows a toast.
        bindViewModel.verifyResult.observe(viewLifecycleOwner) { result ->
            if (result !is State.Error && result !is State.Loading) {
                viewBinding.tvConfirm.isEnabled = true
                viewBinding.tvConfirm.setText(R.string.account_fg_confirm)
            }
            if (result is State.Error) {
                ToastUtil.showSafe(context, R.string.account_server_busy)
                viewBinding.tvConfirm.isEnabled = true
                viewBinding.tvConfirm.setText(R.string.account_fg_confirm)
            }
        }

        bindViewModel.bindEmailResult.observe(viewLifecycleOwner, bindObserver)
        bindViewModel.unbindResult.observe(viewLifecycleOwner, bindObserver)

        viewBinding.tvConfirm.setOnClickListener(clickListener)
        viewBinding.etPassword.typeface = Typeface.DEFAULT
        // On EMUI at API 27 or above, the password field is switched to plain text input before
        // the shared password setup is applied.
        if (DeviceUtil.isEMUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            viewBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT

            viewBinding.etPassword.setupPasswordInput()
        }

        viewBinding.etEmail.typeface = Typeface.DEFAULT
        viewBinding.etEmail.setupEmailInput()

        // Each tap flips the selection. When the icon is selected, the password is shown in plain
        // text; when it is not, the password is masked.
        viewBinding.ivSetPwdIcon.setOnClickListener {
            it.isSelected = !it.isSelected
            viewBinding.etPassword.transformationMethod = if (it.isSelected) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
        }
        // Starts unselected to match the masked password, so the first tap reveals it.
        viewBinding.ivSetPwdIcon.isSelected = false

        viewBinding.etEmail.onTextChange {
            onInputChange()
        }
        viewBinding.etPassword.onTextChange {
            onInputChange()
        }
        viewBinding.etEmail.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))
        viewBinding.etPassword.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))

        activity?.apply {
            DialogHelper.setupPolicyText(this, viewBinding.tvPolicy, getString(R.string.account_policy), null, null)
        }
        // Any scene other than SCENE_REBIND, SCENE_BIND included, gets the binding title.
        if (scene == AccountScene.SCENE_REBIND) {
            viewBinding.tvTitle.setText(R.string.account_center_changeEmail)
        } else {
            viewBinding.tvTitle.setText(R.string.account_center_binding_email)
        }
        return viewBinding.root
    }

    /**
     * Posts the user info under "account_new_binding_email" for other listeners, then shows a
     * toast. The host is notified only when it is an AccountBinderActivity; any other host gets no
     * call.
     */
    fun notifyBindSuccess(it: BaseUserInfo) {
        LiveEventBus.get().with("account_new_binding_email", BaseUserInfo::class.java)
            .postValue(it)
        ToastUtil.showSafe(context, R.string.account_bind_success)
        (activity as? AccountBinderActivity)?.onBindSuccess()
    }

    /**
     * Enabled only when both fields hold text. For example, email "a@b" with an empty password
     * leaves confirm disabled.
     */
    private fun onInputChange() {
        val email = viewBinding.etEmail.text.toString()
        val password = viewBinding.etPassword.text.toString()
        viewBinding.tvConfirm.isEnabled = email.isNotEmpty() && password.isNotEmpty()
    }
}
