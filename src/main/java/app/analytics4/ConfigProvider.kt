package app.analytics4

import app.dialog2.BuyDialog
import app.textvideo.ui.TextVideoGenerateSetting
import app.textvideo.ui.TextVideoGenerateSettingDialog
import android.os.Bundle
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback

/**
 * kind fixes the behaviour for the life of the instance. The app uses it as a dialog callback
 * (kind 25: closing the credit dialog does nothing more); the library kinds are in
 * ConfigProviderLibraryInternals.kt.
 */
class ConfigProvider(@JvmField val kind: Int) : DialogChoiceCallback {

    override fun close() {

    }

    companion object {
        // Each set bit of defaultsMask selects the default value of the matching argument.
        @JvmStatic
        fun createConfig(
            setting: TextVideoGenerateSetting,
            title: String?,
            enabledResolutionIds: List<Int>?,
            selectedResolution: String?,
            minDuration: Int,
            maxDuration: Int,
            defaultsMask: Int
        ): TextVideoGenerateSettingDialog {
            // Note the inverted bit: 0x2 set makes isReplica false. For example, mask 0x302 gives
            // isReplica false, min 3 and max 15, and keeps the given resolution arguments.
            val isReplica = (defaultsMask and 0x2) == 0
            val resolutionIds = if ((defaultsMask and 0x20) != 0) null else enabledResolutionIds
            val resolution = if ((defaultsMask and 0x40) != 0) null else selectedResolution
            // Sound is switched on only when bit 0x80 is set; no argument supplies this value.
            val soundSwitchEnabled = (defaultsMask and 0x80) != 0
            val min = if ((defaultsMask and 0x100) != 0) 3 else minDuration
            val max = if ((defaultsMask and 0x200) != 0) 15 else maxDuration
            return TextVideoGenerateSettingDialog().apply {
                this.settings = setting
                this.isReplica = isReplica
                this.enabledResolutionIds = resolutionIds
                this.selectedResolution = resolution
                this.soundSwitchEnabled = soundSwitchEnabled
                this.minDuration = min
                this.maxDuration = max
            }
        }

        /** The name the text-to-video and image-to-video screens call [createConfig] by. */
        @JvmStatic
        fun createSettingDialog(
            setting: TextVideoGenerateSetting,
            title: String?,
            enabledResolutionIds: List<Int>?,
            selectedResolution: String?,
            minDuration: Int,
            maxDuration: Int,
            defaultsMask: Int
        ): TextVideoGenerateSettingDialog = createConfig(
            setting, title, enabledResolutionIds, selectedResolution, minDuration, maxDuration, defaultsMask
        )

        /** The AI video screen's form: every argument is given, so no default is applied. */
        @JvmStatic
        fun createGenerateSettingDialog(
            setting: TextVideoGenerateSetting,
            title: String?,
            enabledResolutionIds: List<Int>?,
            selectedResolution: String?,
            minDuration: Int,
            maxDuration: Int
        ): TextVideoGenerateSettingDialog = createConfig(
            setting, title, enabledResolutionIds, selectedResolution, minDuration, maxDuration, 0
        )

        // Bit 0x8 of defaultsMask selects "Other" as the function name, bit 0x10 an empty sub feature.
        @JvmStatic
        fun newFeedbackFragment(
            spaceLimit: Long,
            entryPage: String,
            functionName: String?,
            subFeature: String?,
            defaultsMask: Int,
            isNumError: Boolean
        ): BuyDialog {
            // With their bits clear, functionName and subFeature are passed through unchanged,
            // even when they are null.
            val resolvedFunctionName = if ((defaultsMask and 0x8) != 0) "Other" else functionName
            val resolvedSubFeature = if ((defaultsMask and 0x10) != 0) "" else subFeature
            return BuyDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("isNumError", isNumError)
                    putLong("spaceLimit", spaceLimit)
                    putString("entryPage", entryPage)
                    putString("functionName", resolvedFunctionName)
                    putString("subFeature", resolvedSubFeature)
                    // leftBtnStr is always set to an empty string here.
                    putString("leftBtnStr", "")
                }
            }
        }
    }
}
