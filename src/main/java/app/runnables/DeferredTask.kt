package app.runnables

import android.graphics.Rect
import android.os.Message
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.VideoSize
import androidx.recyclerview.widget.a_2
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.business.crasherror.CrashHandler
import com.facebook.AccessToken
import com.github.panpf.zoomimage.GlideZoomImageView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.SpeechTextAnswer
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import com.melvovan.reccloud.ui.page.web.WebActivity
import speechtext.chat.SttResultChatDialog
import app.events.StringBuilderUtils
import app.callbacks2.SpaceFragment
import app.speechtext.SummaryFragment
import app.almevo.AlmeVoFragment
import app.almevo.ScrollDelaySuspend
import app.util.PrefsStore
import app.dialogs.ConversationDialogFragment
import app.webview.WebAppInterface
import app.choosedialog.ChooseSubtitleDialog
import auth.AuthManager
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Runnable whose behavior is picked by id; instance and param are cast to the types that branch
 * expects, so a mismatched pair throws ClassCastException when run.
 */
class DeferredTask(
    val id: Int,
    val instance: Any?,
    val param: Any?
) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                // scroll the history list by the remaining offset
                val target = instance as SpeechTextHistoryListActivity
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

            1 -> {
                // show the empty view or the order list
                val activity = instance as OrderListActivity
                val result = param as ArrayList<*>
                activity.binding.llEmpty.visibility =
                    if (result.isEmpty()) View.VISIBLE else View.GONE
                activity.binding.rvOrderList.visibility =
                    if (result.isEmpty()) View.GONE else View.VISIBLE
            }

            2 -> {
                // sending failed: drop the pending answer and re-enable input
                val dialog = instance as SttResultChatDialog
                val error = param as Exception
                val tag = dialog.TAG
                val builder = StringBuilder("\u53d1\u9001\u6d88\u606f\u5931\u8d25: ")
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
                dialog.conversationId = result.conversationId
                if (dialog.chatMessages.isNotEmpty()) {
                    val lastIndex = dialog.chatMessages.size - 1
                    val lastMsg = dialog.chatMessages[lastIndex]
                    if (!lastMsg.isUser) {
                        val finalText: String =
                            result.answer?.text?.takeIf { !it.isBlank() } ?: result.text?.takeIf { !it.isBlank() } ?: lastMsg.content
                        dialog.chatMessages[lastIndex] = lastMsg.copy(
                            isStreaming = false,
                            content = finalText,
                            taskId = result.taskId
                        )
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
                dialog.scrollToBottom()
            }

            4 -> {
                // append a streamed chunk to the last answer
                val dialog = instance as SttResultChatDialog
                val reply = param as String
                if (dialog.chatMessages.isNotEmpty()) {
                    val lastIndex = dialog.chatMessages.size - 1
                    val lastMsg = dialog.chatMessages[lastIndex]
                    if (!lastMsg.isUser) {
                        val current = lastMsg.content
                        val updated = StringBuilderUtils.builderOf(current).append(reply).toString()
                        // Each chunk is appended to the existing content and the message stays
                        // marked as streaming until the final answer arrives.
                        dialog.chatMessages[lastIndex] = lastMsg.copy(isStreaming = true, content = updated)
                        dialog.chatMessageAdapter.updateLastAnswer(dialog.chatMessages[lastIndex].content, "", true)
                        dialog.scrollToBottom()
                    }
                }
            }

            5 -> {
                (instance as vl.j_2).g(param as vl.b_2, Unit)
            }

            6 -> {
                // append a typed character and keep the editor scrolled down
                val paste = instance as Char?
                val fragment = param as SummaryFragment
                if (paste != null) {
                    fragment.binding.edContent.append(paste.toString())
                }
                // A length is never negative, so this check always passes.
                if (fragment.binding.edContent.text.length >= 0) {
                    val editText = fragment.binding.edContent
                    // The cursor is moved to the end and focus requested only when the field is
                    // still empty.
                    if (editText.text.isNullOrEmpty()) {
                        fragment.binding.edContent
                            .setSelection(fragment.binding.edContent.text.length)
                        fragment.binding.edContent.requestFocus()
                    }
                }
                fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }

            7 -> {
                val fragment = instance as SummaryFragment
                val answer = param as SpeechTextAnswer
                fragment.isEditable = true
                fragment.viewModel.loadingState.value = true
                fragment.queryText = answer.conversationId
                // The delayed message with what 2 is posted only after the first layout has
                // happened.
                if (!fragment.isFirstLayout) {
                    val delayMsg: Message = fragment.uiHandler.obtainMessage()
                    delayMsg.what = 2
                    fragment.uiHandler.sendMessageDelayed(delayMsg, 1000L)
                }
            }

            8 -> {
                val activity = instance as FilePlayerActivity
                val size = param as VideoSize
                activity.applyVideoSize(size)
            }

            9 -> {
                // center the tab in the horizontal scroll view
                val child = instance as View
                val fragment = param as SpaceFragment
                // Centres the child: with width 1080 and child width 200 at left 900, scroll to
                // 900 - 440 = 460; negative results are clamped to 0.
                var targetScroll = child.left - (fragment.binding.horizontalScrollView.width - child.width) / 2
                if (targetScroll < 0) targetScroll = 0
                fragment.binding.horizontalScrollView.smoothScrollTo(targetScroll, 0)
            }

            10 -> {
                // move the item to the top of the lists, or insert it there
                val fragment = instance as SpaceFragment
                val allFragment = fragment.allFilesFragment
                val item = param as FileBean
                if (allFragment.isAdded) {
                    val items = allFragment.items
                    var position = -1
                    // Matches by uniqid; position stays -1 when the file is not yet listed.
                    for (i in 0 until items.size) {
                        if (TextUtils.equals((items[i] as FileBean).uniqid, item.uniqid)) {
                            position = i
                            break
                        }
                    }
                    // Download state is reset before the item is placed, so both the moved and
                    // inserted cases show a fresh download.
                    item.downloadStatus = 1
                    item.downloadProgress = 0
                    if (position >= 0) {
                        // At position 0 the item is already on top, so only a change notification
                        // is needed.
                        if (position > 0) {
                            items.removeAt(position)
                            // Remove then insert at 0 to match notifyItemMoved(position, 0); the
                            // moved row is then rebound with the new item.
                            items.add(0, item)
                            allFragment.adapter?.notifyItemMoved(position, 0)
                            allFragment.adapter?.notifyItemChanged(0)
                        } else {
                            allFragment.adapter?.notifyItemChanged(0)
                        }
                        allFragment.binding.reVideoFunctions.scrollToPosition(0)
                    } else {
                        items.add(0, item)
                        allFragment.adapter?.notifyItemInserted(0)
                        allFragment.binding.reVideoFunctions.scrollToPosition(0)
                    }
                }
                // Type 0 files also go into the primary list; every other type goes into the other
                // list.
                if (item.type == 0) {
                    val primaryFragment = fragment.primaryFilesFragment
                    if (primaryFragment.isAdded) {
                        val items = primaryFragment.items
                        var position = -1
                        for (i in 0 until items.size) {
                            if (TextUtils.equals((items[i] as FileBean).uniqid, item.uniqid)) {
                                position = i
                                break
                            }
                        }
                        if (position >= 0) {
                            if (position > 0) {
                                items.removeAt(position)
                                items.add(0, item)
                                primaryFragment.adapter?.notifyItemMoved(position, 0)
                                primaryFragment.adapter?.notifyItemChanged(0)
                            } else {
                                primaryFragment.adapter?.notifyItemChanged(0)
                            }
                            primaryFragment.binding.reVideoFunctions.scrollToPosition(0)
                            return
                        }
                        items.add(0, item)
                        primaryFragment.adapter?.notifyItemInserted(0)
                        primaryFragment.binding.reVideoFunctions.scrollToPosition(0)
                        return
                    }
                } else {
                    val otherFragment = fragment.otherFilesFragment
                    if (otherFragment.isAdded) {
                        val items = otherFragment.items
                        var position = -1
                        for (i in 0 until items.size) {
                            if (TextUtils.equals((items[i] as FileBean).uniqid, item.uniqid)) {
                                position = i
                                break
                            }
                        }
                        if (position >= 0) {
                            if (position > 0) {
                                items.removeAt(position)
                                items.add(0, item)
                                otherFragment.adapter?.notifyItemMoved(position, 0)
                                otherFragment.adapter?.notifyItemChanged(0)
                            } else {
                                otherFragment.adapter?.notifyItemChanged(0)
                            }
                            otherFragment.binding.reVideoFunctions.scrollToPosition(0)
                            return
                        }
                        items.add(0, item)
                        otherFragment.adapter?.notifyItemInserted(0)
                        otherFragment.binding.reVideoFunctions.scrollToPosition(0)
                        return
                    }
                }
            }

            11 -> {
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
                if (viewWidth > 0 && viewHeight > 0) {
                    // Only the content width is compared; content 2160 wide in a 1080 view gives
                    // ratio 2.0.
                    val ratio = (contentSize shr 32).toInt().toFloat() / viewWidth
                    // Written as a negated comparison so a NaN ratio also counts as above the
                    // minimum scale and starts the zoom.
                    if (!(ratio <= zoomable.R.value)) {
                        fragment.lifecycleScope.launch(
                            block = ScrollDelaySuspend(zoomable, ratio, viewSize)
                        )
                    }
                }
            }

            13 -> {
                // apply a six-digit hex color to the picker
                val view = instance as ChooseSubtitleDialog
                val hex = param as String
                // Exactly six characters are required; any other length throws before parsing.
                if (hex.length != 6) {
                    throw IllegalArgumentException("Color string must be 6 characters long, including all uppercase letters.")
                }
                // Prefixing "00" makes the alpha byte zero, so "FF8800" parses to 0x00FF8800; a
                // non-hex character throws NumberFormatException.
                val parsed = ("00" + hex).toInt(16)
                view.binding.colorPickerView.setColor(parsed, true)
            }

            14 -> {
                // align the color value box with the picker's selection
                val dialog = instance as ChooseSubtitleDialog
                val bounds = param as Rect
                val params = dialog.binding.colorValueLayout.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = bounds.left + (dialog.binding.colorPickerView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                // The value box takes the selection's width and its left edge offset by the
                // picker's own left margin.
                params.width = bounds.width()
                dialog.binding.colorValueLayout.layoutParams = params
            }

            15 -> {
                // remember that the intro has been shown
                val activity = instance as QuaveRioActivity
                val prefs = param as PrefsStore
                // The flag is stored only when the intro dialog was actually shown.
                if (activity.showIntroDialogIfNeeded()) {
                    prefs.putBoolean("first_info", "video_replica_intro_shown", true)
                }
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
                                    expires = Date(result.b * 1000L)
                                } else if (result.c != 0) {
                                    val time = Date().time
                                    expires = Date(result.c * 1000L + time)
                                }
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
                                val newDataAccessExpirationTime = if (dataAccessExpiration != null) {
                                    Date(dataAccessExpiration * 1000L)
                                } else {
                                    currentToken.j
                                }
                                val graph = graphDomain ?: currentToken.k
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

            else -> {
                // show the conversation dialog in the mainland build, then answer the page
                val activity = instance as WebActivity
                val bridge = param as WebAppInterface
                // The dialog shows only in the mainland distribution, but the page is answered
                // "true" in every case.
                if (AppConfig.distribution().isMainland()) {
                    val args = bundleOf("task_id" to "", "conversation_id" to "")
                    val dialog = ConversationDialogFragment()
                    dialog.setArguments(args)
                    dialog.show(activity.supportFragmentManager, "")
                }
                bridge.callJs("true")
            }
        }
    }
}
