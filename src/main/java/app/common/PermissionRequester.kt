/*
 * Maps a numeric permission type to an Android permission plus title and explanation strings, then
 * either proceeds at once or asks the system, sometimes after an explanatory dialog.
 * requestMediaPermission writes the chosen permission and texts into the object's shared fields.
 * requestSinglePermission reads permissionName from those fields, so it must run after
 * requestMediaPermission has set it. On Android 13 and up, type 4 asks for audio and video
 * together in one combined request. Write storage on API 30+ and an already handled notification
 * request skip the prompt and proceed directly.
 */
package app.common

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import callback.ClickCallback
import com.pelnemex.common.PermissionsChecker
import com.pelnemex.common.business.api.AppConfig
import com.tbruyelle.rxpermissions2.RxPermissions
import com.melvovan.reccloud.R
import app.dialog2.PermissionTipsDialog
import app.util.ToastUtils

/**
 * 统一处理常见系统权限类型的请求入口 (zh)
 */
object PermissionRequester {
    /**
     * Set by requestMediaPermission for a known type and shown in the tips dialog; an unknown type
     * leaves the previous call's values in place.
     */
    var permissionTitle: String = ""
    var permissionContent: String = ""
    var permissionName: String? = null
    /**
     * Second permission requested alongside permissionName; it is non-null only for type 4 on
     * Android 13+.
     */
    var extraPermission: String? = null


    /**
     * TIRAMISU is API 33, where media reads use the READ_MEDIA_* permissions instead of
     * READ_EXTERNAL_STORAGE.
     */
    @JvmField
    val isAndroid13: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * 统一权限请求入口
     * @param activity 调用页面
     * @param type 权限枚举
     * @param callback 成功后回调（已授权也回调）
     */
    /** File save permission (type 3 is write storage); same flow as [requestMediaPermission]. */
    @JvmStatic
    fun requestFilePermission(activity: FragmentActivity, type: Int, callback: ClickCallback) =
        requestMediaPermission(activity, type, callback)

    /** Same request; [onGranted] runs once the permission is granted. */
    @JvmStatic
    fun requestMediaPermission(activity: FragmentActivity, type: Int, onGranted: () -> Unit) =
        requestMediaPermission(activity, type, object : ClickCallback {
            override fun onPermissionGranted() = onGranted()
        })

    /**
     * Callers pass one of the map keys 0 to 7; each entry pairs a permission with a title string
     * id and a content string id.
     */
    @JvmStatic
    fun requestMediaPermission(activity: FragmentActivity, type: Int, callback: ClickCallback) {
        // Recomputed on every call, so a previous type 4 leaves no extra permission behind.
        extraPermission = if (isAndroid13) {
            when (type) {
                4 -> Manifest.permission.READ_MEDIA_VIDEO
                else -> null
            }
        } else {
            null
        }

        val permissionsWithInfo: Map<Int, Pair<String, Pair<Int, Int>>> = mapOf(
            0 to ((if (isAndroid13) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE) to if (isAndroid13) {
                R.string.key_permission_33_photo_read to R.string.key_permission_33_photo_read_inf
            } else {
                R.string.key_permission_32_storage_wrtie to R.string.key_permission_32_storage_inf_write
            }),
            1 to ((if (isAndroid13) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE) to if (isAndroid13) {
                R.string.key_permission_33_video_read to R.string.key_permission_33_video_read_inf
            } else {
                R.string.key_permission_32_storage_wrtie to R.string.key_permission_32_storage_inf_write
            }),
            2 to ((if (isAndroid13) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE) to if (isAndroid13) {
                R.string.key_permission_33_audio_read to R.string.key_permission_33_audio_read_inf
            } else {
                R.string.key_permission_32_storage_wrtie to R.string.key_permission_32_storage_inf_write
            }),
            4 to ((if (isAndroid13) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE) to if (isAndroid13) {
                R.string.key_permission_33_audio_voice_read to R.string.key_permission_33_audio_vioce_read_inf
            } else {
                R.string.key_permission_32_storage_wrtie to R.string.key_permission_32_storage_inf_write
            }),
            5 to (Manifest.permission.READ_EXTERNAL_STORAGE to (R.string.key_permission_32_storage_wrtie to R.string.key_permission_32_storage_inf_write)),
            3 to (Manifest.permission.WRITE_EXTERNAL_STORAGE to (R.string.key_permission_33_all to R.string.key_permission_33_all_inf)),
            6 to (Manifest.permission.RECORD_AUDIO to (R.string.rec_no_rec_permission to R.string.rec_permission_tips)),
            7 to (Manifest.permission.POST_NOTIFICATIONS to (R.string.rec_permission_post_notification to R.string.rec_permission_post_notification_content)),
        )

        // Destructures Pair(permission, Pair(titleRes, contentRes)); for example, type 6 yields
        // RECORD_AUDIO and the recording permission strings.
        permissionsWithInfo[type]?.let { (permission, strings) ->
            permissionTitle = activity.getString(strings.first)
            permissionContent = activity.getString(strings.second)
            permissionName = permission
        }
        // Combined path: both permissions are checked and requested together, and the method
        // returns without reaching the single-permission checks below.
        extraPermission?.let { extra ->
            if (! PermissionsChecker.lacksPermissions(activity, permissionName, extra)) {
                callback.proceed()
            } else {
                // For the mainland distribution, the explanatory dialog comes first and the
                // request follows only if the user chooses to continue; dismissing does nothing,
                // so the callback is not called.
                if (AppConfig.distribution().isMainland()) {
                    val dialog = PermissionTipsDialog().apply {
                        arguments = Bundle().apply {
                            putString("title", permissionTitle)
                            putString("content", permissionContent)
                        }
                        setDialogChoiceCallback(object : ClickCallback {
                            override fun proceed() {
                                // requestEachCombined emits one merged result for both
                                // permissions, and proceed runs when that result arrives.
                                RxPermissions(activity)
                                    .requestEachCombined(permissionName!!, extra)
                                    .subscribe { callback.proceed() }
                            }

                            override fun dismiss() {}
                        })
                    }
                    dialog.show(activity.supportFragmentManager, "permission")
                } else {
                    RxPermissions(activity)
                        .requestEachCombined(
                            permissionName!!, extra
                        )
                        .subscribe { callback.proceed() }
                }
            }
            return
        }

        // Android 10 以上无需写存储权限
        if (permissionName == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            callback.proceed()
            return
        }

        // 通知权限已处理过时不再请求
        if (permissionName == Manifest.permission.POST_NOTIFICATIONS && !SettingManager.firstNoPostPermiss) {
            callback.proceed()
            return
        }

        // 先行检查权限
        if (! PermissionsChecker.lacksPermissions(activity, permissionName)) {
            // Already granted, so no dialog is shown and the callback runs synchronously.
            callback.proceed()
        } else {
            // Here the dialog's continue choice hands off to requestSinglePermission.
            if (AppConfig.distribution().isMainland()) {
                val dialog = PermissionTipsDialog().apply {
                    arguments = Bundle().apply {
                        putString("title", permissionTitle)
                        putString("content", permissionContent)
                    }
                    setDialogChoiceCallback(object : ClickCallback {
                        override fun proceed() {
                            requestSinglePermission(activity, callback)
                        }

                        override fun dismiss() {}
                    })
                }
                dialog.show(activity.supportFragmentManager, "permission")
            } else {
                requestSinglePermission(activity, callback)
            }
        }
    }

    /**
     * Requests permissionName alone, so requestMediaPermission must have set it first; a null name
     * throws at the !! below.
     */
    fun requestSinglePermission(
        activity: FragmentActivity,
        callback: ClickCallback,
    ) {
        // 通知权限：Android 14 以下通知未开启时跳转应用详情页
        if (permissionName == Manifest.permission.POST_NOTIFICATIONS) {
            // The persisted flag and the in-memory flag are cleared together, so both this session
            // and later launches treat the notification prompt as handled.
            SettingManager.settingsStore.putBoolean("first_info", "firstNoPostPermissKey", false)
            SettingManager.firstNoPostPermiss = false
            // Below API 34 this branch always returns without a runtime permission request.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val enable = try {
                    // If the check throws, notifications are treated as disabled.
                    NotificationManagerCompat.from(activity).areNotificationsEnabled()
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // Disabled notifications open the system app-details settings screen for the
                // package; after a successful launch the callback is left uncalled.
                if (!enable) {
                    try {
                        val localIntent = Intent()
                        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        val uri: Uri = Uri.fromParts(
                            "package",
                            "com.melvovan.reccloud",
                            null
                        )
                        localIntent.data = uri
                        activity.startActivity(localIntent)
                    } catch (e: PackageManager.NameNotFoundException) {
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.open_rec_post_permission),
                            false
                        )
                        // Shows a hint toast on the main thread and proceeds anyway.
                        callback.proceed()
                    }
                } else {
                    callback.proceed()
                }
                return
            }
        }

        // Single request; proceed runs on each emitted Permission result.
        RxPermissions(activity)
            .requestEach(permissionName!!)
            .subscribe { callback.proceed() }
    }
}
