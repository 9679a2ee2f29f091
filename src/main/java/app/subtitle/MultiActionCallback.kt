/*
 * Adapts several callbacks into one (Any?) -> Any? function. The constructor fixes target,
 * argument and flags, so each instance always takes the same branch. invoke casts its input to the
 * type that branch expects, then either stores a chosen speaker in a dialog's role list or passes
 * an HTTP error state on to a listener. Both target and the input must have the type their branch
 * casts to, or invoke throws ClassCastException.
 */
package app.subtitle

import app.callback5.MultiCallback
import app.log.UrlBuilder
import app.textvideo.ListenerAdapter
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.zhy.http.okhttp.model.State

/**
 * One function object whose flags pick the task. 0 and 1 assign a speaker to role index argument.
 * 3 and 4 report errors with argument as the id. 2 (Room column resolving) and any other value
 * (zoomimage region decoding) are library code, moved to MultiActionCallbackLibraryInternals.kt.
 */
class MultiActionCallback(target: Any?, argument: Int, flags: Int) : (Any?) -> Any? {
    private val target: Any? = target
    private val argument: Int = argument
    private val flags: Int = flags


    @Suppress("UNCHECKED_CAST")
    override fun invoke(self: Any?): Any? {
        when (flags) {
            0 -> {
                // A speaker from a dialog's list, which is written into role slot argument.
                val it: Speakers = self as Speakers
                val outer: MultiRoleChooseDialog = target as MultiRoleChooseDialog
                // The activity update is optional: with no holder, the speaker is still stored in
                // the dialog.
                if (outer.dataHolder != null) {
                    val source: QuaveNiaEditMoreActivity = outer.dataHolder!!.target as QuaveNiaEditMoreActivity
                    QuaveNiaEditMoreActivity.modifySpeaker(source, it)
                }
                outer.selectedSpeaker = it
                // argument must be a valid index into roles, otherwise this assignment throws.
                outer.roles[argument] = it
                // Redraws the whole role list because only the slot index is known, not an adapter
                // position.
                outer.roleAdapter.notifyDataSetChanged()
            }

            1 -> {
                val it: Speakers = self as Speakers
                val outer: MultiRoleChooseDialog2 = target as MultiRoleChooseDialog2
                if (outer.captionsHolder != null) {
                    val source: QuaveNiaEditMoreActivity =
                        outer.captionsHolder!!.target as QuaveNiaEditMoreActivity
                    QuaveNiaEditMoreActivity.modifySpeaker(source, it)
                }
                outer.selectedSpeaker = it
                outer.roles[argument] = it
                outer.multiTTSRoleChooseAdapter.notifyDataSetChanged()
                // Only this dialog type rebuilds its preview after a role changes.
                outer.refreshPreview()
            }

            2 -> {} // Room internals: see MultiActionCallbackLibraryInternals.kt

            3 -> {
                val it: State = self as State
                // Non-error states such as loading or success fall through with no effect.
                if (it is State.Error) {
                    // The text built here is passed on as the first value of the error report,
                    // next to the HTTP code and the message.
                    val status = UrlBuilder.appendErrorInfo(
                        it,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "delJob"
                    )
                    val outer: MultiCallback = target as MultiCallback
                    outer.onEventResult(status, it.httpResponseCode, it.errorMessage)
                    // argument holds the id of the deleted job here, not a role index.
                    Logger.d("delJob", "id:$argument,")
                }
            }

            4 -> {
                val it: State = self as State
                if (it is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        it,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "delNote"
                    )
                    val outer: ListenerAdapter = target as ListenerAdapter
                    outer.onError(status, it.httpResponseCode, it.errorMessage)
                    // In this branch argument is the note id.
                    Logger.d("delNote", "id:$argument,")
                }
            }

            else -> {} // zoomimage region decode: see MultiActionCallbackLibraryInternals.kt
        }

        // Every branch, including the empty ones, returns Unit, so callers cannot tell which
        // branch ran.
        return Unit
    }
}
