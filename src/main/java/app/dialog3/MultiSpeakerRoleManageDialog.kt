package app.dialog3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.MultiSpeakerTimbreAdapter
import app.listener.Callback2
import app.mine.CallbackDispatcher
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogMultiSpeakerRoleManageBinding
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

class MultiSpeakerRoleManageDialog : BaseBottomFragmentDialog() {

    var callback: Callback2? = null

    private val characters = ArrayList<CharactersMultip>()
    private val timbres = ArrayList<TimbreItem>()
    private lateinit var roleAdapter: MultiSpeakerTimbreAdapter
    private var language = ""

    override fun initBinding(): ViewBinding {
        return DialogMultiSpeakerRoleManageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        language = arguments?.getString("language") ?: ""
        // Missing arguments fall back to empty lists, so the adapter always receives a non-null
        // list even when the dialog is opened without extras.
        characters.addAll(arguments?.getSerializable("characters") as ArrayList<CharactersMultip>? ?: ArrayList())
        timbres.addAll(arguments?.getSerializable("timbres") as ArrayList<TimbreItem>? ?: ArrayList())

        // The adapter is given the same characters list instance, so later changes to that list
        // show up in the rows once the adapter is refreshed.
        roleAdapter = MultiSpeakerTimbreAdapter(requireContext(), characters)
        (binding as DialogMultiSpeakerRoleManageBinding).reTimbre.setAdapter(roleAdapter)
        (binding as DialogMultiSpeakerRoleManageBinding).reTimbre.layoutManager = LinearLayoutManager(requireContext())

    }

    override fun initViewObservable() {
        // Must run after initView, because roleAdapter is lateinit and is only assigned there.
        roleAdapter.onItemClickListener = CallbackDispatcher(this, 8)

        (binding as DialogMultiSpeakerRoleManageBinding).tvAdd.setOnClickListener(RoleChooseClickListener(this, 0))
        (binding as DialogMultiSpeakerRoleManageBinding).ivBack.setOnClickListener(RoleChooseClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Preview playback is stopped on both pause and destroy so audio does not keep playing
        // once the sheet leaves the screen.
        roleAdapter.stopPreview()
    }

    override fun onPause() {
        super.onPause()
        roleAdapter.stopPreview()
    }
}
