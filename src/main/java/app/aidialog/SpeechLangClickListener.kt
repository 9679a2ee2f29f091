/*
 * Handles clicks for SpeechTextLangDialog: action 0 passes the selected language and its created
 * flag to onSelectListener and then dismisses, and any other code only dismisses.
 */
package app.aidialog

import android.view.View

class SpeechLangClickListener(
    private val host: SpeechTextLangDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                host.onSelectListener.invoke(
                    host.selectedLanguage
                        ?: throw UninitializedPropertyAccessException("lateinit property sTLanguageBeanCreateItem has not been initialized"),
                    host.isSelectedCreated
                )
                host.dismiss()
            }

            else -> host.dismiss()
        }
    }
}
