/*
 * Runs one of three editor actions in the more-edit activity, picked by mode. Mode 0 switches the
 * edit mode to 2, and mode 1 only logs a cancel event. Any other value rebuilds the content list
 * view from contentList.
 */
package app.textspeech

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiTextAdapter
import app.adapter.OnItemChildClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

class MoreEditAction(private val activity: TextSpeechMoreEditActivity, private val mode: Int) :
    Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> activity.changeEditMode(2)
            1 -> {
                activity.logEditEvent("EditCancel")
            }
            else -> {
                val newRES = activity.contentList
                // Each rebuild replaces the adapter the activity holds, so EditSaveAction then
                // updates the new one.
                activity.textSpeechContentItemAdapter =
                    MultiTextAdapter(R.layout.item_text_speech_content, newRES)
                activity.binding.reTextSpeechContentList.layoutManager =
                    LinearLayoutManager(activity)
                activity.binding.reTextSpeechContentList.adapter = activity.textSpeechContentItemAdapter
                // A null item animator turns off change animations when notifyDataSetChanged runs.
                activity.binding.reTextSpeechContentList.itemAnimator = null
                activity.textSpeechContentItemAdapter.setOnItemChildClickListener(
                    object : OnItemChildClickListener {
                        // Child clicks are forwarded with the view first, then the position.
                        override fun onItemChildClick(position: Int, view: View) =
                            activity.onContentChildClick(view, position)
                    })
                activity.refreshList()
            }
        }
    }
}
