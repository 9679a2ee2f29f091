package app.auth2

import android.os.Bundle
import app.agent.SensitiveContentDialog
import app.dialog2.CommunalDialog
import app.dialogs.TemplateChooseDialog
import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * Small shared helper whose [kind] is given by the caller: a dialog choice callback that only
 * closes (BuyDialog of a multi-voice upload, kind 20), a clock (PaymentLogger), and holder of the
 * shared [instance]. The companion builds the sensitive-content, confirm and summary-template
 * dialogs. Library internals that R8 merged here are in AppConfig2LibraryInternals.kt.
 */
open class AppConfig2 : BaseFragmentDialog.DialogChoiceCallback {

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun close() {
    }

    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    fun getCurrentTimeMillis(): Long = currentTimeMillis()

    override fun toString(): String {
        // Only kind 26 gets a fixed name; every other kind uses the default.
        return when (kind) {
            26 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: AppConfig2? = null
        @JvmField
        var fallbackInstance: AppConfig2? = null

        @JvmStatic
        fun newSensitiveContentDialog(
            triggerCount: Int?,
            triggerLimit: Int?,
            inputText: String?,
            prohibitedWords: List<String>,
            source: String? = "chat_input"
        ): SensitiveContentDialog {
            val dialog = SensitiveContentDialog()
            val bundle = Bundle()
            // Counts that are null are left out of the bundle rather than stored.
            if (triggerCount != null) {
                bundle.putInt("arg_trigger_count", triggerCount)
            }
            if (triggerLimit != null) {
                bundle.putInt("arg_trigger_limit", triggerLimit)
            }
            bundle.putString("arg_input_text", inputText)
            bundle.putStringArrayList("arg_prohibited_words", ArrayList(prohibitedWords))
            // An explicit null source is stored as null; only an omitted argument gets
            // "chat_input".
            bundle.putString("arg_source", source)
            bundle.putBoolean("arg_show_replacement", true)
            bundle.putBoolean("arg_emit_confirm_result", true)
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun newConfirmDialog(
            title: String?,
            tips: String?,
            btnLeftStr: String?,
            btnRightStr: String?,
            closeShow: Boolean
        ): CommunalDialog {
            val bundle = Bundle()
            bundle.putBoolean("closeShow", closeShow)
            bundle.putString("title", title)
            bundle.putString("tips", tips)
            bundle.putString("btnLeftStr", btnLeftStr)
            bundle.putString("btnRightStr", btnRightStr)
            bundle.putString("ligntText", null)
            val dialog = CommunalDialog()
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun newSummaryFragment(summaryType: Int): TemplateChooseDialog {
            val bundle = Bundle()
            bundle.putInt("summaryType", summaryType)
            bundle.putInt("taskType", 0)
            val fragment = TemplateChooseDialog()
            fragment.arguments = bundle
            return fragment
        }

        /** [newSensitiveContentDialog] under the name the chat screens use. */
        @JvmStatic
        fun createSensitiveDialog(
            triggerCount: Int?,
            triggerLimit: Int?,
            inputText: String?,
            prohibitedWords: List<String>,
            source: String? = "chat_input"
        ): SensitiveContentDialog =
            newSensitiveContentDialog(triggerCount, triggerLimit, inputText, prohibitedWords, source)

        /** [newConfirmDialog] under the name the subtitle-removal screen uses. */
        @JvmStatic
        fun createChoiceDialog(
            title: String?,
            tips: String?,
            btnLeftStr: String?,
            btnRightStr: String?,
            closeShow: Boolean
        ): CommunalDialog = newConfirmDialog(title, tips, btnLeftStr, btnRightStr, closeShow)

        /** Summary-template picker of a saved transcription (task type 0, config templates). */
        @JvmStatic
        fun forSummaryType(summaryType: Int): TemplateChooseDialog = newSummaryFragment(summaryType)

        /**
         * Summary-template picker of a real-time transcription: task type 1, so the dialog reads
         * the real-time summary templates.
         */
        @JvmStatic
        fun createTemplateDialog(summaryType: Int): TemplateChooseDialog {
            val bundle = Bundle()
            bundle.putInt("summaryType", summaryType)
            bundle.putInt("taskType", 1)
            val fragment = TemplateChooseDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
