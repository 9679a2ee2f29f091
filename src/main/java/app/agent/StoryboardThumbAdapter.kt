/*
 * Binds each video result to a thumbnail sized from ratio, outlined when its index equals
 * selectedIndex, and filled with the first frame of its video via Glide. A dark mask covers
 * loading or failed items, and a loading animation runs while an item is loading. selectedIndex
 * and ratio are read at bind time, so changing them affects only rows bound afterwards. Clicks are
 * routed through ClickRouter with the holder.
 */
package app.agent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.download.ClickRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemStoryboardThumbBinding
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus

/**
 * 分镜视频缩略图横向列表 Adapter。
 *
 * - 缩略图高度固定为 dp_90，宽度按 [ratio] 换算。
 * - 缩略图取视频首帧，加载中或失败时显示遮罩。
 */
class StoryboardThumbAdapter(
    dataList: ArrayList<VideoTaskResult>,
    listener: StoryboardUpdateCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the caller's list itself, not a copy, so the caller's changes show here.
     */
    val mList = dataList
    val listener = listener

    /** 当前选中的 result 下标。 */
    var selectedIndex: Int = 0

    /** 当前生效的选中比例（用于决定缩略图尺寸，如 "9:16"）。 */
    var ratio: String = "9:16"

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemStoryboardThumbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryboardThumbHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates StoryboardThumbHolder.
        holder as StoryboardThumbHolder
        val item = mList[position]
        val selected = position == selectedIndex

        // 比例解析失败时回退到 9:16
        val parts = ratio.replace(" ", "").split(":")
        // Each side falls back on its own: "16 : 9" becomes 16 and 9, while "abc" yields 9 and 16.
        val widthRatio = parts.getOrNull(0)?.toIntOrNull() ?: 9
        val heightRatio = parts.getOrNull(1)?.toIntOrNull() ?: 16

        val binding = holder.binding
        val height = binding.root.resources.getDimensionPixelSize(R.dimen.dp_90)
        // Multiplying before dividing keeps precision: with a height of 270 px and 9:16, 2430 / 16
        // = 151.875, which becomes 151. A width of zero, as from "0:16", is raised to 1.
        val width = ((widthRatio * height).toFloat() / heightRatio).toInt().coerceAtLeast(1)
        val layoutParams = binding.layoutStoryboardThumbBg.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.layoutStoryboardThumbBg.layoutParams = layoutParams
        // Resource 0 removes the background, so a recycled holder that was selected loses the
        // outline.
        binding.layoutStoryboardThumbBg.setBackgroundResource(
            if (selected) R.drawable.bg_script_thumb_style_select else 0
        )

        // 优先使用结果自身的视频地址，其次使用查询结果中的地址
        val videoUrl = item.videoURL?.takeIf { it.isNotBlank() }
            ?: item.queryResponse?.videoUrl?.takeIf { it.isNotBlank() }

        // Clearing first stops a recycled view from showing the previous item's frame or receiving
        // its late load.
        Glide.with(binding.root).clear(binding.ivStoryboardThumb)
        if (!videoUrl.isNullOrBlank()) {
            Glide.with(binding.root).asBitmap().load(videoUrl)
                .apply(RequestOptions().frame(0L).set(VideoDecoder.FRAME_OPTION, 2))
                .into(binding.ivStoryboardThumb)
        } else {
            // With no URL the old image is removed instead of being left from an earlier bind.
            binding.ivStoryboardThumb.setImageDrawable(null)
        }

        val loading = item.isLoading
        // Loading takes precedence: an item counts as failed only when it is not loading and has
        // FAILED status or a non-blank error.
        val failed = !loading &&
            (item.status == VideoTaskStatus.FAILED || !item.error.isNullOrBlank())
        binding.viewStoryboardThumbMask.visibility = if (loading || failed) View.VISIBLE else View.GONE
        binding.auroraStoryboardThumbLoading.visibility = if (loading) View.VISIBLE else View.GONE
        // The animation runs only while the item is loading.
        binding.auroraStoryboardThumbLoading.setAnimating(loading)
        binding.root.setOnClickListener(ClickRouter(holder, 23))
    }
}
