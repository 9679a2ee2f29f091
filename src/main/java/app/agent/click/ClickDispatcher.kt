package app.agent.click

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
import app.adapter.BottomTabViewHolder
import app.adapter.ChatAdapter
import app.adapter.MainBottomTabAdapter
import app.agent.AdvanceScriptBlockHolder
import app.agent.CharacterBlockHolder
import app.agent.CharacterListAdapter
import app.agent.ItemClickHandler
import app.analytics.Analytics
import app.callbacks2.PlayerUtils
import app.choice.ChoiceEvent
import app.choice.ChoiceHolder
import app.choice.ChoiceItem
import app.choice.SelectionHolder
import app.choice.StyleListState
import app.choosedialog.TvPreviewDialog
import app.common.ActivationHelper
import app.common.LoginManager
import app.common.SettingManager
import app.font.AttendCallback
import app.home.HomeFragment
import app.log.UrlBuilder
import app.observers.FunctionListAdapter
import app.player.ActivityBoundFragment
import app.player.FileItemChoose
import app.player.UploadViewModel
import app.stt.DataChangeListener
import app.ui.home.InfoCallback
import app.util.ToastUtils
import app.quaverio.QuaveRioCallback
import app.welvimex.ReferenceImageAdapter
import app.welvimex.QuaveRioReferenceViewHolder
import ralmevex.ActionDispatcher
import ralmevex.AIVideoImageReferenceUiModel
import ralmevex.ImageReferenceClickHolder
import ralmevex.ItemCallbackHolder
import ralmevex.ItemHolder
import account.MultiCallback
import create.CreateBannerItem
import create.CreateToolItem
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.AIFunName
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.ListItemBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.databinding.ViewCardSwitchGuideBinding
import com.melvovan.reccloud.databinding.ViewStBatchDelGuideBinding
import com.melvovan.reccloud.databinding.ViewTsMulGuideBinding
import com.melvovan.reccloud.databinding.ViewVideoSubtitleEditSwitchGuideBinding
import com.melvovan.reccloud.databinding.ViewVtEditSwitchGuideBinding
import com.melvovan.reccloud.databinding.ViewAlmeVoGuideBinding
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import java.io.File

/**
 * One shared click listener that routes by kind; target and payload must be the exact types the
 * matching branch casts to, otherwise the cast throws ClassCastException at click time. Any kind
 * not listed falls to the bottom-tab branch.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as AgentChatAdapter).onScriptAction.invoke(payload as AgentScriptResponse)
            }
            1 -> {
                (target as AgentChatAdapter).onVoiceChangeAction.invoke(
                    (payload as ChatMessageItem.AI.VideoExport).videos
                )
            }
            2 -> {
                (target as AgentChatAdapter).onVoicePlayAction.invoke(
                    (payload as ChatMessageItem.AI.Video).videos
                )
            }
            3 -> {
                (target as ItemClickHandler).onItemClick.invoke(
                    (payload as AdvanceScriptBlockHolder).bindingAdapterPosition,
                    v!!
                )
            }
            4 -> {
                (target as CharacterListAdapter).onItemClick.invoke(
                    (payload as CharacterBlockHolder).bindingAdapterPosition,
                    v!!
                )
            }
            5 -> {
                val holder = target as ChoiceHolder
                val event = payload as ChoiceEvent
                holder.selectedValue = event.value
                // The stored value is set before the callback so the callback sees the new
                // selection.
                holder.onSelected(holder.selectedValue)
            }
            6 -> {
                val adapter = target as StyleListState
                val item = payload as ChoiceItem
                val last = adapter.selectedValue
                adapter.selectedValue = item.value

                // The list is redrawn only when the selection actually changed, but onItemSelected
                // still runs on every tap, including a tap on the already selected item.
                if (last != adapter.selectedValue) {
                    adapter.notifyDataSetChanged()
                }
                adapter.onItemSelected(item)
            }
            7 -> {
                val holder = target as SelectionHolder
                holder.selectedValue = payload as String
                holder.onSelected(holder.selectedValue)
            }
            8 -> {
                val multiGuide = TextSpeechActivity.multiGuide
                (target as TextSpeechActivity).binding.rlRoot.removeView((payload as ViewTsMulGuideBinding).root)
            }
            9 -> {
                val holder = target as ItemHolder
                val position = holder.bindingAdapterPosition
                // A holder being removed or not yet laid out reports NO_POSITION; invoking with it
                // would pass -1 to the callback.
                if (position != NO_POSITION) {
                    (payload as ItemCallbackHolder).onItemClick.invoke(position)
                }
            }
            10 -> {
                val holder = target as ImageReferenceClickHolder
                holder.onImageClick(payload as AIVideoImageReferenceUiModel)
            }
            11 -> {
                (target as InfoCallback).invoke(payload as CreateBannerItem)
            }
            12 -> {
                (target as InfoCallback).invoke(payload as CreateToolItem)
            }
            13 -> {
                val fragment = target as TextVideoHistoryFragment
                val uri = fragment.mCurrentSuccessuri
                // Nothing happens until a saved uri exists; the success banner stays visible in
                // that case.
                if (uri != null) {
                    val binding = payload as HomeTvCreateHistoryMainBinding
                    binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
                    val path = fragment.filePath
                    val mimeType = fragment.mimeType
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, mimeType)
                        // The viewer app needs read permission on the uri, which may be a content
                        // uri it cannot otherwise open.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // With no app able to view this type, the user gets a toast instead, naming
                    // the saved path when one is known.
                    if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        fragment.startActivity(intent)
                    } else {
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
            14 -> {
                val initialIndex = VelvoRioEditMulActivity.initialIndex
                (target as VelvoRioEditMulActivity).binding.rlRoot.removeView((payload as ViewVideoSubtitleEditSwitchGuideBinding).root)
                // Clearing this flag keeps the guide from showing again; kinds 15 and 16 share the
                // same key, so dismissing either guide hides both.
                SPUtils.getInstance("").put("firstOpenVelvoRioEdit", false)
            }
            15 -> {
                val defaultRequestCode = QuaveNiaEditActivity.defaultRequestCode
                (target as QuaveNiaEditActivity).binding.rlRoot.removeView((payload as ViewVtEditSwitchGuideBinding).root)
                SPUtils.getInstance("").put("firstOpenQuaveNiaEdit", false)
            }
            16 -> {
                val sentinelZero = QuaveNiaEditMoreActivity.sentinelZero
                (target as QuaveNiaEditMoreActivity).binding.rlRoot.removeView((payload as ViewVtEditSwitchGuideBinding).root)
                SPUtils.getInstance("").put("firstOpenQuaveNiaEdit", false)
            }
            17 -> {
                val defaultTab = YoutubeSummaryActivity.DEFAULT_TAB
                val detail = target as YoutubeDetail?
                if (detail != null) {
                    val activity = payload as YoutubeSummaryActivity
                    val dialog = UrlBuilder.newInstance(bundleOf("name" to detail.title))
                    // Confirming the rename dialog routes through ActionDispatcher with the same
                    // detail, so the rename applies to the item shown when the dialog opened.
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

                val uri = file.toUri()
                val path = file.absolutePath

                (target as YoutubeSummaryActivity).openExportedFile(uri, path)
                (target as YoutubeSummaryActivity).binding.llDownSuccess.visibility = View.GONE
            }
            19 -> {
                val defaultTab = YoutubeSummaryActivity.DEFAULT_TAB
                PlayerUtils.trackEvent("clickButton",  "exportView", "Click_YoutubePage")
                val uri = payload as Uri
                var path: String? = null
                // Only the file path column is requested; it is used for display, and path stays
                // null when the query returns no cursor or no rows.
                val projection: Array<String> = arrayOf(MediaStore.Video.Media.DATA)
                val contentResolver: ContentResolver = (target as YoutubeSummaryActivity).contentResolver
                contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Throws IllegalArgumentException if the provider does not expose this
                        // column.
                        val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                        path = cursor.getString(columnIndex)
                    }
                }
                (target as YoutubeSummaryActivity).openExportedFile(uri, path)
                (target as YoutubeSummaryActivity).binding.llDownSuccess.visibility = View.GONE
            }
            20 -> {
                val defaultFlag = SpeechTextHistoryListActivity.DEFAULT_FLAG
                (target as SpeechTextHistoryListActivity).binding.rlRoot.removeView((payload as ViewStBatchDelGuideBinding).root)
            }
            21 -> {
                val detail = AudioRecordResultActivity.cachedDetail
                (target as AudioRecordResultActivity).binding.rlRoot.removeView((payload as ViewAlmeVoGuideBinding).root)
                // The refresh message is sent half a second after the guide is removed, only when
                // refreshing is enabled in settings.
                if (SettingManager.enableRefresh) {
                    (target as AudioRecordResultActivity).uiHandler.sendMessageDelayed(
                        (target as AudioRecordResultActivity).uiHandler.obtainMessage(1), 500
                    )
                }
            }
            22 -> {
                val defaultCardIndex = STTAlmeVoActivity.DEFAULT_CARD_INDEX
                (target as STTAlmeVoActivity).binding.rlRoot.removeView((payload as ViewCardSwitchGuideBinding).root)
            }
            23 -> {
                val callback = (target as DataChangeListener).callback
                // No-op when no callback is registered.
                callback?.invoke(payload as LanguageBeanCreate)
            }
            24 -> {
                val position = (target as QuaveRioReferenceViewHolder).bindingAdapterPosition
                if (position != NO_POSITION) {
                    (payload as ReferenceImageAdapter).listener.invoke(position)
                }
            }
            25 -> {
                val uploadLiveData = (target as AudioChooseAdapter).owner as AttendCallback
                val item1 = payload as LocalFileBean

                val f = uploadLiveData.fragment as ActivityBoundFragment
                // Throws if the live data holds no value yet, since the cast target is non-null.
                val viewModel = f.uploadLiveData.value as UploadViewModel
                val item = FileItemChoose(
                    item1.filePath,
                    File(item1.filePath).name,
                    first = false,
                    check = f.adapterAudio.selectedValue.contains(
                        item1.filePath
                    )
                )
                // postValue lets this be delivered on the main thread; the check flag reflects
                // whether the path is already among the selected values.
                viewModel.uploadStatus.postValue(item)
            }
            26 -> {
                val adapter = target as AudioChooseAdapter
                val item1 = payload as LocalFileBean
                val f = (adapter.owner as QuaveRioCallback).host as TvPreviewDialog
                f.title = item1.filePath
                f.binding.llShow.visibility = View.GONE
                // The choose button shows the checked image only when this file is the current
                // selection.
                if ((f.adapterAudio.selectedValue as String?) == item1.filePath) {
                    f.binding.tvChoose.background =
                        f.activity.getDrawable(R.mipmap.mine_choose)
                } else {
                    f.binding.tvChoose.background =
                        f.activity.getDrawable(R.mipmap.space_choose_no)
                }
                f.binding.styledPlayerView.visibility = View.GONE
                f.binding.rlAudio.visibility = View.VISIBLE
                f.binding.llPlay.visibility = View.VISIBLE

                // The title now holds the file path and is reused as the playback uri, so setting
                // it first is required.
                val mediaItem = MediaItem.fromUri(Uri.parse(f.title))
                f.mExoPlayer.setMediaItem(mediaItem)
                f.mExoPlayer.prepare()
                f.mExoPlayer.play()

                // Posted with zero delay so the hide runs after this click handler returns rather
                // than inside it.
                f.handler.postDelayed(f.hideRunnable, 0)
                f.binding.tvPlay.visibility = View.GONE
                f.binding.tvPause.visibility = View.VISIBLE
            }
            27 -> {
                val value = payload as com.melvovan.reccloud.http.data.speechtext.ChatMessageItem
                val text = value.content
                val adapter = target as ChatAdapter
                // Empty messages are not copied, so no empty clip replaces the clipboard and no
                // success toast appears.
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
            28 -> {
                val cb = (target as FunctionListAdapter).selected as MultiCallback
                val item = payload as ListItemBean
                // The whole branch is skipped when the fragment reports a fast click, so rapid
                // repeat taps open nothing.
                if (!(cb.target as HomeFragment).isFastClick()) {
                    if (item.funcName == AIFunName.ACTIVITY_SUMMMARY) {
                        // When the user or created_at is missing, this fallback timestamp in epoch
                        // seconds is used as the account creation time, so such users are compared
                        // as if created then.
                        val createdAt = LoginManager.userInfoLiveData.value?.user?.created_at ?: 1737427200
                        // Divided by 1000 so the cutoff is in seconds like createdAt; parse
                        // returning null throws here because of the non-null assertion.
                        val startTime = (cb.target as HomeFragment).dateFormat.parse("2026-2-5-00-00-00")!!.time / 1000
                        
                        // Accounts created strictly before the cutoff get the gift page; an
                        // account created exactly at the cutoff goes to the purchase branch.
                        if (createdAt < startTime) {
                            SPUtils.getInstance("").put("actLicenseCheck", false)
                            (cb.target as HomeFragment).startActivity(
                                Intent(
                                    (cb.target as HomeFragment).activity,
                                    SummaryYearGiftActivity::class.java
                                )
                            )
                        } else {
                            // Accounts created on or after the cutoff date go to the purchase page
                            val ctx = (cb.target as HomeFragment).requireContext()
                            // These fields are set before the purchase page starts so it can read
                            // the entry context; the same values go into the analytics params
                            // below.
                            ActivationHelper.entryPage = "Home"
                            ActivationHelper.functionName = "Other"
                            ActivationHelper.subFeature = "none"
                            ActivationHelper.triggerReason = "ends_year"
                            val params = hashMapOf(
                                "entryPage" to "Home",
                                "functionName" to "Other"
                            )
                            params["sub_feature"] = "none"
                            params["trigger_reason"] = "ends_year"
                            Analytics.logEvent("Expose_VipPage", params)
                            ctx.startActivity(
                                Intent(ctx, VipPurchaseActivity::class.java)
                            )
                        }
                    } else {
                        (cb.target as HomeFragment).checkNetworkAndOpen(item)
                    }
                }
            }
            else -> {
                val holder = target as BottomTabViewHolder
                val pos = holder.bindingAdapterPosition
                // pos is checked before indexing items, since items[-1] would throw.
                if (pos != NO_POSITION) {
                    (payload as MainBottomTabAdapter).listener.invoke(pos, payload.items[pos])
                }
            }
        }
    }
}
