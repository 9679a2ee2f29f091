/*
 * Share-link page inside the export dialog. It reads the speech-text info from a ViewModel scoped
 * to the parent fragment, shows the title and a detail-page link built from the task id, and
 * redraws both whenever that info changes. Copy puts the shown link on the clipboard, and share
 * sends it as plain text through the system chooser; both do nothing while the link text is empty.
 */
package app.exportfile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.viewModels
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttExportLinkBinding

class SttExportLinkFragment : BaseFragment<FragmentSttExportLinkBinding>(){

    private val viewModel by viewModels<SttExportViewModel>({ requireParentFragment() }) // the export dialog's

    override fun initBinding() = FragmentSttExportLinkBinding.inflate(layoutInflater)


    override fun initView() {
        super.initView()
        // Drawn once right away because the info may already be loaded before the observer is
        // registered.
        showShareInfo()
        binding.ivCopy.setOnClickListener {
            val shareLink = binding.tvShareLink.text.toString()
            if(shareLink.isNotEmpty()){
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("Copied Text", binding.tvShareLink.text.toString())
                clipboard.setPrimaryClip(clipData)
            }
        }
        binding.tvShare.setOnClickListener {
            val shareLink = binding.tvShareLink.text.toString()
            if(shareLink.isNotEmpty()) startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, binding.tvShareLink.text.toString())
                    },
                    null
                )
            )
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each emission redraws from the LiveData's current value rather than from the emitted
        // one; the fragment itself is the lifecycle owner.
        viewModel.speechTextInfo.observe(this) { showShareInfo() }
    }

    fun showShareInfo(){
        val speechTextInfo = viewModel.speechTextInfo.value
        // A null info leaves the title and link unchanged.
        speechTextInfo?.let { info ->
            mBindingTitle(info.title)
            // Share page host depends on build type and region
            val url = if (AppConfig.meta().isDebug) {
                if (AppConfig.distribution().isMainland) {
                    "https://dev-cn.web.example/speech-to-text-online?v=detail&task-id=${info.taskId}"
                } else {
                    "https://dev-intl.web.example/speech-to-text-online?v=detail&task-id=${info.taskId}"
                }
            } else {
                if (AppConfig.distribution().isMainland) {
                    "https://cn.web.example/speech-to-text-online?v=detail&task-id=${info.taskId}"
                } else {
                    "https://www.web.example/speech-to-text-online?v=detail&task-id=${info.taskId}"
                }
            }
            // The copy and share buttons read this text view, so the link becomes usable only once
            // it is written here.
            binding.tvShareLink.text = url
        }
    }

    private fun mBindingTitle(title: String?) {
        binding.tvName.text = title
    }
}
