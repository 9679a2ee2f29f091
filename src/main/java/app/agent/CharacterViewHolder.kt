package app.agent

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemCharacterPagerBinding

/**
 * Holds the binding with the predicates and callbacks needed to wire a page's buttons on each
 * bind.
 */
class CharacterViewHolder(
    val binding: ItemCharacterPagerBinding,
    val canRetry: ResultGetter,
    val canSelectMissing: ResultGetter,
    val retryClick: CharacterPortraitCallback,
    val selectMissingClick: CharacterPortraitCallback
) : RecyclerView.ViewHolder(binding.root)
