/*
 * Lets DiffUtil match TransactionItem rows by id and redraw those whose equals result changed;
 * both methods cast without checks, so any other item type throws ClassCastException.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melvovan.reccloud.http.data.payment.TransactionItem

class TransactionItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as TransactionItem
        newItem as TransactionItem
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as TransactionItem
        newItem as TransactionItem
        return oldItem == newItem
    }

}
