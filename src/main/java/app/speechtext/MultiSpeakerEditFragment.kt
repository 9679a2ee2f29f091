/*
 * Shows the polished transcript for several speakers in one list, with each line tinted by its
 * speaker. initView builds the adapter over the two content lists. initData reloads those lists
 * from polishContents, taking the first entry as the main lines and the second as the paired
 * lines. saveContents writes the lists back and republishes them, and the view model's edit switch
 * turns row editing on and off.
 */
package app.speechtext

import android.graphics.Color
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.SpeechEditAdapter
import app.coroutine2.SpeechTextViewModel
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttEditContentMultiBinding
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent

/**
 * 内容编辑页面 - 多人
 */
class MultiSpeakerEditFragment : BaseFragment<ViewBinding>() {

    val viewModel: SpeechTextViewModel by activityViewModels()
    /**
     * Palette for speaker tints; speakers past the tenth reuse colors from the start.
     */
    val colors = arrayListOf(
        Color.parseColor("#8DC0FD"),
        Color.parseColor("#FFACA1"),
        Color.parseColor("#FFDFAA"),
        Color.parseColor("#E2FFBE"),
        Color.parseColor("#B6F8FF"),
        Color.parseColor("#FBAAFF"),
        Color.parseColor("#8DFDA5"),
        Color.parseColor("#A1AAFF"),
        Color.parseColor("#FFBE89"),
        Color.parseColor("#C9D1FF")
    )
    /**
     * Distinct speaker labels in first-seen order; a label's index picks its color.
     */
    val speakers = arrayListOf<String>()


    var firstContents = arrayListOf<STContent>()
    var secondContents = arrayListOf<STContent>()
    private var speechTextContents: List<SpeechTextContent> = arrayListOf()

    lateinit var sttMultiSpeakerItemAdapter: SpeechEditAdapter

    override fun initBinding(): ViewBinding {
        return FragmentSttEditContentMultiBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        @Suppress("UNCHECKED_CAST")
        sttMultiSpeakerItemAdapter = SpeechEditAdapter(firstContents as ArrayList<Any>, secondContents as ArrayList<Any>).also {
            (binding as FragmentSttEditContentMultiBinding).reSttPolish.layoutManager = LinearLayoutManager(
                requireContext()
            )
            (binding as FragmentSttEditContentMultiBinding).reSttPolish.adapter = it

            // SpeechEditAdapter hands back (text, position) for the row's own line (TextEditWatcher
            // mode 0), as in SttEditMultiFragment (SttTextEditCallback kind 0).
            it.speakerCallback = TextEditHandler(this, 0)
            // SpeechEditAdapter hands back (text, position) for the paired translation line, as
            // in SttEditMultiFragment (SttTextEditCallback kind 1).
            it.timeCallback = TextEditHandler(this, 1)
        }

    }

    override fun initData() {
        super.initData()
        firstContents.clear()
        speakers.clear()
        secondContents.clear()

        // A null value counts as no content, so both lists stay empty.
        speechTextContents = viewModel.polishContents.value ?: arrayListOf()

        Log.d(TAG, "polishContents size: ${speechTextContents.size}")

        if (speechTextContents.isNotEmpty()) {
            // The list is copied but its STContent items are shared, so setting text or color on
            // them also changes the view model's objects.
            firstContents = speechTextContents[0].content.toMutableList() as ArrayList<STContent>
            if (speechTextContents.size > 1) {
                secondContents = speechTextContents[1].content.toMutableList() as ArrayList<STContent>
            }
        }

        firstContents.forEach {
            // Replaces "speaker" with the localized label, so "speaker1" shows with the translated
            // word; a null speaker becomes an empty label.
            val originSpeaker =
                it.speaker?.replace("speaker", getString(R.string.vt_impirt_speaker), false)
                    ?: ""

            if (!speakers.contains(originSpeaker)) {
                speakers.add(originSpeaker)
            }

            // With eleven distinct speakers, the eleventh has index 10, and 10 % 10 = 0 gives it
            // the first color again.
            it.color = colors[speakers.indexOf(originSpeaker) % colors.size]
        }

        // 保存
        saveContents()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The edit switch of the screen turns the rows' editing on and off.
        viewModel.editable.observe(this) {
            sttMultiSpeakerItemAdapter.editable = it
            sttMultiSpeakerItemAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 保存内容
     */
    fun saveContents() {
        // With one SpeechTextContent only the first list is written back; with none nothing is
        // written, but the empty list is still published.
        if (speechTextContents.isNotEmpty()) {
            speechTextContents[0].content = firstContents
            if (speechTextContents.size > 1) {
                speechTextContents[1].content = secondContents
            }
        }
        // Setting the value, even to the same list, notifies the polishContents observers.
        viewModel.polishContents.value = speechTextContents
    }
}
