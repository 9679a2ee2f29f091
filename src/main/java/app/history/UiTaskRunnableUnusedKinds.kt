// Kind 15 (CommunicationActivity's image save) was restored in UiTaskRunnable.kt: app.callback2.CallbackDispatcher builds it.
// Kinds 4-8, 10-15, 19, 20, 24 and the else branch (29+) of app.history.UiTaskRunnable, moved here
// verbatim. No file of the app constructs these kinds (grep `UiTaskRunnable(` in files that import
// app.history.UiTaskRunnable or sit in app.history: only 0-3, 9, 16-18, 21-23 and 25-28 are).
// Imports below are those the moved bodies used. This file is not compiled and stays out of the build.
package app.history

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.View
import speechtext.chat.SttResultChatDialog
import app.common.FileUploadTaskManager
import app.dialog2.DownloadFailDialog
import app.dialog2.RenameDialog
import app.dialog2.TitleRenameDialog
import app.dispatch4.DispatchRunnable
import app.filepicker.MediaImportDialog
import app.floating.FloatingPanel
import app.log.ExposureFilter
import app.util.ImageSaver
import app.almevo.AlmeVoFragment
import com.google.android.gms.common.api.internal.y
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogSttResultChatBinding
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import com.melvovan.reccloud.databinding.StTitleRenameBinding
import com.melvovan.reccloud.databinding.StTitleRenameBlackBinding
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import java.io.File
import java.util.PriorityQueue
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
                    // Only throwables that are not Exceptions reach this report; plain exceptions
                    // end the scan silently.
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
                // The callback gets the result on whatever thread runs this task.
                task.callback.onResult(on)
            }
            13 -> {
                val task = mTarget as CacheTrimTask
                // Condition and lock are read once, so the final signal uses the same lock taken
                // at the start.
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
                    // Kept as a Long, so a directory holding more than 2 GiB in total does not
                    // overflow the sum.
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
                        // The result of delete is ignored, so a file that could not be deleted
                        // still counts as removed.
                        file.delete()
                    }
                } finally {
                    // Waiters are signalled in the finally block, so they wake even when the trim
                    // throws.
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
            19 -> {
                val task = mTarget as CarouselLayoutManager
                task.B()
            }
            20 -> {
                val task = mTarget as FloatingPanel
                task.ready = true
            }
            24 -> {//强制滚动到最底部
                // RecyclerView clamps the scroll at its end, so Int.MAX_VALUE reaches the last
                // message without knowing the item count.
                val dialog = mTarget as SttResultChatDialog
                (dialog.binding as DialogSttResultChatBinding).rvChatMessages.scrollBy(0, Int.MAX_VALUE)
            }
            else ->{
                val fragment = mTarget as AlmeVoFragment
                (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.requestFocus()
                // Focus comes first, then the caret moves to the end of the current text so typing
                // continues after it.
                val text = (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.text.toString()
                (fragment.binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.setSelection(text.length)
            }
