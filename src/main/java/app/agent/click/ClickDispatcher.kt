/*
 * Routes a click to one of many handlers chosen by the integer kind, so a single listener class
 * serves adapters, view holders, activities, fragments and dialogs across the app. Each branch
 * casts target and payload to the types that kind expects, so whoever builds a ClickDispatcher
 * must pair the kind with matching objects or the click throws a ClassCastException. The handlers
 * act in a few ways. Some forward a holder position or item to an adapter callback, some update a
 * stored selection, and some remove a guide overlay. Others open or play a saved file, post to a
 * shared view model, or copy text. Any kind not listed falls through to the bottom tab handler.
 */
package app.agent.click

import app.adapter.BottomTabViewHolder
import app.adapter.MainBottomTabAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.adapter.AudioChooseAdapter
import app.adapter.ChatAdapter
import app.agent.AdvanceScriptBlockHolder
import app.agent.CharacterBlockHolder
import app.agent.CharacterListAdapter
import app.agent.ItemClickHandler
import app.callbacks2.PlayerUtils
import app.picker.ResolutionOption
import app.picker.ResolutionOptionAdapter
import app.picker.ChoiceItem
import app.picker.RatioOptionAdapter
import app.picker.StyleListState
import app.choosedialog.TvPreviewDialog
import app.font.AttendCallback
import app.log.UrlBuilder
import app.player.ActivityBoundFragment
import app.player.FileItemChoose
import app.player.UploadViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.ToastUtils
import app.quaverio.QuaveRioCallback
import app.welvimex.ReferenceImageAdapter
import app.welvimex.QuaveRioReferenceViewHolder
import ralmevex.ActionDispatcher
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.databinding.ViewCardSwitchGuideBinding
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.databinding.ViewStBatchDelGuideBinding
import com.melvovan.reccloud.databinding.ViewTsMulGuideBinding
import com.melvovan.reccloud.databinding.ViewVtEditSwitchGuideBinding
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity
import com.melvovan.reccloud.databinding.ActivityWebviewCardBinding
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import java.io.File

/**
 * Holds no state beyond the three constructor values, so one instance always performs the same
 * action on each click.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    /**
     * Kinds 3 and 4 pass the clicked view on with a non-null assertion, so those kinds must
     * receive a real view.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Hands the video list of an AI video message to the adapter's play callback.
            2 -> {
                (target as AgentChatAdapter).onVoicePlayAction.invoke(
                    (payload as ChatMessageItem.AI.Video).videos
                )
            }
            // The position is read from the holder when the click happens, not when it was bound,
            // so it follows any moves in the list since binding.
            3 -> {
                (target as ItemClickHandler).editListener.invoke(
                    (payload as AdvanceScriptBlockHolder).bindingAdapterPosition,
                    v!!
                )
            }
            4 -> {
                (target as CharacterListAdapter).editListener.invoke(
                    (payload as CharacterBlockHolder).bindingAdapterPosition,
                    v!!
                )
            }
            // The chosen value is stored on the adapter before the callback runs, so the callback
            // and later binds see the same selection; nothing is redrawn here.
            5 -> {
                val holder = target as ResolutionOptionAdapter
                val event = payload as ResolutionOption
                holder.selectedValue = event.value
                holder.onSelected(holder.selectedValue)
            }
            6 -> {
                val adapter = target as StyleListState
                val item = payload as ChoiceItem
                val last = adapter.selectedStyle
                adapter.selectedStyle = item.value

                // The list is redrawn only when the selection actually changed, but onSelected
                // still runs on every tap, including a tap on the already selected item.
                if (last != adapter.selectedStyle) {
                    adapter.notifyDataSetChanged()
                }
                adapter.onSelected(item)
            }
            // Here the payload is the selected value itself, not a wrapper object.
            7 -> {
                val holder = target as RatioOptionAdapter
                holder.selectedValue = payload as String
                holder.onSelected(holder.selectedValue)
            }
            // Dismisses the guide overlay by detaching the guide binding's root from the
            // activity's root layout.
            8 -> {
                val multiGuide = TextSpeechActivity.TAB_SINGLE_INDEX
                (target as TextSpeechActivity).binding.rlRoot.removeView((payload as ViewTsMulGuideBinding).root)
            }
            // If the fragment has no saved uri, the click does nothing.
            13 -> {
                val fragment = target as TextVideoHistoryFragment
                val uri = fragment.uri
                if (uri != null) {
                    val binding = payload as HomeTvCreateHistoryMainBinding
                    // The download success bar is hidden before any attempt to open the file.
                    binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
                    // The fragment keeps only the saved video's uri, no path or type of its own.
                    val path: String? = null
                    val mimeType = "video/mp4"
                    // The read grant lets whichever app handles the view intent read the content
                    // uri.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, mimeType)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // When no installed app can view video/mp4, the code logs the uri and shows a
                    // toast instead of starting an activity.
                    if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        fragment.startActivity(intent)
                    } else {
                        // Path is always null at this point, so the short log line runs and the
                        // toast shows only the save_media_success text.
                        if (path == null)
                            Logger.d("openFile", "uri:$uri,mimeType:$mimeType")
                        else
                            Logger.d("openFile", "uri:$uri,filePath:$path,mimeType:$mimeType")
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            if (path == null) {
                                fragment.getString(R.string.save_media_success)
                            } else {
                                "${fragment.getString(R.string.ai_st_output_type_sueecee)}, ${fragment.getString(R.string.space_more_down_save)}: $path"
                            },
                            false
                        )
                    }
                }
            }
            // Removes the edit guide overlay and stores false under firstOpenQuaveNiaEdit through
            // SPUtils.
            15 -> {
                val defaultRequestCode = QuaveNiaEditActivity.defaultRequestCode
                (target as QuaveNiaEditActivity).binding.rlRoot.removeView((payload as ViewVtEditSwitchGuideBinding).root)
                SPUtils.getInstance("").put("firstOpenQuaveNiaEdit", false)
            }
            // Target may be null, and then no dialog is shown. Otherwise a rename dialog opens
            // with the current title under the "name" key. Its confirm click is handled by an
            // ActionDispatcher of kind 15 that carries the activity and detail.
            17 -> {
                val defaultTab = YoutubeSummaryActivity.DEFAULT_TAB
                val detail = target as YoutubeDetail?
                if (detail != null) {
                    val activity = payload as YoutubeSummaryActivity
                    val dialog = UrlBuilder.newInstance(bundleOf("name" to detail.title))
                    dialog.confirmListener = ActionDispatcher(15, activity, detail)
                    dialog.show(
                        activity.supportFragmentManager,
                        "rename"
                    )
                }
            }
            18 -> {
                val defaultTab = YoutubeSummaryActivity.DEFAULT_TAB
                val file = payload as File

                // The local file supplies both a file uri and its absolute path, so the activity
                // gets both values.
                val uri = file.toUri()
                val path = file.absolutePath

                (target as YoutubeSummaryActivity).openExportedFile(uri, path)
                // After the cast on the line above, target is smart-cast to the activity, so its
                // binding can be reached directly.
                target.binding.llDownSuccess.visibility = View.GONE
            }
            // Records the click event first, then tries to recover a file path for the content uri
            // from MediaStore.
            19 -> {
                val defaultTab = YoutubeSummaryActivity.DEFAULT_TAB
                PlayerUtils.trackEvent("clickButton",  "exportView", "Click_YoutubePage")
                val uri = payload as Uri
                // Path stays null if the query returns null or has no rows; openExportedFile is
                // still called with just the uri.
                var path: String? = null
                val projection: Array<String> = arrayOf(MediaStore.Video.Media.DATA)
                val contentResolver: ContentResolver = (target as YoutubeSummaryActivity).contentResolver
                contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor
                        // lacks the DATA column.
                        val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                        path = cursor.getString(columnIndex)
                    }
                }
                target.openExportedFile(uri, path)
                target.binding.llDownSuccess.visibility = View.GONE
            }
            20 -> {
                (target as SpeechTextHistoryListActivity).binding.rlRoot.removeView((payload as ViewStBatchDelGuideBinding).root)
            }
            // Same overlay removal as the other guide kinds, but the activity's binding must first
            // be cast to the webview card binding to reach rlRoot.
            22 -> {
                val defaultCardIndex = STTAlmeVoActivity.DEFAULT_CARD_INDEX
                ((target as STTAlmeVoActivity).binding as ActivityWebviewCardBinding).rlRoot.removeView((payload as ViewCardSwitchGuideBinding).root)
            }
            24 -> {
                val position = (target as QuaveRioReferenceViewHolder).bindingAdapterPosition
                // NO_POSITION means the holder is not currently bound to an adapter position, so
                // the listener is skipped.
                if (position != NO_POSITION) {
                    (payload as ReferenceImageAdapter).listener.invoke(position)
                }
            }
            25 -> {
                // The fragment is reached through the adapter's owner and then that callback's
                // target; each cast must hold for this click to work.
                val uploadLiveData = (target as AudioChooseAdapter).owner as AttendCallback
                val item1 = payload as LocalFileBean

                val f = uploadLiveData.target as ActivityBoundFragment
                // The upload view model is kept in the host activity's store (the fragment's own is
                // activity-scoped), so this is the same instance the fragment posts to.
                val viewModel = ViewModelProvider(f.requireActivity())[UploadViewModel::class.java]
                val item = FileItemChoose(
                    item1.filePath,
                    File(item1.filePath).name,
                    isVideo = false,
                    isChoose = f.adapterAudio.selectedItems.contains(
                        item1.filePath
                    )
                )
                // postValue delivers the item to observers later on the main thread, not during
                // this call.
                viewModel.uploadStatus.postValue(item)
            }
            26 -> {
                val adapter = target as AudioChooseAdapter
                val item1 = payload as LocalFileBean
                // The preview dialog is reached through the adapter's owner and that callback's
                // host.
                val f = (adapter.owner as QuaveRioCallback).host as TvPreviewDialog
                // The dialog title doubles as the playback source: it is parsed as the media uri a
                // few lines below.
                f.title = item1.filePath
                f.binding.llShow.visibility = View.GONE
                // The choose button shows the chosen icon only when this path equals the adapter's
                // selected path; otherwise it shows the unchosen icon.
                if ((f.adapterAudio.selectedPath as String?) == item1.filePath) {
                    f.binding.tvChoose.background =
                        f.activity.getDrawable(R.mipmap.mine_choose)
                } else {
                    f.binding.tvChoose.background =
                        f.activity.getDrawable(R.mipmap.space_choose_no)
                }
                // Swaps the video view for the audio layout and play controls before starting
                // playback.
                f.binding.styledPlayerView.visibility = View.GONE
                f.binding.rlAudio.visibility = View.VISIBLE
                f.binding.llPlay.visibility = View.VISIBLE

                val mediaItem = MediaItem.fromUri(Uri.parse(f.title))
                // Setting the item and calling prepare before play means each tap replaces
                // whatever was playing with this file.
                f.mExoPlayer.setMediaItem(mediaItem)
                f.mExoPlayer.prepare()
                f.mExoPlayer.play()

                // A zero delay still queues hideRunnable on the handler, so it runs after this
                // click handler returns, not inline.
                f.handler.postDelayed(f.hideRunnable, 0)
                // The play and pause buttons are swapped to match the player now running.
                f.binding.tvPlay.visibility = View.GONE
                f.binding.tvPause.visibility = View.VISIBLE
            }
            27 -> {
                val value = payload as com.melvovan.reccloud.http.data.speechtext.ChatMessageItem
                val text = value.content
                val adapter = target as ChatAdapter
                // Empty content copies nothing and shows no toast.
                if (text.isNotEmpty()) {
                    val clipboard = adapter.context.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val clip = ClipData.newPlainText("Copied Text", text)
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.showOnMainThread(
                        adapter.context,
                        adapter.context.getString(R.string.key_lv_copy_success),
                        false
                    )
                }
            }
            else -> {
                // Fallback for any other kind: the holder's position picks the tab item, and both
                // the item and its index go to the tab adapter's listener, unless the holder is
                // unbound.
                val holder = target as BottomTabViewHolder
                val pos = holder.bindingAdapterPosition
                if (pos != NO_POSITION) {
                    (payload as MainBottomTabAdapter).listener.invoke(payload.items[pos], pos)
                }
            }
        }
    }
}
