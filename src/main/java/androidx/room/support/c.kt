/*
 * Wraps several unrelated callbacks in one single-argument function object: caseIndex picks the
 * branch, and three untyped slots, holder, label and extra, carry whatever that branch captured.
 * Four constructors fill the same four fields and differ only in parameter order and types. Inside
 * invoke, each branch casts the slots and p1 to the types it expects. The branches apply a
 * template result to a keypoints fragment, launch storyboard update tasks, rewrite and save an
 * agent video configuration, merge a generated clip into a list on the UI thread, pass failed
 * network State values to an onError callback with log lines, and finish an account binding.
 */
package androidx.room.support

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.sqlite.db.SupportSQLiteDatabase

import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.http.data.textspeech.ResponseSTDownUrl
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.zhy.http.okhttp.model.State

import app.callbacks.RealtimeKeypointsFragment

import agent.AgentSessionInfo

import agent.chat.AgentStoryboardController
import agent.chat.AgentStyleOption
import agent.chat.CharacterRedrawController
import agent.chat.ListRefreshRunnable
import storyboard.StoryboardUpdateTask

import app.picker.ChoiceItem

import java.io.Serializable
import java.util.ArrayList

import app.textvideo.ListenerAdapter
import app.textspeech.ActionCallback

import app.upload.FileTaskUtils
import app.callback4.ClientHolder
import ralmevex.AIVideoViewModel

import app.auth2.DialogFactory
import app.util.ToastUtils
import callback.ResultCallback
import app.account3.EventBus2
import app.account3.LoginTracker
import app.request2.UserRequest

import kotlinx.coroutines.Job

// Shared callback class: caseIndex selects which body invoke() runs.
class c : (Any?) -> Any? {

    /**
     * Fixed at construction and read only by invoke, where it decides how p1 and the other three
     * fields are cast.
     */
    @JvmField val caseIndex: Int
    /**
     * holder, label and extra have no fixed meaning: the same slot holds a TemplateItem, a
     * BooleanRef, an activity or a callback depending on caseIndex, so a wrong pairing fails with
     * a cast exception inside invoke.
     */
    @JvmField val holder: Any?
    @JvmField val label: Any?
    @JvmField val extra: Any?

    constructor(caseIndex: Int, holder: Any?, label: String?, extra: String?) {
        // Every constructor assigns all four vals exactly once, which Kotlin requires when the
        // class has no primary constructor.
        this.caseIndex = caseIndex
        this.holder = holder
        this.label = label
        this.extra = extra
    }

    /**
     * Unlike the first overload, label is the only String? parameter here, so extra and holder may
     * hold any object.
     */
    constructor(caseIndex: Int, label: String?, extra: Any?, holder: Any?) {
        this.caseIndex = caseIndex
        this.extra = extra
        this.label = label
        this.holder = holder
    }

    /**
     * Here caseIndex comes last, and holder must be Serializable, such as an ArrayList.
     */
    constructor(extra: Any?, holder: Serializable?, label: String?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.extra = extra
        this.holder = holder
        this.label = label
    }

    /**
     * caseIndex sits third, and label and extra accept any type.
     */
    constructor(label: Any?, extra: Any?, caseIndex: Int, holder: Any?) {
        this.caseIndex = caseIndex
        this.label = label
        this.extra = extra
        this.holder = holder
    }

    override fun invoke(p1: Any?): Any? {
        // Negative indices and indices above 16 have no branch of their own, so they fall to the
        // account-binding else branch rather than failing.
        when (caseIndex) {
            0 -> return Unit // constructed by no file; the original branch is in cUnusedKinds.kt

            1 -> {
                val frag = extra as RealtimeKeypointsFragment
                // p1 reports success as a Boolean. True applies the chosen template's id and the
                // summary text in label to taskDetail, and false only shows a toast.
                if (p1 as Boolean) {
                    // The safe calls skip the assignments when taskDetail is null, but the value
                    // is still published and the fetch still runs.
                    frag.taskDetail?.summaryType = (holder as TemplateItem).id
                    frag.taskDetail?.summaryContent = label as String

                    // The updated detail is pushed to detailLiveData first, and then fetchCardTask
                    // runs with the fragment's focusMode.
                    frag.viewModel.detailLiveData.value = frag.taskDetail
                    frag.viewModel.fetchCardTask(frag.focusMode)
                } else {
                    ToastUtils.showStringResource(
                        frag.requireActivity(),
                        R.string.respuest_file_tips_common,
                        false
                    )
                }
                return Unit
            }

            2 -> return Unit // constructed by no file; the original branch is in cUnusedKinds.kt
            3 -> return Unit // constructed by no file; the original branch is in cUnusedKinds.kt

            4 -> {
                val storyboards = p1 as List<*>
                // holder is a Ref.BooleanRef, a mutable Boolean box shared by reference, so the
                // launched task and whoever built this callback read and write the same flag.
                val completed = holder as kotlin.jvm.internal.Ref.BooleanRef
                val ratio = label as String?
                val controller = extra as AgentStoryboardController
                // The work is not done here. StoryboardUpdateTask is launched in the controller's
                // scope, and invoke returns Unit at once.
                controller.launchInScope(StoryboardUpdateTask(completed, controller, storyboards, ratio))
                return Unit
            }

            5 -> {
                val storyboards = p1 as List<*>
                val positions = holder as ArrayList<*>
                val ratio = label as String?
                val controller = extra as AgentStoryboardController
                // Same launch as case 4, but with a list of positions in place of the completion
                // flag, and this task constructor takes the storyboards first.
                controller.launchInScope(StoryboardUpdateTask(storyboards, controller, positions, ratio))
                return Unit
            }

            6 -> {
                val current = label as List<AgentStyleOption>
                val baseConfig = extra as AgentVideoBaseConfig
                val activity = holder as ToolsChatDemoActivity
                val choices = p1 as ChoiceItem
                // Matches the picked item to a style option by key. The first match wins, and no
                // match leaves the configuration unchanged.
                val selectedStyle = current.firstOrNull { it.key == choices.key }
                if (selectedStyle != null) {
                    // copy with one positional argument replaces only the first property, here
                    // with the style's name.
                    val updated = baseConfig.copy(selectedStyle.name)
                    // The same updated config goes to the view model, then to the activity, then
                    // to storage under the agent's current scene, in that order.
                    activity.videoConfigViewModel.updateConfig(updated)
                    activity.updateVideoConfig(updated)
                    activity.saveVideoConfig(updated, activity.agent.currentScene)
                }
                return Unit
            }

            7 -> {
                val selected = p1 as String
                val current = extra as AgentVideoBaseConfig
                // Only the fifth property changes; the rest are copied as they are.
                val config = current.copy(
                    current.component1(),
                    current.component2(),
                    current.component3(),
                    current.component4(),
                    selected
                )
                val initialConfig = label as ToolsChatDemoActivity
                val sessionInfo = holder as AgentSessionInfo
                // applySceneConfig derives the config for this session, and its result, not
                // config, is what the three following calls apply and save.
                val applySceneConfig = initialConfig.applySceneConfig(config, sessionInfo)
                initialConfig.videoConfigViewModel.updateConfig(applySceneConfig)
                initialConfig.updateVideoConfig(applySceneConfig)
                initialConfig.saveVideoConfig(applySceneConfig, sessionInfo)
                return Unit
            }

            8 -> {
                val initialMaterialIds = p1 as List<*>
                val result = extra as VideoTaskResult
                // The clip starts with no prohibited words. Those come from the refused prompts
                // (initialMaterialIds) through mergeResults.
                val clip = agent.chat.MisaRoPolicyTarget(
                    result.index,
                    result.prompt,
                    label as String?,
                    result.subtitleContent,
                    emptyList()
                )
                val activity = holder as ToolsChatDemoActivity
                // mergeResults receives a one-element list holding the new clip, together with
                // p1's materials. The merged list is wrapped in a ListRefreshRunnable with the
                // value 4, and runOnUiThread runs it on the main thread, at once if already there.
                val buildSelectedMaterials =
                    ToolsChatDemoActivity.mergeResults(activity, arrayListOf(clip), initialMaterialIds)
                activity.runOnUiThread(
                    ListRefreshRunnable(
                        activity,
                        buildSelectedMaterials,
                        4
                    )
                )
                return Unit
            }

            9 -> return Unit // constructed by no file; the original branch is in cUnusedKinds.kt

            10 -> return Unit // constructed by no file; the original branch is in cUnusedKinds.kt

            11 -> {
                val state = p1 as State
                // Cases 11 to 15 share one shape. Any State other than Error is ignored. An Error
                // is logged, forwarded to the captured callback's onError with status, HTTP code
                // and message, and then followed by a second log line of the request's inputs.
                if (state is State.Error) {
                    val status = state.status
                    Logger.d("postSaveCaptionsStyleMul", "status: $status, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    val httpResponseCode = state.httpResponseCode
                    val errorMessage: String = state.errorMessage
                    (extra as DialogFactory).onError(status, httpResponseCode, errorMessage)
                    // A null style prints as isNUll in the style field, while the req and lang
                    // fields concatenate the raw reference, which prints null.
                    val style = holder as ResponseStyleDataVTran?
                    Logger.d(
                        "postSaveCaptionsStyleMul",
                        "req:" + style +
                                "lang:" + style +
                                ",style:" + (style?.toString() ?: "isNUll") +
                                "uniqid:" + (label as String?) + ','
                    )
                }
                return Unit
            }

            12 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = state.status
                    Logger.d("deleteDocumentChats", "status: $status, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    val httpResponseCode = state.httpResponseCode
                    val errorMessage: String = state.errorMessage
                    (holder as ListenerAdapter).onError(status, httpResponseCode, errorMessage)
                    val taskId = label as String?
                    Logger.d(
                        "deleteDocumentChats",
                        "task_id:" + (taskId ?: "isNull") + ",message_ids:" + (extra as String?) + ','
                    )
                }
                return Unit
            }

            13 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = state.status
                    Logger.d("postCreateTSTranslateCheck", "status: $status, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    val httpResponseCode = state.httpResponseCode
                    val errorMessage: String = state.errorMessage
                    (holder as ActionCallback).onError(status, httpResponseCode, errorMessage)
                    val content = label as String?
                    val language = extra as String?
                    Logger.d(
                        "postCreateTSTranslateCheck",
                        "content:" + (content ?: "isNUll") + ",language:" + (language ?: "isnull") + ','
                    )
                }
                return Unit
            }

            14 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = state.status
                    Logger.d("taskRetry", "status: $status, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    val httpResponseCode = state.httpResponseCode
                    val errorMessage: String = state.errorMessage
                    (extra as ResultCallback).onError(status, httpResponseCode, errorMessage)
                    val taskId = label as String?
                    val truncationAt = holder as Int?
                    Logger.d(
                        "taskRetry",
                        "taskId:" + (taskId ?: "isNUll") + ",truncation_at:" + (truncationAt ?: "null") + ','
                    )
                }
                return Unit
            }

            15 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = state.status
                    Logger.d("putSaveCaptionsStyle", "status: $status, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    val httpResponseCode = state.httpResponseCode
                    val errorMessage: String = state.errorMessage
                    (extra as ResultCallback).onError(status, httpResponseCode, errorMessage)
                    val style = holder as ResponseStyleDataVTran?
                    val taskId = label as String?
                    Logger.d(
                        "putSaveCaptionsStyle",
                        "req:" + style + "taskId:" + (taskId ?: "isNUll") + ','
                    )
                }
                return Unit
            }

            16 -> return Unit // constructed by no file; the original branch is in cUnusedKinds.kt
            else -> {
                // p1 may be null, but info!! throws NullPointerException only after the toast and
                // finishActivity have already run, so a null user leaves those effects in place.
                val info = p1 as BaseUserInfo?
                ToastUtil.showSafe(label as FragmentActivity?, R.string.account_bind_success)
                LoginTracker.finishActivity()
                // The posted UserRequest pairs the newly bound user info with the method taken
                // from the UserRequest captured in extra.
                EventBus2.post(UserRequest(info!!, (extra as UserRequest).method))
                (holder as () -> Any?).invoke()
                // Reached only after holder's no-argument function has run last, and its result is
                // discarded.
                return Unit
            }
        }
    }
}
