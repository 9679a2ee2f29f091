/*
 * Shows the roles passed in the arguments as a list inside a bottom sheet dialog. initView reads
 * the language, characters and timbres from the arguments and hands the characters list itself to
 * the timbre adapter. initViewObservable then attaches click handlers to that adapter and to the
 * add and back views. Any preview the adapter plays is stopped when the dialog pauses and again
 * when it is destroyed.
 */
package app.dialog3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.MultiSpeakerTimbreAdapter
import app.callback.ResultCallback
import app.mine.CallbackDispatcher
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogMultiSpeakerRoleManageBinding
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

class MultiSpeakerRoleManageDialog : BaseBottomFragmentDialog<ViewBinding>() {

    var callback: ResultCallback<Any?>? = null

    val characters = ArrayList<CharactersMultip>()
    val timbres = ArrayList<TimbreItem>()
    lateinit var multiTTSRoleAdapter: MultiSpeakerTimbreAdapter
    var language = ""

    override fun initBinding(): ViewBinding {
        return DialogMultiSpeakerRoleManageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        language = arguments?.getString("language") ?: ""
        // A missing argument falls back to an empty list. The unchecked cast assumes the stored
        // value is an ArrayList of that element type.
        characters.addAll(arguments?.getSerializable("characters") as ArrayList<CharactersMultip>? ?: ArrayList())
        timbres.addAll(arguments?.getSerializable("timbres") as ArrayList<TimbreItem>? ?: ArrayList())

        // The adapter gets this same characters list instance, not a copy, so it and the dialog
        // share one list.
        multiTTSRoleAdapter = MultiSpeakerTimbreAdapter(requireContext(), characters)
        (binding as DialogMultiSpeakerRoleManageBinding).reTimbre.setAdapter(multiTTSRoleAdapter)
        (binding as DialogMultiSpeakerRoleManageBinding).reTimbre.layoutManager = LinearLayoutManager(requireContext())

    }

    override fun initViewObservable() {
        // Must run after initView, because multiTTSRoleAdapter is lateinit and is only assigned there.
        multiTTSRoleAdapter.setOnItemClickListener(CallbackDispatcher(this, 8))

        (binding as DialogMultiSpeakerRoleManageBinding).tvAdd.setOnClickListener(RoleChooseClickListener(this, 0))
        (binding as DialogMultiSpeakerRoleManageBinding).ivBack.setOnClickListener(RoleChooseClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        multiTTSRoleAdapter.stopPreview()
    }

    override fun onPause() {
        super.onPause()
        // Stopping here as well as in onDestroy ends a preview as soon as the dialog is hidden,
        // not only when it is torn down.
        multiTTSRoleAdapter.stopPreview()
    }
}
