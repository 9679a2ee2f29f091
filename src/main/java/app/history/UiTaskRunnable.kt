/*
 * Runs one UI-facing action, chosen by a numeric kind, against the target object passed in at
 * construction. The actions include resuming or stopping task polling, opening the soft keyboard
 * and placing the cursor, pasting a coupon code from the clipboard, saving an image to the
 * gallery, sending a third-party login request, and scrolling an editor so the cursor line sits in
 * the upper half of the screen. Several branches pass work on through other numbered runnables,
 * callbacks and timers, so the kind codes must match what those receivers expect.
 */
package app.history

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import app.api.ResponseHandlerFunction
import app.aidialog.AiKeywordDialog
import app.aidialog.MergeProgressDialog
import app.callbacks2.SpaceFragment
import app.common.RecCloudUtils
import app.dialog2.SceneContentEditDialog
import app.download2.TaskRunnable
import app.http.RequestBuilder2
import app.http.call.RequestHandle
import app.http.factory.HttpManager
import app.observers.DispatchTask
import app.payment.api.BaseApi
import app.registry.UserTokenMigrator
import app.runnables.KeyPointsEditDialog
import app.speechtext.SummaryEditFragment
import app.textvideo.CallbackDispatcher
import app.util.ToastUtils
import app.almevo.AlmeVoFragment
import api.http.LiveDataCallback
import auth.wx.ThirdPartLogin
import androidx.lifecycle.MutableLiveData
import com.zhy.http.okhttp.model.State
import com.pelnemex.common.Thread.ThreadManager
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import android.graphics.BitmapFactory
import app.dispatch4.DispatchRunnable
import app.util.ImageSaver
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import com.melvovan.reccloud.databinding.ActivityCouponCodeBinding
import com.melvovan.reccloud.databinding.ActivitySttContentEditBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import java.util.LinkedHashMap

/**
 * 主要包含UI操作的runnable
 */
class UiTaskRunnable(target: Any, type: Int): Runnable {

    /**
     * Target and kind are fixed at construction, so one instance repeats the same action each time
     * run is called.
     */
    val mTarget: Any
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

                // Only tasks whose state is 0 or 4 are polled; for states [0, 2, 4] with ids a, b,
                // c the list becomes [a, c].
                for (info in fragment.pendingTasks) {
                    if (TextUtils.isEmpty(info.task_id)) continue  //异常数据，不查询
                    if (info.state == 0 || info.state == 4) {
                        taskIds.add(info.task_id)
                    }
                }

                // With nothing left to poll, the timer is cancelled and cleared so its scheduled
                // work stops; a later round needs a new timer.
                if (taskIds.size == 0) {
                    if (fragment.pollTimer != null) {
                        fragment.pollTimer!!.cancel()
                    }
                    fragment.pollTimer = null
                } else {
                    // Otherwise the ids go to a background TaskRunnable of kind 15 on the short
                    // pool, and its result comes back through a CallbackDispatcher of kind 12
                    // bound to this fragment.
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
                // Reloads the list with the true flag, then jumps the recycler back to its first
                // item.
                fragment.viewModel.loadData(true)
                (fragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
            }
            3 -> {
                // Only scrolls to the top; no reload happens here.
                val fragment = mTarget as QuaveRioHistoryFragment
                (fragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
            }

            4 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }

            5 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
            6 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
            7 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
            8 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
            9 -> {
                val dialog = mTarget as SceneContentEditDialog
                // The flag value 1 is InputMethodManager.SHOW_IMPLICIT; when no manager is held
                // the keyboard is skipped, but the cursor still moves to the end of the text.
                if (dialog.inputMethodManager != null) {
                    dialog.inputMethodManager!!.showSoftInput(dialog.binding.etContentInput, 1)
                }
                dialog.binding.etContentInput.setSelection(dialog.binding.etContentInput.text.length)
            }
            10 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
            11 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
            12 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
            13 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
            14 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
            15 -> {
                // Built by app.callback2.CallbackDispatcher once CommunicationActivity may save images.
                val task = mTarget as CommunicationActivity
                // Decodes the bundled image and writes it to the gallery under a fixed file name.
                // The returned path goes to a DispatchRunnable of kind 29 through runOnUiThread,
                // so the follow-up runs on the main thread.
                val bitmap = BitmapFactory.decodeResource(task.resources, R.mipmap.mine_weixin)
                val path = ImageSaver.saveBitmapToGallery(bitmap, task, "rec_cloud_weixin.jpg")
                task.runOnUiThread(DispatchRunnable(29, path, task))
            }
            16 -> {
                val dialog = mTarget as KeyPointsEditDialog
                // The cursor is made visible first so the caret shows once the keyboard opens.
                dialog.binding.etContent.setCursorVisible(true)
                if (dialog.inputMethodManager != null) {
                    dialog.inputMethodManager!!.showSoftInput(dialog.binding.etContent, 1)
                }
                // A null text gives position 0, so the cursor lands at the start instead of
                // throwing.
                dialog.binding.etContent.setSelection(dialog.binding.etContent.text?.length ?: 0)
            }
            17 -> {
                val historyListActivity = mTarget as SpeechTextHistoryListActivity
                historyListActivity.refreshUnfinishedTasks()
            }

            18 -> {
                val task = mTarget as StudentBeanCouponActivity
                // Skips the work when the activity is already finishing or destroyed, so the views
                // of a closing screen are not touched.
                if (task.isDestroyed || task.isFinishing) return
                val clipboardManager = task.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 检查剪贴板是否有内容
                val clipData = clipboardManager.primaryClip
                // Only the first clip item is used, and coerceToText turns non-text items such as
                // URIs into text. The cursor is then put after the pasted code, and an empty
                // clipboard leaves the field unchanged.
                if (clipData != null && clipData.itemCount > 0) {
                    val item = clipData.getItemAt(0)
                    val text = item.coerceToText(task).toString()
                    // 粘贴文字到对应的地方
                    (task.binding as ActivityCouponCodeBinding).discountCodeEdit.setText(text)
                    (task.binding as ActivityCouponCodeBinding).discountCodeEdit.setSelection(text.length)
                }
            }
            19 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }

            20 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }

            21 -> {
                val dialog = mTarget as AiKeywordDialog
                // Kinds 21 and 22 behave the same: both ask the system keyboard to open for the
                // keyword input with SHOW_IMPLICIT.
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
                // Stops when the dialog is no longer attached or has no view, which also ends the
                // chain of rotating tips.
                if (!dialog.isAdded || dialog.isDetached || dialog.view == null) return
                dialog.rotateWaitingTip()
                // Shows the next tip and schedules a DispatchTask of kind 11 three seconds later;
                // with no timer set, nothing is scheduled.
                dialog.tipTimer?.schedule(DispatchTask(dialog, 11), 3000)
            }

            24 -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }

            25 -> {//授权登录
                Log.d("WXBaseAuthLogin", "loginAuth run")
                val api: BaseApi = UserTokenMigrator.settingsRequest
                val task = mTarget as ThirdPartLogin
                // Builds the login call from the login object's path and params; client_id is
                // added only when one is given, and it then overrides any client_id already in
                // params.
                val path = task.getPath()
                // LinkedHashMap keeps the parameters in insertion order.
                val params: MutableMap<String, String> = LinkedHashMap()
                @Suppress("UNCHECKED_CAST")
                params.putAll(task.getParams() as Map<String, String>)
                val clientId = task.getClientId()
                if (clientId != null) {
                    params["client_id"] = clientId
                }
                @Suppress("UNCHECKED_CAST")
                val liveData = task.resultLiveData as MutableLiveData<Any?>
                @Suppress("UNCHECKED_CAST")
                val state = task.errorLiveData as MutableLiveData<State>
                // The URL is the settings API host followed by /v2/login/ and the path, so a path
                // of x yields host plus /v2/login/x.
                val loginPath = "/v2/login/" + path
                val url = RecCloudUtils.urlBuilder(state).append(api.getHostUrl()).append(loginPath).toString()
                val builder: RequestBuilder2 = HttpManager.newRequest()
                builder.url = url
                builder.tag = null
                builder.headers = LinkedHashMap()
                builder.params = api.combineParams(params)
                val handle: RequestHandle = builder.build()
                // The response is parsed as BaseUserInfo and delivered through the login object's
                // result and error LiveData, with a ResponseHandlerFunction of kind 14 passed
                // along.
                handle.enqueue(LiveDataCallback(liveData, state, BaseUserInfo::class.java, ResponseHandlerFunction(14)))
            }

            26 -> {//让光标所在行处于屏幕上半部分
                val fragment = mTarget as SummaryEditFragment
                val scrollView = fragment.binding.scrollContent
                val editText = fragment.binding.edOrigin
                val cursorRect = Rect()
                val cursorPosition = editText.selectionStart
                val layout = editText.layout
                // A positive distance moves the cursor line up the screen; zero leaves the view
                // where it is.
                var scrollDistance = 0
                // Without a layout yet, the view is scrolled by -1, one pixel toward the top.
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
                    // Bottom of the cursor line in screen coordinates: the editor's top on screen
                    // plus the line bottom within the editor.
                    val elementBottomY = location[1] + cursorRect.bottom
                    val screenHeight = editText.resources.displayMetrics.heightPixels
                    val visibleHeight = screenHeight - elementBottomY
                    val halfScreenHeight = screenHeight / 2
                    // Example: with a 2000 px screen and the line bottom at 1400, 600 px are
                    // visible below it, less than the 1000 half, so the view scrolls by 400 and
                    // the line ends at 1000; a line already in the upper half gives 0.
                    if (visibleHeight < halfScreenHeight) {
                        scrollDistance = halfScreenHeight - visibleHeight
                    }
                }
                scrollView.scrollBy(0, scrollDistance)
            }

            27 ->{//手动弹起搜索键盘
                val task = mTarget as STTContentEditActivity
                // The bottom margin is set to the stored keyboard height so the replace bar sits
                // above the keyboard, and requestLayout makes the new margin take effect.
                val marginLayoutParams = (task.binding as ActivitySttContentEditBinding).llReplaceText.layoutParams as
                        RelativeLayout.LayoutParams
                marginLayoutParams.bottomMargin = task.keyboardHeight
                (task.binding as ActivitySttContentEditBinding).llReplaceText.requestLayout()
                (task.binding as ActivitySttContentEditBinding).etSearch.requestFocus()
                (task.binding as ActivitySttContentEditBinding).etSearch.setSelection(0)
                // Focus and a cursor at position 0 are set before the keyboard is asked to open;
                // with no manager held, the keyboard step is skipped.
                if (task.inputMethodManager != null) {
                    task.inputMethodManager!!.showSoftInput((task.binding as ActivitySttContentEditBinding).etSearch, 1)
                }
            }

            28 ->{
                val task = mTarget as SpaceFragment
                // requireActivity throws if the fragment is no longer attached.
                ToastUtils.showOnMainThread(task.requireActivity(), task.getString(R.string.key_file_error), false)
            }

            else -> {
                // Not constructed by any app file; body kept in UiTaskRunnableUnusedKinds.kt.
            }
        }
    }
}
