/*
 * Binds FileBean records into cards for a RecyclerView and picks one of three layouts per row: a
 * download card when downloadStatus is nonzero, otherwise a normal card whose controls depend on
 * item.state, select mode and whether the distribution is overseas or mainland. Selection is kept
 * in selectedItems. toggleSelection and clearSelection change it and trigger rebinds, and convert
 * reads it to choose the select icon and border colors. Holders are reused, so convert writes the
 * visibility of every view it touches on each path. isRestricted then overrides the normal card
 * for overseas items in states 4 to 7, and updateFooter stores a flag that widens the last row's
 * bottom margin.
 */
package app.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.util.FileSaver
import com.pelnemex.common.business.api.AppConfig
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.ui.widgets.DownloadAnimationView
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import java.text.SimpleDateFormat
import java.util.Date

class FileAdapter(val activity: FragmentActivity, list: ArrayList<FileBean>) :
    BaseRecyclerAdapter<FileBean>(R.layout.space_item, list) {

    /**
     * convert reads this to swap the select icon with the function bar and to hide the play label
     * on download cards; assigning it does not redraw any row, so callers must notify the adapter
     * afterwards.
     */
    var selectMode: Boolean = false
    /**
     * Set only through updateFooter; while it is true, convert gives the last row a larger bottom
     * margin.
     */
    private var hasFooter = false

    /**
     * Items currently selected, matched with contains, so membership relies on FileBean equality;
     * toggleSelection never adds an item that is already present, and convert draws the selected
     * border for any normal card whose item is in this list.
     */
    val selectedItems = ArrayList<FileBean>()

    /** Same flag as [selectMode]; callers use both names. */
    var isSelectMode: Boolean
        get() = selectMode
        /**
         * A Kotlin property named isSelectMode gets a JVM setter called setSelectMode, which would
         * clash with the setter of selectMode, so this setter is given its own JVM name.
         */
        @JvmName("setIsSelectMode")
        set(value) { selectMode = value }

    /** Shows (true) or hides (false) the empty view while the list has no rows. */
    fun setEmptyState(useEmpty: Boolean) {
        isUseEmpty = useEmpty
    }

    /**
     * The holder may be a recycled one that last showed another item, so each branch below sets
     * the state of every view it relies on instead of trusting layout defaults.
     */
    override fun convert(helper: BaseViewHolder, item: FileBean) {
        // Resets recyclability on every bind because the status-1 branch turns it off while the
        // animation runs; without this reset, a holder would stay non-recyclable after its item
        // stopped downloading.
        helper.setIsRecyclable(true)
        val imageView = helper.getView(R.id.iv_icon) as ImageView
        val ivDown = helper.getView(R.id.iv_download) as DownloadAnimationView
        val fl_content = helper.getView(R.id.fl_content) as GradientBorderFrameLayout

        // Computed before the branch but only true when downloadStatus is 0, so it affects only
        // the normal-card path; a restricted card also stops taking taps on the whole row.
        val restricted = isRestricted(item)
        helper.itemView.isClickable = !restricted


        val updatedAt = item.updated_at
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // updated_at is treated as seconds since the epoch and multiplied to milliseconds for
        // Date; the format uses the device's default time zone and locale.
        val date = Date(updatedAt * 1000)
        val dateStr = dateFormat.format(date)
        helper.setText(R.id.tv_data, dateStr)
        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_time, FileSaver.formatDuration(item.duration))
        helper.setText(R.id.tv_size, FileSaver.formatSize(item.size))
        // Any nonzero downloadStatus draws the download card; the code below treats 1 and -1
        // separately, and any other nonzero value shows neither overlay.
        if (item.downloadStatus != 0) {

            // run only scopes setVisibility to fl_audio, and the other views inside are reached
            // through helper explicitly; type 0 shows the cover image, every other type shows the
            // audio frame.
            helper.getView<View>(R.id.fl_audio).run {
                setVisibility(if (item.type == 0) View.GONE else View.VISIBLE)
                helper.getView<View>(R.id.iv_icon).visibility =
                    if (item.type == 0) View.VISIBLE else View.GONE
                helper.getView<View>(R.id.ll_violation_overseas).visibility = View.GONE
            }
            // Hides the controls of the normal card that a recycled holder may still show.
            helper.setGone(R.id.iv_select, false)
            helper.getView<View>(R.id.llSensitiveCheck).visibility = View.GONE
            helper.getView<View>(R.id.ll_violation_overseas).visibility = View.GONE
            helper.getView<View>(R.id.ivDel).visibility = View.GONE
            helper.getView<View>(R.id.llViolation).visibility = View.GONE
            helper.getView<View>(R.id.llFunc).visibility = View.GONE
            val tvPlay = helper.getView<TextView>(R.id.tv_play)
            tvPlay.visibility = View.GONE

            Glide.with(helper.itemView.context)
                .load(MyGlideUrl(item.cover))
                .dontAnimate()
                .into(imageView)

            // The overlay frame and the wait label appear only for status 1, and the failure row
            // only for -1.
            helper.getView<View>(R.id.fl_download).run {
                visibility = if (item.downloadStatus == 1) View.VISIBLE else View.GONE
                helper.getView<View>(R.id.tv_wait).visibility =
                    if (item.downloadStatus == 1) View.VISIBLE else View.GONE

                helper.getView<View>(R.id.ll_down_fail).visibility =
                    if (item.downloadStatus == -1) View.VISIBLE else View.GONE
            }

            // Progress 0 shows the queue text; progress 42 shows the downloading text followed by
            // "42%". The holder is kept out of the recycle pool while the animation runs.
            if (item.downloadStatus == 1) {
                helper.setIsRecyclable(false)
                ivDown.startAnimation()
                val tvPlay = helper.getView<TextView>(R.id.tv_play)
                tvPlay.visibility = View.GONE
                if (item.downloadProgress == 0) {
                    (helper.getView(R.id.tv_wait) as TextView).text =
                        context.getString(R.string.key_download_queue)
                } else {
                    (helper.getView(R.id.tv_wait) as TextView).text =
                        context.getString(R.string.key_downloading) + item.downloadProgress + "%"
                }
            } else {
                val tvPlay = helper.getView<TextView>(R.id.tv_play)
                // Non-downloading download cards, such as status -1, show the play label except in
                // select mode.
                tvPlay.visibility = if (selectMode) View.GONE else View.VISIBLE

            }
            // Download cards always get the unselected icon and the plain border, even when their
            // item is in selectedItems.
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close)
            fl_content.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_10)
            fl_content.setColors(
                Color.parseColor("#1AEEEEF0"),
                Color.parseColor("#1AEEEEF0"),
                Color.parseColor("#1AEEEEF0"),
                Color.parseColor("#1AEEEEF0")
            )
            fl_content.borderWidth = 2f

        } else {

            // Normal card: clears the download overlays that a recycled holder may still show.
            helper.getView<View>(R.id.fl_download).visibility = View.GONE
            helper.getView<View>(R.id.tv_wait).visibility = View.GONE

            helper.getView<View>(R.id.ll_down_fail).visibility = View.GONE
            // In select mode, the select icon replaces the function bar.
            if (selectMode) {
                helper.setVisible(R.id.iv_select, true)
                helper.setVisible(R.id.llFunc, false)
            } else {
                helper.setVisible(R.id.iv_select, false)
                helper.setVisible(R.id.llFunc, true)
            }
            helper.getView<View>(R.id.ll_ai).visibility = View.VISIBLE

            helper.getView<View>(R.id.iv_share).visibility = View.VISIBLE
            helper.getView<View>(R.id.iv_more).visibility = View.VISIBLE
            helper.getView<View>(R.id.iv_more_icon).setBackgroundResource(R.mipmap.video_more)
            val tvPlay = helper.getView<TextView>(R.id.tv_play)
            tvPlay.visibility = View.VISIBLE
            val llVio = helper.getView<View>(R.id.ll_violation_overseas)
            llVio.visibility = View.GONE

            // States 6 and 4, 5, 7 show review notices whose parts depend on the distribution, and
            // every other state shows the plain cover or audio frame. For overseas builds these
            // four states also make isRestricted true, so the block after this when overrides much
            // of what they set.
            when (item.state) {
                6 -> {
                    helper.setGone(R.id.iv_select, false)
                    helper.getView<View>(R.id.fl_audio).run {
                        // Only overseas builds show the media views here: type 1 gets the audio
                        // frame and type 0 the cover. On mainland both stay hidden.
                        setVisibility(if (item.type == 1 && AppConfig.distribution().isOverseas()) View.VISIBLE else View.GONE)
                        helper.getView<View>(R.id.iv_icon).visibility =
                            if (item.type == 0 && AppConfig.distribution().isOverseas()) View.VISIBLE else View.GONE
                    }
                    // The sensitive-check row shows only on mainland and outside select mode.
                    helper.getView<View>(R.id.llSensitiveCheck).visibility =
                        if (!selectMode && AppConfig.distribution().isMainland()) View.VISIBLE else View.GONE

                    val llViolation = helper.getView<View>(R.id.ll_violation_overseas)
                    llViolation.visibility =
                        if (AppConfig.distribution().isOverseas()) View.VISIBLE else View.GONE
                    val tvM = helper.getView(R.id.tvManualReview) as TextView
                    tvM.text = activity.getString(R.string.key_space_manual_review_check)
                    tvM.setTextColor(activity.getColor(R.color.white_60))
                    // Kotlin infix operators evaluate left to right, so this clears the underline
                    // bit, then adds anti-aliasing and keeps the other flags. The 4, 5, 7 branch
                    // sets the underline again, so both branches must write the flags on every
                    // bind.
                    tvM.paintFlags = tvM.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv() or Paint.ANTI_ALIAS_FLAG
                    helper.getView<View>(R.id.ivDel).visibility = View.GONE
                    // The run receiver sets llViolation's visibility, while the play-label line
                    // inside it targets tv_play through helper.
                    helper.getView<View>(R.id.llViolation).run {
                        visibility =
                            if (AppConfig.distribution().isMainland()) View.VISIBLE else View.GONE
                        helper.getView<View>(R.id.tv_play).visibility =
                            if (AppConfig.distribution().isOverseas()) View.VISIBLE else View.GONE
                    }
                    // Overseas builds load the cover; mainland passes an empty string instead of
                    // the cover URL.
                    if (AppConfig.distribution().isOverseas()) {
                        Glide.with(helper.itemView.context)
                            .load(MyGlideUrl(item.cover))
                            .dontAnimate()
                            .into(imageView)
                    } else {
                        Glide.with(helper.itemView.context)
                            .load("")
                            .dontAnimate()
                            .into(imageView)
                    }
                }

                // Uses the same media and notice rules as state 6, but shows the ask text in the
                // green color as an underlined link, and shows the delete button.
                4, 5, 7 -> {
                    helper.getView<View>(R.id.fl_audio).run {
                        setVisibility(if (item.type == 1 && AppConfig.distribution().isOverseas()) View.VISIBLE else View.GONE)
                        helper.getView<View>(R.id.iv_icon).visibility =
                            if (item.type == 0 && AppConfig.distribution().isOverseas()) View.VISIBLE else View.GONE
                    }
                    helper.getView<View>(R.id.llSensitiveCheck).visibility =
                        if (!selectMode && AppConfig.distribution().isMainland()) View.VISIBLE else View.GONE

                    helper.getView<View>(R.id.llViolation).visibility =
                        if (AppConfig.distribution().isMainland()) View.VISIBLE else View.GONE
                    helper.getView<View>(R.id.ll_violation_overseas).visibility =
                        if (AppConfig.distribution().isOverseas()) View.VISIBLE else View.GONE
                    val tvM = helper.getView(R.id.tvManualReview) as TextView
                    tvM.text = activity.getString(R.string.key_space_manual_review_ask)
                    tvM.setTextColor(activity.getColor(R.color.green_end))
                    // Assigns the flags outright instead of masking them, so any other paint flag
                    // on this view is dropped.
                    tvM.paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    helper.getView<View>(R.id.ivDel).visibility = View.VISIBLE
                    helper.getView<View>(R.id.tv_play).visibility =
                        if (AppConfig.distribution().isOverseas()) View.VISIBLE else View.GONE

                    if (AppConfig.distribution().isOverseas()) {
                        Glide.with(helper.itemView.context)
                            .load(MyGlideUrl(item.cover))
                            .dontAnimate()
                            .into(imageView)
                    } else {
                        Glide.with(helper.itemView.context)
                            .load("")
                            .dontAnimate()
                            .into(imageView)
                    }
                }

                else -> {

                    helper.getView<View>(R.id.llSensitiveCheck).visibility = View.GONE

                    helper.getView<View>(R.id.llViolation).visibility = View.GONE

                    // Type 0 loads the cover through MyGlideUrl; other types show the audio frame
                    // and load no image.
                    if (item.type == 0) {
                        helper.getView<View>(R.id.fl_audio).visibility = View.GONE
                        helper.getView<View>(R.id.iv_icon).visibility = View.VISIBLE
                        val imageView = helper.getView(R.id.iv_icon) as ImageView
                        Glide.with(helper.itemView.context)
                            .load(MyGlideUrl(item.cover))
                            .dontAnimate()
                            .into(imageView)
                    } else {
                        helper.getView<View>(R.id.fl_audio).visibility = View.VISIBLE
                        helper.getView<View>(R.id.iv_icon).visibility = View.GONE
                    }
                }
            }
            // Overrides the state branches for overseas items in states 4 to 7. The image load is
            // cancelled and cleared, and the action buttons are hidden except the more button,
            // whose icon switches to the delete variant.
            if (restricted) {

                val imageView = helper.getView(R.id.iv_icon) as ImageView
                // Clearing through Glide cancels any request started above for this view before
                // the drawable is removed, so a late result cannot land on the hidden image.
                Glide.with(helper.itemView.context).clear(imageView)

                imageView.setImageDrawable(null)
                imageView.visibility = View.GONE
                val tvPlay = helper.getView<TextView>(R.id.tv_play)
                tvPlay.visibility = View.GONE
                helper.getView<View>(R.id.iv_select).visibility = View.GONE
                helper.getView<View>(R.id.llSensitiveCheck).visibility = View.GONE
                helper.getView<View>(R.id.tvManualReview).visibility = View.GONE

                helper.getView<View>(R.id.ivDel).visibility = View.GONE

                helper.getView<View>(R.id.llFunc).visibility = View.VISIBLE
                helper.getView<View>(R.id.ll_ai).visibility = View.GONE
                helper.getView<View>(R.id.iv_share).visibility = View.GONE
                helper.getView<View>(R.id.iv_more).visibility = View.VISIBLE
                helper.getView<View>(R.id.iv_more_icon).setBackgroundResource(R.mipmap.space_more_del_w)
            }
            // Both alpha values are written so a recycled holder never keeps a dimmed share icon.
            if (AppConfig.distribution().isMainland() && item.audit_state == -1) {
                (helper.getView(R.id.iv_share_icon) as ImageView).alpha = 0.5f
            } else {
                (helper.getView(R.id.iv_share_icon) as ImageView).alpha = 1f
            }
            // Child-click ids are registered on every bind of a normal card; the download-card
            // branch registers none in its bind.
            helper.addOnClickListener(R.id.ivDel)
            helper.addOnClickListener(R.id.tvManualReview)
            helper.addOnClickListener(R.id.ll_ai)
            helper.addOnClickListener(R.id.iv_share)
            helper.addOnClickListener(R.id.iv_more)
            // Selected items get the selected icon and the gradient border; the else branch resets
            // both so reused holders drop an earlier selection.
            if (selectedItems.contains(item)) {
                helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_open_w)
                fl_content.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_10)
                fl_content.borderWidth = 2f
                fl_content.setColors(
                    Color.parseColor("#1AD6FB72"),
                    Color.parseColor("#1776F9B1"),
                    Color.parseColor("#D6FB72"),
                    Color.parseColor("#76F9B1")
                )
            } else {
                helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close)
                fl_content.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_10)
                fl_content.setColors(
                    Color.parseColor("#1AEEEEF0"),
                    Color.parseColor("#1AEEEEF0"),
                    Color.parseColor("#1AEEEEF0"),
                    Color.parseColor("#1AEEEEF0")
                )
                fl_content.borderWidth = 2f
            }

        }
        // Runs for both card kinds. With 10 items and hasFooter true, position 9 gets the dp_130
        // margin and positions 0 to 8 get dp_8. Reassigning layoutParams makes the view request a
        // new layout with the changed margin.
        val layoutParams = helper.itemView.layoutParams
        val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        if (marginLayoutParams != null) {
            if (helper.adapterPosition == data.size - 1 && hasFooter) {
                marginLayoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_130)
            } else {
                marginLayoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8)
            }
            helper.itemView.layoutParams = marginLayoutParams
        }
    }

    /**
     * Keeps the flag locally because convert needs it to choose the last row's margin.
     */
    override fun updateFooter(hasFooter: Boolean) {
        super.updateFooter(hasFooter)
        this.hasFooter = hasFooter
    }

    /**
     * Redraws every row, since any of them may be showing the selected border.
     */
    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * position must be a valid index into data, or the list access throws. Only this row is
     * rebound, which redraws its icon and border.
     */
    fun toggleSelection(position: Int) {
        if (selectedItems.contains(data[position])) {
            selectedItems.remove(data[position])
        } else {
            selectedItems.add(data[position])
        }
        notifyItemChanged(position)
    }

    companion object {
        /**
         * 海外版：非下载中且 state 为 4/5/6/7 时，卡片不可点击、无封面图、无按钮
         */
        fun isRestricted(item: FileBean): Boolean {
            // Declared in the companion so callers without an adapter instance can apply the same
            // rule; the distribution is read again on each call.
            return item.downloadStatus == 0 &&
                    AppConfig.distribution().isOverseas() &&
                    (item.state == 4
                            || item.state == 5
                            || item.state == 6
                            || item.state == 7)
        }
    }
}
