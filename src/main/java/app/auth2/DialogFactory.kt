package app.auth2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import app.dialog2.BuyJustDialog
import app.dialog2.CommunalDialog2
import ralmevex.TextMode

/**
 * Dialog and intent builders shared by the feature screens (companion), plus a small callback
 * object whose kind names the caller it was made for.
 */
class DialogFactory(val kind: Int) {

    /** Error end of a request whose caller only needs the failure recorded. */
    fun onError(status: Int, httpCode: Int, message: String) {
        // The failure is only logged; nothing is shown to the user and nothing is retried.
        Log.w(TAG, "kind $kind: request failed, status=$status http=$httpCode message=$message")
    }

    companion object {
        private const val TAG = "DialogFactory"

        // Bits of defaultMask: a set bit makes the matching optional argument use its default.
        private const val BIT_LIGHT_TEXT = 1 shl 5
        private const val BIT_LIGHT_COLOR = 1 shl 6
        private const val BIT_LIGHT_IS_TIPS = 1 shl 7

        /**
         * A CommunalDialog2 asking the user to confirm (result via setDialogChoiceCallback).
         * lightText, when found in the tips (or in the title when lightTextIsTips is false), is
         * drawn in lightColor. Null optional arguments, and those whose bit is set in defaultMask,
         * take the defaults: no highlight, highlight in the tips. The title is bold.
         */
        @JvmStatic
        @JvmOverloads
        fun createTipsDialog(
            title: String? = "",
            content: String? = "",
            btnCancel: String? = null,
            btnSure: String? = null,
            lightText: String? = null,
            lightColor: Int? = null,
            lightTextIsTips: Boolean? = null,
            defaultMask: Int = 0,
        ): CommunalDialog2 {
            val dialog = CommunalDialog2()
            // These key strings, spelled as they stand, are the names the arguments are stored
            // under. Changing one changes what the dialog receives.
            dialog.arguments = Bundle().apply {
                // The close button flag is always off for these dialogs.
                putBoolean("closeShow", false)
                putString("title", title ?: "")
                putString("tips", content ?: "")
                putString("btnLeftStr", btnCancel ?: "")
                putString("btnRightStr", btnSure ?: "")
                // A set bit wins over a passed value. defaultMask 96 (bits 5 and 6) drops both
                // lightText and lightColor even when they are given, while lightTextIsTips still
                // applies.
                putString("ligntText", (if (defaultMask and BIT_LIGHT_TEXT != 0) null else lightText) ?: "")
                // No color is stored as -1.
                putInt("ligntColor", (if (defaultMask and BIT_LIGHT_COLOR != 0) null else lightColor) ?: -1)
                // Without a value, the highlight is searched for in the tips.
                putBoolean("ligntTextIsTips", (if (defaultMask and BIT_LIGHT_IS_TIPS != 0) null else lightTextIsTips) ?: true)
                putBoolean("isTextBold", true)
            }
            return dialog
        }

        /** Same dialog as createTipsDialog, used where the user picks between two actions. */
        @JvmStatic
        @JvmOverloads
        fun createChoiceDialog(
            title: String? = "",
            content: String? = "",
            btnCancel: String? = null,
            btnSure: String? = null,
            lightText: String? = null,
            lightColor: Int? = null,
            lightTextIsTips: Boolean? = null,
            defaultMask: Int = 0,
        ): CommunalDialog2 = createTipsDialog(title, content, btnCancel, btnSure, lightText, lightColor, lightTextIsTips, defaultMask)

        /** A confirmation (delete, clear, …): lightText, if any, is highlighted in the tips. */
        @JvmStatic
        @JvmOverloads
        fun createConfirmDialog(
            title: String?,
            tips: String?,
            btnCancel: String?,
            btnSure: String?,
            lightText: String? = null,
        ): CommunalDialog2 = createTipsDialog(title, tips, btnCancel, btnSure, lightText)

        /**
         * Same dialog as createConfirmDialog.
         */
        @JvmStatic
        @JvmOverloads
        fun createDialog(
            title: String?,
            tips: String?,
            btnCancel: String?,
            btnSure: String?,
            lightText: String? = null,
        ): CommunalDialog2 = createTipsDialog(title, tips, btnCancel, btnSure, lightText)

        /**
         * Takes four texts only, so there is no highlight.
         */
        @JvmStatic
        fun create(title: String?, content: String?, button0: String?, button1: String?): CommunalDialog2 =
            createTipsDialog(title, content, button0, button1)

        /**
         * The "needs VIP / not enough credits" prompt. content is its message (BuyJustDialog's own
         * text when null); the other arguments are the tracking fields the purchase page receives
         * (entry page, function, sub-feature, trigger reason).
         */
        @JvmStatic
        fun createTipDialog(
            content: String? = null,
            source: String,
            function: String,
            sourcePageName: String,
            reason: String,
        ): BuyJustDialog {
            val dialog = BuyJustDialog()
            dialog.arguments = Bundle().apply {
                // With content null the title key is left out rather than stored empty, so the
                // dialog's own text shows.
                if (content != null) putString("title", content)
                putString("entryPage", source)
                putString("functionName", function)
                putString("subFeature", sourcePageName)
                putString("triggerReason", reason)
            }
            return dialog
        }

        /** Opens the AI video screen in the given input mode (text or image prompt). */
        @JvmStatic
        fun createIntent(context: Context, mode: TextMode): Intent =
            // By name, so this shared factory does not need the AI video screen at compile time;
            // the extra is AIVideoActivity.EXTRA_INITIAL_MODE.
            Intent().setClassName(context, "com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity")
                .putExtra("extra_initial_mode", mode.name)

        /**
         * Same intent as createIntent. The mode travels as mode.name, so renaming a TextMode
         * constant changes the value the screen receives.
         */
        @JvmStatic
        fun buildIntent(context: Context, mode: TextMode): Intent = createIntent(context, mode)

        /**
         * True on the main thread: work that must not run there is posted again to its own
         * handler until it runs on that handler's thread.
         */
        @JvmStatic
        fun needsRepost(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }
}
