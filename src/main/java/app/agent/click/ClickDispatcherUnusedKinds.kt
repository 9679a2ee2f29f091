// Kinds 0, 1, 9, 10, 11, 12, 14, 16, 21, 23 and 28 of app.agent.click.ClickDispatcher (method onClick), moved here
// verbatim. No file of the app constructs these kinds (grep `ClickDispatcher(`: only 2-8, 13, 15, 17-20,
// 22, 24-27 and 29 (the else branch) are; agent.chat.ClickDispatcher is another class). Imports are those of
// ClickDispatcher.kt. This file is not compiled and stays out of the build.
// Kind 13 (TextVideoHistoryFragment's click.FragmentClickListener(13, this, binding)) is back in the class.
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

// onClick
            0 -> {
                (target as AgentChatAdapter).onScriptAction.invoke(payload as AgentScriptResponse)
            }
            /**
             * The payload must be a VideoExport message; only its videos list reaches the
             * callback, and any other payload type throws ClassCastException.
             */
            1 -> {
                (target as AgentChatAdapter).onVoiceChangeAction.invoke(
                    (payload as ChatMessageItem.AI.VideoExport).videos
                )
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
            /**
             * The holder handles the image click itself; the dispatcher passes only the reference
             * model.
             */
            10 -> {
                val holder = target as ImageReferenceClickHolder
                holder.onImageClick(payload as AIVideoImageReferenceUiModel)
            }
            /**
             * Kinds 11 and 12 share one InfoCallback target and differ only in the payload type, a
             * banner item here and a tool item in 12.
             */
            11 -> {
                (target as InfoCallback).invoke(payload as CreateBannerItem)
            }
            12 -> {
                (target as InfoCallback).invoke(payload as CreateToolItem)
            }
            14 -> {
                val initialIndex = VelvoRioEditMulActivity.initialIndex
                (target as VelvoRioEditMulActivity).binding.rlRoot.removeView((payload as ViewVideoSubtitleEditSwitchGuideBinding).root)
                // Clearing this flag keeps the guide from showing again; kinds 15 and 16 share the
                // same key, so dismissing either guide hides both.
                SPUtils.getInstance("").put("firstOpenVelvoRioEdit", false)
            }
            /**
             * Removing the root binding takes the guide overlay off the screen before its flag is
             * cleared.
             */
            16 -> {
                val sentinelZero = QuaveNiaEditMoreActivity.sentinelZero
                (target as QuaveNiaEditMoreActivity).binding.rlRoot.removeView((payload as ViewVtEditSwitchGuideBinding).root)
                // This kind writes its own key, firstOpenQuaveNiaEdit, so it controls only this
                // editor's guide.
                SPUtils.getInstance("").put("firstOpenQuaveNiaEdit", false)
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
            23 -> {
                // The callback is read at click time, so one registered after binding is still
                // used.
                val callback = (target as DataChangeListener).callback
                // No-op when no callback is registered.
                callback?.invoke(payload as LanguageBeanCreate)
            }
            28 -> {
                // Both casts must hold: the adapter's selected value must be a MultiCallback, and
                // its target must be a HomeFragment below, or a ClassCastException is thrown.
                val cb = (target as FunctionListAdapter).selected as MultiCallback
                val item = payload as ListItemBean
                // The whole branch is skipped when the fragment reports a fast click, so rapid
                // repeat taps open nothing.
                if (!(cb.target as HomeFragment).isFastClick()) {
                    // Only the activity-summary function goes through the cutoff check; every
                    // other function is opened through checkNetworkAndOpen.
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
                            // The flag is written before the gift page starts, so that page
                            // already sees it.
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
                            // Keys are sent exactly as written, two in camelCase and two in
                            // snake_case, so renaming one changes the event's fields.
                            val params = hashMapOf(
                                "entryPage" to "Home",
                                "functionName" to "Other"
                            )
                            params["sub_feature"] = "none"
                            params["trigger_reason"] = "ends_year"
                            // The exposure event is logged before the purchase page starts.
                            Analytics.logEvent("Expose_VipPage", params)
                            // requireContext throws if the fragment is no longer attached.
                            ctx.startActivity(
                                Intent(ctx, VipPurchaseActivity::class.java)
                            )
                        }
                    } else {
                        (cb.target as HomeFragment).checkNetworkAndOpen(item)
                    }
                }
            }
