/*
 * Holds the page binding with the adapter's predicates and click callbacks, so that click
 * listeners built from a holder can reach them.
 */
package app.agent

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemCharacterPagerBinding

class CharacterViewHolder(
    val binding: ItemCharacterPagerBinding,
    val canRetry: () -> Boolean,
    val canSelectMissing: () -> Boolean,
    val retryClick: (Int) -> Unit,
    val selectMissingClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root)
