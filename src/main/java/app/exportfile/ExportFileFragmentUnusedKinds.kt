// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// The body of app.exportfile.ExportFileFragment as it was (from regAI to the end), moved verbatim.
// It came from another flow: it opens TxtExportFragment / WordExportFragment / SummaryActivity and
// observes ExportFileContract states of a view model with members (liveData) that SttExportViewModel
// does not have; none of those classes exists in the tree, and the layout fragment_stt_export_file
// has no ilFile / rlDownloadSuccess. ExportFileFragment (built by SttExportDialog) now wires its
// views through ExportActionClickListener and QuaveNiaCallback type 1 instead.
// Imports of ExportFileFragment.kt at the move:
//   import android.net.Uri
//   import android.os.Bundle
//   import android.text.TextUtils
//   import android.view.View
//   import androidx.core.content.ContextCompat
//   import androidx.fragment.app.viewModels
//   import app.agent.util.AgentUtils
//   import app.dialog2.MergeTipsDialog2
//   import com.blankj.utilcode.util.ActivityUtils
//   import com.blankj.utilcode.util.LogUtils
//   import com.melvovan.reccloud.R
//   import com.melvovan.reccloud.base.BaseFragment
//   import com.melvovan.reccloud.databinding.FragmentSttExportFileBinding
//   import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
//   import kotlinx.coroutines.MainScope
//   import kotlinx.coroutines.delay
//   import kotlinx.coroutines.launch
//   import org.greenrobot.eventbus.EventBus
package app.exportfile

// class body of ExportFileFragment:
    private val regAI = { uri: Uri ->
        fileUri = uri
    }

    private val viewModel by viewModels<SttExportViewModel>()

    override fun initBinding(): FragmentSttExportFileBinding = FragmentSttExportFileBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        //蒙层取消
        binding.ivDownSuccess.ivClose.setOnClickListener {
            binding.ivDownSuccess.rlDownloadSuccess.visibility = View.GONE
            binding.ilFile.etFileName.setText("")
        }

        //查看导出文件
        binding.ivDownSuccess.tvToCheckFile.setOnClickListener {
            binding.ivDownSuccess.rlDownloadSuccess.visibility = View.GONE
            val bundle = Bundle()

            // fileName can be null here, in which case the bundle carries the text "null" followed
            // by the dot and the extension.
            bundle.putString("fileName", "$fileName.$fileType")

            bundle.putString("fileType",fileType)

            // Only a "txt" export passes its text inline; every other type passes the remote url
            // as "filePath" instead.
            if (fileType == "txt"){
                bundle.putString("text", speechTextInfo?.content)
            } else {
                binding.ilFile.etFileName.requestFocus()
                // The 100 ms delay moves the cursor to the end after focus has been taken; the
                // text length is read when the delay ends.
                binding.ilFile.etFileName.postDelayed({
                    binding.ilFile.etFileName.setSelection(binding.ilFile.etFileName.text.length)
                }, 100)
                bundle.putString("filePath",speechTextInfo?.url)
            }

            ActivityUtils.start2(TxtExportFragment::class.java, bundle)

            // This coroutine runs on MainScope, which is not tied to the fragment, so the activity
            // is finished 5 s later even if the user has already left it.
            MainScope().launch {
                delay(5000)
                ActivityUtils.finishActivity(requireActivity())
            }
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.liveData.observe(this) { state ->
            when (state) {
                //覆盖转写
                is ExportFileContract.State.OverSpeechText -> {
                    LogUtils.d("OverSpeechText=$state")
                    //文件覆盖返回
                    ActivityUtils.finishActivity(requireActivity())
                }

                is ExportFileContract.State.SpeechResultInfo -> {
                    LogUtils.d("SpeechResultInfo=$state")
                    if (state.speechTextInfo?.hasShowPcGuide == true) {
                        EventBus.getDefault().post(BigTextConfig.SHOW_GUIDE_EVENT)
                    }
                }

                is ExportFileContract.State.StartLoading -> {
                    // A delay of 0 still queues the dialog work behind the current main-thread
                    // task rather than running it inline.
                    Util.runOnMainDelayed(0) {
                        // If activity is null the !! throws, so a StartLoading that arrives while
                        // the fragment is detached crashes instead of being skipped.
                        if (!activity?.isDestroy(REASON_ACTIVITY_DESTROY)!!) {
                            // The dialog is reused while it exists; EndLoading clears it, so the
                            // next load builds a fresh one.
                            if (progressDialog == null) {
                                progressDialog =
                                    MergeTipsDialog2(requireActivity(), R.style.loading_dialog)
                            }
                            progressDialog?.setCancelable(true)
                            progressDialog?.setCanceledOnTouchOutside(false)
                            progressDialog?.showLoading()
                        }
                    }
                }

                is ExportFileContract.State.EndLoading -> {
                    // Same null rule as StartLoading: a detached fragment throws here.
                    if (!activity?.isDestroy(REASON_ACTIVITY_DESTROY)!!) {
                        progressDialog?.let { pd ->
                            pd.cancelLoading()
                            pd.dismiss()
                        }
                        progressDialog = null
                    }
                }
            }
        }

        //选择文件对象
        binding.llDownload.setOnClickListener {

            //输入名称的时候赋值
            val fileName = binding.ilFile.etFileName.text.toString()
            // An empty or blank-free empty input falls back to the task name, which may itself be
            // null.
            this.fileName = if (TextUtils.isEmpty(fileName)){
                //用户没有输入 给默认值
                speechTextInfo?.taskName
            } else {
                fileName
            }
            // A fileType that matches no branch makes the click do nothing.
            when(fileType){
                //导出Word
                "doc" ,"pdf",-> {

                    val bundle = Bundle()
                    bundle.putString("fileType", fileType)
                    // The raw field text goes into the bundle here, not the task-name fallback
                    // stored in this.fileName, so an empty input sends an empty name.
                    bundle.putString("fileName", fileName)
                    bundle.putConcurrent(SpeechTextParam.PARAM_SPEECH_INFO, speechTextInfo)
                    ActivityUtils.start2(WordExportFragment::class.java, bundle)
                }

                //导出TXT
                "mp3","txt" -> {
                    // Without transcription data the click does nothing and shows no message.
                    speechTextInfo?.let {
                        val context = ContextCompat.getContextForLanguage(requireContext())
                        val speechInput = AgentUtils.transcriptionToText(
                            SpeechTextParam.SPEECH_RESULT,
                            it.roleContentList,
                            context.getString(R.string.taskP9),
                            context.getString(R.string.taskP10),
                            context.getString(R.string.taskP11)
                        )
                        // An empty transcript shows a message and does not open the editor.
                        if (speechInput.isNotEmpty()) {
                            SummaryActivity.navigateToEditSummary(requireContext(),speechInput)
                        } else {
                          app.util.ToastUtils.showOnMainThread(requireContext(),getString(R.string.taskP7))
                        }
                    }


                }
            }

        }

    }
}

