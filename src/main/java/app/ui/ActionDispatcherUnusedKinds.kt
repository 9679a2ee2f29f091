// Kinds 0-9, 11-19 and 27 of app.ui.ActionDispatcher, moved here verbatim. No file of the app
// constructs these kinds (grep `ActionDispatcher(` in files that import app.ui.ActionDispatcher: only
// 10, 20-26, 28 and 29 are). The imports are those of the original file. This file is not compiled
// and stays out of the build.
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

// Branches of ActionDispatcher.invoke() (caseId -> body):
private fun unusedKinds(caseId: Int, target: Any?, payload: Any?): Any? = when (caseId) {
        // Builds a GestureDetector on the target context whose listener is bound to the crop view
        // in payload. The detector itself is the result.
        0 -> {
            // The payload is cast before the target, so a wrong payload throws ClassCastException
            // first.
            val listener = GestureListener(payload as CropImageView, 1)
            // The two-argument GestureDetector uses the calling thread's Looper, so this case must
            // run on a thread that has one.
            GestureDetector(target as Context, listener)
        }

        // The selection goes through the container that holds the boxes, and the case returns Unit
        // whatever selectBox returns.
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
            // This works like case 3, but the activity comes from the controller's view reference,
            // and the cast fails for any other holder.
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
                    // This matches case 6. Only the tag and the payload type differ, and the
                    // download ends with the activity's scope.
                    CoroutineLauncher.launch(
                        tools.lifecycleScope, null,
                        DownloadVideoCoroutine(tools, "agent_storyboard", it, null), 3
                    )
                }
            }
            Unit
        }

        // Cases 11 and 12 cast the payload to String, so any other payload throws before the
        // request or submission starts.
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

        // Unlike most cases, this returns the match result to the caller instead of Unit, and
        // matching starts at index 0 of the payload.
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

        // Cases 15 and 16 return whatever the activity helper returns.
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
                // This is reached once the tips were confirmed, or outside the mainland
                // distribution, and the function opens with no prompt.
                fragment.openFunction(bean.funcName)
            }
            Unit
        }

        // Kind 22, moved later: its only constructor call is in VelvoRioEditCallbackUnusedKinds.kt
        // (VelvoRioEditCallback kind 11, which no file constructs).
        22 -> {
            // A copy is stored, so later edits to the live captions do not change the snapshot.
            val captions = (payload as CaptionsMul).copy()
            (target as VelvoRioEditMulActivity).captionsSnapshot = captions
            Unit
        }

        else -> Unit
}
