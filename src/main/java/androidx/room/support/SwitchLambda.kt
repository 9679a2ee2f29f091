/*
 * Packs many callbacks into one (Any?) -> Any? class. A constructor stores an index, a payload and
 * an owner and fixes caseIndex, and invoke switches on caseIndex and casts those fields back. The
 * branches forward redraw or storyboard regeneration requests to their controllers and report note
 * upload errors. They also save an edited scene script and refresh the sensitive-content banner in
 * two video activities, forward upload progress, finish the YouTube summary dialog after its
 * generate request, and swap a speaker role in a multi-speaker dialog and its host editor. Each
 * branch needs the argument and fields to have the types it casts to, or the cast throws.
 */
package androidx.room.support

import android.content.ContentValues
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SupportSQLiteDatabase
import agent.chat.AgentStoryboardController
import agent.chat.CharacterRedrawController
import agent.chat.StoryboardImageUpdate as StoryboardRegenerationBlock
import app.agent.MaterialItem
import app.analytics.Analytics
import app.api.VideoGenerationApi
import app.callback.StringUtils2
import app.dialog3.MultiSpeakerRoleManageDialog
import app.history.ListIndexHolder
import app.log.UrlBuilder
import app.welvimex.QuaveRioViewModel
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityTextLongVideoDetailBinding
import com.melvovan.reccloud.databinding.ActivityTextLongVideoScenesBinding
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.ContentsMultip
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.http.data.youtube.YtbSummaryCreateResp
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.zhy.http.okhttp.model.State
import app.collection.CollectionUtils
import app.tasks.DialogChoiceListener
import youtube.summary.SummaryType
import youtube.summary.YoutubeSummaryDialog

class SwitchLambda : (Any?) -> Any? {
    /**
     * Never changed after construction; the first constructor fixes it at 9 and the others take it
     * as a parameter, so the caller must pair it with fields that fit that branch's casts.
     */
    @JvmField val caseIndex: Int
    /**
     * Meaning depends on the case: the position sent with the request in 1 and 2, note id in 4,
     * scene position in 5 and 6, item position in 7, the type extra in 8 and a role slot in 9.
     */
    @JvmField val index: Int
    /**
     * A String in cases 1, 2, 4, 8 and 9, the scene item in 5 and 6, and a three-int function in
     * 7.
     */
    @JvmField val payload: Any?
    @JvmField val owner: Any?

    constructor(owner: MultiSpeakerRoleManageDialog, payload: String, index: Int) {
        caseIndex = 9
        this.owner = owner
        this.payload = payload
        this.index = index
    }

    /**
     * Differs from the next constructor only in argument order and in requiring a String payload.
     */
    constructor(payload: String, index: Int, caseIndex: Int, owner: Any?) {
        this.caseIndex = caseIndex
        this.owner = owner
        this.index = index
        this.payload = payload
    }

    constructor(payload: Any?, index: Int, owner: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.payload = payload
        this.index = index
        this.owner = owner
    }

    /**
     * Fits cases 5 and 6, whose casts expect a VideoSceneItem payload and an activity owner.
     */
    constructor(payload: VideoSceneItem, owner: BaseActivity<*>, index: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.payload = payload
        this.owner = owner
        this.index = index
    }

    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> return Unit // constructed by no file; the original branch is in SwitchLambdaUnusedKinds.kt
            1 -> {
                // index and payload are each wrapped in a one-element list, so one position and
                // its text reach requestRedraw together with the whole arg list.
                val characters = arg as List<agent.ImagePromptPolicyViolation>
                (owner as CharacterRedrawController).requestRedraw(
                    characters,
                    listOf(index),
                    listOf(payload as String)
                )
                return Unit
            }
            2 -> {
                val items = arg as List<Any?>
                val controller = owner as AgentStoryboardController
                // The regeneration block gets the items, controller, position and text, and is
                // handed to launchInScope instead of being run here.
                controller.launchInScope(
                    StoryboardRegenerationBlock(
                        items,
                        controller,
                        index,
                        payload as String
                    )
                )
                return Unit
            }
            3 -> return Unit // constructed by no file; the original branch is in SwitchLambdaUnusedKinds.kt
            4 -> {
                val event = arg as State
                // Any other State is ignored.
                if (event is State.Error) {
                    val builder = StringBuilder()
                    builder.append("status: ")
                    val error = event as State.Error
                    val errorCode = UrlBuilder.appendErrorInfo(error, builder, ", code: ", ", message: ", "onUploadNote")
                    val responseCode = error.httpResponseCode
                    val errorMessage = error.errorMessage
                    (owner as DialogChoiceListener).onError(errorCode, responseCode, errorMessage)
                    val contentBuilder = StringBuilder()
                    // Yields text like noteId:42,content: before appendValue adds the payload with
                    // ',' and tag onUploadNote.
                    contentBuilder.append("noteId:")
                    contentBuilder.append(index)
                    contentBuilder.append(",content:")
                    UrlBuilder.appendValue(contentBuilder, payload as String, ',', "onUploadNote")
                }
                return Unit
            }
            5 -> {
                val newText = arg as String
                val requestText = UrlBuilder.createLiveData(newText, "newText")
                val result = MutableLiveData<State>()
                val taskId = (payload as VideoSceneItem).task_id
                // The server update is requested with result as its output LiveData; the local
                // scene is changed in the same call without waiting on it.
                VideoGenerationApi.instance.updateScript(taskId, newText, requestText, result)
                val activity = owner as TextLongVideoDetailActivity
                val sceneList = activity.sceneList
                val sceneIndex = index
                // index must be a valid position in sceneList or the lookup throws.
                val current = sceneList[sceneIndex] as VideoSceneItem
                current.subject = newText
                activity.sceneAdapter.notifyItemChanged(sceneIndex)
                // updateSubtitleText is called only when the edited scene is the displayed one.
                if (activity.displaySceneIndex == sceneIndex) {
                    activity.updateSubtitleText()
                }
                val scenes = activity.sceneList
                // A subject containing '*' marks sensitive content
                var hasSensitive = false
                // Any '*' in any subject sets hasSensitive; subjects a and b*c give true.
                for (position in 0 until scenes.size) {
                    if (StringUtils2.containsChar(scenes[position].subject, '*')) {
                        hasSensitive = true
                        break
                    }
                }
                // With no '*' left, a visible banner is hidden and items is cleared; since showing
                // needs items non-null, later '*' edits leave the banner hidden until items is
                // non-null again.
                if (!hasSensitive) {
                    val sensitiveBinding = activity.binding as ActivityTextLongVideoDetailBinding
                    if (sensitiveBinding.llSensitive.visibility == View.VISIBLE) {
                        activity.binding.llSensitive.visibility = View.GONE
                        activity.items = null
                        return Unit
                    }
                }
                if (hasSensitive) {
                    val hiddenSensitiveBinding = activity.binding as ActivityTextLongVideoDetailBinding
                    // The banner is shown only when it is hidden and items is non-null; an already
                    // visible banner is left as is.
                    if (hiddenSensitiveBinding.llSensitive.visibility != View.VISIBLE && activity.items != null) {
                        val visibleSensitiveBinding = activity.binding as ActivityTextLongVideoDetailBinding
                        visibleSensitiveBinding.llSensitive.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            6 -> {
                val newText = arg as String
                val requestText = UrlBuilder.createLiveData(newText, "newText")
                val result = MutableLiveData<State>()
                val taskId = (payload as VideoSceneItem).task_id
                VideoGenerationApi.instance.updateScript(taskId, newText, requestText, result)
                // Same steps as case 5 for the scenes activity, except the current scene is read
                // from the vpImg pager and updateCaptionText is called.
                val activity = owner as TextLongVideoScenesActivity
                val sceneItems = activity.sceneItems
                val sceneIndex = index
                val current = sceneItems[sceneIndex] as VideoSceneItem
                current.subject = newText
                activity.sceneAdapter.notifyItemChanged(sceneIndex)
                if ((activity.binding as ActivityTextLongVideoScenesBinding)
                        .vpImg.currentItem == sceneIndex) {
                    activity.updateCaptionText()
                }
                val scenes = activity.sceneItems
                // A subject containing '*' marks sensitive content
                var hasSensitive = false
                for (position in 0 until scenes.size) {
                    if (StringUtils2.containsChar(scenes[position].subject, '*')) {
                        hasSensitive = true
                        break
                    }
                }
                if (!hasSensitive) {
                    val sensitiveBinding = activity.binding as ActivityTextLongVideoScenesBinding
                    if (sensitiveBinding.llSensitive.visibility == View.VISIBLE) {
                        activity.binding.llSensitive.visibility = View.GONE
                        activity.items = null
                        return Unit
                    }
                }
                if (hasSensitive) {
                    val hiddenSensitiveBinding = activity.binding as ActivityTextLongVideoScenesBinding
                    if (hiddenSensitiveBinding.llSensitive.visibility != View.VISIBLE && activity.items != null) {
                        val visibleSensitiveBinding = activity.binding as ActivityTextLongVideoScenesBinding
                        visibleSensitiveBinding.llSensitive.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            // Upload progress of one file of app.util4.RequestFactory.uploadImages (common.MultiCallback
            // kind 2 hands it the percentage).
            7 -> {
                val selectedIndex = arg as Int
                // payload gets the position, the owner list's size and arg; position 2 of a
                // five-item list at 40 calls it with (2, 5, 40).
                val position = index
                val itemCount = (owner as List<*>).size
                @Suppress("UNCHECKED_CAST")
                (payload as (Int, Int, Int) -> Unit).invoke(position, itemCount, selectedIndex)
                return Unit
            }
            // Result of the YouTube link dialog's generate request (youtube.summary.LinkDialogClickListener).
            8 -> {
                val response = arg as YtbSummaryCreateResp
                val eventParams = UrlBuilder.createParams("clickButton", "real_generate")
                val dialog = owner as YoutubeSummaryDialog
                // Any mode other than TranscriptSummary is logged as subtitles.
                val mode = if (dialog.mode == SummaryType.TranscriptSummary) "summary" else "subtitles"
                eventParams.put("mode", mode)
                eventParams.put("task_id", response.taskId)
                Analytics.trackEvent("YoutubePop", eventParams)
                // The speech text list index is reset to statusStart before the dialog continues.
                ListIndexHolder.setSpeechTextListIndex(ListIndexHolder.statusStart)
                val action = dialog.pendingAction
                val url = payload as String
                val typeName = index
                // A set pendingAction gets the task id, index and URL; otherwise
                // YoutubeSummaryActivity is started with them as extras. The dialog is dismissed
                // in both paths, allowing state loss.
                if (action != null) {
                    action.invoke(response.taskId, typeName, url)
                    dialog.dismissAllowingStateLoss()
                } else {
                    val context = dialog.activity
                    val intent = Intent(context, YoutubeSummaryActivity::class.java)
                    intent.putExtra("task_id", response.taskId)
                    intent.putExtra("type", typeName)
                    intent.putExtra("url", url)
                    dialog.startActivity(intent)
                    dialog.dismissAllowingStateLoss()
                }
                return Unit
            }
            9 -> {
                val speakerDto = arg as CharactersMultip
                val dialog = owner as MultiSpeakerRoleManageDialog
                // The host editor is updated only when the dialog has a callback; a callback of
                // another type makes the cast throw.
                val callbackDispatcher = dialog.callback as logging.CallbackDispatcher?
                if (callbackDispatcher != null) {
                    val originalRole = payload as String
                    val activity = callbackDispatcher.target as TextSpeechMoreEditActivity
                    val characterIterator = activity.characters.iterator()
                    var characterIndex = 0
                    while (characterIterator.hasNext()) {
                        val currentCharacter = characterIterator.next() as CharactersMultip
                        // characterIndex is increased before the match test, so the replaced slot
                        // is characterIndex - 1; the break means only the first character with the
                        // old role name is replaced.
                        characterIndex++
                        if (currentCharacter.character == originalRole) {
                            activity.characters[characterIndex - 1] = speakerDto
                            break
                        }
                    }
                    val contentIterator = activity.contents.iterator()
                    while (contentIterator.hasNext()) {
                        val content = contentIterator.next() as ContentsMultip
                        // Contents are matched on the old role name held in payload, so renaming A
                        // to B copies B's timbre, voice, rate, volume and name into every A line;
                        // the adapter is notified once per match.
                        if (content.character == originalRole) {
                            content.timbreItem = speakerDto.timbreItem
                            content.voice = speakerDto.voice
                            content.rate = speakerDto.rate
                            content.volume = speakerDto.volume
                            content.character = speakerDto.character
                            activity.textSpeechContentItemAdapter.notifyDataSetChanged()
                        }
                    }
                    activity.refreshNameList()
                }
                // The dialog's own list is updated at index even when there is no callback.
                dialog.characters[index] = speakerDto
                dialog.multiTTSRoleAdapter.notifyDataSetChanged()
                return Unit
            }
            else -> return Unit // constructed by no file; the original branch is in SwitchLambdaUnusedKinds.kt
        }
    }
}
