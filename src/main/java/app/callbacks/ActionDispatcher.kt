/*
 * Routes one three-argument callback to one of several screens, chosen by the kind fixed at
 * construction. Each branch casts the target and the arguments to the types it expects, so a
 * mismatch throws ClassCastException. It then updates that screen's fields, views or view model.
 * Kinds 0, 9, 10, 14 and 15 do nothing, any kind not listed falls through to the QuaveRio toast,
 * and every branch returns Unit.
 */
package app.callbacks

import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity

import android.view.View
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import androidx.lifecycle.lifecycleScope
import app.agent.StoryboardEditDialog
import app.agent.StoryboardEditDialog2
import app.textspeech.SingleTextSpeechFragment
import com.blankj.utilcode.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.http.data.textspeech.BaseMusicItem
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Three-argument callback whose behaviour is selected by kind.
internal class ActionDispatcher(
    private val target: Any,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The when is the whole expression body, so each branch must end in a value; the empty
     * branches yield Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            // Not constructed by any app file; body kept in ActionDispatcherUnusedKinds.kt.
        }
        1 -> {
            val seg = p1 as RealtimeTextSegments
            val isMy = p2 as Boolean
            val idx = p3 as Int
            // On a double-click on a transcript segment, the event is tracked first. The edit
            // screen then opens at the segment's start time, with the isMy flag and the index
            // passed through.
            val f = target as RealtimeSourceFragment
            KeypointsViewModel.trackEvent(f.viewModel, "doubleClick_editTran")
            f.openEditActivity(seg.startTime, isMy, idx)
            Unit
        }
        2 -> {
            // The record guide's equity answer without free uses (price, limit and base duration,
            // or the fallback values on failure): the loading dialog closes.
            p1 as Int; p2 as Int; p3 as Int
            // The three Int arguments are only type-checked here. The isAdded guard means dismiss
            // is called only while the dialog is currently added, and otherwise it is left alone.
            val dlg = (target as RecGuidePageActivity).processDialog
            if (dlg.isAdded) dlg.dismiss()
            Unit
        }
        3 -> {
            val data = p1 as ResponseStyleDataVTran
            p2 as Boolean
            p3 as Boolean
            // Kinds 3 and 4 do the same thing for two dialog classes. The style is kept on the
            // dialog and also pushed into its view model's styleLiveData, so observers of that
            // LiveData receive it. The two Boolean arguments are only type-checked.
            val dlg = target as StoryboardEditDialog2
            dlg.styleData = data
            dlg.getViewModel().styleLiveData.value = data
            Unit
        }
        4 -> {
            val data = p1 as ResponseStyleDataVTran
            p2 as Boolean
            p3 as Boolean
            val dlg = target as StoryboardEditDialog
            dlg.styleData = data
            dlg.viewModel().styleLiveData.value = data
            Unit
        }
        5 -> {
            val musicType = p1 as Int
            val localBean = p2 as LocalFileBean?
            val bgMusic = p3 as BaseMusicItem?
            val a = target as TextSpeechMoreEditActivity
            // A musicType of 0 shows the no-music label, 1 takes the local file and 2 takes the
            // catalogue item; other values are stored without touching the label. A null file or
            // item leaves the label and the earlier selection unchanged. For example, (1, null, x)
            // only records type 1 and tracks SetLocalMusic.
            a.musicType = musicType
            when (musicType) {
                0 -> {
                    a.binding.tvBgMusic.text =
                        a.getString(R.string.ai_ts_music_no)
                }
                1 -> {
                    a.trackClickEvent("SetLocalMusic")
                    localBean?.let {
                        a.binding.tvBgMusic.text = it.title
                        a.localFile = it
                    }
                }
                2 -> {
                    a.trackClickEvent("SetMusic")
                    bgMusic?.let {
                        a.binding.tvBgMusic.text = it.title
                        a.selectedMusic = it
                    }
                }
            }
            Unit
        }
        6 -> {
            val musicType = p1 as Int
            val localBean = p2 as LocalFileBean?
            val bgMusic = p3 as BaseMusicItem?
            val f = target as SingleTextSpeechFragment
            f.bgMusicTypeNumber = musicType
            // The music handling matches kind 5 but without event tracking, and any earlier
            // tryResult is cleared first, whatever type is chosen.
            f.tryResult = null
            when (musicType) {
                0 -> {
                    f.binding.tvBgMusic.text =
                        f.getString(R.string.ai_ts_music_no)
                }
                1 -> {
                    localBean?.let {
                        f.binding.tvBgMusic.text = it.title
                        f.localFile = it
                    }
                }
                2 -> {
                    bgMusic?.let {
                        f.binding.tvBgMusic.text = it.title
                        f.selectedMusic = it
                    }
                }
            }
            Unit
        }
        7 -> {
            val data = p1 as ResponseStyleDataVTran
            p2 as Boolean
            val showText = p3 as Boolean
            val a = target as TextLongVideoDetailActivity
            // For kinds 7 and 8, showText toggles the caption row. The style is always stored, but
            // captions are re-rendered only while the row is visible.
            a.binding.llText.visibility =
                if (showText) View.VISIBLE else View.GONE
            a.subtitleStyle = data
            if (showText) a.renderCaptionsStyle()
            Unit
        }
        8 -> {
            val data = p1 as ResponseStyleDataVTran
            p2 as Boolean
            val showText = p3 as Boolean
            val a = target as TextLongVideoScenesActivity
            a.binding.llText.visibility =
                if (showText) View.VISIBLE else View.GONE
            a.subtitleStyle = data
            if (showText) a.renderCaptionsStyle()
            Unit
        }
        9 -> {
            // Not constructed by any app file; body kept in ActionDispatcherUnusedKinds.kt.
        }
        10 -> {
            // Not constructed by any app file; body kept in ActionDispatcherUnusedKinds.kt.
        }
        11 -> {
            val data = p1 as ResponseStyleDataVTran
            p2 as Boolean
            val showText = p3 as Boolean
            val a = target as QuaveNiaEditActivity
            // This works like kinds 7 and 8, and additionally records showText as isBilingual.
            a.isBilingual = showText
            a.binding.rlText.visibility =
                if (showText) View.VISIBLE else View.GONE
            a.styleData = data
            if (showText) a.applyCaptionStyle()
            Unit
        }
        12 -> {
            // Style dialog of QuaveNiaEditMoreActivity (PlayerStateRunnable builds it with kind 12).
            val data = p1 as ResponseStyleDataVTran
            val subtitleSelected = p2 as Boolean
            val showText = p3 as Boolean
            val a = target as QuaveNiaEditMoreActivity
            // A false p2 forces subtitleSelected on, while a true p2 leaves the activity's current
            // value as it is.
            if (!subtitleSelected) a.subtitleSelected = true
            a.isTextVisible = showText
            a.binding.rlText.visibility =
                if (showText) View.VISIBLE else View.GONE
            a.captionStyle = data
            if (showText) a.applyCaptionStyle()
            Unit
        }
        13 -> {
            val taskId = p1 as String
            val status = p2 as Int
            val newUrl = p3 as String
            val a = target as YoutubeSummaryActivity
            // Only newUrl is used. createSummary runs on the IO dispatcher inside the activity's
            // lifecycleScope, so it is cancelled when the activity is destroyed.
            a.lifecycleScope.launch(Dispatchers.IO) {
                a.createSummary(newUrl)
            }
            Unit
        }
        14 -> {
            // Not constructed by any app file; body kept in ActionDispatcherUnusedKinds.kt.
        }
        15 -> {
            // Not constructed by any app file; body kept in ActionDispatcherUnusedKinds.kt.
        }
        else -> {
            // Any kind outside 0 to 15 lands here and shows the duration-limit toast.
            val localBean = p1 as LocalFileBean
            p2 as Boolean
            p3 as Boolean
            val a = target as QuaveRioActivity
            ToastUtils.showShort(a.getString(R.string.key_video_replica_duration_limit))
            Unit
        }
    }

}
