/*
 * Lists speech languages in a bottom dialog. The first entry of the list given to setData becomes
 * the selection, and the confirm row reports it through SpeechLangClickListener. setData works
 * whether or not the adapter exists yet: with an adapter it refreshes the rows and highlights row
 * 0; without one it only records the selection, which initViewObservable then uses when it builds
 * the adapter. isSelectedCreated decides whether llPoint is hidden.
 */
package app.aidialog

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiStyleAdapter
import app.mine.CallbackDispatcher
import app.subtitle.EditDialogCancelListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.bean.STLanguageBeanCreate
import com.melvovan.reccloud.databinding.DialogSpeechTextLangBinding

class SpeechTextLangDialog(
    private val activity: FragmentActivity,
    val onSelectListener: (STLanguageBeanCreate, Boolean) -> Unit
) : BaseBottomDialog<DialogSpeechTextLangBinding>(activity) {

    var languageAdapter: MultiStyleAdapter? = null
    private lateinit var emptyView: View
    var selectedLanguage: STLanguageBeanCreate? = null
    /**
     * True when the selected entry has isCreate or isSource set; a null value counts as false.
     */
    var isSelectedCreated = false
    var languageList: ArrayList<STLanguageBeanCreate> = ArrayList()


    /**
     * Replaces languageList with the given list. An empty list leaves the earlier selection and
     * flag unchanged, and show() is called in every case.
     */
    fun setData(newData: ArrayList<STLanguageBeanCreate>) {
        languageList = newData
        Log.d(TAG, languageList.toString())
        languageAdapter?.let {
            it.setList(languageList)
            if (languageList.isNotEmpty()) {
                languageAdapter?.setSelectedPosition(0)
                languageAdapter?.notifyDataSetChanged()
                selectedLanguage = languageList[0]
                isSelectedCreated = (languageList[0].isCreate?:false) or (languageList[0].isSource ?:false)
                binding.llPoint.visibility = if (isSelectedCreated) View.GONE else View.VISIBLE
            }
        } ?: run {
            if (languageList.isNotEmpty()) {
                selectedLanguage = languageList[0]
                isSelectedCreated = (languageList[0].isCreate?:false) or (languageList[0].isSource ?:false)
            }
        }
        show()
    }

    override fun initBinding(): DialogSpeechTextLangBinding {
        return DialogSpeechTextLangBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
        setOnCancelListener(EditDialogCancelListener(this, 3))
        emptyView = layoutInflater.inflate(R.layout.space_item_file_empty, null)
        emptyView.findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
        emptyView.findViewById<TextView>(R.id.tv_tips).text = activity.getString(R.string.space_video_no_voice)
    }

    override fun initViewObservable() {
        binding.rvLanguage.layoutManager = LinearLayoutManager(activity)
        // The adapter is built from languageList as it stands at this point, so a list already
        // passed to setData appears here.
        languageAdapter = MultiStyleAdapter(R.layout.item_vt_choose_language, languageList as MutableList<Any>).apply {
            setOnItemClickListener(CallbackDispatcher(this@SpeechTextLangDialog, 6))
        }
        binding.rvLanguage.adapter = languageAdapter
        // Only hides llPoint; nothing here makes it visible again.
        if (isSelectedCreated) binding.llPoint.visibility = View.GONE
        binding.rlTran.setOnClickListener(SpeechLangClickListener(this, 0))
        binding.tvClose.setOnClickListener(SpeechLangClickListener(this, 1))
    }
}
