package app.dialog5

import android.content.SharedPreferences

/**
 * Consent flags the tip dialogs record when the user taps "agree".
 */
object PrefConst {
    const val KEY_POLICY_AGREE = "policy_share_agree"
    const val KEY_AI_AGREE = "ai_tips_agree"

    @JvmStatic
    fun setPolicyAgree(prefs: SharedPreferences) {
        // apply() writes in the background. This object only ever sets the flag to true.
        prefs.edit().putBoolean(KEY_POLICY_AGREE, true).apply()
    }

    @JvmStatic
    fun setAiAgree(prefs: SharedPreferences) {
        prefs.edit().putBoolean(KEY_AI_AGREE, true).apply()
    }
}
