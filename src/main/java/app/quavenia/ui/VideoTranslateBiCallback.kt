/*
 * Applies a two-argument choice to VideoTranslateActivity, picked by action: 0 takes a cloud
 * FileBean, 1 takes a LocalFileBean, and other values take a TimbreItem with a voice number. Both
 * file paths clear the pending file and selection, mark a file as chosen, set isVideo from type 0
 * and then start uploading. The local path also loads the file into the player. Arguments are cast
 * unchecked, so wrong types throw ClassCastException.
 */
package app.quavenia.ui

import android.net.Uri
import androidx.media3.common.MediaItem
import app.common.FileUploadTaskManager
import app.common.LoginManager
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.quavenia.VTranTimbreItem
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity

/**
 * 双参回调实现
 */
class VideoTranslateBiCallback(
    private val activity: VideoTranslateActivity,
    private val action: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(parama: Any?, paramb: Any?): Any?  {
        with(activity){
            when(action){
                0 -> {
                    val fileBean = parama as FileBean
                    val isLocal = paramb as Boolean
                    setSourceTag("RecCloud")
                    pendingFile = null
                    releaseSelection()
                    hasFileSelected = true
                    // Stored before the LocalFileBean below is built, because that builder reads
                    // this.fileBean rather than the local value.
                    this.fileBean = fileBean
                    isVideo = fileBean.type == 0
                    // Missing fields fall back to empty strings or zero, and a user with no login
                    // info gets an empty user id.
                    localFile = LocalFileBean(
                        System.currentTimeMillis(),
                        LoginManager.instance.getUserInfo()?.user?.user_id ?: "",
                        this.fileBean?.title ?: "",
                        duration = this.fileBean?.duration ?: 0L,
                        fileSize = this.fileBean?.size ?: 0L,
                        fileType = this.fileBean?.type ?: 0,
                        aliUniqidTemp = this.fileBean?.uniqid,
                        isSource = this.fileBean?.source ?: 0,
                        uploadStatus = 2,
                        fileTaskType = 1
                    )
                    // localFile was assigned just above, so the non-null assertion holds here.
                    FileUploadTaskManager.saveFile(localFile!!)
                    // duration keeps its prior value when the bean has none.
                    this.fileBean?.duration?.let {
                        duration = it
                    }
                    startUpload()
                }
                1 -> {
                    val file = parama as LocalFileBean
                    val isUpload = paramb as Boolean
                    setSourceTag(
                        if (file.fileType == 0)
                            "LocalVideo"
                        else
                            "LocalAudio"
                    )
                    pendingFile = null
                    releaseSelection()
                    hasFileSelected = true
                    localFile = file
                    // Marks the chosen bean with task type 1 and clears aliUniqidTemp before the
                    // upload task runs.
                    localFile?.apply {
                        fileTaskType = 1
                        aliUniqidTemp = null
                    }
                    // Loads the local path into the player and prepares it before the upload task
                    // starts.
                    mExoPlayer.setMediaItem(
                        MediaItem.fromUri(
                            Uri.parse(
                                localFile?.filePath
                            )
                        )
                    )
                    mExoPlayer.prepare()
                    isVideo = localFile?.fileType == 0
                    preparePlayer()

                    localFile?.let {
                        FileUploadTaskManager.runFileUploadTask(it)
                    }
                }
                else -> {

                    val bean = parama as TimbreItem
                    val voice = paramb as Int
                    trackEvent("edit_voice")
                    // The second argument becomes the VTranTimbreItem's second field, next to the
                    // bean's voice, title and icon.
                    val timbre =
                        VTranTimbreItem(
                            bean.voice,
                            voice,
                            1f,
                            bean.title,
                            bean.icon
                        )
                    timbreItem = timbre
                    applyTimbre(timbre)
                }
            }
        }
    return  Unit
        }
}
