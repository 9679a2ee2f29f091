/*
 * Shows a bottom sheet holding one MediaLibFragment that lists files of every type, and lets the
 * user pick one of them to import. The list reports each pick through loadCallback, which keeps
 * selectedFile and the import button's enabled state in step. Each button click goes to a
 * MediaImportClickListener built with this dialog and a kind number. That listener reads
 * selectedFile, the two lazy limits and onFileChosen from here. initView must run before
 * initViewObservable, because the latter sets a callback on the fragment the former creates.
 */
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

    /**
     * Created in initView; because it is lateinit, reading it before then throws.
     */
    lateinit var videoLibFragment: MediaLibFragment
    var selectedFile: FileBean? = null

    /**
     * Called by MediaImportClickListener with the picked file and false, but only after the file
     * passes the network, duration and limit checks.
     */
    var onFileChosen: ((fileBean: FileBean, isPreview: Boolean) -> Unit)? = null

    /**
     * Read once from the "maxDuration" argument the opener passes (ms); missing or 0 means no limit.
     */
    val durationLimitLazy = lazy { LongArgumentSupplier(this, 0).invoke() as Long }

    /**
     * Same once-only rule for the "maxSize" argument.
     */
    val sizeLimitLazy = lazy { LongArgumentSupplier(this, 1).invoke() as Long }

    override fun initBinding(): ViewBinding {
        return DialogSpeechTextMediaImportBinding.inflate(layoutInflater)
    }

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

        // The list is placed into fl_media. commitAllowingStateLoss lets this run even after state
        // was saved, though the change may then be lost on restore.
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
        // The list reports each picked file with its checked state; a picked file becomes
        // selectedFile and an unchecked one clears it.
        videoLibFragment.loadCallback = { file, checked ->
            selectedFile = if (checked == true) file as? FileBean else null
            (binding as DialogSpeechTextMediaImportBinding).tvImport.isEnabled = selectedFile != null
        }
    }

}
