package app.textspeech

import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

class EditSaveAction(private val activity: TextSpeechMoreEditActivity, private val position: Int) :
    Function2<String, Long, Unit> {

    override fun invoke(newText: String, id: Long) {
        activity.textLength = id
        activity.updateTextLength(id)
        activity.contentList[position].setContent(newText)
        val contents = activity.textSpeechContentItemAdapter.items[position]
        contents.setContent(newText)
        activity.textSpeechContentItemAdapter.notifyDataSetChanged()
        activity.logEditEvent("EditSave")
        activity.updateViews()
        activity.updateItemState(position, false)
    }

}
