package create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.AIFunName

/**
 * Looping banner adapter for the Create tab's ViewPager2. With more than one banner the pager
 * gets Int.MAX_VALUE positions and position p shows banner p % items.size; the pager starts in
 * the middle so it can be swiped both ways. A click hands the banner's feature and "banner" as
 * the source to [onBannerClick].
 */
class CreateBannerAdapter(
    private val onBannerClick: (AIFunName, String) -> Unit
) : RecyclerView.Adapter<CreateBannerAdapter.BannerHolder>() {

    @JvmField
    val items = ArrayList<CreateBannerItem>()

    class BannerHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The whole list is replaced, and the item count can change between looping and non-looping.
     * That is why notifyDataSetChanged is used.
     */
    fun submitList(list: List<CreateBannerItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The banner index shown at pager [position]. */
    fun getRealPosition(position: Int): Int = if (items.isEmpty()) 0 else position % items.size

    /**
     * With zero or one banner the pager does not loop. With two or more it gets Int.MAX_VALUE
     * pages, so 5 banners at position 12 show banner 2.
     */
    override fun getItemCount(): Int = if (items.size <= 1) items.size else Int.MAX_VALUE

    /**
     * The page layout id is the view type, so onCreateViewHolder can inflate the view type
     * directly.
     */
    override fun getItemViewType(position: Int): Int = items[getRealPosition(position)].layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // ViewPager2 requires pages that fill the pager.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BannerHolder(view)
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val item = items[getRealPosition(position)]
        val view = holder.itemView
        if (item.titleResId != 0) {
            view.findViewById<TextView>(R.id.tv_title)?.setText(item.titleResId)
        }
        if (item.imageResId != 0) {
            view.findViewById<ImageView>(R.id.iv_image)?.setImageResource(item.imageResId)
        }
        // The listener is set again on every bind, so a recycled view always reports the banner it
        // currently shows.
        view.setOnClickListener { onBannerClick(item.aiFunName, "banner") }
    }
}
