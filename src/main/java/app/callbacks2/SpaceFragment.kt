/*
 * Runs the home "my space" screen: three list pages in a ViewPager2, the search and filter bar,
 * multi-select mode, uploads, downloads, sharing, deletion and the AI entry points for a FileBean.
 * All one-time wiring happens in the first onResume, guarded by isInitialized; later resumes only
 * reload the three pages, and onDestroy removes the EventBus, upload-manager, download-manager and
 * FileManager registrations made there. onUploadResult adds each uploaded file's size and duration
 * to running totals, and handleUploadError or an UploadCancelEvent reset the upload flags. Dialogs
 * that cannot be shown below RESUMED wait in a ShowDialogOnResumeObserver, and a dismissal blocked
 * by saved state leaves needsRefresh set for onResume to finish. The companion object holds static
 * helpers that take the fragment as a parameter.
 */
package app.callbacks2

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.FragmentSpaceNewBinding
import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData
import com.melvovan.reccloud.recorder.service.ScreenRecordService
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.player.SpaceAddFileDialog
import app.analytics.Analytics
import app.api.SpeechTextRepository
import app.api.VideoApi
import account.QuotaUtils
import aifun.AiFunCost
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import agent.chat.CaptionImportHandler
import app.callback4.CallbackDispatcher
import app.callback4.CarrierLogin
import app.common.ActivationHelper
import app.common.LoginManager
import app.common.VipManager
import channel.ChannelConfig
import app.dialog.CommunalDialog
import app.dialog.HomeAiFunctionDialog
import app.dialog.SpaceMoreDialog
import app.dialog.TaskStatusDialog
import app.dialog.UploadDialog
import app.dialog2.MulBottomDialog
import app.dialog2.ProcessDialog
import app.dialogs.ContentTextWatcher
import app.download.DocumentDownloader
import app.download3.DownloadTips
import app.events.PrivacyUtils
import app.filemanager.FileManager
import app.filemanager.UploadFileManager
import app.listener.SpaceUploadListener
import app.observers.ObserverAdapter
import app.subtitle.HomeOptionDialog
import app.exportfile.TabFragmentStateAdapter
import app.auth2.DialogFactory
import app.request.RecDownloadManager
import app.runnables.DeferredTask
import app.history.SearchKeyListener
import dialog.QuotaDialogs
import app.upload.DispatchCallback
import app.uploadevent.MultiModeEvent
import app.uploadevent.UploadCancelEvent
import app.util.ToastUtils
import app.gesture.FrameExtractor
import ui.main.UpdateLogViewModel
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.annotations.NotNull

/**
 * 首页 我的空间 fragment
 */
class SpaceFragment : BaseFragment<FragmentSpaceNewBinding>(), SpaceUploadListener {

    fun playFile(fileBean: FileBean) {
        reportClick("Play")
        // The FileBean travels to the player as an intent extra under the key "fileBean", which
        // FilePlayerActivity must read back under the same key.
        val intent = Intent(requireActivity(), FilePlayerActivity::class.java)
        intent.putExtra("fileBean", fileBean)
        requireActivity().startActivity(intent)
    }

    fun shareFile(fileBean: FileBean) {
        reportClick("Share")
        // 不允许分享云端审核被驳回的记录
        if (fileBean.audit_state != null && fileBean.audit_state == -1 && AppConfig.distribution().isMainland) {
            // Only in the mainland distribution: a record whose audit_state is -1 gets a toast and
            // returns before any loading dialog is created, so nothing is left to dismiss.
            ToastUtils.showOnMainThread(
                requireActivity(), getString(R.string.home_share_tip), false
            )
            return
        }
        val loadingDialog = ProcessDialog()
        // The isAdded check keeps the same dialog instance from being shown twice through the
        // child fragment manager.
        if (!loadingDialog.isAdded) {
            loadingDialog.show(
                childFragmentManager, "process"
            )
        }
        shareHelper.shareFile(
            fileBean, requireActivity(),
            requireActivity()
        ) { // 分享
            // The share helper calls this lambda when sharing finishes. Any exception thrown while
            // dismissing the loading dialog is ignored, so the callback always completes.
            try {
                loadingDialog.dismiss()
            } catch (e: java.lang.Exception) {
            }
        }
    }

    // 新增变量，记录本轮上传区间文件是否都存在
    var isFileChecked = true

    /**
     * Both totals grow with every uploaded file and are reset to zero only by setMultiMode. When
     * isFileChecked has been cleared and the uploaded path is the recorder's current file, the
     * flag is set back to true first, so the deletion below runs at most once per clearing.
     */
    fun onUploadResult(videoData: PutVideoData, filaPath: String) {
        Log.d(
            TAG, videoData.toString()
        )
        // 总大小
        totalSize += videoData.size
        totalDuration += videoData.duration
        if (!isFileChecked && filaPath == ScreenRecordService.recordingFilePath) {
            isFileChecked = true
            val file = File(filaPath)
            // The file is deleted only if it still exists and recording has stopped, so a file the
            // recorder is still writing is never removed.
            if (file.exists() && !ScreenRecordService.isRecording) {
                try {
                    if (file.delete()) {
                        println("文件已删除: $recordFilePath")
                    } else {
                        println("删除文件失败: $recordFilePath")
                    }
                } catch (e: IOException) {
                    println("删除文件时出错: ${e.message}")
                }
            } else {
                println("文件不存在: $recordFilePath")
            }
        }
    }

    /**
     * Scoped to the activity, so the same instance, with its pendingResult and expanded LiveData,
     * is shared with the activity and any other fragment that asks for it the same way.
     */
    val viewModel: UpdateLogViewModel by activityViewModels()
    lateinit var adapter: TabFragmentStateAdapter

    /**
     * The three pages are created once along with the fragment and kept for its whole life;
     * onResume adds them to the pager adapter on the first pass and only reloads them afterwards.
     */
    val videoAdapterHolder = PolishListFragment()
    val audioAdapterHolder = PolishFileFragment()
    val docAdapterHolder = SourceFileFragment()

    /** The three pages under the names the search key listener uses; each has search(keyword). */
    val spaceListViewModel: PolishListFragment get() = videoAdapterHolder
    val spaceFolderViewModel: SourceFileFragment get() = docAdapterHolder
    val spaceFileViewModel: PolishFileFragment get() = audioAdapterHolder
    /**
     * Registered on the ViewPager2 in the first onResume and given this fragment so it can react
     * to page changes.
     */
    val pageChangeListener =
        SpacePageChangeListener(
            this
        )

    /**
     * Dismissed in onResume when a refresh is pending and the dialog is still visible.
     */
    var loadingDialog: SpaceAddFileDialog? = null

    /**
     * Its choice callback is attached once in onResume; handleUploadError and onResume dismiss it.
     */
    val progressDialog = UploadDialog()
    /**
     * Shown and hidden through setMultiSelectDialogVisible, which guards against a double show and
     * a dismiss while hidden.
     */
    val multiSelectDialog = MulBottomDialog()
    val shareHelper = ActivationHelper(1)

    var inputMethodManager: InputMethodManager? = null

    /**
     * Cleared by handleUploadError and onCancelEvent; onCancelEvent also sets uploadIdle back to
     * true.
     */
    var uploadInProgress = false  // 上传进度flag 这个标志位
    var uploadCancelling = false  // 取消上传
    var uploadIdle = true
    /**
     * The JVM setter name is fixed as setIsMultiMode so it does not clash with the
     * setMultiMode(Boolean) method declared below, which has the same JVM signature.
     */
    @set:JvmName("setIsMultiMode") var isMultiMode = false  // 多选模式
    /**
     * Set only at the end of the first onResume, so the one-time wiring there runs once per
     * fragment instance.
     */
    var isInitialized = false    // 初始化关联flag

    /**
     * These three are written by onFileDownloaded and hold the most recently downloaded file.
     */
    var filePath: String? = null
    var fileUri: Uri? = null
    var selectedType = 0    // 筛选的文件类型
    var mimeType = ""
    var lastUpdateTime: Long = 0

    //预设总大小
    var totalSize = 0L
    var totalDuration = 0L

    /**
     * Set when an upload error occurs. It is cleared at once if the progress dialog can be
     * dismissed, otherwise onResume clears it and dismisses the leftover dialogs.
     */
    var needsRefresh = false

    var optionsDialog: SpaceMoreDialog? = null

    /**
     * The retention notice gets the overseas flag and opens the VIP purchase page from its link.
     * VIP info is observed with the fragment itself as lifecycle owner, not the view's, so the
     * observer lives as long as the fragment.
     */
    override fun initView() {
        super.initView()
        PrivacyUtils.setupHistoryRetentionNotice(
            requireContext(),
            viewLifecycleOwner,
            binding.historyRetentionNotice,
            binding.tvHistoryRetention,
            AppConfig.distribution().isOverseas
        ) { openRetentionPurchasePage() }
        VipManager.userRecCloudInfoLiveData?.observe(
            this,
            ObserverAdapter(5, SpaceUiUpdater(this, 0))
        )
        TaskStatusDialog(requireContext(), 0)
    }


    /**
     * Inflates the screen's view binding with the fragment's own layoutInflater.
     */
    override fun initBinding(): FragmentSpaceNewBinding {
        return FragmentSpaceNewBinding.inflate(
            layoutInflater
        )
    }

    companion object {

        /**
         * Each call sends one "clickButton" event under Click_MySpacePage, with the button name as
         * its value.
         */
        @JvmStatic
        fun reportClick(clickButton: String) {
            PlayerUtils.trackEvent("clickButton", clickButton, "Click_MySpacePage")
        }

        @JvmStatic
        fun reportAiClick(mainView: SpaceFragment, clickButton: String?) {
            // Logs Click_AiFunction with a single parameter map entry; a null clickButton is
            // stored as a null value.
            val params = HashMap<String, String?>()
            params["clickButton"] = clickButton
            Analytics.logEvent("Click_AiFunction", params)
        }


        @JvmStatic
        fun showOptionsDialog(fileBean: FileBean, mainView: SpaceFragment) {
            // The new dialog replaces any earlier one in optionsDialog. Six SpaceActionTask
            // handlers with kinds 0 to 5 are passed in order; kinds 0 and 5 use the (fileBean,
            // fragment) constructor order and kinds 1 to 4 the (fragment, fileBean) order.
            mainView.optionsDialog = SpaceMoreDialog(
                mainView.requireActivity(),
                fileBean,
                SpaceActionTask(
                    fileBean,
                    mainView,
                    0
                ),
                SpaceActionTask(
                    mainView,
                    fileBean,
                    1
                ),
                SpaceActionTask(
                    mainView,
                    fileBean,
                    2
                ),
                SpaceActionTask(
                    mainView,
                    fileBean,
                    3
                ),
                SpaceActionTask(
                    mainView,
                    fileBean,
                    4
                ),
                SpaceActionTask(
                    fileBean,
                    mainView,
                    5
                )
            )
            mainView.optionsDialog?.show()
        }


        @JvmStatic
        fun showAiTranscribeDialog(fileBean: FileBean, mainView: SpaceFragment) {
            // A duration under one millisecond truncates to 0 here, so such a file only gets the
            // error toast and no dialog.
            if (fileBean.duration.toInt() == 0) {
                ToastUtils.showOnMainThread(
                    mainView.requireContext(), mainView.getString(R.string.ts_file_erro), false
                )
                return
            }
            val homeAi = HomeAiFunctionDialog(
                mainView.requireActivity()
            )
            reportClick("AI")
            val duration = fileBean.duration // 音频时长,（毫秒）
            // 按分钟计算所需积分，不足一分钟按一分钟计
            val seconds = (duration / 1000).toInt()
            // Example: 125000 ms gives 125 seconds, which is not a multiple of 60, so the result
            // is 125 / 60 + 1 = 3; 120000 ms gives exactly 2.
            val playCredit = if (seconds % 60 == 0) {
                duration / 1000 / 60
            } else {
                seconds / 60 + 1
            }
            // The dialog reports its entry index: 0 AI subtitles, 1 speech to text, 2 video
            // translation, which SubtitleActionCallback handles as positive, neutral and negative.
            val choice = SubtitleActionCallback(mainView, fileBean)
            homeAi.callback = object : HomeAiFunctionDialog.DialogCallback {
                // Any status other than 0 or 1 falls through to onNegative.
                override fun onSuccess(status: Int) = when (status) {
                    0 -> choice.onPositive()
                    1 -> choice.onNeutral()
                    else -> choice.onNegative()
                }
            }
            homeAi.show()
        }

        @JvmStatic
        fun processFileWithUniqid(fileBean: FileBean, view: SpaceFragment) {
            // The document for this uniqid is observed with the activity as lifecycle owner, and
            // the result goes to SpeechTextCallback together with the fragment and the bean.
            val uniqid = fileBean.uniqid
            val callback = SpeechTextCallback(view, fileBean)
            SpeechTextRepository.observeDocumentByUniqid(
                uniqid,
                callback,
                view.requireActivity()
            )
        }


        @JvmStatic
        fun checkManualReview(fileBean: FileBean, mainView: SpaceFragment) {
            val title = mainView.getString(R.string.key_space_manual_review_ask_title)
            val yesStr = mainView.getString(R.string.key_lv_cancle)
            val noStr = mainView.getString(R.string.key_space_manual_review_ask_yes)
            // The title and two button labels come from string resources; the message and last
            // argument are null. The choice is handled by CallbackDispatcher kind 11, which gets
            // the dialog, the bean and the fragment.
            val dialog = DialogFactory.createConfirmDialog(
                title, null, yesStr, noStr, null)
            dialog.setDialogChoiceCallback(
                CallbackDispatcher(
                    dialog,
                    fileBean,
                    11,
                    mainView
                )
            )
            dialog.show(
                mainView.childFragmentManager,
                "check"
            ) // 传递标签，以便以后可以找到这个对话框对象
        }

        @JvmStatic
        fun updateTabSelectedColor(
            reccloudPage: SpaceFragment,
            tab: TextView,
            selected: Boolean
        ) {
            // Bold type and the selected state mark the chosen tab; the paint shader set below
            // colours its text.
            tab.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)

            // 设置选中状态
            tab.isSelected = selected
            var startColor = ContextCompat.getColor(reccloudPage.requireContext(), R.color.green_star_spla)
            var endColor = ContextCompat.getColor(reccloudPage.requireContext(), R.color.green_end_spla)

            // 非选中条目禁用渐变色，设置为白色
            if (!selected) {
                // With both ends the same colour the gradient draws as one flat colour for
                // unselected tabs.
                startColor = ContextCompat.getColor(reccloudPage.requireContext(), R.color.white_60)
                endColor = ContextCompat.getColor(reccloudPage.requireContext(), R.color.white_60)
            }

            // The gradient runs horizontally from x 0 to the tab's current width and is clamped
            // past both ends.
            val textShader = LinearGradient(
                0f, 0f, tab.width.toFloat(), 0f,
                intArrayOf(startColor, endColor),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            tab.paint.shader = textShader
            // Setting the shader on the paint does not redraw the view by itself, so the
            // invalidate is needed for the new colours to appear.
            tab.invalidate()
        }

        @JvmStatic
        fun showMoreActionDialog(
            mainView: SpaceFragment,
            fileBean: FileBean,
            mOptionsDialog: SpaceMoreDialog?,
            flag: Boolean,
            source: String,
            myList: ArrayList<*>
        ) {
            // The handler writes the chosen option index back through this ref; 1 is preselected.
            val conf = kotlin.jvm.internal.Ref.IntRef()
            // The dialog's selectedIndex is set to 1 as well, so the visible preselection and the
            // ref start out equal.
            conf.element = 1
            val confDialog = HomeOptionDialog(mainView.requireActivity(), 1)
            confDialog.selectedIndex = 1
            // The handler gets the ref, the fragment, the bean, the options dialog, the list, the
            // flag and the source string, and acts when an option is chosen.
            confDialog.onSelectedCallback =
                CaptionImportHandler(
                    conf,
                    mainView,
                    fileBean,
                    mOptionsDialog!!,
                    myList,
                    flag,
                    source
                )
            confDialog.show()
        }

        @JvmStatic
        fun dismissMultiDialogIfEmpty(mainView: SpaceFragment) {
            // Dismisses only when all three adapters exist and report no selected items; if any
            // adapter is still null its size compares as null, not 0, and the dialog stays up.
            if (mainView.audioAdapterHolder.adapter?.selectedItems?.size == 0 &&
                mainView.docAdapterHolder.adapter?.selectedItems?.size == 0 &&
                mainView.videoAdapterHolder.adapter?.selectedItems?.size == 0
            ) {
                if (mainView.multiSelectDialog.isVisible) {
                    mainView.multiSelectDialog.dismiss()
                }
            }
        }
    }


    /**
     * 下载完成后显示保存路径
     */
    fun onFileDownloaded(uri: Uri, filePath: String, mimeType: String) {
        Logger.d(TAG, "mimeType:$mimeType") // text/plain  audio/mpeg  video/mp4
        Logger.d(TAG, "filePath:$filePath")
        Logger.d(TAG, "uri:$uri")
        // The URI, path and MIME type are kept on the fragment after this call.
        this.fileUri = uri
        this.filePath = filePath
        this.mimeType = mimeType
        //音频、视频、文档分别进行处理
        when (mimeType) {
            "audio/mpeg" -> {
                // One specific channel value gets its own music path text; all other channels get
                // the default one.
                binding.ivDownSuccess.tvLocalSavePath.text = getString(
                    if (ChannelConfig.channel == "chn-oppo")
                        R.string.vt_import_file_path_music_oppo
                    else
                        R.string.vt_import_file_path_music
                )
            }

            "video/mp4" -> {
                binding.ivDownSuccess.tvLocalSavePath.text =
                    getString(R.string.vt_import_file_path_photo)
            }

            "text/plain" -> {
                binding.ivDownSuccess.tvLocalSavePath.text = getString(
                    if (ChannelConfig.channel == "chn-oppo")
                        R.string.vt_import_file_path_dor_oppo
                    else
                        R.string.vt_import_file_path_dor
                )
            }
        }
        // The success banner is shown even for a MIME type none of the branches match, in which
        // case the save path text keeps whatever it showed before.
        binding.ivDownSuccess.llDownSuccess.visibility = View.VISIBLE
    }

    fun scrollToTab(itemView: View) {
        // Posting to the scroll view defers the scroll until after its pending layout pass, so the
        // item's position is up to date.
        binding.horizontalScrollView.post(DeferredTask(9, itemView, this))
    }

    fun setMultiSelectDialogVisible(show: Boolean) {
        if (show) {
            // show is called only when the dialog is not already added, and dismiss only when it
            // is visible, so repeated calls in either direction do nothing.
            if (!multiSelectDialog.isAdded) {
                multiSelectDialog.show(childFragmentManager, "showMul")
            }
        } else {
            if (multiSelectDialog.isVisible) {
                multiSelectDialog.dismiss()
            }
        }
    }

    var searchKeyword = ""

    @SuppressLint("SetTextI18n")
    fun updateAllSelectorText(fileCount: Long) {
        // Example: a VIP with 12 files sees "(12)"; a non-VIP with 3 files and a limit of 10 sees
        // "(3/10)", and "(3/5)" when the user info or its quota is not loaded yet.
        if (VipManager.isVip) {
            // VIP 用户不显示数量上限
            binding.tvAllSelector.text = getString(R.string.space_search_all) + "(" + fileCount + ")"
            return
        } else {
            // 非 VIP 用户显示数量上限，默认为 5
            val flowData = VipManager.userRecCloudInfoLiveData
            val userInfo = flowData?.value
            val quota = userInfo?.quota
            var fileSize = quota?.quantity
            val limit = fileSize?.limit
            if (flowData != null && userInfo != null && quota != null && fileSize != null) {
                binding.tvAllSelector.text = getString(R.string.space_search_all) + "(" + fileCount + "/" + limit + ")"
            } else {
                binding.tvAllSelector.text = getString(R.string.space_search_all) + "(" + fileCount + "/" + "5" + ")"
            }
        }
    }

    val recordFilePath: String = ""

    fun setMultiMode(state: Boolean) {
        // The upload totals are cleared together with the mode change, so the sums always start
        // again from zero.
        isMultiMode = state
        totalDuration = 0
        totalSize = 0
        // Subscribers get a MultiModeEvent built with false on every call.
        EventBus.getDefault().post(MultiModeEvent(false))
    }


    @SuppressLint("SetTextI18n")
    fun handleUploadError(
        uploadErrorCode: Int,
        errorMsg: String,
        dataMap: HashMap<*, *>?,
        extraMap: HashMap<*, *>?
    ) {
        // The upload is marked finished and its bar hidden before the error is classified, for
        // every code.
        uploadInProgress = false
        binding.llUpload.visibility = View.GONE
        needsRefresh = true
        // A DialogFragment cannot be dismissed after its host has saved state, so in that case
        // needsRefresh stays true and onResume dismisses the dialog later.
        if (progressDialog.isAdded && !isStateSaved) {
            needsRefresh = false
            progressDialog.dismiss()
        }
        PlayerUtils.trackEvent("isSuccess", "0", "Expose_MySpace_UploadFile")
        when (uploadErrorCode) {
            -1 -> showUpgradeDialog(isAudio = true)
            -2 -> showUpgradeDialog(isAudio = false)
            -6 -> {
                val dialog = CommunalDialog()
                // Without both maps no dialog is shown and the method ends here.
                if (dataMap == null || extraMap == null) {
                    return
                }
                // CarrierLogin kind 17 handles the dialog's choice with both maps and this
                // fragment.
                dialog.setDialogChoiceCallback(CarrierLogin(dialog, dataMap, extraMap, this, 17))
                // 页面未处于前台时，等恢复后再显示弹框
                if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                        Lifecycle.State.RESUMED
                    )
                ) {
                    // The observer shows the dialog once the view lifecycle reaches RESUMED.
                    viewLifecycleOwner.lifecycle.addObserver(
                        ShowDialogOnResumeObserver(
                            this, dialog
                        )
                    )
                    return
                }
                dialog.show(parentFragmentManager, "")
            }
            -3 -> {
                // Code -3 reads its data from extraMap with the flag true; codes -4, -30 and -5
                // read from dataMap with the flag false.
                showErrorDialog(extraMap, true)
            }
            -4, -30, -5 -> {
                showErrorDialog(dataMap, false)
            }
            -7 -> {
            }
            else -> {
                // Codes without their own branch are shown as a toast built from the numeric error
                // code; -7 deliberately shows nothing.
                ToastUtils.showErrorCode(requireActivity(), uploadErrorCode, null)
            }
        }
        return
    }

    @SuppressLint("NewApi")
    fun showErrorDialog(extraMap: HashMap<*, *>?, flag: Boolean) {
        if (extraMap == null) return
        val dialog = CommunalDialog()
        // DocumentDownloader kind 9 handles the dialog's choice with the map and the flag.
        dialog.setDialogChoiceCallback(DocumentDownloader(dialog, flag, extraMap, this, 9))
        // As in the -6 case, the dialog is shown now when the view is resumed and otherwise
        // deferred until it is.
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dialog.show(parentFragmentManager, "")
        } else {
            viewLifecycleOwner.lifecycle.addObserver(
                ShowDialogOnResumeObserver(
                    this, dialog
                )
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus registration made in the first onResume.
        EventBus.getDefault().unregister(this)
        if (activity != null) {
            UploadFileManager.listeners.remove(this)
        }
        // The same cancelListener instance that onResume added is removed here.
        RecDownloadManager.removeSpaceListener(cancelListener)
        FileManager.fxWindows.remove(filelist.FxWindow(this))
    }


    /**
     * Created once per fragment so the identical object can be added to and later removed from
     * RecDownloadManager.
     */
    val cancelListener: app.history.IndexedItem = app.history.IndexedItem(this, 7)


    override fun onResume() {
        super.onResume()
        //是否有附着activity
        if (isAdded && !isStateSaved && needsRefresh) {
            needsRefresh = false
            if (progressDialog.isVisible) {
                progressDialog.dismiss()
            }
            if (loadingDialog?.isVisible == true) {
                loadingDialog?.dismiss()
            }
        }

        if (isInitialized) {
            // Every reload starts at page 1 with a page size of at least the number of items
            // already shown. Example: 23 loaded items reload as one page of 23, so the list does
            // not shrink back to 10; 4 items reload as a page of 10.
            videoAdapterHolder.pageNo = 1
            if (videoAdapterHolder.items.size <= 10) {
                videoAdapterHolder.pageSize = 10
            } else {
                videoAdapterHolder.pageSize = videoAdapterHolder.items.size
            }
            videoAdapterHolder.loadData()
            audioAdapterHolder.pageNo = 1
            if (audioAdapterHolder.items.size <= 10) {
                audioAdapterHolder.pageSize = 10
            } else {
                audioAdapterHolder.pageSize = audioAdapterHolder.items.size
            }
            audioAdapterHolder.loadData()
            // This page uses page and videoList for the same rule that the other two pages apply
            // with pageNo and items.
            docAdapterHolder.page = 1
            if (docAdapterHolder.videoList.size <= 10) {
                docAdapterHolder.pageSize = 10
            } else {
                docAdapterHolder.pageSize = docAdapterHolder.videoList.size
            }
            docAdapterHolder.loadData()
            return
        } else {
            inputMethodManager =
                requireActivity().getSystemService(
                    android.content.Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

            // Pages are added in the order of the first list, the source files, then the second
            // file list, which fixes each page's position in the pager.
            adapter = TabFragmentStateAdapter(requireActivity())
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

            adapter.addFragment(videoAdapterHolder)
            adapter.addFragment(docAdapterHolder)
            adapter.addFragment(audioAdapterHolder)
            binding.viewPager.adapter = adapter
            // Swiping is turned off, so the pages change only through code.
            binding.viewPager.isUserInputEnabled = false
            // A limit of 3 keeps all three pages alive, so the reloads above and setSelectAll
            // always find them created.
            binding.viewPager.offscreenPageLimit = 3

            // All three controllers are built with kind 26 and this fragment; setSelectAll later
            // reads the fragment back through their target.
            videoAdapterHolder.controller = MultiCallback(this, 26)
            docAdapterHolder.presenter = DispatchCallback(this, 26)
            audioAdapterHolder.controller = DispatchCallback(this, 26)
            binding.tvMulti.setOnClickListener(SpaceToolbarClickListener(this, 4))
            progressDialog.setDialogChoiceCallback(ColorPickerListener(this, 1))
            multiSelectDialog.callback = SpaceFragmentCallback(this, 0)
            binding.ivDownSuccess.ivClose.setOnClickListener(SpaceToolbarClickListener(this, 0))
            binding.ivDownSuccess.tvToCheckFile.setOnClickListener(SpaceToolbarClickListener(this, 5))

            // Registering here means EventBus delivers onCancelEvent only after the first resume.
            EventBus.getDefault().register(this)

            requireActivity()
            UploadFileManager.listeners.add(this)


            // pendingResult and the user info are observed with the view's lifecycle owner, so
            // those observers stop when the view is destroyed.
            viewModel.pendingResult.observe(
                viewLifecycleOwner,
                SpaceLiveObserver(
                    this,
                    0
                )
            )
            // 绑定用户升级
            LoginManager.userInfoLiveData
                .observe(
                    viewLifecycleOwner,
                    SpaceLiveObserver(
                        this,
                        1
                    )
                )

            // This screen's lists are redrawn by FileManager.refreshFxWindows while it is shown.
            FileManager.fxWindows.add(filelist.FxWindow(this))

            // 全部 视频 音频 按钮
            binding.tvAllSelector.setOnClickListener(SpaceToolbarClickListener(this, 6))
            binding.tvVideoSelector.setOnClickListener(SpaceToolbarClickListener(this, 7))
            binding.tvAudioSelector.setOnClickListener(SpaceToolbarClickListener(this, 8))
            binding.tvCancel.setOnClickListener(SpaceToolbarClickListener(this, 1))
            binding.tvAddFile.setOnClickListener(SpaceToolbarClickListener(this, 2))
            // 关闭按钮
            binding.ivClear.setOnClickListener(SpaceToolbarClickListener(this, 3))
            // 搜索框
            binding.etSearch.addTextChangedListener(ContentTextWatcher(this, 10))
            binding.etSearch.setOnKeyListener(SearchKeyListener(this, 2))

            RecDownloadManager.addSpaceListener(cancelListener)

            requireActivity().let {
                // The same user info LiveData is also observed with the activity as owner, through
                // SpaceUiUpdater kind 1, so that observer outlives this fragment's view.
                LoginManager.userInfoLiveData.observe(
                    it,
                    ObserverAdapter(
                        5,
                        SpaceUiUpdater(this, 1)
                    )
                )
            }
            viewModel.expanded.observe(
                this,
                ObserverAdapter(
                    5,
                    SpaceUiUpdater(this, 2)
                )
            )

            // Set last, once every listener and observer above is in place.
            isInitialized = true
        }
    }

    fun deleteFile(fileBean: FileBean, moreDialog: SpaceMoreDialog?) {
        reportClick("Delete")
        val title = getString(R.string.space_del_tips_one)
        val message = getString(R.string.space_del_tips_two)
        val noStr = getString(R.string.key_lv_cancle)
        val yesStr = getString(R.string.space_del_sure)
        val dialog = DialogFactory.createChoiceDialog(
            title, message, noStr, yesStr,
            getString(R.string.space_del_tips_one),
            requireActivity().getColor(R.color.white),
            false
        )

        // Confirming deletes the file the same way as a multi-selection of one (CarrierLogin's
        // delete kind: dialog, files, this screen, the deleted beans); the options dialog closes
        // first, as before a download.
        moreDialog?.dismiss()
        // CarrierLogin kind 16 receives the dialog, a one-element list with the bean, this
        // fragment and a one-element ArrayList with the same bean.
        dialog.setDialogChoiceCallback(CarrierLogin(dialog, listOf(fileBean), this, arrayListOf(fileBean), 16))
        dialog.show(childFragmentManager, "")
    }

    fun downloadFile(fileBean: FileBean, moreDialog: SpaceMoreDialog) {
        // The options dialog closes and any earlier download success banner is hidden before the
        // new download starts.
        moreDialog.dismiss()
        binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
        reportClick("Download")
        // The download is checked against the file size under the "space" scene and then handed to
        // VideoTranslateSelectCallback with the bean and this fragment.
        DownloadTips.checkAndDownload(
            "space", fileBean.size,
            requireActivity(),
            VideoTranslateSelectCallback(fileBean, this)
        )
    }

    // 进入或退出多选模式，并更新多选按钮文字
    @SuppressLint("ResourceType")
    fun setSelectAll(selected: Boolean) {
        if (selected) {
            // Entering select mode keeps earlier selections; only leaving it clears selectedItems,
            // in each of the three adapters.
            videoAdapterHolder.adapter?.apply {
                // 进入多选模式
                isSelectMode = true
                notifyDataSetChanged()
            }
        } else {
            videoAdapterHolder.adapter?.apply {
                // 退出多选模式
                isSelectMode = false
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }
        // The controller's target must be a SpaceFragment, or the cast throws. In both directions
        // the multi-select dialog is hidden, and it is asked to hide once for each page.
        videoAdapterHolder.controller?.let {
            (it.target as SpaceFragment).setMultiSelectDialogVisible(false)
        }
        // 其他 Fragment 类似处理
        if (selected) {
            audioAdapterHolder.adapter?.apply {
                isSelectMode = true
                notifyDataSetChanged()
            }
        } else {
            audioAdapterHolder.adapter?.apply {
                isSelectMode = false
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }
        audioAdapterHolder.controller?.let {
            (it.target as SpaceFragment).setMultiSelectDialogVisible(false)
        }
        if (selected) {
            docAdapterHolder.adapter?.apply {
                isSelectMode = true
                notifyDataSetChanged()
            }
        } else {
            docAdapterHolder.adapter?.apply {
                isSelectMode = false
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }
        docAdapterHolder.presenter?.let {
            (it.target as SpaceFragment).setMultiSelectDialogVisible(false)
        }
        // The button shows the cancel label while selecting and the select-all label otherwise.
        binding.tvMulti.text = if (selected) getString(R.string.key_lv_cancle) else getString(R.string.home_st_all_job_title)
    }

    fun checkPermissionThen(
        vip_top: Boolean,
        then: () -> Any?,
        desc: String,
        fromName: String,
        from1Name: String
    ) {
        // VIPs run the action at once without any network call; for everyone else it runs
        // asynchronously, after fetching user info.
        if (VipManager.isVip) {
            then.invoke()
        } else {
            // The user info is fetched again first (the VIP state may be stale). The action runs
            // when the remaining times and points allow it, as for the other AI entries
            // (Analytics kind 4); otherwise the quota dialog opens with these entry names.
            VideoApi.fetchUserInfo(object : callback.ResultCallback {
                override fun onSuccess(data: Any?) {
                    // The callback expects a UserRecCloudInfo, and the cast throws on any other
                    // type.
                    val info = data as UserRecCloudInfo
                    // Both checks must pass: more than zero times left and no negative points
                    // after the cost.
                    if (QuotaUtils.timesLeftAfter(info, AiFunCost.requiredTimes(info)) > 0L &&
                        QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) >= 0L
                    ) {
                        then.invoke()
                    } else {
                        // isLack is true when subtracting the quota limit from the user's points
                        // goes below zero, and it is passed to the quota dialog.
                        val isLack = QuotaUtils.pointsLeftAfter(info, info.quota.quantity.limit) < 0L
                        QuotaDialogs.create(QuotaUtils.getPoints(info, "t"), desc, fromName, from1Name, 32, isLack)
                            .show(childFragmentManager, "aiFun")
                    }
                }
            }, this)
        }
    }


    // The retention notice's pricing link opens the VIP purchase page.
    fun openRetentionPurchasePage() {
        // The purchase page is opened with "Space" as the entry page.
        com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity.start(requireContext(), entryPage = "Space")
    }

    // 升级弹窗
    fun showUpgradeDialog(isAudio: Boolean) {
        val userRecCloudInfo = VipManager.getUserRecCloudInfo()
        // The limit falls back to 5 when the user info, its quota or quantity is missing. isAudio
        // tells the dialog which kind of upload hit the limit.
        val activityDialog = QuotaDialogs.create(
            userRecCloudInfo?.quota?.quantity?.limit ?: 5L,
            "Space",
            "Other", null, 48, isAudio
        )
        activityDialog.setDialogChoiceCallback(ColorPickerListener(this, 0))
        // As with the error dialogs, the upgrade dialog is shown now only when resumed, and
        // otherwise deferred.
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            activityDialog.show(parentFragmentManager, "add")
        } else {
            viewLifecycleOwner.lifecycle.addObserver(ShowDialogOnResumeObserver(this, activityDialog))
        }
    }


    /**
     * 监听取消事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelEvent(@NotNull cancelEvent: UploadCancelEvent) {
        // Delivered on the main thread. It marks the upload idle and not in progress, and it
        // leaves totalSize and totalDuration unchanged.
        uploadIdle = true
        uploadInProgress = false
        ToastUtils.showOnMainThread(
            requireActivity(), requireActivity().getString(R.string.space_upload_canceling_yes), false
        )
    }


}
