/*
 * Shows video templates as two-column cards, each with a cover image and a muted PlayerView
 * preview. It shares state, keyed by layout position, with PlayerStateListener and
 * VideoExampleClickListener through public maps: viewHolders, playerMap, previewUrls and
 * pendingRunnables, along with visiblePositions and suppressAutoPlay. convert sizes each card from
 * its aspect_ratio, attaches click handlers and binds any player already in playerMap; on the
 * first bind it also builds a pool of muted ExoPlayers. onViewRecycled, releasePlayerAt and
 * recyclePlayer move players from playerMap back into the pool, capped at poolSize, or release
 * them. releaseAll tears everything down and lets the next bind rebuild the pool.
 */
package app.brararel

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.util.VideoCacheFactory
import com.pelnemex.common.business.api.AppConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.http.data.VideoExampleItem
import java.util.concurrent.ConcurrentHashMap

/**
 * 视频模板列表适配器
 * 包含视频预览和模板选择功能
 */
class VideoTemplateAdapter(data: ArrayList<VideoExampleItem>) :
    BaseRecyclerAdapter<VideoExampleItem>(R.layout.item_video_generate_template, data) {
    // 上下文与播放器池初始化标记
    var playerContext: Context? = null
    /**
     * This guards the one-time pool creation in convert; releaseAll resets it, so the next bind
     * creates a fresh pool.
     */
    private var playersReady: Boolean = false

    // 模板点击回调
    var cacheSlotA: TemplateClickHandler? = null
    var cacheSlotB: TemplateClickHandler? = null

    // ViewHolder、播放器、预览资源及可见位管理
    public val viewHolders = ConcurrentHashMap<Int, BaseViewHolder>()
    /**
     * Players are keyed by layout position; releasePlayerAt and releaseAll remove them.
     */
    public val playerMap = ConcurrentHashMap<Int, ExoPlayer>()
    /**
     * Filled in convert only for items with a non-empty preview, and cleared by releaseAll.
     */
    public val previewUrls = ConcurrentHashMap<Int, String>()

    // 主线程 Handler 与挂起 Runnable 集合
    public val mainHandler = Handler(Looper.getMainLooper())
    /**
     * PlayerStateListener cancels any earlier runnable before storing a new one, so each position
     * holds at most one.
     */
    public val pendingRunnables = ConcurrentHashMap<Int, Runnable>()

    // 抑制自动播放标记与当前可见位置列表
    public var suppressAutoPlay = false
    /**
     * This set decides whether a bound item may hide its cover, and whether recycling releases
     * that item's player.
     */
    public var visiblePositions: MutableSet<Int> = mutableSetOf()

    // 播放器回收池及池大小配置
    private val poolSize = 6
    /**
     * Holds idle players; recyclePlayer adds to it only while it has fewer than poolSize entries.
     */
    private val playerPool = ArrayList<ExoPlayer>()

    // 卡片宽度（首次计算后缓存）
    private var needWidth: Int = 0

    companion object {
        // 辅助函数：配置播放器基础属性和媒体项
        fun setupPlayer(player: ExoPlayer, url: String, playerView: PlayerView, coverView: ImageView) {
            // The cache key drops everything from '?' on, so a.mp4?t=1 and a.mp4?t=2 share one
            // cache entry while still loading from their full URLs.
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setCustomCacheKey(url.substringBefore("?"))
                .build()
            player.setMediaItem(mediaItem)
            // With repeat off, the player reaches STATE_ENDED, where PlayerStateListener schedules
            // the delayed seek back to the start.
            player.repeatMode = Player.REPEAT_MODE_OFF
            player.volume = 0f
            playerView.visibility = View.VISIBLE
            coverView.visibility = View.VISIBLE
            player.prepare()
        }
    }

    /**
     * 填充列表项视图，设置点击回调与播放器绑定
     */
    override fun convert(helper: BaseViewHolder, item: VideoExampleItem) {
        // layoutPosition is the key for every shared map, so data for a holder is tied to its
        // current position, not to the item.
        val adapterPosition = helper.layoutPosition
        viewHolders[adapterPosition] = helper

        if (needWidth == 0) {
            val res = helper.itemView.context.resources
            val displayWidth = res.displayMetrics.widthPixels
            val marginDp16 = res.getDimensionPixelSize(R.dimen.dp_16)
            // Three margins (left, middle, right) are taken from the screen width before it is
            // split in two; for example, 1080 px with dp_16 = 48 px gives (1080 - 144) / 2 = 468.
            // The width is computed once and then cached.
            needWidth = (displayWidth - marginDp16 * 3) / 2
        }

        val cardView = helper.getView<CardView>(R.id.card_view)
        val cover = helper.getView<ImageView>(R.id.iv_cover)
        val rlContent = helper.getView<RelativeLayout>(R.id.rl_content)
        val tvUse = helper.getView<TextView>(R.id.tv_use)
        val tvAi = helper.getView<TextView>(R.id.tv_ai)

        tvAi.visibility = if (AppConfig.distribution().isMainland) View.VISIBLE else View.GONE

        // 使用按钮点击
        tvUse.setOnClickListener(VideoExampleClickListener(this, helper, item, 0))

        helper.itemView.isClickable = true
        helper.itemView.isFocusable = true
        // The four listeners differ only in their type code, 0 to 3, which tells
        // VideoExampleClickListener whether the use button, the item, the cover or the content
        // area was clicked.
        helper.itemView.setOnClickListener(VideoExampleClickListener(this, helper, item, 1))
        // 封面点击
        cover.setOnClickListener(VideoExampleClickListener(this, helper, item, 2))

        // 设置 rl_content 的点击监听器
        rlContent.isClickable = true
        rlContent.isFocusable = true
        rlContent.setOnClickListener(VideoExampleClickListener(this, helper, item, 3))

        // 设置CardView宽高
        val layoutParams = cardView.layoutParams

        // 卡片宽度固定为 needWidth（双列布局）
        layoutParams.width = needWidth

        // 根据服务端 aspect_ratio 计算高度
        // aspect_ratio=2: 1:1, aspect_ratio=3: 16:9, aspect_ratio=4: 3:4, aspect_ratio=5: 3:7, aspect_ratio=6: 4:3
        val ratio = when (item.aspect_ratio) {
            2 -> 1.0f
            3 -> 16f / 9f
            4 -> 3f / 4f
            5 -> 3f / 7f
            6 -> 4f / 3f
            else -> 9f / 16f // 默认按竖屏返回
        }

        // The height is the width times the ratio. With needWidth 468, aspect_ratio 3 gives 832
        // and the default 9/16 gives 263.
        layoutParams.height = (needWidth * ratio).toInt()
        cardView.layoutParams = layoutParams

        if (item.preview.isNotEmpty() == true) {
            Glide.with(helper.itemView.context)
                .load(MyGlideUrl(item.preview))
                .placeholder(R.color.black_mine)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(cover)
        }

        val playerView = helper.getView<PlayerView>(R.id.playerView)

        if (item.preview.isNotEmpty() == true) {
            // An empty preview leaves any earlier entry for this position in place.
            previewUrls[adapterPosition] = item.preview
        }

        // 延迟初始化播放器池（首次创建一次即可）
        if (!playersReady) {
            playerContext = helper.itemView.context
            // Each pooled player is muted and built with a media source factory backed by
            // VideoCacheFactory.
            playerContext?.let { ctx ->
                repeat(poolSize) {
                    val player =
                        ExoPlayer.Builder(ctx)
                            .setMediaSourceFactory(DefaultMediaSourceFactory(VideoCacheFactory.createCacheFactory(ctx)))
                            .build()
                    player.volume = 0f
                    playerPool.add(player)
                }
            }
            playersReady = true
        }

        // A player already mapped to this position is always attached, but the cover is hidden
        // only when the item is visible, not suppressed, READY and playing, the same rule that
        // PlayerStateListener applies.
        val player = playerMap[adapterPosition]
        if (player != null) {
            // 仅当可见且播放中时才收起封面，其余情况保持封面可见
            val shouldShowPlayerView = !suppressAutoPlay && visiblePositions.contains(adapterPosition)
            if (shouldShowPlayerView && player.playbackState == Player.STATE_READY && player.isPlaying) {
                cover.visibility = View.GONE
                playerView.visibility = View.VISIBLE
                playerView.player = player
            } else {
                cover.visibility = View.VISIBLE
                playerView.visibility = View.VISIBLE
                playerView.player = player
            }
        } else {
            cover.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
            // Clearing the player detaches any player left on this reused view from an earlier
            // binding.
            playerView.player = null
        }
    }

    /**
     * View 被回收时清理映射并回收播放器
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val adapterPosition = holder.layoutPosition

        // 移除映射
        viewHolders.remove(adapterPosition)
        // Any queued seek-back for this position is cancelled, so it cannot fire after the holder
        // is gone.
        pendingRunnables[adapterPosition]?.let { mainHandler.removeCallbacks(it) }
        pendingRunnables.remove(adapterPosition)

        // 抑制自动播放时不释放播放器
        if (suppressAutoPlay) return

        // 不可见位置的播放器直接释放
        if (!visiblePositions.contains(adapterPosition)) {
            // This is reached only when suppressAutoPlay is false; the player of a position
            // outside visiblePositions is released right away.
            releasePlayerAt(adapterPosition)
        }
        // 数量超出池大小时，优先释放不可见位置的播放器
        if (playerMap.size > poolSize) {
            // Trimming example: with 8 players and a poolSize of 6, needFree is 2, so up to 2
            // positions outside visiblePositions are released first.
            val invisiblePositions = playerMap.keys.toMutableSet() - visiblePositions
            val needFree = playerMap.size - poolSize
            var freed = 0
            if (needFree > 0 && invisiblePositions.isNotEmpty()) {
                for (pos in invisiblePositions.take(needFree)) {
                    releasePlayerAt(pos)
                    freed++
                }
            }
            if (needFree - freed > 0) {
                // If too few invisible positions exist, the remaining excess is freed from the
                // lowest-numbered positions, even if they are visible.
                playerMap.keys.sorted().take(needFree - freed).forEach { releasePlayerAt(it) }
            }
        }
    }

    /**
     * 暂停所有活跃播放器并立即更新 UI
     */
    fun pauseAllPlayers() {
        // Players are paused but stay in playerMap, and each item is switched to show its cover;
        // failures in the view lookup are ignored.
        playerMap.forEach { (position: Int, player: ExoPlayer) ->
            player.pause()

            // 立即更新这个 item 的 UI 显示
            val helper = viewHolders[position]
            helper?.let {
                try {
                    val pv = it.getView<PlayerView>(R.id.playerView)
                    val cv = it.getView<ImageView>(R.id.iv_cover)
                    cv.visibility = View.VISIBLE
                    pv.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 释放适配器资源：播放器池、映射、挂起任务
     */
    fun releaseAll() {
        // Pending runnables are cancelled first, so none can seek a player that is being torn
        // down.
        pendingRunnables.values.forEach { mainHandler.removeCallbacks(it) }
        pendingRunnables.clear()
        // recyclePlayer may put these players into the pool, and the pool loop below then releases
        // every pooled player, so all of them end up released.
        playerMap.values.forEach { recyclePlayer(it) }
        playerMap.clear()
        previewUrls.clear()
        viewHolders.clear()
        playerPool.forEach { try {
            it.release()
        } catch (_: Exception) {
        } }
        playerPool.clear()
        playersReady = false
    }

    /**
     * 释放指定位置的播放器，移除映射并回收到池
     */
    fun releasePlayerAt(index: Int) {
        // The player is removed from the map first; if no player is mapped to this index, nothing
        // happens.
        val player = playerMap.remove(index)
        if (player != null) {
            val helper = viewHolders[index]
            // 先从 PlayerView 解绑
            helper?.let {
                try {
                    val pv = it.getView<PlayerView>(R.id.playerView)
                    // The view is unbound only if it still holds this same player, so a player
                    // bound later to the view is not detached.
                    if (pv.player == player) {
                        pv.player = null
                    }
                } catch (_: Exception) {
                }
            }
            recyclePlayer(player)
        }
    }

    /**
     * 回收播放器到池中或真正释放
     */
    fun recyclePlayer(player: ExoPlayer) {
        try {
            // Stopping the player and clearing its items before pooling means a reused player
            // starts empty. With the pool full (6 of 6), the player is released instead, and any
            // exception also ends in release.
            player.stop()
            player.clearMediaItems()
            if (playerPool.size < poolSize
            ) {
                playerPool.add(player)
            } else {
                player.release()
            }
        } catch (e: Exception) {
            // 播放器状态异常时直接释放
            try {
                player.release()
            } catch (_: Exception) {
            }
        }
    }

}
