/*
 * Holds one space file download's state flags, its file, its callbacks and the lifecycle owner
 * that its API calls are tied to. fetchDownloadUrl asks VideoApi for the file's URL, and
 * ClientHolder code 29 receives the result.
 */
package app.request

import androidx.lifecycle.LifecycleOwner

import app.api.VideoApi
import app.callback4.ClientHolder
import app.dispatch2.MultiTypeHandler

import com.melvovan.reccloud.bean.FileBean

class SpaceDownloadTask(
    var status: Int = 0,
    @JvmField var canceled: Boolean = false,
    var finished: Boolean = false,
    var running: Boolean = false,
    var progress: Int = 0,
    var paused: Boolean = false,
    var module: String = "",
) {
    lateinit var fileBean: FileBean
    lateinit var completionCallback: MultiTypeHandler
    var listener: SpaceDownloadCallback? = null
    var owner: LifecycleOwner? = null

    /** Failed status queries in a row of the subtitle merge this download waits for. */
    var queryFailCount: Int = 0

    fun fetchDownloadUrl() {
        // With no owner set, which startSpaceDownload provides, nothing is requested and no
        // callback fires.
        val owner = this.owner ?: return
        VideoApi.getDownloadUrl(owner, fileBean.uniqid, ClientHolder(this, 29),module)
    }
}
