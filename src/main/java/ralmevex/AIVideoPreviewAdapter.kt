/*
 * Pages a list of preview videos and lends one shared ExoPlayer only to the page at the selected
 * position. Binding and attaching hand the player to a holder only when its position matches
 * selectedPosition. Detaching and recycling take the player back. boundHolders tracks the
 * on-screen holders, so attachPlayer can move the player between them and detachAllPlayers can
 * strip it from all of them. Call detachAllPlayers before releasing the player.
 */
package ralmevex

import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvovan.reccloud.databinding.ItemAiVideoPreviewPageBinding

internal class AIVideoPreviewAdapter(
    private val sources: List<ReferenceItem>,
    private val callback: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Attached holders keyed by adapter position, in insertion order. Entries are removed by
     * holder identity, so a holder reused at a new position leaves no stale key behind.
     */
    val boundHolders = LinkedHashMap<Int, PreviewPageViewHolder>()
    /**
     * NO_POSITION means no page receives the player.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    var player: ExoPlayer? = null

    override fun getItemCount(): Int = sources.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAiVideoPreviewPageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PreviewPageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pageHolder = holder as PreviewPageViewHolder
        val binding = pageHolder.binding
        // Every page fires the same callback, with no position passed.
        binding.playerVideo.setOnClickListener { callback() }
        binding.playerVideo.player = if (position == selectedPosition) {
            player
        } else {
            null
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val pageHolder = holder as PreviewPageViewHolder
        super.onViewAttachedToWindow(pageHolder)
        // NO_POSITION here means the item was removed or is not bound yet, so the holder is not
        // tracked and its player is left as it was.
        val position = pageHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        boundHolders[position] = pageHolder
        // This repeats the bind-time choice because attachPlayer may have changed the selection
        // while this holder was off screen and absent from boundHolders.
        pageHolder.binding.playerVideo.player = if (position == selectedPosition) {
            player
        } else {
            null
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val pageHolder = holder as PreviewPageViewHolder
        // Dropping the holder from tracking first keeps a later attachPlayer from handing the
        // player to a view that is off screen.
        boundHolders.entries.removeIf { it.value === pageHolder }
        pageHolder.binding.playerVideo.player = null
        super.onViewDetachedFromWindow(pageHolder)
    }

    /** Gives [player] to the page at [position] and clears it from every other attached page. */
    fun attachPlayer(position: Int, player: ExoPlayer) {
        selectedPosition = position
        this.player = player
        // For example, with pages 2, 3 and 4 attached and position 3, page 3 gets the player and
        // pages 2 and 4 get null.
        for ((boundPosition, pageHolder) in boundHolders) {
            pageHolder.binding.playerVideo.player = if (boundPosition == position) player else null
        }
    }

    /** Clears the player from every attached page and forgets it, before the player is released. */
    fun detachAllPlayers() {
        for (pageHolder in boundHolders.values) {
            pageHolder.binding.playerVideo.player = null
        }
        player = null
        selectedPosition = RecyclerView.NO_POSITION
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val pageHolder = holder as PreviewPageViewHolder
        // A holder can be recycled without a detach callback, so it is untracked and cleared here
        // too.
        boundHolders.entries.removeIf { it.value === pageHolder }
        pageHolder.binding.playerVideo.player = null
        super.onViewRecycled(pageHolder)
    }
}
