/*
 * Binds purchase options into a list. Each row shows a name, a price, an optional recommendation
 * badge and a secondary price line. The row at selectedPosition gets a selected background and
 * choose icon. isComputingProduct only chooses which selected background and icon images are used;
 * the secondary price rules are the same in both branches. selectedPosition is compared with
 * layout positions, so rows must be rebound after it changes for the highlight to move.
 */
package app.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.pelnemex.payment.bean.GoodsData
import com.melvovan.reccloud.R

class ProductAdapter(data: ArrayList<GoodsData>, layoutId: Int, val isComputingProduct: Boolean) :
    BaseRecyclerAdapter<GoodsData>(layoutId, data) {

    /**
     * This starts at the first row, so the first option appears selected before any tap.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: GoodsData) {
        val bean = item
        helper.setText(R.id.tv_name, bean.shortName)
        helper.setText(R.id.tv_price, bean.priceText)
        // A null or empty description clears the badge text, and setGone is called for
        // ll_recommend with the opposite flag from the non-empty case.
        if (bean.productDesc == null || TextUtils.isEmpty(bean.productDesc)) {
            helper.setText(R.id.tv_recommend, "")
            helper.setGone(R.id.ll_recommend, false)
        } else {
            helper.setText(R.id.tv_recommend, bean.productDesc)
            helper.setGone(R.id.ll_recommend, true)
        }
        val tvCutPrice: TextView = helper.getView(R.id.tv_cut_price) as TextView
        // All paint flags are cleared so that strike-through left from an earlier bind of this
        // recycled view is removed before a branch may set it again.
        tvCutPrice.paint.flags = 0
        if (isComputingProduct) {
            val llItemBg: LinearLayout = helper.getView(R.id.ll_content) as LinearLayout
            if (helper.layoutPosition == selectedPosition) {
                llItemBg.setBackgroundResource(R.mipmap.bg_product_item_select)
                helper.setBackgroundRes(R.id.tv_choose, R.mipmap.mine_choose)
            } else {
                llItemBg.setBackgroundResource(R.mipmap.bg_product_item_normal)
                helper.setBackgroundRes(R.id.tv_choose, R.mipmap.mine_choose_product_default)
            }
            // The secondary line is chosen in order. If priceDetailDesc is non-empty it is used as
            // is. Otherwise, if originPriceText is non-empty, it is shown followed by shortName
            // with strike-through. Otherwise the line is empty. For example, "" with "9.99" and
            // "Monthly" gives "9.99Monthly" crossed out.
            if (bean.priceDetailDesc != "") {
                tvCutPrice.text = bean.priceDetailDesc
            } else if (bean.originPriceText != "") {
                tvCutPrice.text = bean.originPriceText + bean.shortName
                tvCutPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                tvCutPrice.text = ""
            }
        } else {
            if (bean.priceDetailDesc != "") {
                tvCutPrice.text = bean.priceDetailDesc
            } else if (bean.originPriceText != "") {
                tvCutPrice.text = bean.originPriceText + bean.shortName
                tvCutPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                tvCutPrice.text = ""
            }
            val llItemBg: LinearLayout = helper.getView(R.id.ll_content) as LinearLayout
            if (helper.layoutPosition == selectedPosition) {
                llItemBg.setBackgroundResource(R.mipmap.bg_product_computing_item_select)
                helper.setBackgroundRes(R.id.tv_choose, R.mipmap.mine_computing_choose)
            } else {
                llItemBg.setBackgroundResource(R.mipmap.bg_product_item_normal)
                helper.setBackgroundRes(R.id.tv_choose, R.mipmap.mine_choose_product_default)
            }
        }
        // The line is hidden when the chosen text is empty, so it takes no space.
        val cutPriceText = tvCutPrice.text
        if (cutPriceText.isNullOrEmpty()) {
            tvCutPrice.visibility = View.GONE
        } else {
            tvCutPrice.visibility = View.VISIBLE
        }
    }

}
