/*
 * Shows the privacy confirmation as a bottom sheet on phones, or as a centered dialog on tablets
 * or when forceFullScreen is set. Callers configure it through the companion's static flags, which
 * onCreateDialog copies into instance fields. onCreateView then uses those copies to choose the
 * resources and how the policy text is built. For one-key login, the operator type is obtained by
 * reflection and mapped to an operator terms title and link that are appended to the policy text.
 * onStart sizes the bottom sheet, and onDismiss can finish the host activity.
 */
package account.verify

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dratalor.account.main.databinding.WxaccountFragmentBottomPrivacyAffirmBinding
import com.melvovan.reccloud.R
import ranges.DialogHelper
import app.account3.LoginTracker
import app.account3.ResourceProvider
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetDialogFragment
import util.DeviceUtils

class PrivacyAffirmDialog() : BaseSheetDialogFragment() {

    /**
     * Set in onCreateDialog. It chooses the dialog kind and makes onStart skip the bottom-sheet
     * sizing.
     */
    private var isTablet = false
    /**
     * Read in onCreateDialog and onStart, so it must be set before the dialog is created.
     */
    var forceFullScreen = false

    /**
     * Static settings read once per dialog in onCreateDialog. Nothing here resets them, so a value
     * stays in effect for later dialogs until a caller changes it.
     */
    companion object {
        @JvmField
        var sFinishOnDismiss = false

        @JvmField
        var sAutoAgree = false

        @JvmField
        var sOneKeyLogin = false

        @JvmField
        var sUseAppContext = false
    }
    var agreeCallback: (() -> Unit)? = null

    var finishOnDismiss = false
    var autoAgree = false
    var oneKeyLogin = false
    var useAppContext = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the default dialog is returned and the static flags are not copied, so
        // every instance flag and isTablet stay false.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        isTablet = DeviceUtils.isTablet(requireContext())
        finishOnDismiss = sFinishOnDismiss
        autoAgree = sAutoAgree
        oneKeyLogin = sOneKeyLogin
        useAppContext = sUseAppContext

        // Phones get a translucent BottomSheetDialog with the bottom animation. Otherwise a plain
        // AppCompatDialog is centered in its window, and onStart leaves it alone.
        return if (!isTablet && !forceFullScreen) {
            BaseSheetDialog(requireContext(), R.style.AccountTranslucent).apply {
                window?.attributes?.windowAnimations = R.style.AccountBottomDialogAnim
            }
        } else {
            return AppCompatDialog(requireContext(), R.style.AccountTranslucent).apply {
                window?.attributes?.gravity = Gravity.CENTER
            }
        }
    }

    lateinit var viewBinding: WxaccountFragmentBottomPrivacyAffirmBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewBinding = WxaccountFragmentBottomPrivacyAffirmBinding.inflate(inflater)
        viewBinding.ivClose.setOnClickListener(EditStoryboardAction(this, 0))
        viewBinding.tvAgree.setOnClickListener(EditStoryboardAction(this, 1))

        // With useAppContext set, the title, agree label and policy text come from
        // ResourceProvider.getChineseResources. The operator title in the one-key branch always
        // uses that provider, whatever this flag says.
        val resources = if (useAppContext && context != null) {
            ResourceProvider.getChineseResources(requireContext())
        } else {
            this.resources
        }
        viewBinding.tvTitle.setText(resources.getString(R.string.account_privacy_affirm_title))
        viewBinding.tvAgree.setText(resources.getString(R.string.account_privacy_affirm_agree))
        val policyText = resources.getString(R.string.account_policy)
        if (oneKeyLogin) {
            val activity = requireActivity()

            val tvPolicy = viewBinding.tvPolicy
            val method = LoginTracker.isAvailable()
            // Operator type, terms title and terms link of the one-key login carrier
            val operatorInfo: kotlin.Array<kotlin.String> = method.let { useOneKey ->
                val unknownType = ""
                var type = unknownType
                if(useOneKey){
                    // getOperatorType(Context) is looked up on oneKeyClass and invoked on
                    // oneKeyInstance with the activity. Any Exception falls back to the empty
                    // type, including a null class, a missing method, a thrown target or a null or
                    // non-String result.
                    type = try {
                        val cls = LoginTracker.oneKeyClass!!
                        val oneKeyInstance = LoginTracker.oneKeyInstance
                        val result = cls.getMethod("getOperatorType", Context::class.java).invoke(
                            oneKeyInstance,
                            activity
                        )
                        Log.d(
                            "OneKeyUtil",
                            "getOperatorType invoke over!"
                        )
                        result as String
                    } catch (t: Exception) {
                        Log.e("OneKeyUtil", "getOperatorType " + t.javaClass.simpleName)

                        t.printStackTrace()
                        unknownType
                    }
                }else{
                    unknownType
                }
                var opText = unknownType
                var url = unknownType

                val resources = ResourceProvider.getChineseResources(activity)

                // Only the three matched codes fill the operator title and terms link. Any other
                // type, including the empty one, leaves both empty.
                when (type) {
                    "CMCC" -> {
                        opText = resources.getString(R.string.account_privacy_operator_cmcc);
                        url = "https://wap.cmpassport.com/resources/html/contract.html";
                    }

                    "CUCC" -> {
                        opText = resources.getString(R.string.account_privacy_operator_cucc);
                        url = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
                    }

                    "CTCC" -> {
                        opText = resources.getString(R.string.account_privacy_operator_ctcc);
                        url = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
                    }
                }

                // Index 0 holds the type, 1 the title and 2 the link; only indexes 1 and 2 are
                // read below.
                arrayOf(type, opText, url)
            }

            val operatorText = operatorInfo[1]
            val operatorUrl = operatorInfo[2]
            // The operator terms are added only when both the title and the link are non-empty.
            // Otherwise the call matches the non-one-key branch.
            if (TextUtils.isEmpty(operatorText) || TextUtils.isEmpty(operatorUrl)) {
                DialogHelper.setPolicyText(activity, tvPolicy, policyText, null, null)
            } else {
                DialogHelper.setPolicyText(activity, tvPolicy, policyText, operatorText, operatorUrl)
            }
        } else {
            DialogHelper.setPolicyText(requireActivity(), viewBinding.tvPolicy, policyText, null, null)
        }

        return viewBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether by the close button, the agree button, back or an
        // outside touch.
        if (finishOnDismiss) {
            activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // The centered dialog has no bottom-sheet container. BottomSheetBehavior.from would throw
        // on its parent, so this path returns before reaching it.
        if (isTablet || forceFullScreen) {
            return
        }
        val root = viewBinding.root
        val parent = root.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // MeasureSpec 0 is UNSPECIFIED, so the content measures at its natural height. That height
        // becomes the peek height, so content measuring 600 px opens 600 px tall rather than
        // partly collapsed.
        root.measure(0, 0)
        behavior.setPeekHeight(root.measuredHeight)
        val p = parent.layoutParams as CoordinatorLayout.LayoutParams
        // Changes the sheet container's gravity inside its CoordinatorLayout, then reassigns the
        // params so the change is applied.
        p.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        parent.layoutParams = p
    }
}
