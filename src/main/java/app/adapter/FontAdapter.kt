/*
 * Binds font entries into a list. Each row shows one of three things: the unloaded marker (state
 * 0), a loading percentage with a spinning icon (state 1), or neither for any other state. The row
 * matching selectedFont gets a tint, and the row matching checkedFont gets a check mark. Spinners
 * are stored in animators, keyed by font id, and loadingIds records which ids already own one, so
 * rebinding a loading row reuses its animator instead of creating another. onViewRecycled stops
 * spinners aimed at a recycled view, and the next bind of that loading row restarts its spinner on
 * the new view.
 */
package app.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.RecFont

class FontAdapter(list: List<RecFont>) :
    BaseRecyclerAdapter<RecFont>(R.layout.item_rec_font, list) {
    /**
     * Holds one rotation animator per loading font id. An entry is cancelled and removed when its
     * row binds in any non-loading state.
     */
    val animators = linkedMapOf<Int, ObjectAnimator>()
    val loadingIds = linkedSetOf<Int>()
    var selectedFont: RecFont? = null
    var checkedFont: RecFont? = null

    /** Loading flag and last error of the font list, mirrored from FontViewModel by the dialog. */
    var loadingState: Boolean? = null
    var errorState: String? = null

    /** Receives the tapped font. */
    var resultCallback: ((Any?) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> resultCallback?.invoke(getItemOrNull(position)) }
    }

    override fun convert(helper: BaseViewHolder, item: RecFont) {
        helper.setImageResource(R.id.iv_font, item.fontRes)
        val ivUnload = helper.getView(R.id.iv_unload) as ImageView
        ivUnload.visibility = if (item.state == 0) View.VISIBLE else View.GONE
        val ivLoading = helper.getView(R.id.iv_loading) as ImageView
        val tvLoading = helper.getView(R.id.tv_loading) as TextView

        if (item.state == 1) {
            ivLoading.visibility = View.VISIBLE
            tvLoading.visibility = View.VISIBLE
            tvLoading.text = "${item.progress}%"
            // On the first bind of a loading font, this starts a one-second, endlessly repeating 0
            // to 360 degree rotation on this row's icon and records it under the font id.
            if (!loadingIds.contains(item.id) && !loadingIds.contains(item.id)) {
                val ra = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f)
                ra.duration = 1000
                ra.repeatCount = ValueAnimator.INFINITE
                ra.start()
                animators[item.id] = ra
                loadingIds.add(item.id)
            } else {
                // The row may now be shown by a different holder; move its spinner onto this view.
                animators[item.id]?.let {
                    // The animator is restarted only when it targets another view or has been
                    // cancelled. Repeated progress rebinds on the same view therefore do not snap
                    // the spin back to 0 degrees.
                    if (it.target !== ivLoading || !it.isStarted) {
                        it.setTarget(ivLoading)
                        it.start()
                    }
                }
            }
        } else {
            ivLoading.visibility = View.GONE
            tvLoading.visibility = View.GONE
            // Leaving the loading state stops and forgets the spinner, so a later load of the same
            // id creates a fresh one.
            animators[item.id]?.let {
                it.cancel()
                animators.remove(item.id)
            }
            loadingIds.remove(item.id)
        }
        val llContent = helper.getView(R.id.ll_content) as LinearLayout
        val ivSelect = helper.getView(R.id.iv_select) as ImageView
        if (item == selectedFont) {
            llContent.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
        } else {
            llContent.setBackgroundColor(Color.parseColor("#00000000"))
        }
        ivSelect.visibility = if (item == checkedFont) View.VISIBLE else View.GONE
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val ivLoading = holder.getView(R.id.iv_loading) as ImageView
        // Animators aimed at this view are cancelled but kept in the map, so the row's next
        // loading bind finds them stopped and restarts them. The rotation is reset so the reused
        // icon is not left tilted.
        animators.values.filter { it.target === ivLoading }.forEach { it.cancel() }
        ivLoading.rotation = 0f
    }
}
