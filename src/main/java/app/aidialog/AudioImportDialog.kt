/*
 * Hosts an AudioLibFragment in a bottom dialog so the user can pick one audio file to import.
 * initView must run before initViewObservable, because the selection callback is set on the
 * lateinit fragment created there. Picking an item stores it in selectedFile and enables the
 * import button, which starts out disabled. Cancel and import clicks go to LocalFileClickListener
 * with codes 0 and 1.
 */
package app.aidialog

import app.media.AudioLibFragment
import app.subtitle.KeyEventListener
import tts.MusicItemCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogTtsAudioImportBinding
import account.bind.TagAction

class AudioImportDialog : BaseBottomFragmentDialog<DialogTtsAudioImportBinding>() {

    private lateinit var audioLibFragment: AudioLibFragment

    var onDismissListener: TagAction? = null

    override fun initBinding(): DialogTtsAudioImportBinding {
        return DialogTtsAudioImportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Stays disabled until onItemSelected fires, so the import click cannot happen while
        // selectedFile is still null.
        binding.tvImport.isEnabled = false

        audioLibFragment = AudioLibFragment()
        audioLibFragment.multiSelect = false // 设置单选模式
        childFragmentManager
            .beginTransaction()
            .add(R.id.fl_media, audioLibFragment)
            .commit()
    }

    // 存储单选的素材文件
    var selectedFile: LocalFileBean? = null
    var audioTextStore: MusicItemCallback? = null

    override fun initViewObservable() {
        this.dialog?.setOnKeyListener(KeyEventListener(this, 3))

        binding.tvCancle.setOnClickListener(LocalFileClickListener(this, 0))

        // 监听素材选择事件 - 单选模式
        audioLibFragment.onItemSelected = { _, item ->
            selectedFile = item
            binding.tvImport.isEnabled = true // 启用添加按钮
        }


        binding.tvImport.setOnClickListener(LocalFileClickListener(this, 1))

    }

    override fun dismiss() {
        // super.dismiss runs first, then onDismissListener is invoked, once for each dismiss call.
        super.dismiss()
        onDismissListener?.invoke()
    }
}
