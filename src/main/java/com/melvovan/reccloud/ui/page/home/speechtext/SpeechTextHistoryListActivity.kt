/*
 * Shows the user's speech-to-text history as a paged RecyclerView list with pull-to-refresh,
 * load-more, per-item popup menus and delete dialogs, and chooses the next screen on close from
 * AppConfig2.sourcePage. initView must run before initViewObservable, because the lateinit
 * historyAdapter is created there and the listeners attach to it. Each onResume calls
 * resetPagingAndLoad, then loadList, which asks SpeechTextRepository for a page that
 * SpeechTextRequestCallback handles. itemList backs the adapter and selectedList feeds
 * refreshUnfinishedTasks. A Timer started in onResume runs DispatchTask every two seconds until
 * onStop or onDestroy cancels it.
 */
package com.melvovan.reccloud.ui.page.home.speechtext

import app.agent.ThumbScrollTask
import app.adapter.SpeechTextHistoryAdapter
import app.analytics.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.api.SpeechTextRepository
import app.api.VideoApi
import app.callbacks2.PlayerUtils
import app.callback4.ActionDispatcher2 as DeleteChoiceCallback
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.getScreenWidth
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.ActivitySpeechTextHistoryListBinding
import com.melvovan.reccloud.databinding.PopStHistoryOperateBBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextListReq
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.melvovan.reccloud.ui.widgets.RecLinerLayoutManager
import app.common.FileUploadTaskManager
import app.common.LoginManager
import app.common.RecCloudUtils
import app.common.SettingManager
import app.common.VipManager
import common.MultiCallback
import app.dialog2.DelAiDialog
import app.dialog2.ProcessDialog
import app.dialog2.StoreReviewDialog
import app.dispatch4.ResultHolder
import app.download2.AppConfig2
import app.error.CommonUtils
import java.util.Timer
import kotlin.jvm.internal.Ref
import app.observers.DispatchTask
import results.DialogCallback
import app.runnables.DeleteAnimListener
import app.runnables.SpeechTextHistoryClickListener2 as HistoryViewClickListener
import app.runnables.SpeechTextHistoryClickListener
import app.runnables.SpeechTextMenuAction
import app.runnables.SpeechTextPopupDismissListener
import app.runnables.SpeechTextRequestCallback
import app.speechtext.SharedViewModel
import app.textvideo.CallbackDispatcher
import app.ui.HistoryDeletePopup
import app.ui.HistoryOperatePopup
import app.ui.PlayerClickListener
import app.ui.PlayerDialogClickListener
import app.common.AdapterOptions
import app.upload.SpeechTaskManager
import app.util.LanguageUtils

class SpeechTextHistoryListActivity : BaseActivity<ActivitySpeechTextHistoryListBinding>() {
    val viewModel: SharedViewModel by viewModels()

    /**
     * pageNum starts at 1; pageSize starts at 10, and resetPagingAndLoad can raise it to the
     * number of items already loaded.
     */
    var pageNum = 1
    var pageSize = 10
    /**
     * The adapter is built over this same list instance, so changes here are what it renders once
     * it is notified.
     */
    val itemList: ArrayList<SpeechTextResultItem> = arrayListOf()
    val selectedList: ArrayList<SpeechTextResultItem> = arrayListOf()
    /**
     * Passed to the adapter as its load-more view in initView.
     */
    private val selectionCallback = AdapterOptions(0)
    lateinit var historyAdapter: SpeechTextHistoryAdapter

    /**
     * Null means no timer is running: onResume creates one only when this is null, and onStop and
     * onDestroy cancel it and reset it to null so the next resume starts a fresh one.
     */
    var refreshTimer: Timer? = null   //list刷新定时器
    val lock = Any()    //同步锁
    val processDialog = ProcessDialog()
    /**
     * Makes loadList show the progress dialog only on its first call, not on later refreshes or
     * pages.
     */
    private var firstLoad = true

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stays null when the extra is missing or not a FileBean, and finish then falls back to the
     * main screen on tab 2.
     */
    private var fileBean: FileBean? = null   //把fileBean传递过来

    override fun initBinding(): ActivitySpeechTextHistoryListBinding =
        ActivitySpeechTextHistoryListBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        fileBean = intent.getSerializableExtra("fileBean") as? FileBean
    }

    override fun initView() {
        super.initView()
        // The tips text is shown only in the overseas distribution.
        binding.tvTips.visibility = if (AppConfig.distribution().isOverseas) View.VISIBLE else View.GONE
        historyAdapter = SpeechTextHistoryAdapter(this, itemList)
        binding.reSpeechTextHistoryList.layoutManager =
            RecLinerLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.reSpeechTextHistoryList.adapter = historyAdapter
        historyAdapter.showMore = true

        historyAdapter.loadMoreModule.loadMoreView = selectionCallback
        binding.vToolbar.tvTitle.text = getString(R.string.ai_home_get_text_title_new)

        val notDataView = layoutInflater.inflate(R.layout.item_st_empty, null)
        historyAdapter.setEmptyView(notDataView)
        // With no item animator, item updates are applied without the default change animation.
        binding.reSpeechTextHistoryList.itemAnimator = null

        // Shows the cancel label while the adapter is in select mode, otherwise the all-jobs
        // title.
        binding.tvMulti.text =
            getString(if (historyAdapter.selectMode) R.string.key_lv_cancle else R.string.home_st_all_job_title)
        // Subtracts four dp_16 gaps from the screen width and divides by 3.2, so a little over
        // three tabs fit across; e.g. a 1080 px screen with dp_16 at 48 px gives (1080 - 192) /
        // 3.2 = 277 px per tab.
        val width = ((getScreenWidth() - resources.getDimensionPixelSize(
            R.dimen.dp_16
        ) * 4) / 3.2F).toInt()

        binding.llTabRec.layoutParams.width = width
        binding.llTabLocal.layoutParams.width = width
        binding.llTabSpace.layoutParams.width = width
        binding.llThirdParty.layoutParams.width = width
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // One listener class handles refresh, load-more, item clicks and child clicks, with a
        // separate instance for each.
        binding.refreshLayout.setOnRefreshListener(SpeechTextHistoryClickListener(this))
        historyAdapter.setOnLoadMoreListener(
            SpeechTextHistoryClickListener(this),
            binding.reSpeechTextHistoryList
        )

        // The second argument tells apart the views that share this listener class.
        binding.vToolbar.ivLeftOne.setOnClickListener(HistoryViewClickListener(this, 4))
        binding.llThirdParty.setOnClickListener(HistoryViewClickListener(this, 5))
        binding.tvMulti.setOnClickListener(HistoryViewClickListener(this, 6))

        historyAdapter.setOnItemClickListener(SpeechTextHistoryClickListener(this))
        historyAdapter.setOnItemChildClickListener(SpeechTextHistoryClickListener(this))

        binding.llTabRec.setOnClickListener(HistoryViewClickListener(this, 0))
        binding.llTabLocal.setOnClickListener(HistoryViewClickListener(this, 1))
        binding.llTabSpace.setOnClickListener(HistoryViewClickListener(this, 2))
        binding.llDel.setOnClickListener(HistoryViewClickListener(this, 3))
        // Paired with removeListener in onDestroy; dataObserver is a property initialised at
        // construction, so it exists here even though it is declared below.
        FileUploadTaskManager.addListener(dataObserver)

    }

    private val dataObserver = ResultHolder(this, 8)

    /**
     * 初始化第一页数据
     */
    fun resetPagingAndLoad() {
        pageNum = 1
        val size = itemList.size
        // Reloads the first page sized to what is already shown, so one request refreshes every
        // visible row; 25 items give pageSize 25, while 7 items keep 10.
        pageSize = if (size <= 10) 10 else size
        loadList()
    }

    fun loadList() {
        if (firstLoad) {
            firstLoad = false
            // The isAdded check keeps the same dialog fragment from being shown twice.
            if (!processDialog.isAdded) {
                processDialog.show(supportFragmentManager, "process")
            }
        }

        SpeechTextRepository.observeDocumentList(
            SpeechTextListReq(pageNum, pageSize),
            SpeechTextRequestCallback(this), this
        )
    }

    fun showItemMenu(v: View, position: Int, isLongClick: Boolean = false) {
        // State 1 opens the full operate menu, any negative state opens the delete popup with
        // rename hidden, and every other state does nothing.
        if (itemList[position].state == 1) {
            popupMenu(v, position, isLongClick)
        } else if (itemList[position].state < 0) {
            deletePopupDialog(v, position, true)
        }
    }

    /**
     * 操作菜单
     */
    private fun popupMenu(v: View, position: Int, isLongClick: Boolean = false) {
        val popup = HistoryOperatePopup(this)
        popup.primaryCallback = SpeechTextMenuAction(this, position, popup, 0)
        popup.binding.llShare.setOnClickListener { SpeechTextMenuAction(this, popup, position).invoke() }
        popup.secondaryCallback = SpeechTextMenuAction(this, position, popup, 2)
        popup.setOnDismissListener(SpeechTextPopupDismissListener(this, position, 0))

        // A long click places the popup from the view's screen position, and a normal click
        // anchors it with showAtView.
        if (isLongClick) {
            val location = IntArray(2)
            v.getLocationOnScreen(location)

            // Example: a view at x = 100 with width 600 and content width 400 gives 100 + 600 -
            // 100 - 40 = 560.
            val posX = location[0] + v.width - popup.contentWidth / 4 - 40
            val posY = location[1] + v.height - popup.contentHeight / 10 - 12

            popup.showAtLocation(v, Gravity.NO_GRAVITY, posX, posY)
        } else {
            popup.showAtView(v)
        }
    }


    private fun deletePopupDialog(
        v: View,
        position: Int,
        isFailure: Boolean
    ) {
        val popupWindow = HistoryDeletePopup(this, 0)
        // The binding is replaced with a fresh inflation before it becomes the content view below,
        // so all visibility and listener changes apply to this instance.
        popupWindow.binding = PopStHistoryOperateBBinding.inflate(LayoutInflater.from(this))
        if (isFailure) {
            popupWindow.binding.llRename.visibility = View.GONE
        }
        popupWindow.binding.llShare.visibility = View.GONE
        popupWindow.binding.vTemp.visibility = View.GONE
        popupWindow.binding.vTemp2.visibility = View.GONE
        popupWindow.binding.llDel.setOnClickListener(PlayerDialogClickListener(popupWindow, 0))

        popupWindow.binding.llRename.setOnClickListener(PlayerClickListener(popupWindow, 1))
        popupWindow.contentView = popupWindow.binding.root
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 背景透明使得点击外部可以关闭
        popupWindow.isOutsideTouchable = true
        // 测量PopupWindow的内容视图尺寸
        popupWindow.binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWindow.contentHeight = popupWindow.binding.root.measuredHeight
        popupWindow.contentWidth = popupWindow.binding.root.measuredWidth


        popupWindow.callback = ThumbScrollTask(this, position, popupWindow, 7)
        popupWindow.setOnDismissListener(SpeechTextPopupDismissListener(this, position, 1))

        val offsetWidth = 45
        val offsetHeight = 20
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // Example: view at (100, 500) sized 600 x 120 with content 300 x 200 gives posX 100 + 600
        // - 300 + 45 = 445 and posY 500 + 120 - 50 - 20 = 550.
        val posX = location[0] + v.width - popupWindow.contentWidth + offsetWidth
        val posY = location[1] + v.height - popupWindow.contentHeight / 4 - offsetHeight

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, posX, posY)
    }

    fun animateLayoutVisibility(layout: RelativeLayout, show: Boolean, view: View?) {
        val interpolator = LinearInterpolator()

        // Both distances go to DeleteAnimListener; the animation itself moves by a fixed 100 px,
        // not by this resource.
        val translationDistance = resources.getDimensionPixelSize(R.dimen.dp_100)
        // 在动画监听中读取，需共享同一个引用
        val bottomDistance = Ref.IntRef()
        bottomDistance.element = resources.getDimensionPixelSize(R.dimen.dp_100)
        // When a view is given, bottomDistance becomes the gap from its bottom edge to the screen
        // bottom; e.g. screen height 2400 and a view at y = 2000 with height 150 give 250.
        if (view != null) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val screenHeight = resources.displayMetrics.heightPixels
            val viewBottom = location[1] + view.height
            bottomDistance.element = (screenHeight - viewBottom)
            Log.d("bottomDistance", bottomDistance.element.toString())
        }

        // Showing fades from 0 to 1 and slides from 100 px down to 0; hiding reverses both.
        val alphaAnimation =
            ObjectAnimator.ofFloat(layout, "alpha", if (show) 0f else 1f, if (show) 1f else 0f)
        alphaAnimation.duration = 300

        val translationYAnimation = ObjectAnimator.ofFloat(
            layout,
            "translationY",
            if (show) 100f else 0f,
            if (show) 0f else 100f
        )
        translationYAnimation.duration = 300
        // Only the slide gets the linear interpolator; the fade keeps the animator's default.
        translationYAnimation.interpolator = interpolator

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimation, translationYAnimation)

        animatorSet.addListener(
            DeleteAnimListener(
                show,
                this,
                bottomDistance,
                translationDistance
            )
        )
        animatorSet.start()
    }

    fun showDeleteDialog(item: SpeechTextResultItem) {
        // 在选择回调中读取，需共享同一个引用
        val dialogRef = Ref.ObjectRef<DelAiDialog>()
        // A local file whose upload status is neither 2 nor -2 gets no tips text; every other item
        // gets the multi-delete tips string.
        if (item.isLocalFile && item.localFileBean.uploadStatus != 2
            && item.localFileBean.uploadStatus != -2
        ) {
            dialogRef.element = RecCloudUtils.newFragmentWithArgs(bundleOf("tips" to ""))
        } else {
            dialogRef.element = RecCloudUtils.newFragmentWithArgs(
                bundleOf("tips" to getString(R.string.home_ts_mul_del_list_tips))
            )
        }
        dialogRef.element.show(supportFragmentManager, "")
        // The callback receives the shared reference, so it can reach the dialog after a choice.
        dialogRef.element.setDialogChoiceCallback(DeleteChoiceCallback(this, dialogRef, 9, item))
    }

    fun openTemplatePage(item: SpeechTextResultItem) {
        val localFileBean = item.localFileBean
        val intent = Intent(this, STChooseTemplatePageActivity::class.java)
        intent.putExtra("isLocalFile", true)
        // This changes the bean in place before it is put in the intent: an isSource of 0 takes
        // the fileType value.
        if (localFileBean.isSource == 0) {
            localFileBean.isSource = localFileBean.fileType
        }
        // The isSource extra is a string taken from fileType: 0 maps to LocalVideo, and any other
        // value maps to LocalAudio.
        intent.putExtra("isSource", if (localFileBean.fileType == 0) "LocalVideo" else "LocalAudio")
        intent.putExtra("isTruncation", item.isTruncation)
        intent.putExtra("localFileBean", localFileBean)
        intent.putExtra("pageFrom", "SpeechTextHistoryList")
        startActivity(intent)
    }

    /**
     * VIP users run action at once on the caller's thread; otherwise MultiCallback receives action
     * after a user-info fetch, and the code here does not show whether it ever runs.
     */
    fun ensureVipThen(pageName: String, action: () -> Unit) {
        if (VipManager.isVip) {
            action()
        } else {
            Log.d(TAG, "getUserVipInfoSync")
            VideoApi.fetchUserInfo(
                MultiCallback(action, pageName, 10, this),
                this
            )

        }
    }

    /**
     * 关闭时根据来源页面跳转到对应页面
     */
    override fun finish() {
        // After super.finish, a screen is started by source: FilePlayerActivity with the saved
        // bean, or the main screen on tab 2 without a bean or from SpaceFragmentOld; any other
        // source, null included, opens tab 0.
        super.finish()
        val sourcePage = AppConfig2.sourcePage
        when (sourcePage) {
            "FilePlayerActivity" -> {
                if (fileBean != null) {
                    val intent = Intent(this, FilePlayerActivity::class.java)
                    intent.putExtra("fileBean", fileBean)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, NewMainActivity::class.java)
                    intent.putExtra("tabType", 2)
                    startActivity(intent)
                }

            }

            "SpaceFragmentOld" -> {
                val intent = Intent(this, NewMainActivity::class.java)
                intent.putExtra("tabType", 2)
                startActivity(intent)
            }

            else -> {
                val intent = Intent(this, NewMainActivity::class.java)
                intent.putExtra("tabType", 0)
                startActivity(intent)
            }

        }

    }


    override fun onResume() {
        val tag = TAG
        Log.d(tag, "onResume")
        // The review dialog needs all three flags, and disableFirstStats clears one of them, so it
        // appears only once.
        if (SettingManager.firstTSSuccess && SettingManager.firstSTATS && VipManager.isVip) {
            Log.d(tag, "show")
            val storeReview = StoreReviewDialog()
            Analytics.logEvent("Expose_AppRate", null)
            storeReview.show(supportFragmentManager, "store")
            SettingManager.disableFirstStats()
        }
        super.onResume()
        // Every resume reloads from page one, including on return from screens opened from this
        // list.
        resetPagingAndLoad()
        if (refreshTimer == null) {
            refreshTimer = Timer()
            // Runs with no delay and then every 2000 ms; Timer tasks run on the timer's own
            // thread, not the main thread.
            refreshTimer?.schedule(DispatchTask(this, 10), 0L, 2000L)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the periodic task while the screen is not visible; onResume starts a new timer.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshTimer?.cancel()
        refreshTimer = null
        FileUploadTaskManager.removeListener(dataObserver)
    }

    override fun setStatusBarDark() = true
    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // The spacer matches the bottom system inset, e.g. a 48 px navigation bar gives a 48 px
        // spacer.
        binding.vBottom.layoutParams.height = insets.bottom
    }

    fun refreshUnfinishedTasks() {
        // Does nothing for a logged-out user.
        if (LoginManager.isLoggedIn()) {
            val idArrays = mutableListOf<String>()
            val iterator = selectedList.iterator()
            while (iterator.hasNext()) {
                val speechTextResultItem = iterator.next()
                // Items whose state is neither 1 nor negative are still pending, and only their
                // task ids are sent for a refresh.
                if (!(speechTextResultItem.state == 1 || speechTextResultItem.state < 0)) {
                    idArrays.add(speechTextResultItem.taskId)
                } else {
                    // A negative state is reported as a failed result; state 1 is queried through
                    // SpeechTaskManager with a DialogCallback.
                    if (speechTextResultItem.state < 0) {
                        reportResultExposure(speechTextResultItem)
                    } else {
                        SpeechTaskManager.queryTaskResultDefault(
                            speechTextResultItem.taskId,
                            DialogCallback(4, speechTextResultItem, this),
                            this@SpeechTextHistoryListActivity
                        )
                    }
                    // Finished items leave selectedList through the iterator, which avoids a
                    // ConcurrentModificationException, so later passes only see pending items.
                    iterator.remove()
                }
            }
            // Makes no request when nothing is pending; otherwise sends the current page values
            // with the id list, which CallbackDispatcher handles.
            if (idArrays.isNotEmpty()) {
                SpeechTextRepository.observeDocumentList(
                    SpeechTextListReq(pageNum, pageSize, idArrays), CallbackDispatcher(this, 27), this
                )
            }
        }
    }


    override fun darkMode() = true

    companion object {
        /**
         * 上报失败任务的结果曝光事件
         */
        fun reportResultExposure(speech: SpeechTextResultItem) {
            // Builds the parameters for the failed-result exposure event, with isSuccess fixed to
            // "0".
            val hades: HashMap<String, String> = hashMapOf()
            hades["isSuccess"] = "0"
            hades["textCount"] = "历史界面无数据"
            hades["task_id"] = speech.taskId


            // State 19105 gets a fixed equity-points reason; any other state gets a text with the
            // task id, state, progress and translation language.
            val msg: String = if (speech.state == 19105) {
                "Insufficient equity points"
            } else {
                "{task_Id:${speech.taskId},state:${speech.state},message:无，看state即可,process:${speech.progress},country:${LanguageUtils.getTranslationLanguage()}}"
            }
            hades["reason"] = msg

            hades["country"] = LanguageUtils.getTranslationLanguage()

            val code: Int = speech.state
            // State 0 gets a fixed message; any other code is looked up through
            // CommonUtils.getErrorMessage.
            val errMsg: String = if (code == 0) {
                "未知"
            } else {
                CommonUtils.getErrorMessage(code)
            }
            hades["status"] = code.toString()
            hades["message"] = errMsg

            Analytics.logEvent("Expose_TextExtraction_Result", hades)
        }

        fun reportClick(name: String) {
            // Sends name as a click event on the history page.
            PlayerUtils.trackEvent("clickButton", name, "Click_TextExtractionHistoryPage")
        }

    }
}
