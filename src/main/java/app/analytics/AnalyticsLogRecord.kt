// The app's behaviour log (Aliyun SLS), moved out of Analytics: stays out of the build until the Aliyun log producer SDK (not on the registry) and WxBehavior/LogClientHolder exist.
package app.analytics

import account.UserStore
import account.VipState
import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import behavior.WxBehavior
import com.aliyun.sls.android.producer.LogProducerClient
import com.pelnemex.common.LanguageUtil
import com.blankj.utilcode.util.NetworkUtils
import com.melvovan.reccloud.init.GlobalApplication
import logrecord.LogClientHolder

/**
 * Each upload builds one log from the manager's base fields, then the user and network fields,
 * then the caller's entries, and hands it to a producer client that is created on first use.
 */
object AnalyticsLogRecord {
        @JvmStatic
        fun uploadLogRecord(action: String, extras: HashMap<String, String>?): Boolean {
            // When `extras` is null, a fresh map is used. Otherwise the caller's map is changed in
            // place, with `action` mapped to "1".
            val map = extras ?: HashMap()
            map[action] = "1"
            val logRecordHelper = WxBehavior.logClientHolder
            val WxBehaviorManager = WxBehavior.manager
            // Returns false until the manager has been configured.
            if (WxBehaviorManager.scope == null) {
                Log.e("LogRecordHelper", "wxBehaviorConfig is null uploadLogRecord fail init first")
                return false
            }
            // The context is nullable here and is passed to `create` as it is.
            val context = WxBehaviorManager.primary as Application?
            if (logRecordHelper.client == null) {
                synchronized(logRecordHelper) {
                    // The check is repeated inside the lock so that two threads racing past the
                    // first check do not both create a client.
                    if (logRecordHelper.client == null) {
                        logRecordHelper.client = LogClientHolder.create(context)
                    }
                }
            }

            // `create` can still leave the client null, so the upload reports false.
            val client = logRecordHelper.client as LogProducerClient?
            if (client == null) {
                Log.e("LogRecordHelper", "logClient is null uploadLogRecord fail")
                return false
            }
            // Content is added in a fixed order: the manager's base fields, then the user and
            // network fields (only when `config` is set), then the caller's map last.
            val log = com.aliyun.sls.android.producer.Log()
            val logContent = WxBehaviorManager.target as HashMap<String, String>?
            if (logContent != null) {
                for (key in logContent.keys) {
                    log.putContent(key, logContent[key])
                }
            }
            if (WxBehavior.manager.config != null) {
                // isVip is sent as the string "1" or "0", never as a boolean.
                val vip = if (VipState.isVip()) { "1" } else { "0" }
                Log.d("WxBehaviorManager", "${VipState.isVip()}")
                Log.d("WxBehaviorManager", "${vip}")
                // A fixed placeholder is used when no user id is known.
                val userId = if (UserStore.userInfo.value?.user?.user_id != null) {
                    UserStore.userInfo.value?.user?.user_id
                } else {
                    "未登录"
                }
                val queryLanguage = LanguageUtil.getQueryLanguage()
                val networkType = when (NetworkUtils.getNetworkType()) {
                    NetworkUtils.NetworkType.NETWORK_NO -> "没有网络"
                    NetworkUtils.NetworkType.NETWORK_WIFI -> {
                        // The `!!` throws a NullPointerException if appContext has not been set
                        // yet, which fails the whole upload on Wi-Fi.
                        val wifiManager = GlobalApplication.appContext!!.applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val frequency = wifiManager.connectionInfo.frequency
                        // The frequency is in MHz. For example, 5180 / 1000 = 5 gives "5GWiFi",
                        // 2412 / 1000 = 2 gives "2.4GWiFi", and an unknown frequency of -1 gives
                        // 0, which yields "".
                        when (frequency / 1000) {
                            5 -> "5GWiFi"
                            2 -> "2.4GWiFi"
                            else -> ""
                        }
                    }
                    else -> "数据流量"
                }
                val map1 = hashMapOf(
                    "userId" to userId,
                    "installLanguage" to queryLanguage,
                    "networkType" to networkType,
                    "isVip" to vip
                )
                for (key in map1.keys) {
                    log.putContent(key, map1[key])
                }
            }
            // The caller's entries go in after `action` has been added, so the action key is
            // always part of the log.
            for (key in map.keys) {
                log.putContent(key, map[key])
            }
            // True only when the producer accepts the log.
            return client.addLog(log, 1).isLogProducerResultOk
        }
}
