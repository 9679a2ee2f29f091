package app.ui

import account.verify.BindPhoneFragment
import account.verify.CaptchaVerifyFragment
import account.verify.LoginLessPwdFragment
import agent.chat.AgentStoryboardController
import agent.chat.CharacterRedrawController
import agent.chat.DownloadVideoCoroutine
import aitips.AiTipsDialog
import ralmevex.MessageImageViewHolder
import ralmevex.ReferenceImageAdapter
import app.analytics.MultiTypeCallback
import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.View
import androidx.lifecycle.lifecycleScope
import codec.Base64Helper
import com.pelnemex.common.business.api.AppConfig
import com.dratalor.account.main.databinding.WxaccountFragmentBindPhoneBinding
import com.dratalor.account.main.databinding.WxaccountFragmentCaptchaVerifyBinding
import com.dratalor.account.main.databinding.WxaccountLayoutAccountLoginLessPwdCnBinding
import com.dratalor.accountui.ui.activity.AccountCenterActivity
import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity
import com.melvovan.reccloud.bean.ListItemBean
import com.melvovan.reccloud.customview.CropImageView
import com.melvovan.reccloud.customview.DraggableSelectionBox
import com.melvovan.reccloud.customview.MultiSelectionBoxContainer
import com.melvovan.reccloud.databinding.HomeFragmentMoreEditTextSpeechBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import app.dialog.TaskStatusDialog
import app.events.PrivacyUtils
import generation.ChoiceCallbacks
import generation.GenerationRequester
import generation.GenerationSubmitter
import app.gesture.GestureListener
import app.history.RealtimeSttFragment
import app.history.SpeechTextHistoryFragment
import home.FunctionListFragment
import kotlin.jvm.internal.x_2
import launcher.CoroutineLauncher
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.ws.RealWebSocket
import settings.AppFlags
import app.velvorio.callback.SubtitlesActionTask
import textmatch.RegexPattern
import app.upload.FileTaskUtils
import app.quavenia.ui.QuaveNiaEditAction
import app.quavenia.ui.QuaveNiaEditMoreCallback
import zoom.ZoomableEngine

/**
 * Runs one of many small actions chosen by caseId, casting target and payload to the types that
 * case expects. A mismatched pair throws ClassCastException at invoke time, not at construction.
 * Any caseId above 28 falls into the last branch.
 */
class ActionDispatcher(
    val caseId: Int, val target: Any?, val payload: Any?
) : () -> Any? {

    /** 对应自定义 lambda 的 invoke 体 */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseId) {
        // Builds a GestureDetector on the target context whose listener is bound to the crop view
        // in payload. The detector itself is the result.
        0 -> {
            val listener = GestureListener(payload as CropImageView, 1)
            GestureDetector(target as Context, listener)
        }

        1 -> {
            (target as MultiSelectionBoxContainer).selectBox(payload as DraggableSelectionBox)
            Unit
        }

        // Returns a log string built from the engine's current and user transforms. It does not
        // change the engine.
        2 -> (target as ZoomableEngine).let { engine ->
            "ZoomableEngine. ${payload as String}. animated started. transform=${
                PrivacyUtils.transformToString(engine.transform)
            }, userTransform=${PrivacyUtils.transformToString(engine.userTransform)}"
        }

        // The activity is read through the controller's reference, so the cast fails if that
        // reference holds no ToolsChatDemoActivity.
        3 -> {
            val activityRef = (target as CharacterRedrawController).activityRef
            ToolsChatDemoActivity.showTargets(
                activityRef.target as ToolsChatDemoActivity,
                payload as List<*>
            )
            Unit
        }

        4 -> {
            val activityRef = (target as AgentStoryboardController).view
            ToolsChatDemoActivity.showTargets(
                activityRef.target as ToolsChatDemoActivity,
                payload as List<*>
            )
            Unit
        }

        5 -> {
            (target as ToolsChatDemoActivity).handleMessage(payload as String)
            Unit
        }

        // Starts the download in the activity's lifecycleScope, so it is cancelled with the
        // activity. The "agent_character" tag tells it apart from the storyboard download in case
        // 9.
        6 -> {
            (target as ToolsChatDemoActivity).let { tools ->
                (payload as CharacterImageResult).imageURL.let {
                    CoroutineLauncher.launch(
                        tools.lifecycleScope, null,
                        DownloadVideoCoroutine(tools, "agent_character", it, null), 3
                    )
                }
            }
            Unit
        }

        7 -> {
            (target as ToolsChatDemoActivity).showResults(payload as List<VideoTaskResult>, true)
            Unit
        }

        8 -> {
            (target as ToolsChatDemoActivity).showVideoResult(payload as VideoTaskResult, true)
            Unit
        }

        9 -> {
            (target as ToolsChatDemoActivity).let { tools ->
                (payload as StoryboardImageResult).imageURL.let {
                    CoroutineLauncher.launch(
                        tools.lifecycleScope, null,
                        DownloadVideoCoroutine(tools, "agent_storyboard", it, null), 3
                    )
                }
            }
            Unit
        }

        // Hides the download-success bar before the new download starts, then names the file after
        // the current title text.
        10 -> {
            (target as TextSpeechMoreEditActivity).let { tools ->
                val statusDialog = TaskStatusDialog(tools, 0)
                (tools.binding as HomeFragmentMoreEditTextSpeechBinding).ivDownSuccess.llDownSuccess.setVisibility(
                    8
                )
                val title = (tools.binding as HomeFragmentMoreEditTextSpeechBinding).tvTitle.text.toString()
                FileTaskUtils.downloadFile(
                    payload as String,
                    title,
                    MultiTypeCallback(23, tools, statusDialog),
                    false
                )
            }
            Unit
        }

        11 -> {
            (target as GenerationRequester)
                .requestGeneration(payload as String)
            Unit
        }

        12 -> {
            (target as GenerationSubmitter)
                .submitGeneration(payload as String)
            Unit
        }

        13 -> (target as RegexPattern).let { regex ->
            (payload as String).let {
                Base64Helper.findMatch(
                    regex.pattern.matcher(it), 0,
                    it
                )
            }
        }

        // bindingAdapterPosition is -1 when the holder is no longer bound. Skipping then keeps a
        // stale position from reaching the preview callback.
        14 -> {
            (target as MessageImageViewHolder).bindingAdapterPosition.let { pos ->
                if (pos != -1) {
                    (payload as ReferenceImageAdapter).let { item ->
                        item.onPreviewImages.invoke(item.images.map { it.previewSource }, pos)
                    }
                }
            }
            Unit
        }

        15 -> AccountCenterActivity.showHowToBindDialog(
            target as AccountCenterActivity, payload as String
        )

        16 -> AccountPhoneHomeActivity.onLoginAfterAgree(
            target as AccountPhoneHomeActivity, payload as View
        )

        // Cases 17 to 19 only forward to static helpers, with the target and payload passed in the
        // same order.
        17 -> Http2Connection.ReaderRunnable.b(
            target as Http2Connection, payload as Http2Stream
        )

        18 -> Http2Connection.ReaderRunnable.a(
            target as Http2Connection, payload as x_2
        )

        19 -> RealWebSocket.d(target as x_2, payload as x_2)

        // The detail screen is opened by task id alone, so the item's other fields are not passed
        // on.
        20 -> {
            val fragment = target as RealtimeSttFragment
            val intent = Intent(fragment.requireContext(), RealTimeSTTDetailActivity::class.java)
            intent.putExtra("taskId", (payload as ItemRealTimeSTT).task_id)
            fragment.startActivity(intent)
            Unit
        }

        // Local files carry the file bean, and a fileType of 0 means video, otherwise audio. Cloud
        // items carry id, duration and the whole item instead. The shared extras after the branch
        // go in both cases.
        21 -> {
            val fragment = target as SpeechTextHistoryFragment
            val intent = Intent(fragment.requireActivity(), AudioRecordResultActivity::class.java)
            val item = payload as SpeechTextResultItem
            if (item.isLocalFile) {
                intent.putExtra("isLocalFile", true)
                // 来源未设置时以文件类型作为来源
                if (item.localFileBean.isSource == 0) {
                    // This writes back into the payload item itself, so the change persists
                    // outside this intent.
                    item.localFileBean.isSource = item.localFileBean.fileType
                }
                intent.putExtra(
                    "isSource",
                    if (item.localFileBean.fileType == 0) "LocalVideo" else "LocalAudio"
                )
                intent.putExtra("isTruncation", item.isTruncation)
                intent.putExtra("localFileBean", item.localFileBean)
            } else {
                intent.putExtra("ID", item.id)
                intent.putExtra("isSource", "Reccloud")
                intent.putExtra("recordTime", item.duration)
                intent.putExtra("taskId", item.taskId)
                intent.putExtra("speechTextInfo", item)
                intent.putExtra("isLocalFile", false)
            }
            intent.putExtra("fromHistoryList", true)
            intent.putExtra("state", item.state)
            intent.putExtra("pageFrom", "SpeechTextHistoryList")
            fragment.startActivity(intent)
            Unit
        }

        22 -> {
            // A copy is stored, so later edits to the live captions do not change the snapshot.
            val captions = (payload as CaptionsMul).copy()
            (target as VelvoRioEditMulActivity).captionsSnapshot = captions
            Unit
        }

        23 -> {
            (target as VelvoRioEditMulActivity).let { tools ->
                tools.handleText(payload as String, tools.textChanged, SubtitlesActionTask(tools, 6))
            }
            Unit
        }

        24 -> {
            (target as BindPhoneFragment)
                .focusInput((payload as WxaccountFragmentBindPhoneBinding).etCaptcha)
            Unit
        }

        25 -> {
            (target as LoginLessPwdFragment)
                .focusInput((payload as WxaccountLayoutAccountLoginLessPwdCnBinding).etCaptcha)
            Unit
        }

        26 -> {
            (target as CaptchaVerifyFragment)
                .focusInput((payload as WxaccountFragmentCaptchaVerifyBinding).etCaptcha)
            Unit
        }

        // The flag is read before the dialog shows. If the user is asked, opening the function is
        // left to the dialog's choice callback.
        27 -> {
            val confirmed = AppFlags.aiTipsConfirmed
            val fragment = target as FunctionListFragment
            val bean = payload as ListItemBean
            // 国内版且未确认过提示时先弹出 AI 提示框
            if (!confirmed && AppConfig.distribution().isMainland()) {
                val tipsDialog = AiTipsDialog()
                tipsDialog.setDialogChoiceCallback(ChoiceCallbacks(19, fragment, bean))
                // The dialog is shown on the activity's fragment manager with an empty tag.
                tipsDialog.show(fragment.requireActivity().supportFragmentManager, "")
            } else {
                fragment.openFunction(bean.funcName)
            }
            Unit
        }

        // Cases 28 and else share the same call shape but target different activities and
        // callbacks.
        28 -> {
            (target as QuaveNiaEditActivity).let { tools ->
                tools.updateCaptions(payload as ArrayList<CaptionsMul>, 0, QuaveNiaEditAction(tools, 3))
            }
            Unit
        }

        else -> {
            (target as QuaveNiaEditMoreActivity).let { tools ->
                tools.updateCaptions(payload as ArrayList<CaptionsMul>, 0, QuaveNiaEditMoreCallback(tools, 3))
            }
            Unit
        }
    }
}
