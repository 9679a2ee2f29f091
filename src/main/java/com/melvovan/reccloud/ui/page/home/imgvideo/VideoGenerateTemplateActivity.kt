/*
 * Shows image-to-video templates in a two-column staggered grid. The view model loads examples,
 * and its examples and refreshState LiveData reach VideoTemplateDataCallback through
 * FunctionObserver, which fills templates and updates the adapter. The adapter holds the templates
 * list and the players. onResume schedules a delayed player refresh, onPause pauses every player,
 * and onDestroy cancels the pending refresh and releases the adapter.
 */
package com.melvovan.reccloud.ui.page.home.imgvideo

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding

import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityVideoGenerateTemplateBinding
import com.melvovan.reccloud.http.data.VideoExampleItem

import java.util.ArrayList

import account.bind.TagAction

import app.brararel.VideoTemplateRefreshListener
import app.brararel.VideoTemplateDataCallback
import app.brararel.VideoTemplateScrollListener
import app.brararel.VideoTemplateSpacingDecoration
import app.brararel.VideoTemplateAdapter
import app.brararel.VideoExamplesViewModel
import app.brararel.TemplatePlayerRefresher
import app.brararel.TemplateClickHandler
import app.brararel.VideoGenerateTemplateClickListener

import app.common.AdapterOptions

import app.analytics.Analytics
import account.verify.FunctionObserver

/**
 * Lists image-to-video templates in a two-column staggered grid. The title and the custom button
 * depend on isNewQuaveRio().
 */
class VideoGenerateTemplateActivity : BaseActivity<ActivityVideoGenerateTemplateBinding>() {
    /**
     * Computed once, on first access, by TagAction(this, 1). isNewQuaveRio() casts the result to
     * Boolean.
     */
    val newQuaveRioFlag by lazy(TagAction(this, 1))

    lateinit var viewModel: VideoExamplesViewModel
    var templateAdapter: VideoTemplateAdapter? = null

    /**
     * This list object is passed to the VideoTemplateAdapter constructor, and items returns the
     * same object.
     */
    val templates: ArrayList<VideoExampleItem> = ArrayList()
    var rootView: View? = null
    var visibleFlag: Boolean = false
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the most recently posted refresher so that it can be removed before a new one is
     * posted, and again in onDestroy.
     */
    var pendingTask: TemplatePlayerRefresher? = null
    var counter = 0
    /**
     * These are read-only aliases that always return templateAdapter and templates.
     */
    val adapter: VideoTemplateAdapter? get() = templateAdapter
    val items: ArrayList<VideoExampleItem> get() = templates
    var emptyView: View? = null
    var emptyAdded = false
    var scrollState = 0

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initBinding(): ActivityVideoGenerateTemplateBinding {
        return ActivityVideoGenerateTemplateBinding.inflate(this.layoutInflater)
    }

    override fun initView() {
        super.initView()

        Analytics.uploadLogRecord("Expose_ImageToVideo", hashMapOf("showPage" to "1"))

        // Set up the toolbar
        binding.vToolbar.tvTitle.text = getString(if (this.isNewQuaveRio()) R.string.key_new_video_replica_choose_template else R.string.key_home_img_video)

        // Set up the toolbar left button click listener
        binding.vToolbar.ivLeftOne.setOnClickListener(VideoGenerateTemplateClickListener(this, 1))

        // Set up the template adapter
        this.templateAdapter = VideoTemplateAdapter(this.templates)
        this.templateAdapter?.attach(VideoTemplateRefreshListener(this), binding.reTemplate)

        // The two slots get TemplateClickHandler instances that differ only in their kind
        // argument, 1 and 0.
        this.templateAdapter?.cacheSlotA = TemplateClickHandler(this, 1)
        this.templateAdapter?.cacheSlotB = TemplateClickHandler(this, 0)
        binding.reTemplate.apply {
            // Set up the layout manager for the recycler view
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // With GAP_HANDLING_NONE, the layout manager does not move items between spans to
                // close gaps that open while scrolling.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }

            // Set up the adapter for the recycler view
            this.adapter = templateAdapter

            // Set up the item animator for the recycler view
            itemAnimator = null

            // With clipping off, items draw through the 80dp bottom padding set below, so the last
            // row can scroll clear of the bottom edge instead of being cut off there.
            clipToPadding = false;
            clipChildren = false;
            val bottomPadding = resources.getDimensionPixelSize(R.dimen.dp_80)
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)

            // 滚动监听
            this.addOnScrollListener(VideoTemplateScrollListener(this@VideoGenerateTemplateActivity))

            // Set up the item decoration for the recycler view
            addItemDecoration(VideoTemplateSpacingDecoration(this))
        }

        binding.tvCustom.setOnClickListener(VideoGenerateTemplateClickListener(this, 0))

        val actionCallback = AdapterOptions(0)
        this.templateAdapter?.adapterOptions = actionCallback
        // The spinner is shown at once because initData starts loading with loadExamples(true).
        binding.refreshLayout.isRefreshing = true
        // A pull-to-refresh builds a new VideoTemplateRefreshListener bound to this activity, the
        // same type the adapter is attached with.
        binding.refreshLayout.setOnRefreshListener(VideoTemplateRefreshListener(this))

        // Set up swipe refresh layout
        binding.refreshLayout.setColorSchemeResources(R.color.white, R.color.white, R.color.white)
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(this@VideoGenerateTemplateActivity, R.color.black_mine))

        // The custom button appears only when isNewQuaveRio() is false, which is also when the
        // title falls back to key_home_img_video.
        binding.tvCustom.visibility = if (!this.isNewQuaveRio()) View.VISIBLE else View.GONE
    }

    override fun initData() {
        super.initData()
        this.viewModel = ViewModelProvider(this).get(VideoExamplesViewModel::class.java)

        viewModel.loadExamples(true)
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Both LiveData feeds use FunctionObserver kind 13 and are told apart only by the callback
        // kind, 0 for examples and 1 for refreshState.
        viewModel.examples.observe(this, FunctionObserver(13, VideoTemplateDataCallback(this, 0)))

        viewModel.refreshState.observe(this, FunctionObserver(13, VideoTemplateDataCallback(this, 1)))
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen awake only while the page is in the foreground, and onPause clears the
        // flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        schedulePlayerRefresh()
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        templateAdapter?.pauseAllPlayers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending refresher is removed before releaseAll so that no queued refresh runs
        // against released players.
        pendingTask?.let {
            handler.removeCallbacks(it)
        }
        templateAdapter?.releaseAll()
    }

    /**
     * Top padding stays 0, while left, right and bottom follow the system insets.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.apply {
            setPadding(insets.left, 0, insets.right, insets.bottom)
        }
    }

    // Re-posts the player refresh task, dropping any pending one
    fun schedulePlayerRefresh() {
        // Debounces the refresh: if it is called at t=0 and again at t=50ms, the first task is
        // removed and only the second runs, at t=150ms.
        pendingTask?.let {
            handler.removeCallbacks(it)
        }
        handler.postDelayed(
            TemplatePlayerRefresher(this, 0).also { pendingTask = it },
            100
        )
    }

    fun isNewQuaveRio(): Boolean {
        return newQuaveRioFlag as Boolean
    }
}
