/*
 * A click listener for the speech-text history screen, where the action code fixed in the
 * constructor picks a single behaviour for every click. Codes 0–2 log an analytics event and start
 * one of three upload paths: real-time, local with a quota check, or cloud media import. Code 3
 * prepares a batch-delete confirmation, 4 closes the screen, and 5 opens the third-party import
 * web page. Any other code toggles multi-select mode. Each branch reads or changes state owned by
 * the activity (adapter selection, binding views, fragment manager), so it needs a live activity.
 */
package app.runnables

import account.bind.TagAction
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.analytics.Analytics
import app.common.RecCloudUtils
import app.dialogs.AllMediaImportDialog
import app.factory.DialogFactory
import app.log.UrlBuilder
import app.gesture.DispatchLambda2
import app.model2.TaskDispatcher
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.web.WebActivity

class SpeechTextHistoryClickListener2  // 构造方法，保存 activity 实例和执行的操作
    (
    // 保存 activity 实例
    val activity: SpeechTextHistoryListActivity,
    // 保存特定的操作类型
    val action: Int
) : View.OnClickListener {

    // 实现 onClick 方法，这是点击事件的处理方法
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val map: HashMap<String, String> = HashMap<String, String>()
                map["type"] = "RealTime"
                map["clickButton"] = "UploadFile"
                Analytics.logEvent("Click_TextExtractionHistoryPage", map)

                Log.d(activity.TAG, "llTabRec")
                // The extraction step runs only through ensureVipThen with the "extract" key,
                // which decides whether the TagAction lambda is invoked.
                activity.ensureVipThen("extract") { TagAction(activity, 2).invoke() }
            }

            1 -> {
                val mapP: HashMap<String, String> = HashMap<String, String>()
                mapP["type"] = "Local"
                mapP["clickButton"] = "UploadFile"
                Analytics.logEvent("Click_TextExtractionHistoryPage", mapP)

                val quotaNumSource = "AiTextExtraction_QuantityMax"
                val quotaSpaceSource = "AiTextExtraction_CapacityMax"
                val params = Bundle().apply {
                    putString("sourceNum", quotaNumSource)
                    putString("sourceSpace", quotaSpaceSource)
                    putString("entryPage", "Function")
                }

                // The builder gets the params bundle and then has it assigned again as arguments,
                // with an ExportCallback bound to the same activity attached before the dialog is
                // handed to showIfInsufficient under the "speechText" key.
                UrlBuilder.buildQuotaDialog(
                    params,
                    "functionName",
                    "SpeechToText",
                    "subFeature",
                    "extract"
                ).apply {
                    arguments = params
                    callback = ExportCallback(this@SpeechTextHistoryClickListener2.activity)
                }.showIfInsufficient(activity, "speechText")
            }

            2 -> {
                val map: HashMap<String, String> = HashMap<String, String>()
                map["type"] = "RecCloud"
                map["clickButton"] = "UploadFile"
                Analytics.logEvent("Click_TextExtractionHistoryPage", map)

                val dialogBundle = Bundle()
                // The value is 500 * 60 * 60 = 1,800,000 as Int, then times 10L as Long, giving
                // 18,000,000, which is five hours in milliseconds. The Int part fits without
                // overflow.
                dialogBundle.putLong("maxDuration", 500 * 60 * 60 * 10L) // 5 hours
                dialogBundle.putLong("maxSize", 0L)
                dialogBundle.putInt("isFuncType", 0)
                val dialog = AllMediaImportDialog()
                dialog.arguments = dialogBundle
                dialog.show(
                    activity.supportFragmentManager,
                    "speechTextRecMediaImportShow"
                )
                // The listener is set right after show(), which works because show() only commits
                // a fragment transaction, so the dialog cannot report a chosen file before this
                // line runs.
                dialog.onFileChosen = { file, selected -> DispatchLambda2(8, dialog, activity).invoke(file, selected) }
            }

            3 -> {
                // 批量删除所选任务：本地文件按 aliUniqidTemp，云端任务按 taskId 分组
                val selectedShowList: ArrayList<*> = activity.historyAdapter.selectedItems
                val localFileTaskList: ArrayList<String?> = ArrayList<String?>()
                val fileTaskList: ArrayList<String?> = ArrayList<String?>()

                // Every selected item must be a SpeechTextResultItem or the cast throws. Local
                // items go to the first list only when aliUniqidTemp is non-empty, and cloud items
                // always add their taskId, even a null one.
                for (resultItem in selectedShowList) {
                    val resultItem1 = resultItem as SpeechTextResultItem
                    if (resultItem1.isLocalFile) {
                        if (!TextUtils.isEmpty(resultItem1.localFileBean.aliUniqidTemp)) {
                            localFileTaskList.add(resultItem1.localFileBean.aliUniqidTemp)
                        }
                        continue
                    }

                    fileTaskList.add(resultItem1.taskId)
                }

                var content = ""
                // The tip text is loaded only when at least one id was collected. If nothing is
                // selected, or only local items without aliUniqidTemp, the dialog gets an empty
                // tip.
                if (!fileTaskList.isEmpty() || !localFileTaskList.isEmpty()) {
                    content = activity.getString(R.string.home_ts_mul_del_list_tips)
                }
                val dialog = RecCloudUtils.newFragmentWithArgs(
                    androidx.core.os.bundleOf("tips" to content)
                )
                dialog.show(activity.supportFragmentManager, "")
                // TaskDispatcher receives the full selection as well as both id lists, so items
                // skipped above still reach the delete handler.
                dialog.setDialogChoiceCallback(
                    TaskDispatcher(
                        activity,
                        dialog, selectedShowList, localFileTaskList, fileTaskList, 14
                    )
                )
            }

            4 -> {
                activity.finish()
            }

            5 -> {
                SpeechTextHistoryListActivity.reportClick("third_party_app")

                val bundle = Intent(
                    activity,
                    WebActivity::class.java
                )
                bundle.putExtra("webUrl", "https://shortlink.example/thirdapp")
                bundle.putExtra(
                    "webTitle",
                    activity.getString(R.string.key_third_app_import)
                )
                activity.startActivity(bundle)
            }

            else -> {
                // 切换多选模式
                val isFirstEnterSelect = activity.historyAdapter.selectedItems.isEmpty()
                activity.historyAdapter.enterSelectMode()
                if (activity.historyAdapter.selectMode) {
                    activity.binding.tvMulti.text = activity.getString(R.string.key_lv_cancle)
                } else {
                    activity.binding.tvMulti.text =
                        activity.getString(R.string.home_st_all_job_title)
                    // The delete bar is animated away only when leaving select mode with items
                    // previously selected. With nothing selected it was never shown.
                    if (!isFirstEnterSelect) {
                        val rlDel = activity.binding.rlDel
                        activity.animateLayoutVisibility(rlDel, false, null)
                    }
                }

                // The label is applied again from the final selectMode, which gives the same text
                // as the branch above.
                activity.binding.tvMulti
                    .setText(
                        if (activity.historyAdapter.selectMode) activity.getString(R.string.key_lv_cancle)
                        else activity.getString(R.string.home_st_all_job_title)
                    )
            }
        }
    }
}
