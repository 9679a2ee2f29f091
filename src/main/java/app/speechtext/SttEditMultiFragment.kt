/*
 * Edits the multi-speaker transcript held in the activity-scoped SpeechTextViewModel. initData
 * copies the first two entries of originContents into firstContents and secondContents, colors
 * each sentence by speaker, and saves the lists straight back. initView hands the same two lists
 * to the SpeechEditAdapter and wires its callbacks. saveContents writes the lists back into
 * originContents and republishes it, while the editable and titleText LiveData are observed for
 * the fragment's lifetime.
 */
package app.speechtext

import account.verify.FunctionObserver
import android.graphics.Color
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SpeechEditAdapter
import app.coroutine2.SpeechTextViewModel
import app.mine.CallbackDispatcher
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttEditContentMultiBinding
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent

class SttEditMultiFragment : BaseFragment<FragmentSttEditContentMultiBinding>() {
    lateinit var sttMultiSpeakerItemAdapter: SpeechEditAdapter

    val viewModel: SpeechTextViewModel by activityViewModels()
    override fun initBinding(): FragmentSttEditContentMultiBinding? {
        return FragmentSttEditContentMultiBinding.inflate(layoutInflater)
    }

    val speakerColors = arrayListOf(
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
    val speakerNames = mutableListOf<String>()
    var firstContents = mutableListOf<STContent>()
    var secondContents = mutableListOf<STContent>()
    var originContents: List<SpeechTextContent> = arrayListOf()

    override fun initData() {
        super.initData()
        // Clearing matters when originContents has fewer than two entries: the lists are then not
        // reassigned and would otherwise keep data from an earlier run.
        firstContents.clear()
        speakerNames.clear()
        secondContents.clear()
        originContents = viewModel.originContents.value ?: arrayListOf()
        Log.d(TAG, "originContents size: ${originContents.size}")
        if (originContents.isNotEmpty()) {
            // toMutableList gives new lists that hold the same STContent objects, so setting color
            // below also changes the objects inside originContents.
            firstContents = originContents[0].content.toMutableList()
            if (originContents.size > 1)
                secondContents = originContents[1].content.toMutableList()
        }
        // Each distinct speaker gets its own color from the palette
        for (content in firstContents) {
            // The literal "speaker" in a name is swapped for the localized string, and a null
            // speaker becomes "", which groups all unnamed sentences as one speaker.
            val speaker = content.speaker?.let {
                it.replace(
                    "speaker", getString(R.string.vt_impirt_speaker)
                )
            } ?: ""
            if (!speakerNames.contains(speaker)) {
                speakerNames.add(speaker)
            }
            // Colors repeat every 10 speakers: the 11th distinct name has index 10 and gets 10 %
            // 10 = 0, the first color.
            content.color = speakerColors[speakerNames.indexOf(speaker) % speakerColors.size]
        }
        // Writes the recolored lists back at once, which also notifies observers of
        // originContents.
        saveContents()
    }

    override fun initView() {
        super.initView()
        @Suppress("UNCHECKED_CAST")
        sttMultiSpeakerItemAdapter = SpeechEditAdapter(firstContents as ArrayList<Any>, secondContents as ArrayList<Any>)
        binding.reSttPolish.layoutManager = LinearLayoutManager(requireContext())
        binding.reSttPolish.adapter = sttMultiSpeakerItemAdapter
        sttMultiSpeakerItemAdapter.speakerCallback = SttTextEditCallback(this, 0)
        sttMultiSpeakerItemAdapter.timeCallback = SttTextEditCallback(this, 1)
        sttMultiSpeakerItemAdapter.setOnItemChildClickListener(CallbackDispatcher(this, 13))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.editable.observe(this, FunctionObserver(29, SttMultiSpeakerUpdater(this, 0)))
        viewModel.titleText.observe(this, FunctionObserver(29, SttMultiSpeakerUpdater(this, 1)))
    }

    fun saveContents() {
        if (originContents.isNotEmpty()) {
            originContents[0].content = firstContents
            if (originContents.size > 1)
                originContents[1].content = secondContents
        }
        // The value is reassigned even when originContents is empty, so observers are notified
        // with an empty list. Setting LiveData.value must happen on the main thread.
        viewModel.originContents.value = originContents
    }
}
