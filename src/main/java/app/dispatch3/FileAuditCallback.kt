/*
 * Handles the result of a file-info request made for sharing. A failure is reported through
 * CarrierLogin.handleShareResult. A success leads to one of four outcomes: the open-URL dialog, a
 * points dialog, a "checking" state, or a "not_passed" result. The choice depends on the user's
 * enable_shared flag, whether the distribution is mainland, and the response's audit_state. The
 * constructor stores every collaborator in Any-typed fields, and the callbacks cast them back, so
 * each argument must keep its declared type or a ClassCastException follows.
 */
package app.dispatch3

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.videolist.RequestFileInfo
import com.melvovan.reccloud.http.data.videolist.ResponseFileInfo
import app.callback4.CarrierLogin
import app.dialog2.SharePointDialog
import app.database.CallbackDispatcher as DialogActionHandler
import app.request.ResponseCallback

// Shared by the measurement configuration setup and the file audit request callback.
class FileAuditCallback: ResponseCallback<ResponseFileInfo> {

    /**
     * Holds the CarrierLogin from the constructor; both onFailure and onSuccess cast it back.
     */
    var callback: Any ? = null
    /**
     * Read only when audit_state is 0, where it is copied into the SharePointDialog arguments
     * under "isPointNotEnough" together with myPoint.
     */
    var pointNotEnough: Boolean = true
    var myPoint: Long = 0

    /**
     * Must be a FragmentActivity, because its supportFragmentManager shows the points dialog.
     */
    var host:Any? = null
    /**
     * Assigned only in the constructor and passed, cast to RequestFileInfo, into the dialog's
     * action handler.
     */
    val requestInfo: Any?
    var lifecycleOwner: Any? = null

    /**
     * Cast back to UserRecCloudInfo in onSuccess to read member_info.enable_shared.
     */
    val userInfo: Any?

    // constructor(context, zzdd, Long) (gms measurement configuration): called by no file; moved to
    // FileAuditCallbackLibraryInternals.kt

    constructor(
        userRecCloudInfo: UserRecCloudInfo,
        taskInterface: CarrierLogin,
        pointNotEnough: Boolean,
        myPoint: Long,
        host: FragmentActivity,
        hcs: RequestFileInfo,
        owner: LifecycleOwner
    ) {
        this.userInfo = userRecCloudInfo
        this.callback = taskInterface
        this.pointNotEnough = pointNotEnough
        this.myPoint = myPoint
        this.host = host
        this.requestInfo = hcs
        this.lifecycleOwner = owner
    }

    /**
     * The detail argument is ignored; -22 is passed first, followed by the request's code and
     * message.
     */
    override fun onFailure(code: Int, detail: Int, message: String) {
        val carrierLogin = (callback as CarrierLogin);
        CarrierLogin.handleShareResult(carrierLogin, -22, code, message)
    }

    override fun onSuccess(responseFileInfo: ResponseFileInfo) {
        val userRecCloudInfo = (userInfo as UserRecCloudInfo)
        val enableShared: Int = userRecCloudInfo.member_info.enable_shared
        val carrierLogin = (callback as CarrierLogin);

        // An enable_shared of 0 skips both the region and audit checks. For example, enable_shared
        // 0 with audit_state 3 still opens the URL dialog.
        if (enableShared == 0) {
            carrierLogin.showOpenUrlDialog(userRecCloudInfo, responseFileInfo)
        } else if (AppConfig.distribution().isMainland) {
            val state = responseFileInfo.audit_meta.audit_state
            if (state == 2) {
                carrierLogin.showOpenUrlDialog(userRecCloudInfo, responseFileInfo)
            } else if (state == 0) {
                // bundleOf seeds "sourceSpace", and the two put calls add the point fields to the
                // same bundle.
                val bundle = androidx.core.os.bundleOf("sourceSpace" to "Audit_NotEnough")
                bundle.putBoolean("isPointNotEnough", pointNotEnough)
                bundle.putLong("myPoint", myPoint)
                val newInstance = SharePointDialog()
                newInstance.arguments = bundle
                // Arguments and callback are both set before show, so the dialog has them when it
                // is created.
                newInstance.callback = DialogActionHandler(carrierLogin, requestInfo as RequestFileInfo, 6, lifecycleOwner as LifecycleOwner)
                val supportFragmentManager = (host as FragmentActivity).supportFragmentManager
                newInstance.show(supportFragmentManager, "showPoint")
            } else if (state == 1) {
                CarrierLogin.showShareState(carrierLogin, "checking")
            } else {
                // Any audit_state other than 0, 1 or 2 (for example 3 or -1) ends here.
                CarrierLogin.handleShareResult(carrierLogin, -21, -21, "not_passed")
            }
        } else {
            carrierLogin.showOpenUrlDialog(userRecCloudInfo, responseFileInfo)
        }
    }

}
