/*
 * Shows an alternative-login sheet with login icons, a last-used hint and a privacy-policy
 * checkbox. onCreateDialog picks a centered AppCompatDialog on large screens or when isFromOneKey
 * is set. Otherwise it uses a material bottom sheet, which onStart sizes to its content.
 * onCreateView wires LoginOptionClickListener instances to the views and subscribes
 * LoginEventObserver to login events. The checkbox state lives in OneKeyBindHelper.loginFlag,
 * shared with the listeners and LoginActionCallback, so consent carries across sheets and dialogs.
 */
package account.verify

import account.LoginNavigator
import account.StartupTask
import account.bind.OneKeyBindCallback
import account.bind.OneKeyBindHelper
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ranges.DialogHelper
import app.request2.UserRequest
import appstate.AppStateHelper
import com.pelnemex.common.event.LiveEventBus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dratalor.account.main.databinding.WxaccountFragmentBottomOtherLoginBinding
import com.melvovan.reccloud.R
import app.account3.LoginTracker
import app.account3.ResourceProvider
import login.LoginEventBus
import login.LoginState
import screen.ScreenUtil
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetFragment
import java.lang.ref.WeakReference

class OtherLoginBottomSheet : BaseBottomSheetFragment() {

    /**
     * Set these before showing the sheet. onCreateDialog copies them once into instance fields,
     * with skipDialogInit becoming finishActivityOnDismiss, so later changes do not reach an open
     * sheet.
     */
    companion object {
        var skipDialogInit: Boolean = false
        var hidePhoneFlag: Boolean = false
        var hideWechatFlag: Boolean = false
        var customThemeFlag: Boolean = false
        var directLoginFlag: Boolean = false
    }

    lateinit var viewBinding: WxaccountFragmentBottomOtherLoginBinding
    /**
     * Holds whether ScreenUtil reports a large screen; it selects the centered dialog and makes
     * onStart skip its sizing.
     */
    private var isAgreed = false
    /**
     * Set by callers; it also forces the centered dialog and makes PrivacyAffirmDialog full
     * screen.
     */
    var isFromOneKey = false

    /**
     * When true, onCreateView also observes account_primary_account_unbind, and onDismiss finishes
     * the host activity.
     */
    var finishActivityOnDismiss = false
    private var hidePhoneLogin = false
    private var hideWechatLogin = false
    var useCustomTheme = false
    var directLogin = false
    /**
     * Runs on every dismiss, before the optional activity finish.
     */
    var onDismissCallback: (() -> Any?)? = null

    /**
     * Built once per fragment and reused when the view is recreated; each holds this fragment and
     * its option code.
     */
    private val agreePolicyListener = LoginOptionClickListener(this, 1)
    private val dingtalkListener = LoginOptionClickListener(this, 2)
    private val wechatListener = LoginOptionClickListener(this, 3)
    private val qqListener = LoginOptionClickListener(this, 4)
    private val phoneListener = LoginOptionClickListener(this, 5)

    /**
     * Returns the checkbox state. When unticked, it first hides the soft keyboard from the
     * activity window, if there is an activity.
     */
    fun isPolicyChecked(): Boolean {
        if (!viewBinding.ivCheckBox.isSelected) {
            activity?.let { activity ->
                val inputMethodManager =
                    activity.getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    activity.window.decorView.windowToken,
                    0
                )
            }
            return false
        }
        return true
    }

    fun syncCheckBox() {
        // Pulls the shared flag into the checkbox, so consent recorded by the privacy dialog or an
        // earlier sheet shows as ticked.
        viewBinding.ivCheckBox.isSelected = OneKeyBindHelper.loginFlag
    }

    /**
     * With directLogin it opens LoginNavigator directly. Otherwise it tries LoginTracker's one-key
     * login and falls back to LoginNavigator only when that returns false. The sheet is then
     * dismissed; with no activity, nothing happens at all.
     */
    fun startLogin() {
        activity?.let { activity ->
            if (directLogin) {
                LoginNavigator.launch(
                    activity,
                    "", "", false
                )
            } else {
                // A weak reference lets the one-key flow reach the activity without keeping it
                // alive after it is destroyed.
                OneKeyBindHelper.activityRef = WeakReference(activity)
                if (!LoginTracker.startOneKeyLogin(
                        activity,
                        OneKeyBindHelper.overlayFlag,
                        true,
                        StartupTask(7),
                        OneKeyBindCallback(activity, 1),
                        OneKeyBindHelper.defaultAction
                    )
                ) {
                    LoginNavigator.launch(
                        activity,
                        "", "", false
                    )
                }
            }
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the companion flags are not copied, so the instance fields keep their
        // defaults.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        isAgreed = ScreenUtil.isLargeScreen(requireContext())
        finishActivityOnDismiss = skipDialogInit
        hidePhoneLogin = hidePhoneFlag
        hideWechatLogin = hideWechatFlag
        useCustomTheme = customThemeFlag
        directLogin = directLoginFlag
        // Example: a large screen with isFromOneKey false gives isAgreed true, so the centered
        // AppCompatDialog is used and onStart returns early.
        return if (isAgreed || isFromOneKey) {
            AppCompatDialog(requireContext(), R.style.AccountTranslucent).apply {
                window?.attributes?.gravity = Gravity.CENTER
            }
        } else {
            BaseBottomSheetDialog(requireContext(), R.style.AccountTranslucent).apply {
                window?.attributes?.windowAnimations = R.style.AccountBottomDialogAnim
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding =
            WxaccountFragmentBottomOtherLoginBinding.inflate(inflater)
        // This subscription exists only with finishActivityOnDismiss; its observer passes the
        // UserRequest to LoginSuccessHandler.
        if (finishActivityOnDismiss) {
            LiveEventBus.get()
                .with("account_primary_account_unbind", UserRequest::class.java)
                .myObserve(this, LoginEventObserver(this, 0))
        }
        // Any UserRequest posted here dismisses the sheet.
        LoginEventBus.instance.myObserve(this, LoginEventObserver(this, 1))
        viewBinding.ivClose.setOnClickListener(LoginOptionClickListener(this, 0))
        viewBinding.llAgreePolicy.setOnClickListener(agreePolicyListener)
        viewBinding.layoutAccountAuth.ivDingtalk.setOnClickListener(dingtalkListener)
        viewBinding.layoutAccountAuth.ivWechat.setOnClickListener(wechatListener)
        viewBinding.layoutAccountAuth.ivQq.setOnClickListener(qqListener)
        viewBinding.layoutAccountAuth.ivPhone.setOnClickListener(phoneListener)
        viewBinding.layoutAccountAuth.rlWechat.visibility =
            if (!hideWechatLogin) View.VISIBLE else View.GONE
        // The DingTalk row is always visible. The QQ row follows AppStateHelper.qqLoginEnabled,
        // and the rlWechat and phone rows follow the hide flags.
        viewBinding.layoutAccountAuth.rlDingtalk.visibility = View.VISIBLE
        viewBinding.layoutAccountAuth.rlQq.visibility =
            if (AppStateHelper.qqLoginEnabled) View.VISIBLE else View.GONE
        viewBinding.layoutAccountAuth.rlPhone.visibility =
            if (hidePhoneLogin) View.GONE else View.VISIBLE
        // With useCustomTheme, the texts come from ResourceProvider.getChineseResources instead of
        // the fragment's own resources.
        val resources: Resources = if (useCustomTheme && context != null) {
            ResourceProvider.getChineseResources(
                requireContext()
            )
        } else {
            getResources()!!
        }
        val policyText: String = resources.getString(R.string.account_policy)
        val loginTimeText: String = resources.getString(R.string.account_login_last_time)
        viewBinding.tvTitle.text = resources.getString(R.string.account_other_login)
        viewBinding.layoutAccountAuth.lttWechatTip.setLastTimeText(loginTimeText)
        viewBinding.layoutAccountAuth.lttDingtalkTip.setLastTimeText(loginTimeText)
        viewBinding.layoutAccountAuth.lttQqTip.setLastTimeText(loginTimeText)
        viewBinding.layoutAccountAuth.lttPhoneTip.setLastTimeText(loginTimeText)
        DialogHelper.setPolicyText(
            requireActivity(),
            viewBinding.tvPolicy,
            policyText,
            null,
            null
        )
        // All four tips start hidden. At most one is shown below, chosen by
        // LoginState.lastLoginMethod, and unlisted values leave all of them hidden.
        viewBinding.layoutAccountAuth.lttWechatTip.visibility = View.INVISIBLE
        viewBinding.layoutAccountAuth.lttDingtalkTip.visibility = View.INVISIBLE
        viewBinding.layoutAccountAuth.lttQqTip.visibility = View.INVISIBLE
        viewBinding.layoutAccountAuth.lttPhoneTip.visibility = View.INVISIBLE
        val lastLoginMethod = LoginState.lastLoginMethod
        when (lastLoginMethod) {
            "phonepassword", "verificationcode" ->
                viewBinding.layoutAccountAuth.lttPhoneTip.visibility = View.VISIBLE

            "wechat" ->
                viewBinding.layoutAccountAuth.lttWechatTip.visibility = View.VISIBLE

            "qq" ->
                viewBinding.layoutAccountAuth.lttQqTip.visibility = View.VISIBLE

            "dingding" ->
                viewBinding.layoutAccountAuth.lttDingtalkTip.visibility = View.VISIBLE

            "quicklogin" -> {
                // A previous quick login marks the phone row only when startLogin would take the
                // one-key path.
                if (!directLogin) {
                    viewBinding.layoutAccountAuth.lttPhoneTip.visibility = View.VISIBLE
                }
            }
        }
        // Restores the checkbox from the shared flag each time the view is created.
        syncCheckBox()
        return viewBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
        // finish runs only while the fragment is still attached to an activity.
        if (finishActivityOnDismiss) activity?.finish()
    }

    override fun onStart() {
        super.onStart()
        // The centered dialog keeps its own layout; only the bottom sheet is resized.
        if (isAgreed || isFromOneKey) {
            return
        }
        // Size the bottom sheet to its content and anchor it at the top, centered horizontally.
        val view = viewBinding.root
        val parent = view.parent as View
        val from = BottomSheetBehavior.from(parent)
        // measure(0, 0) uses unspecified specs, so measuredHeight is the content's natural height,
        // which becomes the peek height.
        view.measure(0, 0)
        from.setPeekHeight(view.measuredHeight)
        val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.gravity = 49
        parent.layoutParams = layoutParams
    }
}
