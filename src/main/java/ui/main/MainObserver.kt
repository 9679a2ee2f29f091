/*
 * Reacts to user-info LiveData changes for MainActivity, and type selects the behaviour. Type 0
 * posts a delayed MainActivityTask while the user is logged out. Any other type runs only when the
 * user is logged in and the activity's shouldFetchPromotion flag is set. It shows the cached
 * promotion, refreshes the home data, or fetches the promotion, then always fetches the user and
 * clears the flag.
 */
package ui.main

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.api.UserApi
import app.common.ConfigHolder
import app.common.LoginManager
import app.common.SettingManager
import app.common.VipManager
import app.dialog2.AdsDialog
import app.dispatch2.MultiTypeHandler
import app.listeners.ListenerAdapter
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.ui.page.MainActivity

class MainObserver(private val activity: MainActivity, private val type: Int) :
    Observer<UserInfo?> {
    override fun onChanged(value: UserInfo?) {
        when (type) {
            // When logged out, the task runs 300 ms later on the main thread. When logged in,
            // hasRefreshLoginout is reset instead.
            0 -> if (!LoginManager.isLoggedIn()) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(MainActivityTask(activity, 0), 300)
            } else {
                activity.hasRefreshLoginout = false
            }
            else -> if (LoginManager.isLoggedIn() && activity.shouldFetchPromotion) {
                val data = ConfigHolder.promotion.value
                // The cached promotion is used only with Status 1 and a non-empty default image;
                // otherwise it is requested from the server.
                if ((data != null && data.Status == 1 && !TextUtils.isEmpty(data.image_url_default))) {
                    if (activity.shouldShowPromo(data.start_time, data.end_time)) {
                        val adsDialog = AdsDialog()
                        adsDialog.show(activity.supportFragmentManager, "ads")
                        // For VIP users, firstPromote is cleared once the dialog has been shown.
                        if (VipManager.isVip) {
                            Logger.d(activity.TAG, "setIsFirstPromote flase")
                            SettingManager.firstPromote = false
                        }
                        // Once the ad is closed the home data is refreshed, as when no ad is shown.
                        adsDialog.setOnDialogDismissed(MainActivityAction(activity, 1))
                    } else {
                        activity.getHomeViewModel().refresh()
                    }
                } else {
                    UserApi.fetchPromotion(MultiTypeHandler(activity, 13), activity)
                }
                UserApi.fetchUser(
                    ListenerAdapter(
                        activity,
                        13
                    ), activity
                )
                // Cleared after both requests, so later changes skip this branch until the
                // activity sets the flag again.
                activity.shouldFetchPromotion = false
            }
        }
    }
}
