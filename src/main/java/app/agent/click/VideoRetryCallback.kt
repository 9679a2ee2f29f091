/*
 * Acts as a single-argument callback chosen by type. Types 0 and 1 do the same thing: they pass
 * the video message's videos, the argument as an index, its ratio and flag to the adapter's
 * database function. Any other type expects a request State and writes a debug log only for
 * errors.
 */
package app.agent.click

import app.log.UrlBuilder
import callback.ResultCallback
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.zhy.http.okhttp.model.State

class VideoRetryCallback(
  val type: Int,
  val owner: Any?,
  val flag: Boolean,
  val holder: Any?,
) : (Any?) -> Unit {
  override fun invoke(p: Any?) {
    when (type) {
      // p must be an Int and holder a ChatMessageItem.AI.Video, or the casts throw.
      0 -> {
        (owner as AgentChatAdapter).database.invoke(
          (holder as ChatMessageItem.AI.Video).videos,
          p as Int,
          holder.ratio,
          flag
        )
      }

      1 -> {
        (owner as AgentChatAdapter).database.invoke(
          (holder as ChatMessageItem.AI.Video).videos,
          p as Int,
          holder.ratio,
          flag
        )
      }

      else -> {
        // The cast throws if p is not a State; non-error states log nothing.
        p as State
        if (p is State.Error) {
          val sb = StringBuilder("status: ")
          // The error builder is passed on to the request-info helper, with owner as its
          // ResultCallback.
          val errorInfo = UrlBuilder.appendErrorInfo(p, sb, ", code: ", ", message: ", "textSpeechTaskRetry")
          val httpResponseCode = p.httpResponseCode
          val errorMessage = p.errorMessage
          // The log ends with the holder string, or "isNUll" when it is null, then the truncation
          // flag and a comma.
          Logger.d(
            "textSpeechTaskRetry",
            UrlBuilder.appendRequestInfo(errorInfo, httpResponseCode, errorMessage, "taskId:", owner as ResultCallback)
              .append((holder as String?) ?: "isNUll")
              .append(",truncation_at:").append(flag).append(',').toString()
          )
        }
      }
    }
  }
}
