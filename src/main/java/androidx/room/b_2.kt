package androidx.room

import android.view.View
import agent.chat.AgentStoryboardController
import agent.chat.CharacterRedrawController
import app.api.VideoApi
import app.callback4.ActionDispatcher2
import app.callback4.CarrierLogin
import app.callbacks2.ShowDialogInvoker
import app.callbacks2.SpaceFragment
import app.database.CallbackDispatcher
import cf.ResponseParserHandler as TranItemCheckCallback
import app.dialog2.ProcessDialog
import app.upload.CopyFileCallback
import app.upload.SpeechTaskHelper
import app.quavenia.ui.QuaveNiaEditAction
import app.quavenia.ui.QuaveNiaEditMoreCallback
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverRemoveItem
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * Single lambda object that dispatches on kind; each branch reads target, extra and param as
 * different types, so the constructor arguments must match the branch the kind selects or the
 * casts throw.
 */
class b_2(val target: Any?, val extra: Any?, val kind: Int, val param: Any?) : () -> Any? {

    /**
     * Always builds the kind 4 branch: third-party bind confirmation on the account center screen.
     */
    // constructor(AccountCenterActivity, String?, Map<*, *>?) (kind 4): called by no file; moved to b_2UnusedKinds.kt
    /**
     * Unlike the other constructor, kind is passed through, so the caller decides which branch
     * runs.
     */
    constructor(param: String?, target: BaseActivity<*>, extra: ArrayList<*>?, kind: Int) : this(target, extra, kind, param)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            1 -> {
                val init = target as CharacterRedrawController
                val currentList = init.state.characters
                // Edits go into a copy so the controller state and the adapter both receive one
                // finished list.
                val updatedList = ArrayList(currentList)
                val list = extra as ArrayList<*>

                // Each entry of the batch is a target position; the update for it sits at the same index in param
                for ((index, value) in list.withIndex()) {
                    val result = (value as Number).toInt()

                    // Positions outside the current list are skipped, not treated as errors, so a
                    // stale batch after the list shrank does nothing.
                    if (result < 0 || result >= currentList.size) continue

                    // param may be shorter than extra; getOrNull yields null for the missing
                    // updates and those positions are left unchanged.
                    val update = (param as List<*>).getOrNull(index) as CharacterImageResult?

                    if (update == null || update.isLoading) continue

                    val existing = updatedList[result]

                    val mergedItem = init.mergeCharacterResult(existing, update)
                    updatedList[result] = mergedItem
                }

                // State is updated before the adapter, so the adapter shows the list the
                // controller already holds.
                init.updateCharacters(updatedList)
                init.adapter.updateCharacters(updatedList, null)
                Unit
            }
            2 -> {
                val list = target as List<StoryboardImageResult>
                // An empty result leaves the current storyboards untouched rather than clearing
                // them.
                if (list.isNotEmpty()) {
                    val init2 = extra as AgentStoryboardController
                    val withPrompts = init2.attachPrompts(list)
                    val distinctItems = withPrompts
                    init2.setStoryboards(distinctItems)
                    init2.adapter.updateStoryboards(param as String, distinctItems)
                }
                Unit
            }
            3 -> {
                val activity = target as SubtitleRemoveActivity
                @Suppress("UNCHECKED_CAST")
                activity.startRemove(param as String, extra as List<SubtitleRemoverRemoveItem>)
                Unit
            }
            4 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            5 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            6 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            7 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            8 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            9 -> {
                val self3 = target as TextSpeechHistoryListFragment
                val dialog = ProcessDialog()
                // The dialog was just created, so this check only guards against a repeated show
                // of the same instance.
                if (!dialog.isAdded) {
                    dialog.show(self3.getChildFragmentManager(), "process")
                }
                val inner = extra as View
                // The view stays disabled until the listener built below handles the task status.
                inner.isEnabled = false

                val listener = CarrierLogin(dialog, self3, param as ItemSTMul, inner, 12)
                SpeechTaskHelper.queryTaskStatus(param.task_id, listener, self3)
                Unit
            }
            10 -> {
                val activity3 = target as QuaveNiaEditActivity
                val secondaryText = param as String?
                if (secondaryText != null) {
                    @Suppress("UNCHECKED_CAST")
                    activity3.requestCaptionsUpdate(extra as ArrayList<CaptionsMul>, 0, QuaveNiaEditAction(activity3, 6))
                } else {
                    // As on the edit-more screen: the merge audio view comes back on the null path.
                    activity3.showMergeAudio()
                }
                Unit
            }
            11 -> {
                val activity4 = target as QuaveNiaEditMoreActivity
                val secondaryText = param as String?
                if (secondaryText != null) {
                    @Suppress("UNCHECKED_CAST")
                    activity4.saveSubtitles(extra as ArrayList<CaptionsMul>?, 0, QuaveNiaEditMoreCallback(activity4, 5))
                } else {
                    // Locking the preview tips goes with the merge audio view shown on the null
                    // path.
                    activity4.isPreviewTipsLocked = true
                    activity4.showMergeAudioView()
                }
                Unit
            }
            12 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            13 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            else -> {
                val dialog2 = target as ProcessDialog
                val fragment2 = extra as SpaceFragment
                if (!dialog2.isAdded) {
                    dialog2.show(fragment2.getChildFragmentManager(), "process")
                }
                // Throws if the options dialog is not set on the fragment.
                val activity5 = fragment2.optionsDialog!!
                val baseCallback = ShowDialogInvoker(dialog2, 2)
                SpaceFragment.reportClick("Copy")

                val success = TranItemCheckCallback(baseCallback, activity5, 11, fragment2)

                val requireActivity = fragment2.requireActivity()
                val item = param as FileBean?

                val copyAction = CopyFileCallback(success, item)
                val upgradeUserAction = ActionDispatcher2(success, item, 5, requireActivity)

                // The user-info request decides between the copy action and the upgrade action for
                // the same item.
                val fetchUserInfo = CallbackDispatcher(copyAction, upgradeUserAction, 5, item)
                VideoApi.fetchUserInfo(fetchUserInfo, requireActivity)
                Unit
            }
        }
    }
}
