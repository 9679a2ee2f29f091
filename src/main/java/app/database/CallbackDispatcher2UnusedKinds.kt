// Kinds 7, 8 and 10 of app.database.CallbackDispatcher2 (in onStatus and onSuccess), moved here
// verbatim. No file of the app constructs these kinds (grep `CallbackDispatcher2(`: only 0 (the
// Room constructor), 1, 2, 4, 5, 9 and 11 are). Imports below are those the moved bodies used.
// This file is not compiled and stays out of the build.
package app.database

import app.history.HostFragment
import app.history.SubtitleHistoryFragment
import app.history.reportSubtitleResult
import app.util.ToastUtils
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// onStatus, kind 7
            7 -> {
            }
// onStatus, kind 8
            8 -> {
                (target as Ref.BooleanRef).element = true
                if ((context as Ref.BooleanRef).element) {
                    HostFragment.clearDeletedItems(extra as HostFragment)
                }
            }
// onStatus, kind 10
            10 -> {
                val speechTextHistoryListActivity = target as SpeechTextHistoryListActivity
                ToastUtils.showErrorCode(speechTextHistoryListActivity, type, code)
                if (type == 19900 || type == 19918) {
                    speechTextHistoryListActivity.onAccountError()
                }
            }
// onSuccess, kind 7
            7 -> {
                val data = data as List<ResponseSaveCaptions>
                var russianText: List<*> = ArrayList<Any?>()
                var englishText: List<*> = ArrayList<Any?>()

                // 遍历所有字幕内容
                for (item in data) {
                    when (item.state) {
                        -1 -> {
                            continue
                        }
                        else -> {
                            if (item.lang == "origin") {
                                englishText = item.subtitles
                            }
                            if (item.state == 1) {
                                if (item.lang != "origin") {
                                    item.lang
                                    russianText = item.subtitles
                                }
                                item.source_lang
                                (extra as Ref.IntRef).element++
                            }
                        }
                    }
                }

                // 处理字幕数据
                val ref = target as SubtitleHistoryFragment
                val fileInfo = context as SubtitleHistory
                val localFileBean = fileInfo.localFileBean
                if (localFileBean != null) {
                    ref.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { reportSubtitleResult(localFileBean, fileInfo, russianText.filterIsInstance<com.melvovan.reccloud.http.data.Subtitle>(), englishText.filterIsInstance<com.melvovan.reccloud.http.data.Subtitle>()) }
                    )
                }
                ref.onCaptionsLoaded()
            }
// onSuccess, kind 8
            8 -> {
                data as Boolean
                (target as Ref.BooleanRef).element = true
                if ((context as Ref.BooleanRef).element) {
                    HostFragment.clearDeletedItems(extra as HostFragment)
                }
            }
// onSuccess, kind 10
            10 -> {
                data as Boolean
                val speechTextHistoryListActivity = target as SpeechTextHistoryListActivity
                ToastUtils.showToast(
                    speechTextHistoryListActivity,
                    speechTextHistoryListActivity.getString(R.string.respuest_file_tips_common_yes),
                    false
                )
                val speechTextResultItem = context as SpeechTextResultItem
                speechTextResultItem.title = extra as String
                val speechTextHistoryItemAdapter = speechTextHistoryListActivity.speechTextHistoryItemAdapter
                speechTextHistoryItemAdapter.notifyItemChanged(speechTextHistoryListActivity.itemList.indexOf(speechTextResultItem))
            }
