package app.velvorio.callback

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.SubtitlesApi
import app.common.VipManager
import callback.ResultCallback
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.captions.LanguageType
import com.melvovan.reccloud.http.data.captions.VSEquity
import com.melvovan.reccloud.http.data.captions.VSPrice
import com.melvovan.reccloud.http.data.captions.VSUserInfo
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT

/**
 * Shared state of the AI subtitle editor (VelvoRioEditMulActivity) and its language dialog
 * (VideoSubLanguageDialog, by activityViewModels): the languages subtitles can be made in, the
 * languages the video already has, and the user's subtitle equity with its prices.
 */
class SubscriptionStateHolder : ViewModel() {

    /** Languages subtitles can be generated in. */
    val langListData = MutableLiveData<List<LangBeanVT>?>()

    /** Languages that already have subtitles for the current video. */
    val captionLangs = MutableLiveData<List<LanguageType>?>()

    /** The user's free quota and the point prices. */
    val equityData = MutableLiveData<VSUserInfo?>()

    /** The language list for the dialog, each marked when the video already has it. */
    val updateLanguageList = MutableLiveData<List<LanguageBeanCreate>?>()

    /** Point prices, posted with every equity answer. */
    val updateCost = MutableLiveData<VSPrice?>()

    /** Free quota, posted with every equity answer. */
    val updatePoint = MutableLiveData<VSEquity?>()

    /**
     * Stores the languages subtitles can be made in and rebuilds the dialog list. A non-list
     * answer stores null, which leaves updateLanguageList as it was, and elements of any other
     * type are dropped.
     */
    fun getLangList() {
        SubtitlesApi.getSubtitleLanguages(object : ResultCallback {
            override fun onSuccess(data: Any?) {
                langListData.value = (data as? List<*>)?.filterIsInstance<LangBeanVT>()
                publishLanguages()
            }
        }, null)
    }

    /**
     * Only a VSUserInfo answer is stored, and then all three values change together. Any other
     * answer leaves them as they were. The values are set with setValue, which LiveData allows
     * only on the main thread.
     */
    fun getUserEquity(owner: LifecycleOwner?) {
        SubtitlesApi.getUserEquity(object : ResultCallback {
            override fun onSuccess(data: Any?) {
                val info = data as? VSUserInfo ?: return
                equityData.value = info
                updateCost.value = info.prices
                updatePoint.value = info.equity
            }
        }, owner)
    }

    /** Loads which languages video [videoId] already has; no id means none. */
    fun getSubtitleState(videoId: String?) {
        // An absent id publishes an empty caption set at once, with no request, so every language
        // shows as not yet created.
        if (videoId.isNullOrEmpty()) {
            captionLangs.value = emptyList()
            publishLanguages()
            return
        }
        SubtitlesApi.getVideoLanguages(videoId, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                // A non-list answer counts as no languages rather than keeping the earlier set.
                captionLangs.value = (data as? List<*>)?.filterIsInstance<LanguageType>() ?: emptyList()
                publishLanguages()
            }
        }, null)
    }

    /**
     * Points of a generation for a video of [durationSec] seconds, or null until the equity is
     * known. The free trial is open while quota is left and the video is within its length limit.
     */
    fun getCost(durationSec: Long): SubtitleCost? {
        val info = equityData.value ?: return null
        val equity = info.equity
        // Use above the limit clamps to zero. For example, limit 3 with 5 used gives 0, and limit
        // 5 with 2 used gives 3.
        val remaining = (equity.limit - equity.used).coerceAtLeast(0)
        // A limit_duration of zero or less means no length limit. With 600, a 600-second video may
        // still use the trial but a 601-second one is paid.
        val withinLength = equity.limit_duration <= 0 || durationSec <= equity.limit_duration
        val freeTrial = remaining > 0 && withinLength
        return SubtitleCost(
            sourceCost = info.prices.subtitle_recognition,
            translateCost = info.prices.subtitle_translation,
            basicEraseCost = info.prices.subtitle_elimination,
            advancedEraseCost = info.prices.subtitle_elimination_advanced,
            freeTrialAvailable = freeTrial,
            freeTrialCount = remaining,
            showCost = !freeTrial
        )
    }

    /**
     * The cost state the language dialog shows for a video of [videoTime] seconds, or null until
     * the equity is known: free-trial mode and the trials left, the point prices, whether the
     * cost tip shows, the task type (1 on the free trial, 0 paid with points) and the user's
     * available points.
     */
    fun findState(videoTime: Long): SubtitleDialogState? {
        val cost = getCost(videoTime) ?: return null
        return SubtitleDialogState(
            isFreeMode = cost.freeTrialAvailable,
            sortOrder = if (cost.freeTrialAvailable) 1 else 0,
            selectedCount = cost.freeTrialCount,
            baseCost = cost.sourceCost,
            extraCost = cost.translateCost,
            showCostTips = cost.showCost,
            startTime = VipManager.getAvailablePoints()
        )
    }

    /**
     * Runs after either load. It does nothing until the language list has arrived. Until the
     * caption list arrives, every language is marked not created. Duplicate caption languages
     * collapse in the set, and a missing title falls back to the code.
     */
    private fun publishLanguages() {
        val all = langListData.value ?: return
        val created = captionLangs.value.orEmpty().map { it.lang }.toSet()
        updateLanguageList.value = all.map { LanguageBeanCreate(it.code, it.title ?: it.code, it.code in created) }
    }
}

/** Point prices of one AI subtitle generation and the free-trial state. */
data class SubtitleCost(
    val sourceCost: Int,
    val translateCost: Int,
    val basicEraseCost: Int,
    val advancedEraseCost: Int,
    val freeTrialAvailable: Boolean,
    val freeTrialCount: Int,
    val showCost: Boolean
)

/** Cost state of the subtitle language dialog (see SubscriptionStateHolder.findState). */
data class SubtitleDialogState(
    val isFreeMode: Boolean,
    val sortOrder: Int,
    val selectedCount: Int,
    val baseCost: Int,
    val extraCost: Int,
    val showCostTips: Boolean,
    val startTime: Long
)
