/*
 * Binds payment transaction records into order rows through a DiffUtil-backed ListAdapter.
 * onCreateViewHolder inflates the row binding and stores the adapter in each OrderViewHolder.
 * onBindViewHolder fills in the name, the amount, a multi-line detail text and a status area,
 * reading the shared dateFormat back through that holder. A cancel action is wired only for active
 * subscriptions and goes through ClickDispatchListener to the adapter.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback.StringUtils2
import app.membership.OrderListCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemOrderListBinding
import com.melvovan.reccloud.http.data.payment.TransactionItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderListAdapter(val listener: OrderListCallback)
    : ListAdapter<TransactionItem, RecyclerView.ViewHolder>(
        @Suppress("UNCHECKED_CAST") (TransactionItemDiffCallback() as DiffUtil.ItemCallback<TransactionItem>)
    ) {
    /**
     * Formats epoch timestamps in the device's default locale and time zone, for both the
     * activation line and the expiry line.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOrderListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val orderHolder = holder as OrderViewHolder
        val item = getItem(position)
        val binding = orderHolder.binding
        val context = binding.root.context

        // 多语言商品名称显示逻辑
        val productName = item.displayName?.takeIf { !StringUtils2.isBlank(it) }
            ?: item.localizeName?.takeIf { !StringUtils2.isBlank(it) }
            ?: item.productName?.takeIf { !StringUtils2.isBlank(it) }
            ?: ""
        // Uses the first of displayName, localizeName and productName that is non-null and not
        // blank according to StringUtils2.isBlank, or an empty string if none qualifies.
        binding.tvProductName.text = productName

        // Joins currency and amount with one space; for example "USD" and 9.99 give "USD 9.99".
        binding.tvAmount.text = "${item.currencyUnit} ${item.invoiceAmount}"

        val adapter = orderHolder.adapter
        // transactionUnix is in seconds, and multiplying by 1000L gives milliseconds for Date, so
        // 1700000000 becomes 1700000000000. A zero or negative value falls back to the
        // transactionTime text, or to empty.
        val activateTime = if (item.transactionUnix > 0) {
            adapter.dateFormat.format(Date(item.transactionUnix * 1000L))
        } else {
            item.transactionTime.orEmpty()
        }

        // subscriptionExpire is read as seconds the same way. When it is null the string stays
        // empty and the expiry line below is left out.
        val expireTime = item.subscriptionExpire?.let {
            adapter.dateFormat.format(Date(it.toLong() * 1000L))
        }.orEmpty()

        // A blank orderId falls back to transactionId.
        val orderNo = item.orderId.takeUnless { StringUtils2.isBlank(it) } ?: item.transactionId
        val detailBuilder = StringBuilder()
        // The activation line is always present. The expiry and order lines are each added after a
        // newline only when non-empty, so no trailing blank line appears.
        detailBuilder.append(context.getString(R.string.mine_order_activate_time, activateTime))
        if (expireTime.isNotEmpty()) {
            detailBuilder.append("\n")
                .append(context.getString(R.string.mine_order_expire_time, expireTime))
        }
        if (orderNo.isNotEmpty()) {
            detailBuilder.append("\n")
                .append(context.getString(R.string.mine_order_order_no, orderNo))
        }
        binding.tvOrderDetail.text = detailBuilder.toString()

        val isRefund = item.isRefund == 1
        val status = item.subscriptionStatus ?: 0

        // Both status views are hidden first so a recycled holder never keeps the previous order's
        // status.
        binding.tvStatusAction.visibility = View.GONE
        binding.tvStatusText.visibility = View.GONE

        // A refund takes priority over subscription status. A null status counts as 0, and 0 or
        // any value other than -1 and 1 leaves both views hidden.
        when {
            isRefund -> {
                binding.tvStatusText.visibility = View.VISIBLE
                binding.tvStatusText.text = context.getString(R.string.mine_order_status_refunded)
                binding.tvStatusText.setTextColor(ContextCompat.getColor(context, R.color.order_status_refund))
            }
            status == -1 -> {
                binding.tvStatusText.visibility = View.VISIBLE
                binding.tvStatusText.text = context.getString(R.string.mine_order_canceled_subscribe)
                binding.tvStatusText.setTextColor(ContextCompat.getColor(context, R.color.order_status_refund))
            }
            status == 1 -> {
                binding.tvStatusAction.visibility = View.VISIBLE
                binding.tvStatusAction.text = context.getString(R.string.mine_order_cancel_subscribe)
                // Uses kind 2 with this adapter and item. The listener is replaced on each bind,
                // so a tap acts on the row's current order.
                binding.tvStatusAction.setOnClickListener(ClickDispatchListener(2, adapter, item))
            }
        }
    }
}
