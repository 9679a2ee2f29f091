/*
 * Applies an edited paragraph at a fixed position in the more-edit activity. The new text goes
 * into both contentList and the adapter's item, and the Long argument becomes the total text
 * length. Then counts, logging and the sensitive-word state at that position are refreshed.
 */
package app.textspeech

import com.melvovan.reccloud.http.data.textspeech.ContentsMultip
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

class EditSaveAction(private val activity: TextSpeechMoreEditActivity, private val position: Int) :
    Function2<String, Long, Unit> {

    override fun invoke(newText: String, id: Long) {
        activity.totalTextLength = id
        activity.updateTextLimit(id)
        activity.contentList[position].content = newText
        val contents = activity.textSpeechContentItemAdapter.data[position] as ContentsMultip
        contents.content = newText
        activity.textSpeechContentItemAdapter.notifyDataSetChanged()
        activity.logEditEvent("EditSave")
        activity.refreshTextCount()
        activity.refreshSensitiveState(position, false)
    }

}
