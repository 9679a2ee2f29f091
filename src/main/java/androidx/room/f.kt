/*
 * Provides one function object whose constructor integer picks a small conversion to apply to each
 * input. The conversions are predicates on strings, cleanup of streamed "data:" lines, key strings
 * built from entities, logging callbacks for results, and checks over the task ids of batch-create
 * responses. Each branch casts the untyped input to the type it expects, so a wrong input type
 * throws ClassCastException. The only state is the selector, so every call on one instance takes
 * the same branch.
 */
package androidx.room

import android.util.Log
import androidx.sqlite.SQLiteStatement
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.http.data.agent.AgentImageBatchCreateResponse
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchCreateResponse
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchSubject
import com.melvovan.reccloud.http.data.agent.AgentVideoTaskQueryResponse
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchCreateResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.zhy.http.okhttp.model.State
import app.api.TaskStateChecker
import callback.ResultCallback
import app.callback.StringUtils2

/**
 * The selector a is fixed at construction, and invoke switches on it each call, returning a
 * Boolean, a String, a nullable String or Unit.
 */
class f(@JvmField val a: Int) : (Any?) -> Any? {
    // The second argument is ignored.
    constructor(a: Int, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(a)

    override fun invoke(input: Any?): Any? {
        when (a) {
            4 -> {
                // Throws ClassCastException unless input is a State; otherwise nothing is done and
                // Unit is returned.
                input as State
                return Unit
            }
            5 -> {
                input as Int
                return Unit
            }
            // Unlike branch 8, a whitespace-only string gives false here, since it asks
            // StringUtils2 whether the string is blank.
            6 -> return !StringUtils2.isBlank(input as String)
            7 -> {
                val word = input as String
                val builder = StringBuilder()
                // Characters are kept in their original order; for example "Hi, there!" loses the
                // space, comma and exclamation mark and becomes "Hithere".
                for (i in 0 until word.length) {
                    val ch = word[i]
                    // Drop characters matched by m.d.B and punctuation (Unicode categories 20-24, 29, 30).
                    val skip = ch.isWhitespace() || when (Character.getType(ch)) {
                        20, 21, 22, 23, 24, 29, 30 -> true
                        else -> false
                    }
                    if (!skip) {
                        builder.append(ch)
                    }
                }
                return builder.toString()
            }
            // Only an empty string gives false, so "   " passes here although branch 6 rejects it.
            8 -> return (input as String).length > 0
            9 -> return StringUtils2.startsWith(input as String, "data:", false)
            // Strips the "data:" prefix and then trims through StringUtils2, so "data: {}" yields
            // "{}".
            10 -> return StringUtils2.trim(StringUtils2.removePrefix(input as String, "data:")).toString()
            11 -> {
                val line = input as String
                // The comparison is exact, so "" and "[DONE]" give false while " [DONE]" with a
                // leading space still gives true.
                return line.length > 0 && line != "[DONE]"
            }
            12 -> {
                val item = input as TimbreItem
                // Blank tags are dropped before joining, so tags ["a", " ", "b"] give "a,b", and a
                // null tag list prints as "tags=".
                val tags = item.tags?.filter { !StringUtils2.isBlank(it) }
                    ?.joinToString(",")
                return "voice=${item.voice}, title=${item.title}, gender=${item.gender}, tags=${tags ?: ""}"
            }
            13 -> return "@${(input as AgentVideoBatchSubject).name}"
            14 -> {
                val entity = input as AgentChatSessionEntity
                return "${entity.sessionId}:${entity.title}"
            }
            15 -> {
                val video = input as VideoTaskResult
                val queryResponse: AgentVideoTaskQueryResponse? = video.queryResponse
                // Missing parts become "" or 0, so the key always has six underscore-separated
                // fields; index 2 with taskId "t1" and nothing else gives "2_t1___0_0".
                return "${video.index}_${video.taskId ?: ""}_${queryResponse?.videoOssObject ?: ""}_" +
                    "${queryResponse?.audioOssObject ?: ""}_${video.videoOssUpdatedAt ?: 0L}_" +
                    "${video.audioOssUpdatedAt ?: 0L}"
            }
            16 -> {
                val result = input as CharacterImageResult
                // Takes the first non-null of the three image references in this order, and
                // returns null only when all three are null.
                return result.imageURL ?: result.remoteImageURL ?: result.imageOssObject
            }
            17 -> {
                Logger.d("RecKeyPointsNoteDialog", "保存的笔记内容: ${input as String}")
                return Unit
            }
            18 -> {
                Log.d("postSaveCaptionsStyleMul", (input as Boolean).toString())
                return Unit
            }
            19 -> {
                val state = input as State
                // Only State.Error is logged, together with its status, HTTP code and message;
                // every other State is ignored and Unit is returned.
                if (state is State.Error) {
                    Logger.d("textDancePoint", "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    state.status
                    state.httpResponseCode
                    val message: String = state.errorMessage
                }
                return Unit
            }
            20 -> {
                val state = input as State
                // Same handling as branch 19, logged under a different tag.
                if (state is State.Error) {
                    Logger.d("textVideoPoint", "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    state.status
                    state.httpResponseCode
                    val message: String = state.errorMessage
                }
                return Unit
            }
            21 -> {
                val state = input as State
                // Identical to branch 20, including the log tag.
                if (state is State.Error) {
                    Logger.d("textVideoPoint", "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    state.status
                    state.httpResponseCode
                    val message: String = state.errorMessage
                }
                return Unit
            }
            22 -> {
                val state = input as State
                // Same error-only logging, under its own tag.
                if (state is State.Error) {
                    Logger.d("getVTTasksProgress", "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    state.status
                    state.httpResponseCode
                    val message: String = state.errorMessage
                }
                return Unit
            }
            23 -> {
                Log.d("putTaskReVoice", (input as Boolean).toString())
                return Unit
            }
            24 -> {
                Log.d("checkCouponConfirm", (input as Boolean).toString())
                return Unit
            }
            25 -> {
                val state = input as State
                // Pairs with branch 24, which logs the Boolean result under the same tag; this
                // branch logs only failures.
                if (state is State.Error) {
                    Logger.d("checkCouponConfirm", "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    state.status
                    state.httpResponseCode
                    val message: String = state.errorMessage
                }
                return Unit
            }
            26 -> {
                TaskStateChecker
                // Gives false for any input without reading it.
                return false
            }
            27 -> {
                val response = input as AgentImageBatchCreateResponse
                // True as soon as one task id's state and code pass TaskStateChecker.checkState;
                // an empty taskIds list gives false.
                return response.taskIds.any { TaskStateChecker.checkState(it.state, it.code) }
            }
            28 -> {
                val response = input as AgentVideoV1BatchCreateResponse
                return response.taskIds.any { TaskStateChecker.checkState(it.state, it.code) }
            }
            else -> {
                // Every selector not matched above, including 0 to 3, negative values and values
                // over 28, lands here and expects an AgentVideoBatchCreateResponse.
                val response = input as AgentVideoBatchCreateResponse
                return response.taskIds.any { TaskStateChecker.checkState(it.state, it.code) }
            }
        }
    }
}
