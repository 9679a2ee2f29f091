package app.callback4

import android.content.Context
import com.cmic.gen.sdk.auth.GenAuthnHelper

/**
 * Shared holder of the China Mobile (GenAuthnHelper) channel's set-up: AuthController.init stores
 * the context, the helper, the app key and the controller's result listener here.
 */
class EditVoiceAction private constructor() {

    @JvmField
    var listener: Any? = null

    @JvmField
    var context: Context? = null

    @JvmField
    var authHelper: GenAuthnHelper? = null

    @JvmField
    var appKey: String? = null

    companion object {
        @Volatile
        private var instance: EditVoiceAction? = null

        /**
         * Same lazy singleton as EditStoryboardAction. All callers share these fields, which stay
         * null until AuthController.init sets them.
         */
        @JvmStatic
        fun getInstance(): EditVoiceAction =
            instance ?: synchronized(EditVoiceAction::class.java) {
                instance ?: EditVoiceAction().also { instance = it }
            }
    }
}
