package common

import callback.ResultCallback
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityVideoTranslateBinding
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import app.quavenia.ui.VideoTranslateCallback

// Shared callback whose behaviour is selected by [kind].
// The tree builds only kind 9 (app.database.CallbackDispatcher2 kind 9: the equity of
// VideoTranslateActivity); the other constructors, members and kinds are in MultiCallbackUnusedKinds.kt.
class MultiCallback(
    @JvmField val primary: Any?,
    @JvmField var secondary: Any?,
    @JvmField val kind: Int,
    @JvmField var extra: Any?
) : ResultCallback {

    override fun onSuccess(t: Any?) {
        when (kind) {
            9 -> {
                val info = t as QuaveNiaGenerationInfoNew
                val activity = primary as VideoTranslateActivity
                activity.dubBasePoints = info.prices.single_speaker
                activity.dubMorePoints = info.prices.multiple_speakers
                activity.cloneBasePoints = info.prices.clone
                activity.cloneRealPoints = info.prices.clone_plus
                activity.subtitleBasePoints = info.prices_additional.subtitle_elimination
                activity.subtitleMainlandPoints = info.prices_additional.subtitle_elimination_advanced
                // The limit is divided by 60 to give minutes, while the recognition limit is
                // multiplied by 1000 to give milliseconds.
                activity.maxDurationMinutes = info.limit_duration.subtitle_elimination / 60
                activity.multiSpeakerLimit = info.recognition.speaker_identification_limit_duration
                activity.freeDurationLimitMs = info.recognition.limit_duration * 1000
                activity.updateNumber()
                SPUtils.getInstance("").put("VTMultiSpeakerLimitDuration", activity.multiSpeakerLimit)
                // Free trials are the limit minus the count already used. A value of zero or less
                // turns the trial off.
                activity.unusedCount = info.recognition.limit - info.recognition.used
                (activity.binding as ActivityVideoTranslateBinding).tvRecommend.text =
                    activity.getString(R.string.key_free_trial, activity.unusedCount)
                activity.hasFreeQuota = activity.unusedCount > 0
                activity.hasTrialChance = activity.hasFreeQuota
                activity.updateTipsVisibility()
                (secondary as () -> Unit).invoke()
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String) {
        when (kind) {
            9 -> {
                val callback = extra as VideoTranslateCallback?
                callback?.invoke()
            }
        }
    }
}
