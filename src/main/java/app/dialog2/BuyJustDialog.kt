/*
 * Shows a prompt offering a purchase, with its title, button labels, close icon and point row set
 * from fragment arguments. Each argument is read lazily with a fallback, and the title falls back
 * to the point_not_enough text. initView fills the layout. initViewObservable wires the close icon
 * and the two buttons to dialogChoiceCallback. The right button then either runs purchaseCallback
 * or, when none is set, copies the attribution fields into ActivationHelper, logs an analytics
 * event and opens VipPurchaseActivity.
 */
package app.dialog2

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.common.ActivationHelper
import app.common.VipManager
import app.exportfile.DismissAction
import app.textvideo.ListenerAdapter
import app.upload.FileTaskUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentBuyJustBinding
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

class BuyJustDialog : BaseFragmentDialog<DialogFragmentBuyJustBinding>(){
    /**
     * False when the key or the whole bundle is missing. When false, the close icon is set
     * INVISIBLE rather than GONE, so it still takes its layout space.
     */
    private val closeShow: Boolean by lazy {
        arguments?.getBoolean("closeShow") ?: false
    }
    private val title: String by lazy {
        arguments?.getString("title") ?: getString(R.string.point_not_enough)
    }
    private val leftText: String by lazy {
        arguments?.getString("btnLeftStr") ?: getString(R.string.key_lv_cancle)
    }
    private val rightText: String by lazy {
        arguments?.getString("btnRightStr") ?: getString(R.string.mine_vip_active_now)
    }
    /**
     * Bundle.getLong returns 0 for a missing key, so the -1 fallback applies only when there are
     * no arguments at all. A bundle without showMyPointNun gives 0, which differs from -1 and so
     * turns the point row on.
     */
    private val pointCount: Long by lazy {
        arguments?.getLong("showMyPointNun") ?: -1L
    }
    private val showPoint: Boolean by lazy {
        arguments?.getBoolean("showMyPoint") ?: false
    }
    /**
     * The default purchase path is the only user of entryPage, functionName, subFeature and
     * triggerReason.
     */
    private val entryPage: String by lazy {
        arguments?.getString("entryPage") ?: ""
    }
    private val functionName: String by lazy {
        arguments?.getString("functionName") ?: ""
    }
    private val subFeature: String by lazy {
        arguments?.getString("subFeature") ?: ""
    }
    private val triggerReason: String by lazy {
        arguments?.getString("triggerReason") ?: "credit_insufficient"
    }

    /**
     * When set, the right button calls this instead of opening VipPurchaseActivity, and
     * ActivationHelper and the analytics event are left untouched.
     */
    var purchaseCallback: (() -> Any?)? = null

    override fun initBinding(): DialogFragmentBuyJustBinding {
        return DialogFragmentBuyJustBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initBlurBackground(binding.blurView)
        // The row shows if showMyPoint is true or any count but -1 was passed. The count only
        // switches the row on: the number shown comes from VipManager.getAvailablePoints(), so
        // showMyPointNun=50 shows the current available points, not 50.
        var showPointTip = showPoint
        var tipsNum = pointCount
        if (pointCount!=-1L){
            showPointTip = true
        }
        if (showPointTip){
            tipsNum = VipManager.getAvailablePoints()
        }
        binding.llPointInfo.visibility = if (showPointTip) View.VISIBLE else View.GONE
        // When the row is hidden, the text still receives the passed count, for example -1.
        binding.tvComputingNum.text = tipsNum.toString()

        if (closeShow){
            binding.ivClose.visibility = if (closeShow) View.VISIBLE else View.GONE
        }else{
            binding.ivClose.visibility = View.INVISIBLE
        }
        binding.tvTips.text = title
        binding.tvNo.text = leftText
        binding.tvAgree.text = rightText


        FileTaskUtils.requestWithActivity(object : app.upload.UserInfoCallback {
            override fun onUserInfo(p0: com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo?, j: Long) {
                if (p0 == null) {
                    return
                }
            }
            override fun onFail(code: Int, message: String?) {}
            override fun onProgressChanged(j: Long, j2: Long) {}
        }, requireActivity(),this)

    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener {
            dismiss()
            dialogChoiceCallback?.close()
        }

        // The left button reports confirm() to dialogChoiceCallback, not close().
        binding.tvNo.setOnClickListener {
            dismiss()
            dialogChoiceCallback?.confirm()
        }

        binding.tvAgree.setOnClickListener {
            // select(null) is reported before dismissing, and then exactly one of the two purchase
            // paths runs.
            dialogChoiceCallback?.select(null)
            this.dismiss()
            if(purchaseCallback == null){
                ActivationHelper.entryPage = entryPage
                ActivationHelper.functionName = functionName
                ActivationHelper.subFeature = subFeature
                ActivationHelper.triggerReason = triggerReason
                // The same four values set on ActivationHelper are sent, under keys that mix
                // camelCase and snake_case.
                val properties = hashMapOf<String, String>().apply {
                    put("entryPage", entryPage)
                    put("functionName", functionName)
                    put("sub_feature", subFeature)
                    put("trigger_reason", triggerReason)
                }
                Analytics.trackEvent("Expose_VipPage", properties)
                requireActivity().startActivity(Intent(requireActivity(),
                    VipPurchaseActivity::class.java))
            }else{
                purchaseCallback?.invoke()
            }
        }
    }
}
