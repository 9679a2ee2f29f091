/*
 * Gates a file download behind a free-space check and, for paid downloads, a credit charge. A task
 * is built with an activity, a FileSelectCallback, a required byte count (lastRowId) and a kind.
 * Permission and dialog code later call back into it through ClickCallback and the two
 * DialogCallback2 interfaces. After the storage check, kind 0 calls onDownload directly when there
 * is enough space. Other kinds first work out a credit cost, then either download for free or hand
 * the cost to FileTaskUtils.confirmCost. Too little space ends in a toast instead.
 */
package app.download3

import android.os.Environment
import android.os.StatFs
import android.util.Log
import androidx.fragment.app.FragmentActivity
import callback.ClickCallback
import callback.DialogCallback2
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import app.common.PermissionRequester
import app.common.VipManager
import app.analytics.DanceDownloadTask
import app.upload.FileTaskUtils
import app.util.ToastUtils
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * The primary constructor is private and takes untyped values, so callers go through the typed
 * secondary constructor. Every method casts owner to FragmentActivity and source to
 * FileSelectCallback, and lastRowId holds the byte count compared against free space.
 */
class DownloadCheckTask private constructor(
    val owner: Any,
    val source: Any,
    var lastRowId: Long,
    val kind: Int
) : ClickCallback, DialogCallback2, app.callback.DialogCallback2 {

    // PermissionRequester reports a granted permission through ClickCallback.proceed(), which calls
    // onPermissionGranted: the storage check then runs.
    override fun onPermissionGranted() {
        onCheckStorage()
    }

    /**
     * Asks for file permission again with a fresh kind 1 task for the same callback and size. A
     * later grant therefore runs the credit-pricing branch of onCheckStorage, whatever this task's
     * own kind was.
     */
    fun onRetry() {
        PermissionRequester.requestFilePermission(
            owner as FragmentActivity,
            3, DownloadCheckTask(owner, source as FileSelectCallback, lastRowId, 1)
        )
    }

    /**
     * Both branches show the same toast; no download or storage check follows.
     */
    override fun onCancel() {
        when (kind) {
            0 -> {
                ToastUtils.showToast(
                    owner as FragmentActivity,
                    owner.getString(R.string.permiss_confuse_again_save),
                    false
                )
            }

            else -> {
                ToastUtils.showToast(
                    owner as FragmentActivity,
                    owner.getString(R.string.permiss_confuse_again_save),
                    false
                )
            }
        }

    }

    /**
     * Shows a toast only, for every kind; nothing is downloaded.
     */
    override fun onConfirm() {
        when (kind) {
            0 -> {
                ToastUtils.showToast(
                    owner as FragmentActivity,
                    owner.getString(R.string.question_no),
                    false
                )
            }

            else -> {
                ToastUtils.showToast(
                    owner as FragmentActivity,
                    owner.getString(R.string.question_no),
                    false
                )
            }
        }

    }

    // As BuyQuotaDialog's answer (DownloadTips.showDownloadDialog): going on runs the storage
    // check, kind 2 with its credit cost.
    override fun onProceed() {
        onCheckStorage()
    }

    fun onHide() {
    }

    fun onDismiss() {
    }

    override fun onClose() {
    }

    /**
     * Reads the free bytes on the external storage volume and compares them with lastRowId; a size
     * exactly equal to the free space still passes.
     */
    fun onCheckStorage() {
        when(kind){
            0->{
                val file =
                    Environment.getExternalStorageDirectory()
                val path = file.absolutePath
                val stat = StatFs(path)
                val availableBlocks = stat.availableBytes
                // Logs free space in whole megabytes, using integer division by 1048576 (1024 ×
                // 1024).
                Log.d(
                    "MemoryInfo",
                    "Available Memory: " + availableBlocks / 1048576 + "MB\n"
                )
                if (availableBlocks >= lastRowId) {
                    (source as FileSelectCallback).onDownload()
                } else {
                    ToastUtils.showToast(
                        owner as FragmentActivity,
                        owner.getString(R.string.check_memory_erro),
                        false
                    )
                }
            }

            else -> {
                // Kinds 1 and 2 repeat the space check, then price the download before starting
                // it.
                val file =
                    Environment.getExternalStorageDirectory()
                val path = file.absolutePath
                val stat = StatFs(path)
                val availableBlocks = stat.availableBytes
                Log.d(
                    "MemoryInfo",
                    "Available Memory: " + availableBlocks / 1048576 + "MB\n"
                )
                if (availableBlocks >= lastRowId) {
                    // 6 credits per started GB; VIP users download up to 100 MB for free
                    val Credit = Ref.LongRef()
                    if (!VipManager.isVip) {
                        val temp = lastRowId.toDouble()
                        if (temp < (1024 * 1024 * 1024).toDouble()) {
                            Credit.element = 6
                        } else {
                            // Gigabytes round up: 1.5 GB gives ceil(1.5) = 2, so 12 credits.
                            // Exactly 1 GB is not below the limit and gives ceil(1.0) = 1, so 6
                            // credits.
                            val i = Math.ceil(temp / (1024 * 1024 * 1024))
                            Credit.element = i.toLong() * 6
                        }
                    } else {
                        val temp = lastRowId.toDouble()
                        // For a VIP, 80 MB costs 0, 500 MB costs 6, and 2.2 GB costs ceil(2.2) × 6
                        // = 18.
                        Credit.element = if (lastRowId <= 100 * 1024 * 1024) {
                            0
                        } else if (temp < (1024 * 1024 * 1024).toDouble()) {
                            6
                        } else {
                            val i = Math.ceil(temp / (1024 * 1024 * 1024))
                            i.toLong() * 6
                        }
                    }
                    Logger.d(
                        "FileDownloadCheckHelper",
                        (lastRowId).toString()
                    )
                    Logger.d(
                        "FileDownloadCheckHelper",
                        (lastRowId).toString()
                    )
                    Logger.d(
                        "FileDownloadCheckHelper",
                        ((lastRowId) / (1024.0 * 1024.0 * 1024.0)).toString()
                    )
                    // A zero cost can only arise for VIP downloads up to 100 MB; it skips the cost
                    // confirmation and downloads at once.
                    if (Credit.element == 0L) {
                        (source as FileSelectCallback).onDownload()
                    } else {
                        FileTaskUtils.confirmCost(
                            Credit.element, DanceDownloadTask(
                                source as FileSelectCallback,
                                lastRowId,
                                owner as FragmentActivity,
                                Credit
                            ),
                            owner as FragmentActivity
                        )
                    }
                } else {
                    ToastUtils.showToast(
                        owner as FragmentActivity,
                        owner.getString(R.string.check_memory_erro),
                        false
                    )
                }
            }
        }
    }

    constructor(mActivity: FragmentActivity,callMainPlar: FileSelectCallback,rowId: Long,kind: Int) : this(mActivity as Any, callMainPlar as Any, rowId, kind) {


    }
}
