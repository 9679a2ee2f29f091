// Parts of app.database.QuaveNiaCallback moved here verbatim: the constructors for types 3
// (MeasurementHelper, Firebase measurement upload) and 9 (no-argument resource helper) with its
// companion getInstance, getResourceId and inflateLayout, and onRequestFailed (type 3). No file of
// the app builds these types (grep `QuaveNiaCallback(`: only 0, the subtitle_remove_tasks DAO that
// AppDatabase_Impl builds, 1, 5, 6 and 10 are) or calls getInstance. Imports below are
// those the moved code used. This file is not compiled and stays out of the build.
package app.database

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import app.callback4.OperatorHelper
import app.dispatch3.MeasurementHelper
import com.melvovan.reccloud.db.AppDatabase_Impl
import java.io.IOException

    /**
     * No field is set here besides type, so target, extra and holder stay at their defaults until
     * getInstance fills them.
     */
    constructor() {
        // The no-argument form is type 9, used by the shared resource helper below.
        type = 9
    }


    /**
     * Type 3 keeps the helper in holder, the string in target and the list in extra, and
     * onRequestFailed casts them back from those same fields.
     */
    constructor(operatorHelper: MeasurementHelper, context: String?, url: ArrayList<*>?) {
        type = 3
        target = context
        extra = url
        holder = operatorHelper
    }


    /**
     * A failed request is passed on as a completed upload with the failure flag set, together with
     * the status code, error and body.
     */
    override fun onRequestFailed(status: String?, statusCode: Int, error: IOException?, data: ByteArray?, headers: Map<String, List<String>>?) {
        // A null extra passes on as a null list; the cast throws only if extra holds something
        // other than an ArrayList.
        val list = extra as ArrayList<*>?
        (holder as MeasurementHelper).onUploadCompleted(true, statusCode, error, data, target as String?, list)
    }


    companion object {
        @Volatile
        @JvmField
        var instance: QuaveNiaCallback? = null

        @JvmStatic
        fun getInstance(localizedActivity: Activity?): QuaveNiaCallback? {
            // The check and the assignment are not locked together, so two threads can both build
            // an instance and the last write wins; each holds only the application context.
            if (instance == null) {
                try {
                    val newInstance = QuaveNiaCallback()
                    newInstance.target = null
                    // A null activity throws here; the exception is caught and the method returns
                    // null until a call succeeds.
                    val context = localizedActivity!!.applicationContext
                    newInstance.target = context
                    // getResourceId and inflateLayout cast extra to Resources and holder to
                    // LayoutInflater, so they fit only an instance set up as here.
                    newInstance.extra = context.resources
                    // Only the application context is kept, so the shared instance never holds on
                    // to an activity.
                    newInstance.holder = LayoutInflater.from(newInstance.target as Context)
                    // The instance is published only after all three fields are set, so a failure
                    // above leaves instance null and the next call tries again.
                    instance = newInstance
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return instance
        }
    }

    fun getResourceId(fileType: String?): Int {
        val resources = extra as Resources?
        if (resources != null) {
            OperatorHelper.getInstance()
            val operate = target as Context?
            val packageName = OperatorHelper.getPackageName(operate)
            // Returns 0 when no id has this name, the same value as when no resources are set.
            return resources.getIdentifier(fileType, "id", packageName)
        }
        return 0
    }

    fun inflateLayout(filePath: String?): View? {
        val resources: Resources? = extra as Resources?
        if (resources != null) {
            OperatorHelper.getInstance()
            val context: Context? = target as Context?
            val packageName = OperatorHelper.getPackageName(context)
            // An unknown layout name gives id 0, and the method returns null instead of throwing.
            val resourceId = resources.getIdentifier(filePath, "layout", packageName)
            // holder is the LayoutInflater that getInstance built from the application context.
            val inflater = holder as LayoutInflater?
            if (inflater != null && resourceId != 0) {
                // Inflates with no parent, so the root's layout parameters from XML are not
                // applied.
                return inflater.inflate(resourceId, null)
            } else {
                return null
            }
        } else {
            return null
        }
    }



// ---- the FilePlayerActivity branches (the "else" of onPermissionDenied, onNegativeClick and
// onPermissionGranted): no file builds QuaveNiaCallback with a FilePlayerActivity target (callers
// use types 1, 4, 5, 6 and 10). They used: import app.share.WPSOpShareManager ----
//  onPermissionDenied / onNegativeClick:
//        } else {
//            FilePlayerActivity.runIfLoggedIn(target as FilePlayerActivity, extra as String, holder as List<*>)
//        }
//  onPermissionGranted:
//            else -> {
//                // Any other type first reports the granted permission to the share manager and
//                // then runs the player action.
//                WPSOpShareManager.onPermissionGranted()
//                FilePlayerActivity.runIfLoggedIn(target as FilePlayerActivity, extra as String, holder as List<*>)
//            }
