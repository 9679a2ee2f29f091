package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvovan.reccloud.R

/**
 * Bottom sheet that lets the user pick how to pay for the goods in [payParams]. Overseas the
 * choices are PayPal and Google Play, otherwise Alipay and WeChat Pay; PayOptionClickListener
 * starts the chosen payment (mode 0 for the first row, 1 for the second).
 */
class PayBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Set before the sheet is shown; onViewCreated reads it once to choose both row labels.
     */
    var overseas: Boolean = false
    /**
     * Replace before showing; a default PayParams has null token and goodsId.
     */
    var payParams: PayParams = PayParams()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.pay_bottom_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null price shows as blank text rather than the string "null".
        view.findViewById<TextView>(R.id.tv_pay_price).text = payParams.priceText ?: ""
        view.findViewById<TextView>(R.id.tv_pay_first).setText(
            if (overseas) R.string.pay_way_paypal else R.string.pay_way_alipay
        )
        view.findViewById<TextView>(R.id.tv_pay_second).setText(
            if (overseas) R.string.pay_way_google_pay else R.string.pay_way_wechat
        )
        // Modes follow row position, not provider: 0 is PayPal overseas or Alipay, 1 is Google
        // Play or WeChat Pay.
        view.findViewById<View>(R.id.ll_pay_first).setOnClickListener(PayOptionClickListener(this, 0))
        view.findViewById<View>(R.id.ll_pay_second).setOnClickListener(PayOptionClickListener(this, 1))
    }
}
