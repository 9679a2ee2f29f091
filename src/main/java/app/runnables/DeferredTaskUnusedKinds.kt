// Kinds 0, 2, 3, 4, 5, 8, 12, 16, 17 and 18 of app.runnables.DeferredTask, moved here verbatim. No
// compiled file of the app constructs these kinds (grep `DeferredTask(`: only 1 OrderListCallback,
// 6 SummaryUiUpdater, 7 SummaryFragment, 9 SpaceFragment and MultiCaseFunction3, 10
// VideoTranslateSelectCallback, 11 MultiCaseFunction3, 13 SubtitleStyleDialog, 14
// SubtitleColorListener, 15 QuaveRioActivity and 19 (else) WebAppInterface are; kind 18's only
// caller is app/download2/TaskRunnableUnusedKinds.kt, which stays out of the build, and kind
// 0's scroll is done by DeleteAnimListener's own Runnable). Imports below are those the moved
// bodies used. This file is not compiled and stays out of the build.
package app.runnables

import android.os.Message
import android.util.Pair
import androidx.media3.common.VideoSize
import androidx.recyclerview.widget.a_2
import com.pelnemex.common.business.crasherror.CrashHandler
import com.facebook.AccessToken
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.SpeechTextAnswer
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import speechtext.chat.SttResultChatDialog
import app.events.StringBuilderUtils
import java.util.Date
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import com.github.panpf.zoomimage.GlideZoomImageView
import app.almevo.AlmeVoFragment
import app.almevo.ScrollDelaySuspend
import kotlinx.coroutines.launch
import auth.AuthManager

            0 -> {
                // scroll the history list by the remaining offset
                val target = instance as SpeechTextHistoryListActivity
                // param holds the offset already scrolled, in pixels. An offset above dp_100 gives
                // a negative delta and scrolls back.
                val scroll = param as Ref.IntRef
                // Scrolls by the dp_100 size minus the offset already scrolled, so the total
                // reaches that size.
                target.binding.reSpeechTextHistoryList.smoothScrollBy(
                    0,
                    target.resources.getDimensionPixelSize(
                        R.dimen.dp_100
                    ) - scroll.element
                )
            }
            2 -> {
                // sending failed: drop the pending answer and re-enable input
                val dialog = instance as SttResultChatDialog
                val error = param as Exception
                val tag = dialog.TAG
                val builder = StringBuilder("\u53d1\u9001\u6d88\u606f\u5931\u8d25: ")
                // The failure is logged under the dialog's tag before any chat state changes.
                a_2.w(error, builder, tag)
                // Only a trailing non-user message is a pending answer; a trailing user message is
                // kept.
                if (dialog.chatMessages.isNotEmpty()) {
                    val last = dialog.chatMessages.last()
                    if (!last.isUser) {
                        dialog.chatMessages.removeAt(dialog.chatMessages.size - 1)
                        val adapter = dialog.chatMessageAdapter
                        val items = adapter.items
                        // The adapter list is rebuilt from chatMessages so both stay in step after
                        // the removal.
                        items.clear()
                        items.addAll(dialog.chatMessages)
                        adapter.notifyDataSetChanged()
                    }
                }
                // sending is cleared on failure too, so another question can be sent. Input and
                // the quick-question list are re-enabled together, as in kind 3.
                dialog.sending = false
                dialog.setInputEnabled(true)
                // Notifies only when the flag actually changes, avoiding a needless full rebind.
                if (!dialog.questionAdapter.enabled) {
                    dialog.questionAdapter.enabled = true
                    dialog.questionAdapter.notifyDataSetChanged()
                }
            }
            3 -> {
                // answer finished: store the final text and re-enable input
                val dialog = instance as SttResultChatDialog
                val result = param as SpeechTextAnswer
                // The conversation id is stored even when the last message is the user's and no
                // answer bubble is updated.
                dialog.conversationId = result.conversationId
                if (dialog.chatMessages.isNotEmpty()) {
                    val lastIndex = dialog.chatMessages.size - 1
                    val lastMsg = dialog.chatMessages[lastIndex]
                    if (!lastMsg.isUser) {
                        // The text falls back from the answer text, to the top-level text, to the
                        // streamed content, skipping blank values. For example, a blank answer
                        // text with text "Hi" gives "Hi".
                        val finalText: String =
                            result.answer?.text?.takeIf { !it.isBlank() } ?: result.text?.takeIf { !it.isBlank() } ?: lastMsg.content
                        // copy keeps every other field of the message; only the streaming flag,
                        // content and task id change.
                        dialog.chatMessages[lastIndex] = lastMsg.copy(
                            isStreaming = false,
                            content = finalText,
                            taskId = result.taskId
                        )
                        // Only the last adapter item is updated in place, with streaming off,
                        // instead of rebuilding the list.
                        dialog.chatMessageAdapter.updateLastAnswer(
                            finalText,
                            result.taskId,
                            false
                        )
                    }
                }
                dialog.sending = false
                dialog.setInputEnabled(true)
                if (!dialog.questionAdapter.enabled) {
                    dialog.questionAdapter.enabled = true
                    dialog.questionAdapter.notifyDataSetChanged()
                }
                // The dialog scrolls to the bottom even when no answer was updated.
                dialog.scrollToBottom()
            }
            4 -> {
                // append a streamed chunk to the last answer
                val dialog = instance as SttResultChatDialog
                val reply = param as String
                // A chunk that arrives while the last message is the user's is dropped, because
                // there is no answer to append it to.
                if (dialog.chatMessages.isNotEmpty()) {
                    val lastIndex = dialog.chatMessages.size - 1
                    val lastMsg = dialog.chatMessages[lastIndex]
                    if (!lastMsg.isUser) {
                        val current = lastMsg.content
                        // For example, content "Hel" plus the chunk "lo" gives "Hello".
                        val updated = StringBuilderUtils.builderOf(current).append(reply).toString()
                        // Each chunk is appended to the existing content and the message stays
                        // marked as streaming until the final answer arrives.
                        dialog.chatMessages[lastIndex] = lastMsg.copy(isStreaming = true, content = updated)
                        // The task id is empty while streaming; kind 3 sets the real one.
                        dialog.chatMessageAdapter.updateLastAnswer(dialog.chatMessages[lastIndex].content, "", true)
                        dialog.scrollToBottom()
                    }
                }
            }
            5 -> {
                (instance as vl.j_2).g(param as vl.b_2, Unit)
            }
            8 -> {
                val activity = instance as FilePlayerActivity
                val size = param as VideoSize
                activity.applyVideoSize(size)
            }
            16 -> {
                val target = instance as CrashHandler
                val path = param as String
                CrashHandler.a(target, path)
            }
            17 -> {
                // complete the request callbacks, then apply pending token refreshes
                val matched = instance as ArrayList<*>
                val batch = param as z2.y
                // Request callbacks complete before token refreshes are applied.
                for (item in matched) {
                    val pair = item as Pair<*, *>
                    (pair.first as z2.t_2).a(pair.second as z2.z_2)
                }
                for (item in batch.d) {
                    val refresh = item as z2.a_2
                    val currentToken = refresh.b
                    val result = refresh.a
                    val needsExtend = refresh.c
                    val permissions = refresh.d
                    val declinedPermissions = refresh.e
                    val expiredPermissions = refresh.f
                    val refresher = refresh.g
                    val refreshInProgress = refresher.d
                    val newTokenValue = result.a
                    val expiresAt = result.b
                    val dataAccessExpiration = result.d
                    val graphDomain = result.e
                    try {
                        val companion = z2.d.f
                        // With no current token nothing is applied, but the finally block still
                        // clears the flag.
                        if (companion.d().c != null) {
                            // Apply the refresh only if the current token still has the same
                            // identity as the one the refresh started from, so a token replaced
                            // meanwhile is not overwritten.
                            if (companion.d().c?.i === currentToken.i) {
                                // Skip the token update when no extension was requested and the
                                // response carried neither a new token nor an expiry; the finally
                                // block still clears the in-progress flag.
                                if (!needsExtend.get() && newTokenValue == null && expiresAt == 0) {
                                    continue
                                }
                                var expires = currentToken.a
                                // An absolute expiry in seconds wins; otherwise a relative
                                // lifetime is added to now, e.g. 3600 gives one hour from now;
                                // with neither, the old expiry is kept.
                                if (result.b != 0) {
                                    // The 1000L literal makes the product a Long. Int seconds
                                    // times 1000 would overflow past 2,147,483 seconds (about 24.8
                                    // days).
                                    expires = Date(result.b * 1000L)
                                } else if (result.c != 0) {
                                    val time = Date().time
                                    // The relative lifetime is in seconds, converted to
                                    // milliseconds before it is added to now in milliseconds.
                                    expires = Date(result.c * 1000L + time)
                                }
                                // A null new token value keeps the current token string.
                                val newToken = newTokenValue ?: currentToken.e
                                // Permission sets are replaced only when an extension was
                                // requested; otherwise the current token's sets are reused.
                                val newPermissions =
                                    if (!needsExtend.get()) currentToken.b
                                    else permissions
                                val newDeclinedPermissions =
                                    if (!needsExtend.get()) currentToken.c
                                    else declinedPermissions
                                val newExpiredPermissions =
                                    if (!needsExtend.get()) currentToken.d
                                    else expiredPermissions
                                // dataAccessExpiration is also in seconds; null keeps the current
                                // value.
                                val newDataAccessExpirationTime = if (dataAccessExpiration != null) {
                                    Date(dataAccessExpiration * 1000L)
                                } else {
                                    currentToken.j
                                }
                                val graph = graphDomain ?: currentToken.k
                                // The h, i and f fields of the current token carry over unchanged,
                                // and the refresh time is set to now.
                                val accessToken = AccessToken(
                                    newToken,
                                    currentToken.h,
                                    currentToken.i,
                                    newPermissions,
                                    newDeclinedPermissions,
                                    newExpiredPermissions,
                                    currentToken.f,
                                    expires,
                                    Date(),
                                    newDataAccessExpirationTime,
                                    graph
                                )
                                companion.d().c(accessToken, true)
                            }
                        }
                    } finally {
                        // Always cleared, even on skip or exception, so a later refresh can start.
                        refreshInProgress.set(false)
                    }
                }
            }
            18 -> {
                val holder = instance as fe.i_2
                (holder.a as z9.h).i(holder.c as String, param as List<*>)
            }
            // Former kind 11 (no caller passes an AuthManager and a token; MultiCaseFunction3's
            // kind 11 posts an image view and its fragment, so the zoom body now sits at 11).
            11 /* AuthManager */ -> {
                val manager = instance as AuthManager
                val token = param as String
                manager.updateLogin(token, false)
            }

            12 -> {
                // zoom in when the content is wider than the minimum scale allows
                val imageView = instance as GlideZoomImageView
                val fragment = param as AlmeVoFragment
                val zoomable = imageView.zoomable
                val contentSize = zoomable.o.value.a
                val viewSize = zoomable.p.value.a
                // The view size packs width in the high 32 bits and height in the low 32; for
                // example width 1080, height 1920 packs as (1080 shl 32) or 1920.
                val viewWidth = (viewSize shr 32).toInt()
                val viewHeight = (viewSize and 0xffffffffL).toInt()
                // A view with no size yet skips the zoom, which also avoids an infinite ratio from
                // dividing by zero.
                if (viewWidth > 0 && viewHeight > 0) {
                    // Only the content width is compared; content 2160 wide in a 1080 view gives
                    // ratio 2.0.
                    val ratio = (contentSize shr 32).toInt().toFloat() / viewWidth
                    // Written as a negated comparison so a NaN ratio also counts as above the
                    // minimum scale and starts the zoom.
                    if (!(ratio <= zoomable.R.value)) {
                        // The zoom runs in the fragment's lifecycleScope, so it is cancelled when
                        // the fragment is destroyed.
                        fragment.lifecycleScope.launch(
                            block = ScrollDelaySuspend(zoomable, ratio, viewSize)
                        )
                    }
                }
            }
