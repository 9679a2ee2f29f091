/*
 * Runs one of several initializers or callbacks, chosen by an integer id, behind a single
 * no-argument function. Some ids build and return objects: view-model factories, a main-thread
 * coroutine scope, the video cache, or a number that depends on the language. Other ids load
 * persisted JSON into in-memory caches or send a click report, then return Unit. Ids 11 to 13
 * share one loader pattern: read a string from the "wx_sp_db" preferences, pass it with a path
 * under filesDir to DialogFactory.readCached, parse the result with JsonSerializer, and store null
 * when the result is empty or any step fails.
 */
package account

import android.content.Context
import android.util.Log
import app.account.api.AccountScene
import account.bind.OneKeyBindHelper
import app.account2.ViewModelFactory
import app.dialog.DialogFactory
import app.dialog2.ProcessDialog
import json.JsonSerializer
import app.speechtext.SummaryFragment
import com.melvovan.reccloud.init.GlobalApplication as AppContext
import app.store.ConfigCache
import app.store.LiveDataStore
import app.store.LoginDataStore
import app.store.VipDataStore
import app.util.LanguageUtils
import com.dratalor.accountui.ui.activity.AccountHostActivity
import com.dratalor.accountui.ui.activity.AccountRegisterActivity
import com.dratalor.commondata.bean.BaseUserInfo
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import app.account3.LoginTracker
import java.io.File
import java.lang.reflect.Method

// Shared function body; mId selects which initializer or callback runs.
internal class StartupTask(private val mId: Int) : () -> Any? {

    // Always selects the "no_replace" report.
    constructor(fragment: SummaryFragment) : this(14)

    override fun invoke(): Any? {
        when (mId) {
            0 -> {
                // Id 0 pushes OneKeyBindHelper.overlayFlag into the one-key SDK instance by
                // reflection, and does so only when LoginTracker.isAvailable() is true.
                val output: Int = AccountHostActivity.DEFAULT_FLAG;
                val sdkInstance: Any? = LoginTracker.oneKeyInstance;
                val isOverlayFlag = OneKeyBindHelper.overlayFlag;
                if (LoginTracker.isAvailable()) {
                    try {
                        val methodName = "setCheckBoxValue";
                        // java.lang.Boolean.TYPE matches only a parameter of primitive boolean
                        // type. A null oneKeyClass makes the !! throw, and that throw is caught
                        // below.
                        val method: Method =
                            LoginTracker.oneKeyClass!!.getMethod(methodName, java.lang.Boolean.TYPE);
                        method.invoke(LoginTracker.oneKeyInstance, isOverlayFlag);
                        Log.d("OneKeyUtil", "setCheckBoxValue over!");
                    } catch (e: Exception) {
                        Log.e("OneKeyUtil", "setCheckBoxValue " + e.javaClass.simpleName);
                        e.printStackTrace();
                    }
                }

                return Unit;
            }
            1 -> {
                return AccountRegisterActivity.createCaptchaViewModelFactory();
            }
            // kind 2: no caller constructs it; branch moved to StartupTaskUnusedKinds.kt
            3 -> {
                return ViewModelFactory(AccountScene.SCENE_RESET_PWD);
            }
            4 -> {
                val language = LanguageUtils.getTranslationLanguage()
                // For example, "zh" or "tw" gives 30, while "en" or any other code gives 150.
                return (if (language != "zh" && language != "tw") 150 else 30)
            }
            5 -> {
                val flag = ChooseDanceStyleActivity.DEFAULT_FLAG;
                // Fails loudly rather than returning null when the application has not yet set its
                // video cache.
                return (GlobalApplication.videoCache
                    ?: throw IllegalStateException("SimpleCache is not initialized"))
            }
            6 -> {
                // Scope of the one-key bind steps (BindCoroutine), on the main thread.
                return kotlinx.coroutines.MainScope()
            }
            // Id 7 only reads OneKeyBindHelper.logTag and then falls through to the Unit return at
            // the end.
            7 -> {
                val tag = OneKeyBindHelper.logTag;
            }
            // kind 8: no caller constructs it; branch moved to StartupTaskUnusedKinds.kt
            // kind 9: no caller constructs it; branch moved to StartupTaskUnusedKinds.kt
            // kind 10: no caller constructs it; branch moved to StartupTaskUnusedKinds.kt
            11 -> {
                // With no application context, id 11 leaves ConfigCache untouched.
                val context: Context? = AppContext.context
                if (context != null) {
                    val previous = ConfigCache.globalPersistData
                    var data: Any? = null
                    try {
                        val string = context.getSharedPreferences("wx_sp_db", 0).getString("globalPersistData", "")
                        // The null check guarantees that readCached always receives a non-null
                        // string.
                        val stored = string ?: ""
                        val absolutePath = File(context.filesDir, "globalPersistData").absolutePath
                        val json = DialogFactory.readCached(absolutePath, stored)
                        // Only non-empty text is parsed; null or empty text leaves data as null.
                        if (json != null && json.length != 0) {
                            data = JsonSerializer().parse(Map::class.java, json)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This overwrites the previous value even when loading failed, so a bad or
                    // missing store clears the cached map. The cast is unchecked.
                    ConfigCache.globalPersistData = data as Map<String, Any?>?
                }
            }
            // Id 12 uses the same loader for LoginDataStore, with the store's key as both the
            // preference key and the file name, and parses the text as BaseUserInfo.
            12 -> {
                val store: LiveDataStore = LoginDataStore.INSTANCE
                val factory = store.factory
                val context: Context = LiveDataStore.getAppContext()
                val key = store.key
                var data: Any? = null
                try {
                    val string = context.getSharedPreferences("wx_sp_db", 0).getString(key, "")
                    val stored = string ?: ""
                    val absolutePath = File(context.filesDir, key).absolutePath
                    val json = DialogFactory.readCached(absolutePath, stored)
                    if (json != null && json.length != 0) {
                        data = JsonSerializer().parse(BaseUserInfo::class.java, json)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                store.memoryValue = data
            }
            // Id 13 repeats the id 12 steps for VipDataStore, parses the text as VipInfo, and
            // stores null in memoryValue on any failure.
            13 -> {
                val store: LiveDataStore = VipDataStore.INSTANCE
                val factory = store.factory
                val context: Context = LiveDataStore.getAppContext()
                val key = store.key
                var data: Any? = null
                try {
                    val string = context.getSharedPreferences("wx_sp_db", 0).getString(key, "")
                    val stored = string ?: ""
                    val absolutePath = File(context.filesDir, key).absolutePath
                    val json = DialogFactory.readCached(absolutePath, stored)
                    if (json != null && json.length != 0) {
                        data = JsonSerializer().parse(VipInfo::class.java, json)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                store.memoryValue = data
            }
            // Id 14 and every unmatched id, such as 2, 8 or 20, send the same "no_replace" click
            // report with a null second argument.
            14 -> {
                SummaryFragment.reportClick("no_replace", null)
            }
            else -> {
                SummaryFragment.reportClick("no_replace", null)
            }

        }
        // Reached by ids 7, 11, 12, 13, 14 and the else branch; every other branch returns its own
        // value earlier.
        return Unit
    }
}
