/*
 * A popup that lets the user pick a speaker role for one row of a multi-speaker text-to-speech
 * edit screen. initView reads the timbres, characters, current role, language and the row's top
 * offset from the arguments. It fills a four-column role grid plus a trailing empty entry and
 * places the panel above or below that offset. initViewObservable uses the adapter and player that
 * initView creates, so it must run afterwards. On dismiss, the chosen role's fields are written
 * into the RoleEditTarget's content and that row is refreshed; onDestroy releases the preview
 * player.
 */
package app.dialog3

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.SpeakerTimbreAdapter
import app.mine.CallbackDispatcher
import app.subtitle.RecordNavClickListener
import ralmevex.BackClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogMultiTtsChooseRoleBinding
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.ContentsMultip
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

class RoleChooseDialog : BaseFragmentDialog<DialogMultiTtsChooseRoleBinding>() {
    /**
     * Plays role previews. It is built in initView, watched by PlaybackListener and released in
     * onDestroy, so it cannot be used after the dialog is destroyed.
     */
    internal lateinit var mExoPlayer: ExoPlayer
    internal lateinit var multiTTSRoleChooseAdapter: SpeakerTimbreAdapter

    val timbres = java.util.ArrayList<TimbreItem>()
    val characters = java.util.ArrayList<CharactersMultip>()
    var language: String = ""

    /**
     * Working copy of the row's current role; dismiss applies it only while both this and
     * editTarget are non-null.
     */
    var selectedRole: CharactersMultip? = null
    /**
     * Vertical pixel offset of the edited row, read from the "viewTop" argument, or 0 when the
     * argument is missing; it drives the panel placement.
     */
    var viewTop = 0
    /**
     * Height of three grid rows of dp_90 each. It caps the grid height and is used to decide
     * whether the panel fits below viewTop.
     */
    var roleHeight = 0
    /**
     * Row whose content receives the chosen role; while it is null, dismiss changes nothing.
     */
    var editTarget: RoleEditTarget? = null

    override fun dismiss() {
        super.dismiss()
        // 退出弹窗时，对目标 Content 应用选择的角色并刷新列表
        if (selectedRole != null && editTarget != null) {
            val target = editTarget!!
            val contentsMultip = target.content
            // The names are compared before any field is overwritten. AdjustRole is logged only
            // when the character name differs, but voice, rate, volume and timbre are copied on
            // every dismiss that has both a role and a target.
            val isRoleChanged = contentsMultip.character != selectedRole!!.character
            val editActivity = target.activity
            // 发送角色切换统计事件
            if (isRoleChanged) {
                editActivity.logEditEvent("AdjustRole")                //角色更新 统计数据
            }
            contentsMultip.character = selectedRole!!.character
            contentsMultip.voice = selectedRole!!.voice
            contentsMultip.rate = selectedRole!!.rate
            contentsMultip.volume = selectedRole!!.volume
            contentsMultip.timbreItem =
                selectedRole!!.timbreItem
            // Refreshes only the edited row, at the position captured in the target.
            editActivity.textSpeechContentItemAdapter.notifyItemChanged(target.position)
        }
    }

    override fun initBinding(): ViewBinding {
        return DialogMultiTtsChooseRoleBinding.inflate(layoutInflater)
    }

    override fun initView() {
        this.setCancelable(true)
        language =
            arguments?.getString("language") ?: ""
        mExoPlayer = ExoPlayer.Builder(requireContext()).build()
        //获取选中的角色音色数据
        var itemList =
            if (arguments != null) requireArguments().getSerializable("timbres") as java.util.ArrayList<TimbreItem>? else null
        if (itemList == null) itemList = java.util.ArrayList<TimbreItem>()
        timbres.addAll(java.util.ArrayList<TimbreItem>(itemList))
        //获取选中的角色数据
        var temp = arguments?.getSerializable("characters") as java.util.ArrayList<CharactersMultip>?
        if (temp == null) temp = java.util.ArrayList<CharactersMultip>()
        // Copied into a new list so that the placeholder added below does not touch the argument
        // list.
        val itemList1 = java.util.ArrayList<CharactersMultip>(temp)
        characters.addAll(itemList1)
        //获取当前要修改角色的字幕信息
        selectedRole = if (arguments != null) requireArguments().getSerializable("character") as CharactersMultip? else null
        if (selectedRole != null) {
            selectedRole = selectedRole!!.copy()    //做数据副本用于修改，点击取消时不用刷新列表
        }
        //获取当前修改角色的位置
        viewTop = arguments?.getInt("viewTop") ?: 0

        //添加一个空数据用于显示添加角色按钮
        characters.add(CharactersMultip("", "", 1f, 100))
        //默认是最多显示3行
        val item1Height = resources.getDimensionPixelSize(R.dimen.dp_90)
        roleHeight = item1Height * 3
        // The count includes the placeholder. For example, 8 roles plus the placeholder make 9
        // items, which need 3 rows in 4 columns, so the grid is pinned to roleHeight and scrolls;
        // 8 items or fewer keep the layout's own height.
        if (characters.size > 8) {
            //数据超过8个时固定高度
            binding.reRoles.layoutParams.height = roleHeight
        }
        //设置角色数据
        binding.reRoles.layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        // The adapter is given the same characters list, placeholder included.
        multiTTSRoleChooseAdapter = SpeakerTimbreAdapter(requireContext(), characters)
        binding.reRoles.adapter = multiTTSRoleChooseAdapter

        //更新选中数据
        if (selectedRole != null) {
            // Names are matched against the list's own items, not the copy; if a name repeats, the
            // last match stays selected.
            for (item in characters) {
                if (item.character == selectedRole!!.character) {
                    multiTTSRoleChooseAdapter.selectedItem = item
                    multiTTSRoleChooseAdapter.notifyDataSetChanged()
                }
            }
        }

        //设置对话框位置
        if (viewTop + roleHeight + resources.getDimensionPixelSize(R.dimen.dp_58) > resources.getDisplayMetrics().heightPixels) {
            binding.llRoleTop.visibility = View.GONE
            binding.llRoleBottom.visibility = View.VISIBLE
            val lp = binding.llContent.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.BOTTOM
            lp.bottomMargin = resources.getDisplayMetrics().heightPixels - viewTop
        } else {
            binding.llRoleBottom.visibility = View.GONE
            binding.llRoleTop.visibility = View.VISIBLE
            val lp = binding.llContent.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.TOP
            lp.topMargin =
                viewTop - resources.getDimensionPixelSize(R.dimen.dp_48)
        }
        //更新选择角色的界面显示
        bindSelectedRole()
    }

    override fun initViewObservable() {
        binding.llRoles.setOnClickListener(RecordNavClickListener(12))
        multiTTSRoleChooseAdapter.setOnItemClickListener(CallbackDispatcher(this, 7))
        binding.flContent.setOnClickListener(BackClickListener(this, 25))

        //播放监听
        mExoPlayer.addListener(PlaybackListener(this))
    }

    /**
     * Fills both the top and the bottom header, since only one of them is visible depending on
     * placement. It does nothing when no role is selected, and Glide shows ic_logo while loading
     * or when the load fails.
     */
    fun bindSelectedRole() {
        if (selectedRole == null) return
        binding.tvName.text = selectedRole!!.character
        binding.tvNameBottom.setText(selectedRole!!.character)

        //更新角色头像
        Glide.with(requireContext())
            .load(selectedRole!!.timbreItem?.icon)
            .error(R.mipmap.ic_logo)
            .placeholder(R.mipmap.ic_logo)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.ivVoice)

        Glide.with(requireContext())
            .load(selectedRole!!.timbreItem?.icon)
            .error(R.mipmap.ic_logo)
            .placeholder(R.mipmap.ic_logo)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.ivVoiceBottom)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops and then releases the player, and resets the adapter's playing flag so that no
        // item stays marked as playing.
        mExoPlayer.stop()
        mExoPlayer.release()
        multiTTSRoleChooseAdapter.isPlaying = false
        multiTTSRoleChooseAdapter.notifyDataSetChanged()
    }
}

/** The row whose role is being chosen: its position, the editing screen and the row's content. */
class RoleEditTarget(
    @JvmField val position: Int,
    @JvmField val activity: TextSpeechMoreEditActivity,
    @JvmField val content: ContentsMultip
)
