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
                val controller = target as CharacterRedrawController
                val currentList = controller.state.characters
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

                    val mergedItem = controller.mergeCharacterResult(existing, update)
                    updatedList[result] = mergedItem
                }

                // State is updated before the adapter, so the adapter shows the list the
                // controller already holds.
                controller.updateCharacters(updatedList)
                controller.adapter.updateCharacters(updatedList, null)
                Unit
            }
            2 -> {
                val list = target as List<StoryboardImageResult>
                // An empty result leaves the current storyboards untouched rather than clearing
                // them.
                if (list.isNotEmpty()) {
                    val controller = extra as AgentStoryboardController
                    val withPrompts = controller.attachPrompts(list)
                    val distinctItems = withPrompts
                    controller.setStoryboards(distinctItems)
                    controller.adapter.updateStoryboards(param as String, distinctItems)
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
                val historyFragment = target as TextSpeechHistoryListFragment
                val dialog = ProcessDialog()
                // The dialog was just created, so this check only guards against a repeated show
                // of the same instance.
                if (!dialog.isAdded) {
                    dialog.show(historyFragment.getChildFragmentManager(), "process")
                }
                val inner = extra as View
                // The view stays disabled until the listener built below handles the task status.
                inner.isEnabled = false

                val listener = CarrierLogin(dialog, historyFragment, param as ItemSTMul, inner, 12)
                SpeechTaskHelper.queryTaskStatus(param.task_id, listener, historyFragment)
                Unit
            }
            10 -> {
                val editActivity = target as QuaveNiaEditActivity
                val secondaryText = param as String?
                if (secondaryText != null) {
                    @Suppress("UNCHECKED_CAST")
                    editActivity.requestCaptionsUpdate(extra as ArrayList<CaptionsMul>, 0, QuaveNiaEditAction(editActivity, 6))
                } else {
                    // As on the edit-more screen: the merge audio view comes back on the null path.
                    editActivity.showMergeAudio()
                }
                Unit
            }
            11 -> {
                val editMoreActivity = target as QuaveNiaEditMoreActivity
                val secondaryText = param as String?
                if (secondaryText != null) {
                    @Suppress("UNCHECKED_CAST")
                    editMoreActivity.saveSubtitles(extra as ArrayList<CaptionsMul>?, 0, QuaveNiaEditMoreCallback(editMoreActivity, 5))
                } else {
                    // Locking the preview tips goes with the merge audio view shown on the null
                    // path.
                    editMoreActivity.isPreviewTipsLocked = true
                    editMoreActivity.showMergeAudioView()
                }
                Unit
            }
            12 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            13 -> Unit // constructed by no file; the original branch is in b_2UnusedKinds.kt
            else -> {
                val processDialog = target as ProcessDialog
                val spaceFragment = extra as SpaceFragment
                if (!processDialog.isAdded) {
                    processDialog.show(spaceFragment.getChildFragmentManager(), "process")
                }
                // Throws if the options dialog is not set on the fragment.
                val optionsDialog = spaceFragment.optionsDialog!!
                val baseCallback = ShowDialogInvoker(processDialog, 2)
                SpaceFragment.reportClick("Copy")

                val success = TranItemCheckCallback(baseCallback, optionsDialog, 11, spaceFragment)

                val activity = spaceFragment.requireActivity()
                val item = param as FileBean?

                val copyAction = CopyFileCallback(success, item)
                val upgradeUserAction = ActionDispatcher2(success, item, 5, activity)

                // The user-info request decides between the copy action and the upgrade action for
                // the same item.
                val fetchUserInfo = CallbackDispatcher(copyAction, upgradeUserAction, 5, item)
                VideoApi.fetchUserInfo(fetchUserInfo, activity)
                Unit
            }
        }
    }
}
