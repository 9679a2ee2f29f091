/*
 * Hosts a ViewPager2 of per-feature history pages with a row of tab selectors, a shared search box
 * and one multi-select toggle. initViewObservable wires each page back to this fragment and
 * observes activity-scoped view models; every result update stores a per-page count and calls
 * checkBatchSearchCompletion, which sums the counts once per round and may show a no-result toast.
 * onResume builds the pager adapter once, adding optional pages only when their ListIndexHolder
 * value is non-negative, and later resumes reload the attached pages. setAllSelected and
 * clearOtherAdapters keep the selection state of all pages in step, and showMultiHistoryDialog
 * shows or hides the shared dialog. The login observer does nothing until onResume has built the
 * pages.
 */
package app.history

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.events.PrivacyUtils
import app.common.LoginManager
import app.util.ToastUtils
import app.dialog2.MulBottomDialog
import app.dispatch4.DispatchRunnable
import app.subtitle.DispatchTextWatcher
import app.subtitle.PositionRunnable
import app.exportfile.TabFragmentStateAdapter
import app.textvideo.CallbackDispatcher
import app.history.ListIndexHolder.statusPause
import app.history.ListIndexHolder.statusResume
import app.history.ListIndexHolder.statusStart
import app.history.ListIndexHolder.statusStop
import ui.main.UiTaskRunnable
import ui.main.UpdateLogViewModel
import ralmevex.ActionDispatcher2
import ralmevex.AIVideoActions as ActivityMethodReference
import youtube.summary.YoutubeHistoryFragment
import youtube.summary.YoutubeHistoryViewModel
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentHistoryBinding
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment

class HistoryFragment2 : BaseFragment<FragmentHistoryBinding>() {
    /**
     * Per-page result counts, summed by checkBatchSearchCompletion; each is overwritten, not added
     * to, by its observer.
     */
    var videoResultCount = 0
    var textSpeechResultCount = 0
    var multiResultCount = 0
    var subtitleResultCount = 0
    var subtitleRemoverResultCount = 0
    var youtubeResultCount = 0
    var realtimeResultCount = 0
    var quaveRioResultCount = 0
    var vtResultCount = 0
    /**
     * Counts observer callbacks in the current round; it returns to 0 each time it reaches
     * ListIndexHolder.statusDone.
     */
    var batchSearchCounter = 0

    val searchViewModel by activityViewModels<SpeechTextViewModel>()
    val batchViewModel by activityViewModels<TextVideoHistoryViewModel>()
    val videoTaskViewModel by activityViewModels<QuaveRioViewModel>()
    val speechViewModel by activityViewModels<YoutubeHistoryViewModel>()
    val taskViewModel by activityViewModels<RealTimeSttHistoryViewModel>()
    val realtimeViewModel by activityViewModels<TranslationListViewModel>()
    val quaveRioViewModel by activityViewModels<SubtitleSearchViewModel>()
    val vtViewModel by activityViewModels<HistoryViewModel>()
    val textSpeechViewModel by activityViewModels<TextSpeechHistoryViewModel>()
    private lateinit var adapter: TabFragmentStateAdapter
    private val pagerViewModel by activityViewModels<UpdateLogViewModel>()
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Read once when the fragment is constructed; it gates the retention notice, the
     * subtitleFragment branch of setAllSelected and speechViewModel.loadPage in reloadData.
     */
    val isOverseas = AppConfig.distribution().isOverseas()

    var searchPending = false
    /**
     * Set once onResume has built the adapter; it keeps onResume from adding pages twice and keeps
     * the login observer from reloading pages that do not exist yet.
     */
    private var adapterInitialized = false

    /**
     * Only cleared in the code here; checkBatchSearchCompletion shows its toast only when this is
     * non-empty.
     */
    var searchKeyword: String = ""
    var lastPosition = 0

    /**
     * Pages are created together with this fragment and reused for its whole life, so the wiring
     * done in initViewObservable stays on the same instances that onResume later adds to the
     * adapter.
     */
    val videoTaskHistoryFragment = SpeechTextHistoryFragment()
    val historyListFragment = RealtimeSttFragment()


    val textVideoFragment = TextVideoHistoryFragment()
    val quaveRioFragment = QuaveRioHistoryFragment()


    val textSpeechFragment = TextSpeechHistoryListFragment()

    val subtitleFragment = YoutubeHistoryFragment()
    val youtubeFragment = HistoryFragment()
    val realtimeFragment = SubtitleHistoryFragment()

    //字幕擦除
    val vtFragment = SubtitleRemoveHistoryFragment()

    /**
     * A single dialog instance, shared by every page; showMultiHistoryDialog checks isAdded before
     * showing it so the same instance is not added twice.
     */
    private val multiSelectDialog = MulBottomDialog()

    override fun initBinding(): FragmentHistoryBinding {
        return FragmentHistoryBinding.inflate(layoutInflater)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The method reference names openRetentionPurchasePage on this class, so the notice's
        // action ends up in that method.
        PrivacyUtils.bindRetentionMessage(requireContext(),
            viewLifecycleOwner,
            binding.historyRetentionNotice,
            binding.tvHistoryRetention,
            isOverseas,
            ActivityMethodReference(
                0,
                this,
                HistoryFragment2::class.java,
                "openRetentionPurchasePage",
                "openRetentionPurchasePage()V",
                0,
                3
            ))
        //fragment页面顶部说明栏可见性监听

        pagerViewModel.expanded.observe(this) {
            // The notice shows only for overseas builds and only while expanded is false.
            binding.historyRetentionNotice.isVisible = !it && isOverseas
        }
        pagerViewModel.selectedIndex.observe(viewLifecycleOwner) { index ->
            if (index >= 0) {
                searchPending = true
                scrollToPendingPosition()
            }
        }

        // Each page gets a holder or listener wrapping this fragment; setAllSelected later reaches
        // showMultiHistoryDialog through these fields.
        videoTaskHistoryFragment.loadingFooter = HistoryHolder(this)
        historyListFragment.searchCallback = HistoryHolder(this)


        batchViewModel.historyData.observe(this) {
            // historyData is compared with 0 here, so the observer treats it as a count.
            checkBatchSearchCompletion(it > 0)
        }
        // Observers for optional pages are registered only when the page is present, so an absent
        // page adds no callbacks to the round count in checkBatchSearchCompletion.
        if (statusResume >= 0) {
            videoTaskViewModel.totalCount.observe(this) { result ->
                quaveRioResultCount = result ?: 0
                checkBatchSearchCompletion(quaveRioResultCount > 0)
            }
        }
        if (statusPause >= 0) {
            textVideoFragment.holder = HistoryHolderVideo(this)
        }
        if (statusResume >= 0) {
            quaveRioFragment.dialogListener = HistoryHolderVideo(this@HistoryFragment2)
        }
        if (statusStart >= 0) {
            speechViewModel.historyList.observe(this) { result ->
                // 更新搜索结果计数
                youtubeResultCount = result.size

                youtubeFragment.keepSearchResults = true
                // The rows themselves reach the YouTube page through its own historyList observer;
                // youtubeFragment lists translations (VTItem), so they are not handed to it here.
                youtubeFragment.scrollToPendingPosition()
                youtubeFragment.showSearchEmptyLayout(result.isEmpty())
                youtubeFragment.finishRefresh()
                checkBatchSearchCompletion(youtubeResultCount > 0)
            }
        }
        //本次搜索结果总条数
        taskViewModel.totalCountLiveData.observe(this) { count ->
            realtimeResultCount = count
            checkBatchSearchCompletion(count > 0)

        }

        searchViewModel.totalLive.observe(this) { count ->
            Log.d(TAG, "searchViewModel.totalLive observed: $count")
            textSpeechResultCount = count
            checkBatchSearchCompletion(count > 0)
        }

        subtitleFragment.searchBar = HistorySearchBar(this)

        textSpeechViewModel.itemsLiveData.observe(this) {
            //文本转语音搜索结果
            multiResultCount = it.size

            checkBatchSearchCompletion(it.isNotEmpty())
        }

        //文本转语音
        textSpeechFragment.multiSelectHelper = HistoryHolder(this)

        //实时翻译
        realtimeViewModel.translationListData.observe(this) {
            //实时翻译结果
            realtimeResultCount = it.size
            checkBatchSearchCompletion(it.isNotEmpty())
        }

        youtubeFragment.host = HistoryHolderVideo(this)
        //youtuber历史结果条数
        quaveRioViewModel.resultData.observe(this) {
            // Writes youtubeResultCount, like the historyList observer above; the count adds
            // remote and local totals, while the flag passed on is whether the item list is
            // non-empty.
            youtubeResultCount = it.remoteTotalCount + it.localCount

            checkBatchSearchCompletion(!it.items.isNullOrEmpty())
        }
        //字幕消除历史结果
        vtViewModel.taskList.observe(this) {
            vtResultCount = it.totalCount
            checkBatchSearchCompletion(it.items.isNotEmpty())
        }
        realtimeFragment.listener = HistoryHolderVideo(this@HistoryFragment2)
        // setAllSelected casts this dispatcher's target back to HistoryFragment2, which holds
        // because this fragment is passed here.
        vtFragment.bottomBar = CallbackDispatcher(this, 11)

        // Tied to this fragment's lifecycle, so a gone history page no longer reloads its detached
        // pages. Every user change reloads every page's history and resets the search state.
        LoginManager.userInfoLiveData.observe(this) {
            // Before onResume builds the pages there is nothing to reload; each page loads on
            // its own when it is created.
            if (!adapterInitialized) return@observe
            // Order matters: each page and view model is reloaded first, and only then is the
            // YouTube search text cleared and that page reloaded once more without kept results.
            searchViewModel.refresh()
            historyListFragment.refreshHistory()
            searchViewModel.resetAll()
            //文本转语音
            textSpeechFragment.resetHistory()

            //字幕擦除
            vtFragment.reloadTasks()
            youtubeFragment.reloadHistory()
            speechViewModel.loadPage(true)
            realtimeFragment.refreshHistory()

            if (statusStart >= 0) {
                youtubeFragment.keepSearchResults = false
                speechViewModel.searchText = ""
                youtubeFragment.reloadHistory()
            }

        }
        // Each selector resets its page's search state and switches the pager directly; swiping is
        // turned off in onResume, so these listeners are the only way to change pages.
        binding.tvSTSelector.setOnClickListener {
            youtubeFragment.scrollToTopOnVisible()
            // A tap on the tab that is already selected skips the refresh and only clears the
            // keyword and jumps to page 0.
            if (!binding.tvSTSelector.isSelected) {
                // 初始化数据
                searchViewModel.refresh()
            }
            youtubeFragment.keepSearchResults = false
            // 清空搜索关键词并重置数据
            searchKeyword = ""
            searchViewModel.keyword = ""
            // Index 0 is videoTaskHistoryFragment, the first page added in onResume.
            binding.viewPager.currentItem = 0

        }
        binding.tvVideoSelector.setOnClickListener {
            textVideoFragment.keepSearchResults = false
            // 初始化数据
            textVideoFragment.initData()
            batchViewModel.clearSearch()
            // The optional pages use their ListIndexHolder value as the pager index, the same
            // value onResume checks before adding them.
            binding.viewPager.currentItem = statusPause
        }
        binding.tvQuaveRioSelector.setOnClickListener {
            // 清空搜索关键词并重置数据
            videoTaskViewModel.searchKeyword = ""

            quaveRioFragment.loadPage(true)
            binding.viewPager.currentItem = statusResume
        }
        binding.tvVtSelector.setOnClickListener {
            searchKeyword = ""  // 清空本地搜索关键词

            // 清空搜索关键词并重置数据
            vtViewModel.search("")
            // Index 4 is vtFragment, the fifth page added in onResume.
            binding.viewPager.currentItem = 4
        }
        binding.tvTextSpeechMulSelector.setOnClickListener {
            // 清空搜索关键词并重置数据
            textSpeechViewModel.resetState()
            textSpeechFragment.keepSearchResults = false
            binding.viewPager.currentItem = statusStop
            textSpeechFragment.reloadList()
        }
        binding.tvSubtitlesSelector.setOnClickListener {

            // 初始化数据
            realtimeFragment.refreshHistory()

            realtimeFragment.clearSearch()

            // Index 3 is realtimeFragment in onResume's add order.
            binding.viewPager.currentItem = 3
        }
        binding.tvSubtitleRemover.setOnClickListener {
            // 清空搜索关键词并重置数据
            youtubeFragment.keepSearchResults = false
            // Index 2 is youtubeFragment in onResume's add order.
            binding.viewPager.currentItem = 2
            historyListFragment.reloadHistory()
        }


        binding.tvYoutubeSelector.setOnClickListener {
            youtubeFragment.scrollToTopOnVisible()
            // As with tvSTSelector, the reload happens only when this tab was not already
            // selected, but the keyword is cleared and the pager moves either way.
            if (!binding.tvYoutubeSelector.isSelected) {
                // 初始化数据
                youtubeFragment.reloadHistory()
                youtubeFragment.keepSearchResults = false
                realtimeFragment.clearSearch()
            }

            // 清空搜索关键词并重置数据
            searchKeyword = ""  // 清空本地搜索关键词
            realtimeFragment.clearSearch()
            binding.viewPager.currentItem = statusStart
        }

        binding.tvRealtimeSelector.setOnClickListener {
            if (youtubeFragment.isAdded) youtubeFragment.reloadHistory()
            // Selects index 1, the second page added in onResume; the reload is skipped when
            // youtubeFragment is not attached.
            binding.viewPager.currentItem = 1
        }
        // This handles only numeric key codes from KEYCODE_0 through KEYCODE_Z, and only when text
        // is selected; any other key returns false so the EditText handles it as usual.
        binding.etSearch.setOnKeyListener { v, keyCode, event ->
            // 只处理字母和数字键
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_Z) {
                // min and max order the bounds, because selectionStart is greater than
                // selectionEnd when the selection was dragged backwards; substring returns null
                // only when the text is null.
                val selectedText = binding.etSearch.text?.substring(
                    minOf(binding.etSearch.selectionStart, binding.etSearch.selectionEnd),
                    maxOf(binding.etSearch.selectionStart, binding.etSearch.selectionEnd)
                )
                if (selectedText != null) {
                    // 获取光标位置
                    val selectionStart = minOf(binding.etSearch.selectionStart, binding.etSearch.selectionEnd)
                    val selectionEnd = maxOf(binding.etSearch.selectionStart, binding.etSearch.selectionEnd)

                    // 如果有选中文本，则替换
                    if (selectionStart != selectionEnd) {
                        binding.etSearch.text?.replace(
                            selectionStart,
                            selectionEnd,
                            event.unicodeChar.toChar().toString()
                        )
                        // 将光标移到替换文本的末尾
                        binding.etSearch.setSelection(selectionStart + 1)
                        // Returning true consumes the event so the EditText does not insert the
                        // character a second time.
                        return@setOnKeyListener true  // 事件已处理
                    }
                }
            }
            false  // 事件未处理，继续正常流程
        }
        binding.etSearch.addTextChangedListener(DispatchTextWatcher(this, 24))
        binding.ivClear.setOnClickListener {
            // setText("") fires the text watcher registered above, just as typing would.
            binding.etSearch.setText("")
        }
        binding.tvMulti.setOnClickListener {
            // The toggle reads the first page's select mode only; setAllSelected keeps every page
            // in step with it.
            val newState = videoTaskHistoryFragment.adapter?.selectMode != true
            setAllSelected(newState)
        }
        multiSelectDialog.dismissListener = ActionDispatcher2(this, 8)
    }

    //批量搜索完成后检查搜索结果
    fun checkBatchSearchCompletion(data: Boolean) {
        Log.d(TAG, "checkBatchSearchCompletion")
        batchSearchCounter++
        if (batchSearchCounter == ListIndexHolder.statusDone) {
            val totalResults =
                videoResultCount + textSpeechResultCount + multiResultCount + subtitleResultCount + subtitleRemoverResultCount + youtubeResultCount + realtimeResultCount + quaveRioResultCount + vtResultCount
            // 如果有关键词但没有搜索结果，才显示提示
            if (totalResults == 0 && !TextUtils.isEmpty(searchKeyword) && data) {
                ToastUtils.showOnMainThread(
                    requireContext(),
                    requireActivity().getString(R.string.search_no_file_tips),
                    false
                )
            }
            batchSearchCounter = 0
        }
    }

    /**
     * Consumes the index stored in pagerViewModel.selectedIndex. Before the adapter exists the
     * value is left in place, so a later call can still use it.
     */
    fun scrollToPendingPosition() {
        // 从ViewModel中获取位置
        val targetPosition = pagerViewModel.selectedIndex.value ?: -1
        // A null value is treated as -1, meaning nothing is pending.
        if (targetPosition < 0) return
        if (::adapter.isInitialized) {
            // 安全校验
            if (targetPosition >= adapter.fragments.size) {
                // 无效位置，重置
                pagerViewModel.selectedIndex.value = -1  //重置为-1，表示没有待滚动位置
                // An index beyond the adapter's pages is dropped rather than kept for later.
                return
            }
            if (activity != null) {
                // The scroll is posted to the pager's queue and only while attached to an
                // activity; in both cases the request is cleared just below, so it runs at most
                // once.
                binding.viewPager.post(PositionRunnable(this, targetPosition, 14))
            }
            //重置为-1，表示没有待滚动位置
            pagerViewModel.selectedIndex.value = -1
        }
    }

    override fun onResume() {
        super.onResume()
        // The adapter is built on the first resume only; every later resume goes to reloadData
        // instead.
        if (!adapterInitialized) {
            binding.tvSTSelector.isSelected = true
            inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            adapter = TabFragmentStateAdapter(requireActivity())

            binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
            // Add order fixes the page indices: 0 videoTaskHistoryFragment, 1 historyListFragment,
            // 2 youtubeFragment, 3 realtimeFragment, 4 vtFragment, then the optional pages and
            // textSpeechFragment last. The fixed numbers in the selectors and in
            // clearOtherAdapters depend on this order.
            adapter.addFragment(videoTaskHistoryFragment)
            adapter.addFragment(historyListFragment)
            adapter.addFragment(youtubeFragment)
            adapter.addFragment(realtimeFragment)
            adapter.addFragment(vtFragment)

            //youtube 配置
            binding.tvYoutubeSelector.isVisible = statusStart >= 0
            if (statusStart >= 0) adapter.addFragment(subtitleFragment)
            binding.tvVideoSelector.isVisible = statusPause >= 0
            if (statusPause >= 0) adapter.addFragment(textVideoFragment)
            binding.tvQuaveRioSelector.isVisible = statusResume >= 0
            if (statusResume >= 0) adapter.addFragment(quaveRioFragment)

            adapter.addFragment(textSpeechFragment)
            binding.viewPager.adapter = adapter
            // Swiping is turned off, so pages change only through the selectors and the posted
            // scroll.
            binding.viewPager.isUserInputEnabled = false
            // Keeping every page alive offscreen lets setAllSelected, clearOtherAdapters and
            // reloadData reach adapters of pages that are not shown.
            binding.viewPager.offscreenPageLimit = adapter.fragments.size
            // Posted so it runs after the adapter assignment has been processed by the pager.
            binding.viewPager.post(UiTaskRunnable(this, 29))
            // Set last, so a login change during construction still counts as not initialized.
            adapterInitialized = true
        } else {
            // 刷新
            reloadData()
        }
    }

    //清除其他的选中
    private fun clearOtherAdapters(position: Int) {
        // Every page except the one at position loses its selection and is redrawn; optional pages
        // are touched only when their ListIndexHolder value marks them as present.
        if (position != 0) videoTaskHistoryFragment.adapter?.apply {
            selectedItems.clear()
            notifyDataSetChanged()
        }
        if (position != statusPause && statusPause >= 0) {
            textVideoFragment.adapter?.apply {
                selectedTaskIds.clear()
                notifyDataSetChanged()
            }
        }
        if (position != statusResume && statusResume >= 0) {
            quaveRioFragment.adapter?.apply {
                selectedTaskIds.clear()
                notifyDataSetChanged()
            }
        }
        if (position != statusStop) {
            textSpeechFragment.adapter?.apply {
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }
        if (position != 2) {
            youtubeFragment.adapter?.apply {
                selected.clear()
                notifyDataSetChanged()
            }
        }
        if (position != 3) {
            realtimeFragment.historyAdapter?.apply {
                selected.clear()
                notifyDataSetChanged()
            }
        }
        if (position != 4) {
            vtFragment.adapter?.apply {
                selected.clear()
                notifyDataSetChanged()
            }
        }
        if (position != statusStart) {
            subtitleFragment.adapter?.apply {
                // This adapter's selection list is nullable, unlike the others, hence the safe
                // call.
                selectedItems?.clear()
                notifyDataSetChanged()
            }
        }

        if (position != 1) {
            historyListFragment.adapter?.apply {
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }
    }


    //设置全选
    fun setAllSelected(selectAll: Boolean) {
        // For textSpeechFragment, true toggles editMode rather than setting it, so two calls with
        // true leave that page out of edit mode while the other pages stay in it; leaving edit
        // mode always clears its selection.
        if (selectAll) {
            // 切换编辑模式，退出时清空选中
            textSpeechFragment.adapter?.apply {
                editMode = !editMode
                if (!editMode) selectedItems.clear()
                notifyDataSetChanged()
            }
        } else {
            textSpeechFragment.adapter?.apply {
                editMode = false
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }
        // Each page's block ends by asking for the shared dialog to be hidden through that page's
        // holder, so entering or leaving select mode never leaves the dialog open.
        textSpeechFragment.multiSelectHelper?.host?.showMultiHistoryDialog(false)

        if (statusPause >= 0) {
            if (selectAll) {
                // 进入选择模式
                textVideoFragment.adapter?.apply {
                    editMode = true
                    notifyDataSetChanged()
                }
            } else {
                // 退出选择模式
                textVideoFragment.adapter?.apply {
                    editMode = false
                    selectedTaskIds.clear()
                    notifyDataSetChanged()
                }
            }
            textVideoFragment.holder?.host?.showMultiHistoryDialog(false)

        }

        if (statusResume >= 0) {
            quaveRioFragment.adapter?.apply {
                if (selectAll) {
                    // 进入选择模式
                    isSelectMode = true
                    notifyDataSetChanged()
                } else {
                    // 退出选择模式
                    isSelectMode = false
                    selectedTaskIds.clear()
                    notifyDataSetChanged()
                }
                // This hide call sits inside the adapter's apply block, so it runs only when
                // quaveRioFragment has an adapter.
                quaveRioFragment.dialogListener?.host?.showMultiHistoryDialog(false)
            }
        }

        videoTaskHistoryFragment.adapter?.apply {
            if (selectAll) {
                // 进入选择模式
                enterSelectMode()
            } else {
                // 退出选择模式
                selectMode = false
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }
        videoTaskHistoryFragment.loadingFooter?.host?.showMultiHistoryDialog(false)

        youtubeFragment.adapter?.apply {
            if (selectAll) {
                // 进入选择模式
                editing = true
                notifyDataSetChanged()
            } else {
                // 退出选择模式
                editing = false
                selected.clear()
                notifyDataSetChanged()
            }
        }
        youtubeFragment.host?.host?.showMultiHistoryDialog(false)
        realtimeFragment.historyAdapter?.apply {
            if (selectAll) {
                // 进入选择模式
                editing = true
                notifyDataSetChanged()
            } else {
                // 退出选择模式
                editing = false
                selected.clear()
                notifyDataSetChanged()
            }
        }
        realtimeFragment.listener?.host?.showMultiHistoryDialog(false)
        vtFragment.adapter?.apply {
            if (selectAll) {
                editing = true
                notifyDataSetChanged()
            } else {
                // vtFragment leaves edit mode through its adapter's exitEditMode instead of
                // clearing the selection here.
                exitEditMode()
            }
        }
        // The cast relies on the CallbackDispatcher created in initViewObservable wrapping this
        // fragment.
        vtFragment.bottomBar?.let { (it.target as HistoryFragment2).showMultiHistoryDialog(false) }

        // subtitleFragment is handled here only for overseas builds, while onResume adds it
        // whenever statusStart is non-negative.
        if (isOverseas) {
            //youtube
            subtitleFragment.adapter?.apply {
                if (selectAll) {
                    // 进入选择模式
                    isSelectMode = true
                    notifyDataSetChanged()
                } else {
                    // 退出选择模式
                    isSelectMode = false
                    selectedItems?.clear()
                    notifyDataSetChanged()
                }
            }


            subtitleFragment.searchBar?.host?.showMultiHistoryDialog(false)
        }
        historyListFragment.adapter?.apply {
            if (selectAll) {
                // 进入选择模式
                selectMode = true
                notifyDataSetChanged()
            } else {
                // 退出选择模式
                selectMode = false
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }
        historyListFragment.searchCallback?.host?.showMultiHistoryDialog(false)
        // After entering select mode the button shows the cancel label, and after leaving it the
        // all-jobs label.
        val text = if (selectAll) R.string.key_lv_cancle else R.string.home_st_all_job_title
        binding.tvMulti.text = getString(text)
    }

    fun reloadData() {
        // Returns early when detached, because the page reloads need an activity.
        if (!isAdded || activity == null) return
        if (videoTaskHistoryFragment.isAdded) {
            if (videoTaskHistoryFragment.isAdded && videoTaskHistoryFragment.activity != null) {
                searchViewModel.refresh()
            }
        }
        // These view models are loaded only when their optional pages exist; the fixed pages
        // reload only while attached.
        if (statusPause >= 0) {
            batchViewModel.loadData(true)
        }
        if (statusResume >= 0) {
            videoTaskViewModel.loadTasks(true)
        }
        if (textSpeechFragment.isAdded) {
            textSpeechFragment.reloadList()
        }

        if (youtubeFragment.isAdded) {
            youtubeFragment.reloadHistory()
        }
        if (realtimeFragment.isAdded) {
            realtimeFragment.refreshHistory()
        }
        if (vtFragment.isAdded) {
            vtFragment.reloadTasks()
        }
        taskViewModel.fetchHistory(true, false)
        if (isOverseas) {
            speechViewModel.loadPage(true)
        }
        taskViewModel.fetchHistory(true, false)

    }

    fun scrollTabIntoView(tab: TextView) {
        val scrollView = binding.horizontalScrollView
        scrollView.post(DispatchRunnable(17, tab, this)) // 使用 post 确保在布局完成后执行
    }

    fun updateTabStyle(textView: TextView, selected: Boolean) {
        // Passing a null typeface keeps the current family and changes only the bold or normal
        // style.
        textView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        textView.isSelected = selected

        val startColor = ContextCompat.getColor(
            requireContext(),
            R.color.green_star_spla
        )
        val endColor =
            ContextCompat.getColor(requireContext(), R.color.green_end_spla)

        var startColor2 = startColor
        var endColor2 = endColor
        // Unselected tabs use white_60 for both stops, which gives a flat color instead of a
        // gradient.
        if (!selected) {
            startColor2 = ContextCompat.getColor(requireContext(), R.color.white_60)
            endColor2 = ContextCompat.getColor(requireContext(), R.color.white_60)
        }
        // A horizontal gradient over the view's current width; CLAMP repeats the end colors past
        // the edges.
        val shader = LinearGradient(
            0f,
            0f,
            textView.width.toFloat(),
            0f,
            intArrayOf(
                startColor2,
                endColor2
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // 设置渐变着色器到 TextView 的画笔
        textView.paint.setShader(shader)
        // Changing the paint's shader does not redraw the view by itself, so invalidate is needed.
        textView.invalidate()
    }

    fun showMultiHistoryDialog(show: Boolean) {
        with(multiSelectDialog) {
            if (show) {
                // The isAdded check keeps repeated show requests from adding the same dialog
                // fragment twice.
                if (!isAdded) show(
                    childFragmentManager,
                    "showMulHistory"
                )
            } else {
                // A hide request is ignored when the dialog is not visible.
                if (isVisible) dismiss()
            }
        }
    }

    // The retention notice's pricing link opens the VIP purchase page.
    fun openRetentionPurchasePage() {
        com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity.start(requireContext(), entryPage = "History")
    }

    /**
     * Created with the fragment and registered on the pager the first time onResume runs.
     */
    private val pageChangeListener = TabPageChangeListener(this)

    companion object {
        // Lets code outside the class reach the private clearOtherAdapters through an explicit
        // fragment instance.
        fun clearOtherAdapters(HistoryFragment2: HistoryFragment2, position: Int) {
            HistoryFragment2.clearOtherAdapters(position)
        }
    }
}
