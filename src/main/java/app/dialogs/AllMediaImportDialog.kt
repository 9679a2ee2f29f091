package app.dialogs

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding
import app.media.MediaLibFragment

class AllMediaImportDialog : BaseBottomFragmentDialog<ViewBinding>() {

    lateinit var videoLibFragment: MediaLibFragment
    var selectedFile: FileBean? = null

    var onFileChosen: ((fileBean: FileBean, isPreview: Boolean) -> Unit)? = null

    /**
     * Read once from the parent fragment's SpeechTextViewModel. A positive maxFdSec from the first
     * fileData entry overrides the HomePageHelper default.
     */
    val durationLimitLazy = lazy {
        var k = HomePageHelper.getFdSecLimit()
        val downUrlValue = ViewModelProvider(requireParentFragment()).get(SpeechTextViewModel::class.java)
        val downURLBean = downUrlValue!!.downUrl.value
        val fileLimitTime = downURLBean?.fileData?.get(0)?.maxFdSec
        if ((fileLimitTime ?: 0)>0){
            k = (fileLimitTime ?: 0).toLong()
        }
        k
    }

    /**
     * Same once-only rule for maxFsSize, with HomePageHelper.getFsLimitKb as the default.
     */
    val sizeLimitLazy = lazy {
        var k = HomePageHelper.getFsLimitKb()
        val downUrlValue = ViewModelProvider(requireParentFragment()).get(SpeechTextViewModel::class.java)
        val downURLBean = downUrlValue!!.downUrl.value
        val fileLimitTime = downURLBean?.fileData?.get(0)?.maxFsSize
        if ((fileLimitTime ?: 0)>0){
            k = (fileLimitTime ?: 0).toLong()
        }
        k
    }

    override fun initBinding(): ViewBinding {
        return DialogSpeechTextMediaImportBinding.inflate(layoutInflater)
    }

    /**
     * Shows one combined list. The type tabs and rlType are hidden and llAll is shown.
     */
    override fun initView() {
        videoLibFragment = MediaLibFragment().apply {
            isLoadMore = false
        }
        (binding as DialogSpeechTextMediaImportBinding).tvTitle.text = getString(R.string.space_search_all)
        (binding as DialogSpeechTextMediaImportBinding).tvAudio.visibility = View.GONE
        (binding as DialogSpeechTextMediaImportBinding).tvVideo.visibility = View.GONE
        (binding as DialogSpeechTextMediaImportBinding).tvImport.visibility = View.VISIBLE
        (binding as DialogSpeechTextMediaImportBinding).ivBack.visibility = View.GONE
        (binding as DialogSpeechTextMediaImportBinding).tvCancle.visibility = View.VISIBLE
        (binding as DialogSpeechTextMediaImportBinding).tvImport.isEnabled = selectedFile != null

        childFragmentManager.beginTransaction().let {
            it.add(R.id.fl_media, videoLibFragment)
            it.commitAllowingStateLoss()
        }

        (binding as DialogSpeechTextMediaImportBinding).llAll.visibility = View.VISIBLE
        (binding as DialogSpeechTextMediaImportBinding).rlType.visibility = View.GONE
    }

    override fun initViewObservable() {
        (binding as DialogSpeechTextMediaImportBinding).tvCancleAll.setOnClickListener(
            MediaImportClickListener(
                this,
                0
            )
        )
        (binding as DialogSpeechTextMediaImportBinding).tvCancle.setOnClickListener(
            MediaImportClickListener(
                this,
                1
            )
        )
        (binding as DialogSpeechTextMediaImportBinding).tvImport.setOnClickListener(
            MediaImportClickListener(
                this,
                2
            )
        )
        (binding as DialogSpeechTextMediaImportBinding).ivBack.setOnClickListener(
            MediaImportClickListener(
                this,
                3
            )
        )
        // selectedFile is updated only when the list is in single-choice mode, taking its first
        // selected file.
        videoLibFragment.loadCallback = {
                if (videoLibFragment.isSingleChoice) {
                    videoLibFragment.getSelectedFiles().let { files ->
                        selectedFile = if (files.isNotEmpty()) files[0] else null
                    }
                    (binding as DialogSpeechTextMediaImportBinding).tvImport.isEnabled = selectedFile != null
                }
        }
    }

}
