/*
 * Runs one follow-up step chosen by action, casting the untyped activity and params to the types
 * that step needs, and always returns Unit. Action 0 checks the user's cloud space and uses before
 * a video translation. Action 1 dismisses an error dialog and returns the dance import pager to
 * its first page. Action 5 moves from the template page to the speech-text history list. Values
 * outside 0 to 5 write params to a file and post them to a LiveData. A mismatched cast throws
 * ClassCastException.
 */
package app.quavenia.ui

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.billing.VipCallbacks
import app.common.RecCloudUtils
import app.dialog2.MergeTipsDialog
import app.dialog2.SttLoadingDialog
import app.factory.DialogFactory
import app.filepicker.ErrorTipsDialog
import app.log.UrlBuilder
import app.store.LiveDataStore
import app.ui.translate.TranslateTaskCallback
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import java.io.File
import java.util.UUID

class ResultTask(
    private val action: Int,
    private val activity: Any?,
    private val params: Any?

) : Function0<Any?> {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                val translateActivity =  activity as VideoTranslateActivity
                // Enough space and uses left: the translation starts (progress dialog and task).
                val spaceTips = VideoTranslateCallback(translateActivity, 5)
                with(params as UserRecCloudInfo) {
                    val requiredCount = UrlBuilder.requiredCount(this)
                    // Both checks must pass: remaining storage for the required size must be above
                    // zero, and remaining uses for the required count must be at least one. A
                    // result of 0 for either goes to the dialog.
                    if (RecCloudUtils.remainingStorage(this, UrlBuilder.requiredSize(this)) > 0L &&
                        RecCloudUtils.remainingQuantity(this, UrlBuilder.requiredCount(this)) >= 1L
                    ) {
                        spaceTips()
                    } else {
                        Log.d(translateActivity.TAG, "checkSpaceInfo")
                        // The base loading dialog is hidden before the tips dialog appears.
                        translateActivity.hideBaseLoadingDialog()
                        // 次数不足时提示次数，否则提示空间不足
                        val quantityShort =
                            RecCloudUtils.remainingQuantity(
                                this,
                                this.quota.quantity.limit
                            ) < 1L
                        val myPoint = translateActivity.myPoint
                        // For example, if remainingQuantity against the quota limit is 0,
                        // quantityShort is true: the title shows requiredCount, the left button
                        // offers clearing, and closeShow is set. Otherwise the title reports low
                        // space and the left button cancels.
                        val title = if (quantityShort)
                            translateActivity.getString(R.string.st_num_not_enough, requiredCount)
                        else
                            translateActivity.getString(R.string.st_space_not_enough)
                        val btnLeftStr = translateActivity.getString(
                            if (quantityShort) R.string.space_check_to_clear else R.string.key_lv_cancle
                        )
                        val btnRightStr = translateActivity.getString(R.string.mine_vip_active_now)
                        val bundle = Bundle()
                        bundle.putLong("myPoint", myPoint)
                        bundle.putBoolean("closeShow", quantityShort)
                        bundle.putBoolean("showTips", false)
                        bundle.putString("title", title)
                        bundle.putString("btnLeftStr", btnLeftStr)
                        bundle.putString("btnRightStr", btnRightStr)
                        val dialog = MergeTipsDialog()
                        dialog.arguments = bundle
                        // The callback gets quantityShort, so it can tell the two cases apart.
                        dialog.setDialogChoiceCallback(TranslateTaskCallback(quantityShort, translateActivity, 4))
                        dialog.show(translateActivity.supportFragmentManager, "spaceCheck")
                    }
                }
                return Unit
            }
            1 -> {
                val dialog = activity as ErrorTipsDialog
                val params = params as  ChooseDanceStyleActivity
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state.
                dialog.dismissAllowingStateLoss()
                val aiPhotoMediaImportDialog = params.aiPhotoMediaImportDialog


                // false switches pages without a smooth scroll.
                aiPhotoMediaImportDialog.binding.viewPager.setCurrentItem(
                    0, false
                )
                return Unit
            }
            2 -> Unit // unconstructed kind; branch moved verbatim to ResultTaskUnusedKinds.kt
            3 -> Unit // unconstructed kind; branch moved verbatim to ResultTaskUnusedKinds.kt
            4 -> Unit // unconstructed kind; branch moved verbatim to ResultTaskUnusedKinds.kt
            5 -> {
                val  loadingDialog =   activity as SttLoadingDialog
                val  params = params  as STChooseTemplatePageActivity
                val templateIntent =
                    Intent(params, SpeechTextHistoryListActivity::class.java)
                // The history list is started through the dialog, with the template page as the
                // Intent's context, and the template page is finished afterwards.
                loadingDialog.startActivity(templateIntent)
                params.finish()
                return Unit
            }
            else -> {
                val  store = activity as LiveDataStore
                val  guard = store.guard
                val context = LiveDataStore.appContext()
                val spName = store.key
                try {
                    val sp = context.getSharedPreferences("wx_sp_db", Context.MODE_PRIVATE)
                    // Each save gets a fresh UUID. params is written to the file named by the
                    // store key under filesDir, and the UUID is then stored in wx_sp_db under that
                    // same key.
                    val keyName: String = UUID.randomUUID().toString()
                    val bPath: String = File(context.filesDir, spName).absolutePath
                    DialogFactory.writeToFile(params, bPath, keyName)
                    // apply() queues the preference write in the background.
                    sp.edit().putString(spName, keyName).apply()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // postValue delivers params to observers on the main thread, so this step may run
                // from any thread.
                store.liveData.postValue(params)
                return Unit
            }
        }
        return Unit
    }
}
