package app.agent

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemStoryboardThumbBinding

/**
 * 分镜列表数据绑定类
 *
 * 作用：
 * 1. 持有item_storyboard_thumb.xml布局的ViewBinding引用
 * 2. 存储点击事件回调
 *
 * 继承RecyclerView.ViewHolder：这是RecyclerView的标准模式
 * - ViewHolder负责缓存视图引用，避免重复findViewById
 * - 提升列表滚动性能
 */
class StoryboardThumbViewHolder(
    val binding: ItemStoryboardThumbBinding,
    val onClick: StoryboardCallback,
    onRetryClick: StoryboardCallback
) : RecyclerView.ViewHolder(binding.root)
