/*
 * Handles upload and permission results for a TextVideoFragment. A successful upload stores the
 * returned uri as the request's bgm_file and then starts the video task. An upload error
 * re-enables merging and shows error code -9. When permission is granted, a subtitle style dialog
 * is opened; it is built once and then reused.
 */
package app.textvideo

import android.util.Log
import app.choosedialog.SubtitleStyleDialog as ChooseDialog
import callback.ClickCallback
import app.collection.CollectionUtils
import app.upload.UploadCallback
import app.util.ToastUtils
import com.pelnemex.common.oss.data.ResultData
import com.melvovan.reccloud.R

class TextVideoCallback(
    @JvmField val fragment: TextVideoFragment
) : ClickCallback,
    UploadCallback {
    override fun onUploadSuccess(data: ResultData?) {
        data?.let {
            Log.d(fragment.TAG, it.toString())
            fragment.createRequest.bgm_file = it.getElement("uri")
            fragment.createVideoTask()
        } ?: let {
            fragment.setMergeEnabled(true)
            ToastUtils.showErrorCode(fragment.requireActivity(), -9, null)
        }
    }

    override fun onCancel() {
    }

    override fun onError(message: String) {
        fragment.setMergeEnabled(true)
        ToastUtils.showErrorCode(fragment.requireActivity(), -9, null)
    }

    /**
     * 保存视频时，权限不足提示
     */
    override fun onPermissionDenied() {
        ToastUtils.showOnMainThread(
            fragment.requireActivity(),
            fragment.requireActivity().getString(R.string.permiss_confuse_again_save),
            false
        );
    }

    override fun onPermissionGranted() {
        //打开样式选择弹窗
        CollectionUtils.collect()
        // The dialog is created lazily with the fragment's createRequest, so later calls show the
        // same instance, holding the request reference it was first given.
        if (fragment.subtitleSelector == null) {
            fragment.subtitleSelector =
                ChooseDialog(
                    fragment.requireActivity(),
                    fragment.createRequest,
                    app.textvideo.TextVideoInfoCallback(fragment)
                )
        }
        fragment.subtitleSelector?.show()
    }
}
