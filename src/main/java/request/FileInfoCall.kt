package request

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.callback4.CarrierLogin
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.videolist.RequestFileInfo

/**
 * One share-link request of a cloud file (built by app.callback4.CarrierLogin kind 4 once the
 * user's space and points allow sharing): the file-info request, the screen and share flow it
 * answers to, and the points state the audit dialog shows. [FileInfoRequester] sends it.
 */
class FileInfoCall {
    var requestInfo: RequestFileInfo? = null
    var activity: FragmentActivity? = null
    var shareHandler: CarrierLogin? = null

    /** The file's review would cost more points than the user has. */
    var needsPoints = false

    /** The user's points (bonus plus permanent). */
    var points = 0L
    var lifecycleOwner: LifecycleOwner? = null
    var userInfo: UserRecCloudInfo? = null
}
