/*
 * Drives account binding. bindWithViewModel registers two BindStateObserver instances on the
 * activity's BindViewModel, then calls startOneKeyBind. startOneKeyBind tries the one-key SDK
 * through reflection and otherwise opens the binder screen through AccountBinderLauncher. This
 * singleton keeps the activity, view model and observers as weak references, so later calls can
 * reach or unregister them without keeping them alive. launchAccountScreen reads the stored
 * activity, so it does nothing before startOneKeyBind has run or once that activity is gone.
 */
package account.bind

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import app.account.api.AccountScene
import app.account2.BindViewModel
import account.AccountBinderLauncher
import account.CenterParamsHandler
import account.LoginNavigator
import account.StartupTask
import com.pelnemex.common.safeStartActivity
import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity
import account.bind.OneKeyActionListener as x_2
import app.account3.LoginTracker
import java.lang.ref.WeakReference
import java.lang.reflect.Method

object OneKeyBindHelper {
    var logTag = ""
    val sceneFactory = lazy(StartupTask(6))
    var activityRef: WeakReference<Activity>? = null
    private var viewModelRef: WeakReference<BindViewModel>? = null
    private var bindObserverRef: WeakReference<BindStateObserver>? = null
    private var phoneObserverRef: WeakReference<BindStateObserver>? = null
    var bindingInProgress = false
    var loginFlag = false
    var overlayFlag = false
    val defaultAction = x_2(10)
    val actionListener = x_2(11)

    fun launchAccountScreen(usePhoneLogin: Boolean) {
        val context = activityRef?.get() ?: return
        if (usePhoneLogin) {
            // If the one-key login flow starts, nothing more is done. TagAction kind 0, given to
            // that call, opens the same phone home page as the lines below.
            if (LoginTracker.startOneKeyLogin(
                    context, overlayFlag, false, StartupTask(7), TagAction(context, 0), defaultAction
                )) return
            val intent = Intent(context, AccountPhoneHomeActivity::class.java)
            intent.putExtra("extra_home_page", true)
            safeStartActivity(context, intent)
        } else {
            LoginNavigator.launch(context, "", "", true)
        }
    }

    fun startOneKeyBind(
        activity: FragmentActivity, source: String, userId: String, token: String, recreate: Boolean, forceRebind: Boolean, callback2: ((String, Map<String, String>) -> Any?)?
    ) {
        activityRef = WeakReference(activity)
        // Any non-empty source selects the forced-bind scene. The same scene reaches both the SDK
        // fallback action and the direct launcher.
        val scene = if (source.length > 0) AccountScene.SCENE_FORCE_BIND else AccountScene.SCENE_BIND
        val startupTask = StartupTask(7)
        val fallbackAction = BinderFallbackAction(activity, source, userId, token, scene, recreate, forceRebind)
        // The one-key SDK is reached through reflection; without it the binder screen is opened directly.
        if (LoginTracker.isAvailable()) {
            try {
                val sdkClass = LoginTracker.oneKeyClass!!
                val methods = sdkClass.methods
                var method: Method? = null
                // If several public methods are named startBind, the last one in the array wins.
                // Parameter types are not checked.
                for (item in methods) {
                    if (item.name == "startBind") {
                        method = item
                    }
                }
                method?.invoke(
                    LoginTracker.oneKeyInstance, activity, source, userId, token, recreate, forceRebind,
                    startupTask, fallbackAction, actionListener, callback2
                )
                Log.e("OneKeyUtil", "oneKeyBindTry invoke over!")
                return
            } catch (e: Exception) {
                Log.e("OneKeyUtil", "oneKeyBindTry " + e.javaClass.simpleName)
                e.printStackTrace()
            }
        }
        AccountBinderLauncher.launch(activity, source, userId, token, scene, recreate, forceRebind)
    }

    fun bindWithViewModel(activity: FragmentActivity, userId: String, token: String) {
        if (activity.isFinishing) return
        // Observers from an earlier call are removed first, so repeated binds do not stack
        // observers on the same LiveData.
        viewModelRef?.get()?.let { viewModel ->
            bindObserverRef?.get()?.let { viewModel.bindResult.removeObserver(it) }
            phoneObserverRef?.get()?.let { viewModel.bindEmailResult.removeObserver(it) }
        }
        // Scoped to this activity's ViewModelStore, so repeated calls for the same activity get
        // the same BindViewModel.
        val viewModel = ViewModelLazy(BindViewModel::class, { activity.viewModelStore }, { activity.defaultViewModelProviderFactory }, { activity.defaultViewModelCreationExtras })
        viewModelRef = WeakReference(viewModel.value)
        // Both observers share this start time. Each ignores values delivered in the first second,
        // such as a current value that LiveData hands to a new observer.
        val currentTimeMillis = System.currentTimeMillis()
        val callback2 = BindStateObserver(currentTimeMillis, activity, 0)
        bindObserverRef = WeakReference(callback2)
        viewModel.value.bindResult.observe(activity, callback2)
        val callback3 = BindStateObserver(currentTimeMillis, activity, 1)
        phoneObserverRef = WeakReference(callback3)
        viewModel.value.bindEmailResult.observe(activity, callback3)
        // An empty source means the plain bind scene. CenterParamsHandler carries the user id,
        // token and view model as the SDK callback.
        startOneKeyBind(
            activity, "", userId, token, false, false, CenterParamsHandler(userId, token, viewModel)
        )
    }
}
