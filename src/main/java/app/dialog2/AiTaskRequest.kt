/*
 * Dialog that shows computing point information before a task and passes the user's choice to a
 * DialogCallback helper. Its texts, flags and required point count come lazily from fragment
 * arguments. Each value is cached on first read, so arguments must be in place before initView
 * reads them. computingNum is set from outside and is shown by initView, or later by
 * refreshComputingNum. The three check methods pass the point requirement to
 * FileTaskUtils.checkComputingPoints, together with a lambda that shows this dialog and a callback
 * that calls helper.onConfirm().
 */
package app.dialog2

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.listener.DialogCallback
import app.upload.FileTaskUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentCheckPointBinding

class AiTaskRequest : BaseFragmentDialog<DialogFragmentCheckPointBinding>() {
    /**
     * Receives onConfirm and dismiss from the buttons; when it is null, the buttons only close
     * this dialog.
     */
    var helper: DialogCallback? = null

    /**
     * Each lazy below caches its first value, so later changes to arguments are not seen; a
     * missing key yields an empty string, false or 0.
     */
    val tipsKey = lazy {
        arguments?.getString("tipsKey").orEmpty()
    }
    /**
     * Written into tvComputingNum as plain text; set it before show, or call refreshComputingNum
     * after changing it.
     */
    var computingNum = 0L
    /**
     * Point count handed to checkComputingPoints; getLong already returns 0 for a missing key, so
     * the fallback only covers arguments being null.
     */
    val computingLimit = lazy {
        arguments?.getLong("pointNeed") ?: 0L
    }
    val showClose = lazy {
        arguments?.getBoolean("showClose") ?: false
    }
    val tipsText = lazy {
        arguments?.getString("tipsText").orEmpty()
    }
    val showCommunalTips = lazy {
        arguments?.getBoolean("showCommunalTips") ?: false
    }
    val communalTipsText = lazy {
        arguments?.getString("communalTipsText").orEmpty()
    }
    val cancelText = lazy {
        arguments?.getString("cancelText").orEmpty()
    }
    val confirmText = lazy {
        arguments?.getString("confirmText").orEmpty()
    }
    val labelFirst = lazy {
        arguments?.getString("labelFirst").orEmpty()
    }
    val labelSecond = lazy {
        arguments?.getString("labelSecond").orEmpty()
    }
    val labelThird = lazy {
        arguments?.getString("labelThird").orEmpty()
    }
    val labelFourth = lazy {
        arguments?.getString("labelFourth").orEmpty()
    }
    /**
     * When false, the point info block is hidden; it is read only in initView, so it must be set
     * before the view is built.
     */
    var showInfo = true

    override fun initBinding(): ViewBinding {
        return DialogFragmentCheckPointBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val dialogBlurView = (binding as DialogFragmentCheckPointBinding).blurView
        initBlurBackground(dialogBlurView)
        (binding as DialogFragmentCheckPointBinding).llPointInfo.isGone = !showInfo
        // When showClose is true the close icon is shown (isGone = false). Otherwise it is made
        // invisible, which keeps its layout space instead of collapsing it.
        if (showClose.value) {
            (binding as DialogFragmentCheckPointBinding).ivClose.isGone =
                showClose.value.not()
        } else {
            (binding as DialogFragmentCheckPointBinding).ivClose.isInvisible = true
        }
        (binding as DialogFragmentCheckPointBinding).tvTips.text =
            tipsText.value
        (binding as DialogFragmentCheckPointBinding).tvTipsCommunal.isGone =
            !showCommunalTips.value
        (binding as DialogFragmentCheckPointBinding).tvTipsCommunal.text =
            communalTipsText.value
        (binding as DialogFragmentCheckPointBinding).tvCancel.text =
            cancelText.value
        (binding as DialogFragmentCheckPointBinding).tvConfirm.text =
            confirmText.value
        (binding as DialogFragmentCheckPointBinding).tvComputingNum.text =
            computingNum.toString()
        // Only two tips keys change the layout: one restyles Cancel's text color and background,
        // the other hides the point count. Any other key keeps the defaults.
        if (tipsKey.value == "AiTextExtraction_NotEnough") {
            (binding as DialogFragmentCheckPointBinding).tvCancel.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.green_end)
            )
            (binding as DialogFragmentCheckPointBinding).tvCancel.setBackgroundResource(R.drawable.bg_green_stroke_30_all)
        } else if (tipsKey.value == "Download_NotEnough") {
            (binding as DialogFragmentCheckPointBinding).tvComputingNum.isGone =
                true
        }
    }

    /** Shows [computingNum] again when it changed while the dialog is already up. */
    fun refreshComputingNum() {
        // view is null before the view is created and after it is destroyed, so the text is only
        // set while a view exists; initView shows the current value the next time.
        if (view != null) {
            (binding as DialogFragmentCheckPointBinding).tvComputingNum.text = computingNum.toString()
        }
    }

    override fun initViewObservable() {
        (binding as DialogFragmentCheckPointBinding).ivClose.setOnClickListener {
            dismiss()
        }
        (binding as DialogFragmentCheckPointBinding).tvCancel.setOnClickListener {
            // Cancel closes this dialog, then asks helper to dismiss too; confirm also tells helper.
            dismiss()
            helper?.dismiss()
        }
        (binding as DialogFragmentCheckPointBinding).tvConfirm.setOnClickListener {
            // The dialog is dismissed first, then the helper runs its confirm action and is told
            // to dismiss.
            dismiss()
            helper?.onConfirm()
            helper?.dismiss()
        }
    }

    /**
     * The lambda shows this dialog on the fragment's child manager, so it is tied to that
     * fragment. Whether the lambda runs is left to checkComputingPoints with computingLimit; with
     * enough points the helper goes ahead at once (as the dialog's confirm would).
     */
    fun checkPointsFromFragment(fragmentTarget: Fragment, tag: String?) {
        FileTaskUtils.checkComputingPoints(
            computingLimit.value,
            { show(fragmentTarget.childFragmentManager, tag) },
            fragmentTarget
        ) { helper?.onConfirm() }
    }

    /**
     * Same flow as checkPointsFromFragment, but the dialog goes on the activity's
     * supportFragmentManager and the activity is passed to the check.
     */
    fun checkPointsFromActivity(fragmentActivity: FragmentActivity, tag: String?) {
        FileTaskUtils.checkComputingPoints(
            computingLimit.value,
            { show(fragmentActivity.supportFragmentManager, tag) },
            fragmentActivity
        ) { helper?.onConfirm() }
    }

    /**
     * Same flow, with the dialog shown on the AppCompatActivity's supportFragmentManager.
     */
    fun checkPoints(activityTarget: AppCompatActivity, tag: String?) {
        FileTaskUtils.checkComputingPoints(
            computingLimit.value,
            { show(activityTarget.supportFragmentManager, tag) },
            activityTarget
        ) { helper?.onConfirm() }
    }
}
