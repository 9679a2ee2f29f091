/*
 * Holds four untyped captured values and a kind, and when invoked casts them to whatever types
 * that kind's branch expects. Kind 2 takes a list of storyboard image results and launches a tile
 * refresh through the controller. Every other kind treats the input as a nullable State and, only
 * on an error state, reports status, HTTP code and message to a result callback and logs the
 * request parameters. Invocation always returns Unit.
 */
package app.zoom

import agent.chat.AgentStoryboardController
import agent.chat.TileRefreshAction
import app.callback5.MultiCallback
import app.log.UrlBuilder
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State

// One callback class shared by several call sites; kind selects the behaviour.
class AgentResultHandler : (Any?) -> Any? {
    val kind: Int
    val start: Any?
    val stop: Any?
    val graphicsLayer: Any?
    val tag: Any?

    constructor(start: Any?, stop: Any?, graphicsLayer: Any?, tag: Any?, kind: Int) {
        this.kind = kind
        this.start = start
        this.stop = stop
        this.graphicsLayer = graphicsLayer
        this.tag = tag
    }

    /**
     * Each field must hold the type its branch casts it to; otherwise invoke throws
     * ClassCastException here, not at construction.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val results = input as List<com.melvovan.reccloud.http.data.agent.StoryboardImageResult>
                // A BooleanRef is a mutable box, so the action and whoever created this handler
                // share one flag.
                val updateStarted = stop as kotlin.jvm.internal.Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val refreshIndexes = graphicsLayer as ArrayList<Int>
                val reason = tag as String
                val controller = start as AgentStoryboardController
                controller.launchInScope(TileRefreshAction(updateStarted, controller, results, refreshIndexes, reason))
            }
            else -> {
                // Non-error states, including null, leave this branch doing nothing.
                val state = input as State?
                if (state is State.Error) {
                    val builder = StringBuilder("status: ")
                    // The builder starts as "status: ", and logError's returned value becomes the
                    // status passed to onError.
                    val status = UrlBuilder.logError(state, builder, ", code: ", ", message: ", "getSpeechTextNoteList")
                    val httpResponseCode = state.httpResponseCode
                    val errorMessage = state.errorMessage
                    (start as callback.ResultCallback).onError(status, httpResponseCode, errorMessage)
                    // Here tag is read as the task id, and stop and graphicsLayer as page and
                    // per-page numbers.
                    Logger.d(
                        "getSpeechTextNoteList",
                        "task_id:" + (tag as String?) + ",page:" + (stop as Int?) + ",per_page:" + (graphicsLayer as Int?)
                                + ",orderBy:updated_at,"
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Fills the same fields as the first constructor, with only the parameter order and tag's
     * String? type differing.
     */
    constructor(start: Any?, tag: String?, stop: Any?, graphicsLayer: Any?, kind: Int) {
        this.kind = kind
        this.start = start
        this.tag = tag
        this.stop = stop
        this.graphicsLayer = graphicsLayer
    }
}
