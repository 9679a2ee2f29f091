package app.history

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import app.api.ResponseHandlerFunction
import app.aidialog.AiKeywordDialog
import app.aidialog.MergeProgressDialog
import app.callbacks2.SpaceFragment
import speechtext.chat.SttResultChatDialog
import app.common.FileUploadTaskManager
import app.common.RecCloudUtils
import app.dialog2.DownloadFailDialog
import app.dialog2.RenameDialog
import app.dialog2.SceneContentEditDialog
import app.dialog2.TitleRenameDialog
import app.dispatch4.DispatchRunnable
import app.download2.TaskRunnable
import app.filepicker.MediaImportDialog
import app.floating.FloatingPanel
import app.http.RequestBuilder2
import app.http.call.RequestHandle
import app.http.factory.HttpManager
import app.log.ExposureFilter
import app.observers.DispatchTask
import app.payment.api.BaseApi
import app.registry.UserTokenMigrator
import app.runnables.KeyPointsEditDialog
import app.speechtext.SummaryEditFragment
import app.textvideo.CallbackDispatcher
import app.util.ImageSaver
import app.util.ToastUtils
import app.almevo.AlmeVoFragment
import api.http.LiveDataCallback
import auth.wx.WxLoginTask
import com.pelnemex.common.Thread.ThreadManager
import com.google.android.gms.common.api.internal.y
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityCouponCodeBinding
import com.melvovan.reccloud.databinding.ActivitySttContentEditBinding
import com.melvovan.reccloud.databinding.DialogRecKeyPointsBinding
import com.melvovan.reccloud.databinding.DialogSceneContentEditBinding
import com.melvovan.reccloud.databinding.DialogSttResultChatBinding
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import com.melvovan.reccloud.databinding.FragmentSttEditSummaryBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.databinding.StTitleRenameBinding
import com.melvovan.reccloud.databinding.StTitleRenameBlackBinding
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import java.io.File
import java.util.PriorityQueue
import java.util.LinkedHashMap
import app.viewutil.Base64Helper
import app.exposure.ExposureReporter
import app.exposure.ExposureTask
import app.exposure.ViewScanner
import app.internal.CacheFileEntry
import app.internal.CacheFileFilter
import app.internal.CacheTrimTask
import app.internal.FeatureFlags
import app.internal.FlagCheckTask
import app.internal.LogCleanupTask
import app.internal.TrimLogHolder
import crashguard.SafeCallGuard
import app.logging.LogCategory

/**
 * 主要包含UI操作的runnable
 */
class UiTaskRunnable(target: Object, type: Int): Runnable {

    val mTarget: Object
    val mType: Int
    init {
        mTarget = target
        mType = type
    }

    /**
     * mType picks which branch runs and mTarget is cast to the type that branch expects, so a type
     * code paired with the wrong target throws ClassCastException; any code above 28 falls through
     * to the AlmeVoFragment branch.
     */
    override fun run() {
        when(mType) {
            0 -> {
                val fragment = mTarget as SubtitleHistoryFragment
                val taskIds: MutableList<String> = ArrayList()

                for (info in fragment.pendingTasks) {
                    if (TextUtils.isEmpty(info.task_id)) continue  //异常数据，不查询
                    // Only tasks in state 0 or 4 are polled again; a blank task_id is skipped so
                    // it never reaches the status query.
                    if (info.state == 0 || info.state == 4) {
                        taskIds.add(info.task_id)
                    }
                }

                // With nothing left to poll, the timer is cancelled and cleared so the fragment
                // stops scheduling this check; otherwise the ids are queried on the short pool,
                // off the calling thread.
                if (taskIds.size == 0) {
                    if (fragment.pollTimer != null) {
                        fragment.pollTimer!!.cancel()
                    }
                    fragment.pollTimer = null
                } else {
                    val callback = CallbackDispatcher(fragment, 12)
                    val taskRunnable = TaskRunnable(15, taskIds, callback)
                    ThreadManager.getShortPool().execute(taskRunnable)
                }
            }
            1 -> {
                val fragment = mTarget as TextSpeechHistoryListFragment
                TextSpeechHistoryListFragment.loadProgress(fragment)
            }
            2 -> {
                val fragment = mTarget as TextVideoHistoryFragment
                fragment.viewModel.loadData(true)
                (fragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
            }
            3 -> {
                val fragment = mTarget as QuaveRioHistoryFragment
                (fragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
            }

            4 -> {
                FileUploadTaskManager.runFileUploadTask(mTarget as LocalFileBean)
            }

            5 -> {
                val task = mTarget as ExposureTask

                // Once this task type has been blocked after a failure, scanning is skipped
                // entirely.
                if (SafeCallGuard.isBlocked(ExposureTask::class.java)) return


                try {
                    // The activity is held weakly; if it has been collected, either lookup returns
                    // null and the scan ends quietly.
                    val rootView = Base64Helper.findRootView(task.activityRef.get() as Activity?) ?: return
                    val activity = task.activityRef.get() as Activity? ?: return
                    val views: List<View> = ViewScanner.collect(rootView)
                    for (v in views) {
                        if (ExposureFilter.isExcluded(v)) continue
                        val value = ViewScanner.text(v)
                        // Only views with text of 1 to 300 characters are reported.
                        if (value.isNotEmpty() && value.length <= 300) {
                            ExposureReporter.report(v, rootView, activity.localClassName)
                        }
                    }
                } catch (e: Exception) {
                } catch (t: Throwable) {
                    SafeCallGuard.report(t, ExposureTask::class.java)
                }

            }
            6 -> {
                val task = mTarget as y
                // The pending flag is cleared first so another settle run can be posted while this
                // one continues.
                task.c = false
                val sideSheetBehavior = task.e as SideSheetBehavior
                val dragHelper = sideSheetBehavior.i
                // While the drag helper is still settling, the step is repeated with the same
                // state; otherwise a sheet whose h is 2 is moved straight to that state.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    task.b(task.b)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.f(task.b)
                }
            }
            7 -> {
                (mTarget as DownloadFailDialog).dismiss()
            }
            8 -> {
                val dialog = mTarget as TitleRenameDialog
                if (dialog.inputMethodManager != null) {
                    dialog.inputMethodManager!!.showSoftInput((dialog.binding as StTitleRenameBlackBinding).etNameInput, 1)
                }
            }
            9 -> {
                val dialog = mTarget as SceneContentEditDialog
                if (dialog.inputMethodManager != null) {
                    dialog.inputMethodManager!!.showSoftInput((dialog.binding as DialogSceneContentEditBinding).etContentInput, 1)
                }
                (dialog.binding as DialogSceneContentEditBinding).etContentInput.setSelection((dialog.binding as DialogSceneContentEditBinding).etContentInput.text.length)
            }
            10 -> {
                val dialog = mTarget as RenameDialog
                if (dialog.inputMethodManager != null) {
                    dialog.inputMethodManager!!.showSoftInput((dialog.binding as StTitleRenameBinding).etNameInput, 1)
                }
            }
            11 -> {
                LogCleanupTask.execute(mTarget as LogCleanupTask)
            }
            12 -> {
                val task = mTarget as FlagCheckTask
                val on = FeatureFlags.check(task.key)
                task.callback.onResult(on)
            }
            13 -> {
                val task = mTarget as CacheTrimTask
                val startCondition = task.condition
                val startLock = task.lock
                // trimming is cleared under the lock before the work starts, so waiters see the
                // new state.
                startLock.lock()
                try {
                    task.trimming = false
                } finally {
                    startLock.unlock()
                }
                try {
                    TrimLogHolder.logger.log(LogCategory.CACHE, "c0", "trim started")
                    // Entries come out of the queue in CacheFileEntry's natural order, so that
                    // order decides which files are deleted first.
                    val sorted = PriorityQueue<CacheFileEntry>()
                    // listFiles returns null when the directory is missing or unreadable; the
                    // totals then stay zero and nothing is deleted.
                    val files: Array<File>? = task.cacheDir.listFiles(CacheFileFilter.filter)
                    var total: Long = 0
                    var count = 0
                    if (files != null) {
                        for (file in files) {
                            val entry = CacheFileEntry(file)
                            sorted.add(entry)
                            TrimLogHolder.logger.log(
                                LogCategory.CACHE,
                                "c0",
                                "  trim considering time=" + entry.time.toString() + " name=" + file.getName()
                            )
                            total += file.length()
                            ++count
                        }
                    }
                    // Deletes until the total is at most 1 MiB (1048576 bytes) and at most 1024
                    // files remain; for example, 1030 small files lose their first 6 entries.
                    while (total > 1048576 || count.toLong() > 1024) {
                        val `in` = sorted.remove()
                        val file: File = `in`.file
                        TrimLogHolder.logger.log(LogCategory.CACHE, "c0", "  trim removing " + file.name)
                        // The length is subtracted before delete, because a deleted file reports a
                        // length of 0.
                        total -= file.length()
                        --count
                        file.delete()
                    }
                } finally {
                    startLock.lock()
                    try {
                        startCondition.signalAll()
                    } finally {
                        startLock.unlock()
                    }
                }
            }
            14 -> {
                (mTarget as MediaImportDialog).finishDismiss()
            }
            15 -> {
                val task = mTarget as CommunicationActivity
                val bitmap = BitmapFactory.decodeResource(task.resources, R.mipmap.mine_weixin)
                val path = ImageSaver.saveBitmapToGallery(bitmap, task, "rec_cloud_weixin.jpg")
                // Saving runs on this thread; the result path is handed back to the UI thread.
                task.runOnUiThread(DispatchRunnable(29, path, task))
            }
            16 -> {
                val dialog = mTarget as KeyPointsEditDialog
                (dialog.binding as DialogRecKeyPointsBinding).etContent.setCursorVisible(true)
                if (dialog.inputMethodManager != null) {
                    dialog.inputMethodManager!!.showSoftInput((dialog.binding as DialogRecKeyPointsBinding).etContent, 1)
                }
                (dialog.binding as DialogRecKeyPointsBinding).etContent.setSelection((dialog.binding as DialogRecKeyPointsBinding).etContent.getCursorPosition())
            }
            17 -> {
                val historyListActivity = mTarget as SpeechTextHistoryListActivity
                historyListActivity.refreshUnfinishedTasks()
            }

            18 -> {
                val task = mTarget as StudentBeanCouponActivity
                // A finishing or destroyed activity must not have its views touched.
                if (task.isDestroyed || task.isFinishing) return
                val clipboardManager = task.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 检查剪贴板是否有内容
                val clipData = clipboardManager.primaryClip
                if (clipData != null && clipData.itemCount > 0) {
                    val item = clipData.getItemAt(0)
                    // coerceToText also turns non-text clips, such as URIs, into text.
                    val text = item.coerceToText(task).toString()
                    // 粘贴文字到对应的地方
                    (task.binding as ActivityCouponCodeBinding).discountCodeEdit.setText(text)
                    (task.binding as ActivityCouponCodeBinding).discountCodeEdit.setSelection(text.length)
                }
            }
            19 -> {
                val task = mTarget as CarouselLayoutManager
                task.B()
            }

            20 -> {
                val task = mTarget as FloatingPanel
                task.ready = true
            }

            21 -> {
                val dialog = mTarget as AiKeywordDialog
                val imm = dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput((dialog.binding as HomeKeywordAiBinding).etInput, 1)
            }

            22 -> {
                val dialog = mTarget as AiKeywordDialog
                val imm = dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput((dialog.binding as HomeKeywordAiBinding).etInput, 1)
            }

            23 -> {
                val dialog = mTarget as MergeProgressDialog
                if (!dialog.isAdded || dialog.isDetached || dialog.view == null) return
                dialog.rotateWaitingTip()
                // The next rotation is scheduled 3 seconds later; it is skipped once the dialog is
                // detached, which ends the chain.
                dialog.tipTimer?.schedule(DispatchTask(dialog, 11), 3000)
            }

            24 -> {//强制滚动到最底部
                val dialog = mTarget as SttResultChatDialog
                (dialog.binding as DialogSttResultChatBinding).rvChatMessages.scrollBy(0, Int.MAX_VALUE)
            }

            25 -> {//授权登录
                Log.d("WXBaseAuthLogin", "loginAuth run")
                val api: BaseApi = UserTokenMigrator.api
                val task = mTarget as WxLoginTask
                val path = task.path()
                val params: MutableMap<String, String> = LinkedHashMap()
                // The insertion-ordered map keeps the task's parameter order, and client_id is
                // appended last only when present.
                params.putAll(task.params())
                val clientId = task.clientId()
                if (clientId != null) {
                    params["client_id"] = clientId
                }
                val liveData = task.liveData
                val state = task.state
                val loginPath = "/v2/login/" + path
                val url = RecCloudUtils.urlBuilder(state).append(api.getHostUrl()).append(loginPath).toString()
                val builder: RequestBuilder2 = HttpManager.newRequest()
                builder.url = url
                builder.tag = null
                builder.headers = LinkedHashMap()
                builder.params = api.combineParams(params)
                val handle: RequestHandle = builder.build()
                handle.enqueue(LiveDataCallback(liveData, state, BaseUserInfo::class.java, ResponseHandlerFunction(14)))
            }

            26 -> {//让光标所在行处于屏幕上半部分
                val fragment = mTarget as SummaryEditFragment
                val scrollView = (fragment.binding as FragmentSttEditSummaryBinding).scrollContent
                val editText = (fragment.binding as FragmentSttEditSummaryBinding).edOrigin
                val cursorRect = Rect()
                val cursorPosition = editText.selectionStart
                val layout = editText.layout
                var scrollDistance = 0
                // Before layout exists, it scrolls up by 1 pixel instead.
                if (layout == null) {
                    scrollDistance = -1
                } else {
                    val cursorLine = layout.getLineForOffset(cursorPosition)
                    cursorRect.left = layout.getPrimaryHorizontal(cursorPosition).toInt()
                    cursorRect.right = cursorRect.left + 2
                    cursorRect.top = layout.getLineTop(cursorLine)
                    cursorRect.bottom = layout.getLineBottom(cursorLine)
                    val location = IntArray(2)
                    editText.getLocationOnScreen(location)
                    val elementBottomY = location[1] + cursorRect.bottom
                    val screenHeight = editText.resources.displayMetrics.heightPixels
                    val visibleHeight = screenHeight - elementBottomY
                    val halfScreenHeight = screenHeight / 2
                    // Example: screen 2000 px, cursor line bottom at y=1400 gives visible 600 <
                    // 1000, so the view scrolls 400 px to put the line at mid-screen.
                    if (visibleHeight < halfScreenHeight) {
                        scrollDistance = halfScreenHeight - visibleHeight
                    }
                }
                scrollView.scrollBy(0, scrollDistance)
            }

            27 ->{//手动弹起搜索键盘
                val task = mTarget as STTContentEditActivity
                val marginLayoutParams = (task.binding as ActivitySttContentEditBinding).llReplaceText.layoutParams as
                        RelativeLayout.LayoutParams
                // The replace bar is raised by pendingPosition before focus moves to the search
                // field and the keyboard is shown.
                marginLayoutParams.bottomMargin = task.pendingPosition
                (task.binding as ActivitySttContentEditBinding).llReplaceText.requestLayout()
                (task.binding as ActivitySttContentEditBinding).etSearch.requestFocus()
                (task.binding as ActivitySttContentEditBinding).etSearch.setSelection(0)
                if (task.inputMethodManager != null) {
                    task.inputMethodManager!!.showSoftInput((task.binding as ActivitySttContentEditBinding).etSearch, 1)
                }
            }

            28 ->{
                val task = mTarget as SpaceFragment
                ToastUtils.showOnMainThread(task.requireActivity(), task.getString(R.string.key_file_error), false)
            }

            else ->{
                val fragment = mTarget as AlmeVoFragment
                (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.requestFocus()
                val text = (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.text.toString()
                (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.setSelection(text.length)
            }
        }
    }
}
