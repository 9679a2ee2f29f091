/*
 * Routes a text-to-video task's listener events and a request's result back into
 * TextVideoFragment, with `mode` choosing how results are read. In mode 1 a success is a
 * ResponseSTCommon from submitting the create request, and a failure logs analytics and picks a
 * dialog by error code. In any other mode a success is a ResponseTVTimbre voice list, and a
 * failure only refreshes the generate button. Task events that touch the screen are posted through
 * runOnUiThread as numbered runnables, while onData and onError4 also write fragment flags
 * directly.
 */
package app.textvideo

import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import api.http.ApiException
import app.analytics.Analytics
import app.api.TaskListener
import app.callback.ResultCallback
import app.dialog.DialogFactory
import app.dispatch4.DispatchRunnable
import app.common.RecCloudUtils as TextHelper
import app.history.ListIndexHolder
import app.log.UrlBuilder
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.Answer
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTimbre
import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoCreateHistoryActivity
import java.util.Locale

class BasicTextVideoCallback(
    val fragment: TextVideoFragment,
    val mode: Int
) : TaskListener, ResultCallback<Any?> {

    override fun onStart() {
        // requireActivity throws if the fragment is detached. runOnUiThread makes the runnable
        // execute on the main thread whichever thread calls onStart.
        fragment.requireActivity()
            .runOnUiThread(TextVideoFragmentRunnable(fragment, 1))
    }

    override fun onMessage(message: String) {
        fragment.requireActivity().runOnUiThread(
            DispatchRunnable(9, message, fragment)
        )
    }

    override fun onData(data: Any?) {
        // A non-Answer payload, including null, fails this cast with ClassCastException.
        val answer = data as Answer
        fragment.keywordMode = true
        fragment.conversationId = answer.conversationId
    }

    override fun onError4(e: Exception) {
        // The flags are reset for every exception, but only an ApiException also gets a UI
        // dispatch; any other exception changes state silently.
        fragment.canGenerate = true
        fragment.keywordMode = true
        if (e is ApiException) {
            fragment.requireActivity().runOnUiThread(
                DispatchRunnable(8, e, fragment)
            )
        }
    }

    /**
     * Mode 2: TimbreDialog reports the picked voice. It becomes the create request's voice and the
     * generate button is re-evaluated; the request has no field for the voice's tag.
     */
    fun setVoiceAndState(voice: String, voiceTag: String?) {
        fragment.createRequest.voice = voice
        fragment.updateGenerateButton()
    }

    override fun onSuccess(data: Any?) {
        when (mode) {
            1 -> {
                // In mode 1, a payload of any other type fails here.
                val commonST = data as ResponseSTCommon
                // A non-empty word list means the submission was rejected for sensitive content, so
                // no task was created and the history screen is not opened; an empty list is success.
                if (!commonST.prohibited_words.isNullOrEmpty()) {
                    commonST.prohibited_words?.let {
                        val userInput = fragment.binding.edContent.text.toString()
                        // Number of prohibited words contained in the input (case-insensitive)
                        val matchCount = it.count { word -> userInput.contains(word, ignoreCase = true) }
                        val joinedWords = it.joinToString("、")
                        val needHide = it.firstOrNull() == "*"
                        val notice = fragment.getString(R.string.ts_content)
                        // The dialog receives the server's whole word list, not only the words
                        // found in the input.
                        fragment.showSensitiveDialog(
                            notice,
                            ContextCompat.getColor(fragment.requireContext(), R.color.erro_grey),
                            it
                        )
                    }
                } else {
                    // Success order: broadcast the data update, refresh equity, re-enable merging,
                    // open the creation history screen, then mark the recent list index as paused.
                    TextVideoFragment.sendDataUpdateBroadcasts(fragment)
                    fragment.requestEquity()
                    fragment.setMergeEnabled(true)
                    Log.d(fragment.TAG, fragment.createRequest.toString())
                    fragment.startActivity(
                        Intent(fragment.requireActivity(), TextVideoCreateHistoryActivity::class.java)
                    )
                    ListIndexHolder.setRecentListIndex(ListIndexHolder.statusPause)
                }
            }
            else -> {
                val responseTVTimbre = data as ResponseTVTimbre
                // Only the first voice is taken. For items [A, B] the voice becomes A; an empty
                // list keeps whatever voice the request already held.
                val isEmpty = responseTVTimbre.items.isEmpty()
                if (!isEmpty) {
                    fragment.createRequest.voice = responseTVTimbre.items[0].voice
                }

                // Runs whether or not a voice was found, so the button reflects the current
                // request either way.
                fragment.updateGenerateButton()
            }
        }

    }

    override fun onFailure(code: Int, subCode: Int, message: String) {
        // Outside mode 1, a failure only refreshes the generate button, with no logging or
        // dialogs.
        if (mode == 1){
            fragment.setMergeEnabled(true)
            val properties = HashMap<String, String>()
            properties["isSuccess"] = "0"
            // Code 19105 reports a fixed reason. Any other code, for example 500 with message "x",
            // gets a brace-delimited record containing state:500, message x and the country tag.
            val reason = if(code == 19105){
                "Insufficient equity points"
            } else {
                val language = Locale.getDefault().language
                // The tag is built from the default locale's language and lowercased with that
                // same locale; it is computed again below for the separate country property.
                val localeText = TextHelper.localeTag("getDefault(...)", language, "toLowerCase(...)", "getCountry(...)")
                val countryCode = localeText.lowercase(Locale.getDefault())
                "{task_id:一开始失败，无,state:" + code + ",message：" + message + ",process:0,task_type:0,country:" + countryCode + "}"
            }

            properties["reason"] = reason
            val language = Locale.getDefault().language
            val localeText = TextHelper.localeTag("getDefault(...)", language, "toLowerCase(...)", "getCountry(...)")
            val langText = localeText.lowercase(Locale.getDefault())
            properties["country"] = langText
            // Both events are sent with the same property map, including isSuccess "0".
            Analytics.logEvent("Expose_BasicVideo_Result", properties)
            Analytics.logEvent("Expose_TextGenerateVideo_Result", properties)

            Log.d(fragment.TAG, code.toString())
            Log.d(fragment.TAG, message)

            // Analytics are logged for every code before this switch. 19108 only sets
            // needsRecharge and shows nothing. Codes not listed broadcast an update and toast the
            // code.
            when (code) {
                19105 -> {
                    val dialog: BaseFragmentDialog<*> = DialogFactory.createPurchaseDialog(
                        null, null, null, 0L, true,
                        "Function", "TextToVideo", "scenes", "credit_insufficient", 28
                    )
                    dialog.show(fragment.childFragmentManager, "BasicTextToVideo_WrittenNotEnough")
                }
                19106,
                19107 -> {
                    // 展示资源不够弹窗
                    val bundle = bundleOf(
                        "sourceNum" to "BasicTextToVideo_QuantityMax",
                        "sourceSpace" to "BasicTextToVideo_CapacityMax"
                    )
                    // entryPage is added after bundleOf, so the bundle holds three keys when it
                    // reaches the quota dialog.
                    bundle.putString("entryPage", "Function")

                    val quotaDialog = UrlBuilder.createQuotaDialog(bundle, "functionName", "TextToVideo", "subFeature", "scenes")
                    // set the arguments to be passed to the dialog box
                    quotaDialog.arguments = bundle
                    // Unlike the quota dialog in BasicTextVideoDialogListener, this one is shown
                    // without a callback.
                    quotaDialog.showIfInsufficient(fragment.requireActivity(), "BasicTextToVideo_WrittenNotEnough")
                }
                19108 -> {
                    fragment.needsRecharge = true
                }
                19916 -> {
                    // Sensitive content: show the notice without a word list
                    val noticeTs = fragment.getString(R.string.ts_content)
                    val color = ContextCompat.getColor(fragment.requireContext(), R.color.erro_grey)
                    // An empty list means the dialog has no words to list.
                    fragment.showSensitiveDialog(noticeTs, color, ArrayList())
                }
                else -> {
                    TextVideoFragment.sendDataUpdateBroadcasts(fragment)
                    ToastUtils.showErrorCode(fragment.requireActivity(), code, null)
                }
            }
        } else {
            fragment.updateGenerateButton()
        }
    }
}
