// Branches 13, 15, 17 and 18 of app.api.ResponseDispatcher2, moved here verbatim: no file of
// the app constructs ResponseDispatcher2 with these kinds, and their callback classes
// (UserVipInfoCallback, FileCopyCallback, ListenerAdapter2, AttendSignCallback) exist nowhere
// in the tree, nor do the API calls that would post them (getUserVipInfoSync, putCopyFile,
// getCloudFileList, attend sign). Dead code kept for reference; this file stays out of the build.
package app.api

import android.util.Log
import app.common.VipManager
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.videolist.ResponseFileList

            17 -> {
                // A response of another type throws ClassCastException here, before anything is
                // logged.
                val result = response as ResponseFileList
                Log.d("getCloudFileList", result.toString())
                (callback as ListenerAdapter2).onSuccess(result)
            }

            15 -> {
                // The Boolean is only logged. onSuccess receives no argument, so a false result is
                // delivered the same way as true.
                val result = response as Boolean
                Log.d("putCopyFile", result.toString())
                (callback as FileCopyCallback).onSuccess()
            }

            13 -> {
                val result = response as UserRecCloudInfo
                Log.d("getUserVipInfoSync", result.toString())
                (callback as UserVipInfoCallback).onSuccess(result)
                // The VIP info is published to the shared LiveData after the direct callback, so
                // observers also see it. postValue makes this safe off the main thread.
                VipManager.userVipInfo.postValue(result)
            }

            18 -> {
                // The cast only checks the type. The value is neither logged nor passed on, and a
                // null response throws.
                response as Boolean
                (callback as AttendSignCallback).onSuccess()
            }

