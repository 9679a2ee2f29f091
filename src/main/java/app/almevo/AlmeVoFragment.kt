/*
 * Drives the card generation page. initData reads the task id from the arguments and asks the
 * activity-shared CardTaskViewModel to create a task. Observers then collect the card image URLs
 * from the detail LiveData and reveal a retry layout on failure. Save and share both work on
 * imageUri and return at once while it is null. Saving copies that Uri into the album on an IO
 * coroutine behind a progress dialog, while sharing opens the system chooser unless a share is
 * marked pending. The share job is cancelled when the view is destroyed.
 */
package app.almevo

import android.content.Intent
import android.net.Uri
import android.os.Build
import app.common.PermissionRequester
import app.util.ToastUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dialog2.ProcessDialog
import app.callbacks2.PlayerUtils
import app.util.ImageSaver
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlmeVoFragment : BaseFragment<ViewBinding>() {

    /** Called by the card page when the card entry should leave the export dialog. */
    var dialog: (() -> Unit)? = null

    // 记录当前生成的图片 Uri
    var imageUri: Uri? = null

    /**
     * When true, doShareImage shows and then dismisses the progress dialog without opening the
     * chooser. It is read only through hasPendingAction.
     */
    var hasPendingShare = false

    /**
     * Scoped to the activity, so the card fragments of the same activity see the same task state.
     */
    private val viewModel by activityViewModels<CardTaskViewModel>()

    /**
     * 任务id
     */
    private var taskId = ""


    // 进度对话框
    val progressDialog = ProcessDialog()

    /**
     * Cancelled and cleared by cancelShareJob, which onDestroyView calls.
     */
    private var shareJob: Job? = null

    // 存储所有生成的卡片的 HTML 字符串
    val pageCache  = mutableMapOf<Int, String>()

    /**
     * Cleared and refilled on each detail emission, so it holds only the latest detail's URLs.
     */
    val iconList = java.util.ArrayList<String>()

    // 定义全局共享的 HTML 框架
    private val htmlTemplate = """
<!DOCTYPE html>
<html >
<head>
<meta charset="UTF-8">
<style>
    :root {
        /* 🎨 AI: Generate color scheme based on content */
        --bg-color: #F5F7FA;
        --card-bg: #FFFFFF;
        --text-main: #2C3E50;
        --text-sub: #546E7A;
        --accent-color: #34495E;
        --highlight-bg: #E8F6F3;
        --border-color: rgba(0,0,0,0.06);
    }

    body {
        margin: 0; padding: 40px;
        /* Updated font stack for English readability */
        font-family: -apple-system, BlinkMacSystemFont, "Segoe UI", Roboto, "Helvetica Neue", Arial, sans-serif;
        background-color: #333; /* Background outside canvas */
        display: flex; justify-content: center;
    }

    /* 1200px container */
    .poster-container {
        width: 1200px;
        background-color: var(--bg-color);
        box-shadow: 0 20px 50px rgba(0,0,0,0.3);
        display: flex; flex-direction: column;
        overflow: hidden; position: relative;
        /* Paper texture */
        background-image: url("data:image/svg+xml,%3Csvg width='40' height='40' viewBox='0 0 40 40' xmlns='http://www.w3.org/2000/svg'%3E%3Cg fill='%23000000' fill-opacity='0.02' fill-rule='evenodd'%3E%3Cpath d='M0 40L40 0H20L0 20M40 40V20L20 40'/%3E%3C/g%3E%3C/svg%3E");
    }

    /* Header */
    .header {
        padding: 60px 60px 40px;
        background: var(--card-bg);
        border-bottom: 2px solid var(--accent-color);
    }
    .meta-tag {
        font-size: 14px; font-weight: 800; color: var(--accent-color);
        text-transform: uppercase; letter-spacing: 2px;
        background: var(--highlight-bg); padding: 6px 12px; border-radius: 4px;
        display: inline-block; margin-bottom: 20px;
    }
    .title {
        font-size: 56px; font-weight: 900; color: var(--text-main);
        line-height: 1.1; margin: 0 0 20px 0; letter-spacing: -1.5px;
    }
    .subtitle {
        font-size: 24px; color: var(--text-sub); line-height: 1.5; font-weight: 300;
        max-width: 90%;
    }

    /* 12-column Grid */
    .content-grid {
        display: grid;
        grid-template-columns: repeat(12, 1fr);
        gap: 40px; padding: 60px;
    }

    /* General Card */
    .card {
        background: var(--card-bg); padding: 40px;
        border: 1px solid var(--border-color);
        box-shadow: 0 4px 20px rgba(0,0,0,0.02);
        display: flex; flex-direction: column;
    }
    /* Layout classes: AI chooses based on content length */
    .col-full { grid-column: span 12; }
    .col-half { grid-column: span 6; }
    .col-third { grid-column: span 4; }
    .col-two-thirds { grid-column: span 8; }

    /* Content Styling */
    .section-header {
        display: flex; align-items: baseline; margin-bottom: 25px;
        border-bottom: 2px solid var(--border-color); padding-bottom: 15px;
    }
    .section-num {
        font-size: 60px; font-weight: 900; color: var(--accent-color);
        opacity: 0.1; line-height: 0.8; margin-right: 15px;
    }
    .section-title {
        font-size: 28px; font-weight: 700; color: var(--text-main);
    }
    .text-block {
        font-size: 18px; line-height: 1.8; color: var(--text-sub);
        text-align: left; /* English usually looks better left-aligned than fully justified on web */
        margin-bottom: 20px;
    }
    .text-block strong {
        color: var(--text-main);
        background: linear-gradient(to top, var(--highlight-bg) 40%, transparent 40%);
        padding: 0 4px;
    }

    /* Quote Card */
    .quote-card {
        grid-column: span 12;
        background: var(--accent-color); color: #fff;
        padding: 60px; text-align: center;
        position: relative; overflow: hidden;
    }
    .quote-text {
        /* Changed to English Serif font */
        font-family: "Georgia", "Times New Roman", serif; 
        font-style: italic;
        font-size: 32px; font-weight: 600;
        line-height: 1.5; position: relative; z-index: 2;
    }

    /* Footer */
    .footer {
        grid-column: span 12; text-align: center;
        padding: 20px; font-size: 14px; color: var(--text-sub); opacity: 0.6;
    }
</style>
</head>
</html>
       """.trimIndent()


    override fun initBinding(): ViewBinding {
        // Every later access casts binding to FragmentNewWebviewCardBinding, so this must stay the
        // inflated type.
        return FragmentNewWebviewCardBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // A missing argument becomes an empty id, which is still passed to createTask.
        taskId = arguments?.getString("taskId") ?: ""
        // The retry tap repeats this exact call, with 0 and the same id.
        viewModel.createTask(0, taskId)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass teardown; with no job, the ?. call does nothing.
        cancelShareJob()
    }

    fun cancelShareJob() {
        shareJob?.cancel()
        // Clearing the field makes a second call a no-op.
        shareJob = null
    }

    override fun initView() {
        // The waiting field takes focus without opening the soft keyboard. Its touch listener
        // returns true, consuming every touch, so the user cannot edit it. The fullscreen icon is
        // set from the current flag.
        super.initView()
        (binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.setShowSoftInputOnFocus(false)
        (binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.requestFocus()
        (binding as FragmentNewWebviewCardBinding).ivFullscreen.setOnClickListener { switchFullScreenMode() }
        (binding as FragmentNewWebviewCardBinding).layoutWaiting.etWaiting.setOnTouchListener { _, _ -> true }
        (binding as FragmentNewWebviewCardBinding).ivFullscreen.setImageResource(
            if (isFullscreen) R.mipmap.ic_card_fullscreen_exit else R.mipmap.ic_card_fullscreen
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.detailLiveData.observe(this, Observer {
            // With a null detail, the list stays empty. For example, an empty portrait_url and a
            // non-empty url leave one entry.
            iconList.clear()
            // The card image URLs, portrait first (as the pager pages of WebviewCardFragment).
            it?.let { detail -> listOf(detail.portrait_url, detail.url).filterTo(iconList) { url -> url.isNotEmpty() } }
        })
        // Only Failed has an effect: it shows the retry layout, and the task starts again only
        // when the user taps retry.
        viewModel.state.observe(this, Observer {
            // Null states are ignored, and no state hides the layout again; only the retry tap
            // does.
            it?.let { state ->
                // CardTaskViewModel reports Int states; only a failure (statusFail or the
                // repeated-error statusNetError) shows the retry layout.
                if (state == viewModel.statusFail || state == viewModel.statusNetError) {
                    (binding as FragmentNewWebviewCardBinding).layoutFailRetry.root.isVisible = true
                }
            }

        })
        (binding as FragmentNewWebviewCardBinding).llSave.setOnClickListener {
            saveImage()
        }
        (binding as FragmentNewWebviewCardBinding).llShare.setOnClickListener {
            doShareImage()
        }
        (binding as FragmentNewWebviewCardBinding).llRetry.setOnClickListener {
            (binding as FragmentNewWebviewCardBinding).layoutFailRetry.tvRetry.performClick()
        }
        (binding as FragmentNewWebviewCardBinding).layoutFailRetry.tvRetry.setOnClickListener {
            (binding as FragmentNewWebviewCardBinding).layoutFailRetry.root.isVisible = false
            // Restarts with the id from initData. The failure observer shows the layout again if
            // this attempt also fails.
            viewModel.createTask(0, taskId)
        }
    }



    /**
     * Read by initView and switchFullScreenMode to pick the fullscreen or exit icon.
     */
    private var isFullscreen = false
    private fun switchFullScreenMode() {
        isFullscreen = !isFullscreen
        (binding as FragmentNewWebviewCardBinding).ivFullscreen.setImageResource(
            if (isFullscreen) R.mipmap.ic_card_fullscreen_exit else R.mipmap.ic_card_fullscreen
        )
    }

    /**
     * 触发保存逻辑
     */
    private fun saveImage() {
        // Nothing happens, not even a message, while no image Uri has been produced.
        val longImage = imageUri ?: return
        if (hasScopedStoragePlus()) {
            // The permission callback also calls doSaveImage with the same Uri, so both paths
            // share one save routine.
            doSaveImage(longImage)
        } else {
            // Type 3 is the write-storage permission.
            PermissionRequester.requestMediaPermission(requireActivity(), 3) {
                doSaveImage(longImage)
            }
        }
    }

    /** From Android 10 on, saving to the album needs no storage permission (scoped storage). */
    private fun hasScopedStoragePlus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    private fun doSaveImage(imageUri: Uri) {
        // Named with the current millisecond time, so saves in different milliseconds do not
        // clash. The .jpg name is passed to ImageSaver as given.
        val fileName = "poster_${System.currentTimeMillis()}.jpg"

        // Shown before the coroutine starts. The success block and the exception handler each
        // dismiss it only if it is still visible.
        progressDialog.show(childFragmentManager, "ProgressDialog")

        // Taken while the fragment is attached, so the IO work does not need to call
        // requireContext.
        val appContext = requireContext().applicationContext
        // A failed save only closes the progress dialog; the user gets no file.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            // The handler can run on the IO thread that failed, so dismissal is posted to Main
            // through lifecycleScope.
            lifecycleScope.launch(Dispatchers.Main) {
                if (progressDialog.isVisible) progressDialog.dismiss()
            }
        }
        // Launched in lifecycleScope, so the save is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope
            .launch(Dispatchers.IO + coroutineExceptionHandler) {
                withContext(Dispatchers.IO) {
                    // Suspends until ImageSaver finishes. Any exception goes to the handler above
                    // instead of reaching the toast below.
                    ImageSaver.saveUriToAlbum(
                        appContext,
                        Dispatchers.IO,
                        imageUri,
                        fileName = fileName
                    )
                }

                // The dialog, toast and tracking touch views, so they run back on Main after the
                // save completes.
                withContext(Dispatchers.Main) {
                    if (progressDialog.isVisible) {
                        progressDialog.dismiss()
                    }
                    ToastUtils.show(requireContext(), R.string.key_saved, false)
                    // Logged only after the save call returned without throwing.
                    trackExportFile("Save success")
                }
            }
    }

    /**
     * 分享动态卡片：直接拿已生成的文件 Uri
     */
    private fun doShareImage() {
        // Like saving, sharing returns silently while imageUri is null.
        val recUri = imageUri ?: return

        // 显示加载框
        if (!progressDialog.isVisible) {
            // Checked first so that a dialog already on screen is not shown a second time.
            progressDialog.show(childFragmentManager,"ProgressDialog")
        }

        // The finally block dismisses the dialog on every outcome: shared, skipped as pending, or
        // failed.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                if (!hasPendingAction()) {
                    // 调用系统分享
                    val send = Intent(Intent.ACTION_SEND)
                        .setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, recUri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The read-grant flag lets the app picked in the chooser open the content Uri.
                    // The chooser has no title.
                    startActivity(Intent.createChooser(send, null))
                    // Tracked as soon as the chooser starts, before the user picks a target or
                    // cancels.
                    trackExportFile("Share success")
                }

            } catch (e: Exception) {
                // Any failure, such as no activity to handle the chooser, is only printed; the
                // dialog still closes in finally.
                e.printStackTrace()
            } finally {
                if (progressDialog.isVisible) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    fun hasPendingAction(): Boolean {
        // Public so callers can check the same flag that doShareImage checks.
        return hasPendingShare
    }

    companion object {

        /**
         * Stores the id under "taskId", the key initData reads.
         */
        fun newInstance(taskId: String): AlmeVoFragment {
            val fragment = AlmeVoFragment()
            fragment.arguments = android.os.Bundle().apply { putString("taskId", taskId) }
            return fragment
        }

        fun trackExportFile(status: String) {
            // Each call sends the fixed event name and the fixed label "Expose_ExportFile" with
            // the given status. This fragment passes "Save success" or "Share success".
            PlayerUtils.trackEvent(
                "clickButton",
                status,
                "Expose_ExportFile"
            )
        }

    }
}
