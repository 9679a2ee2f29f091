// Kinds 0, 6, 7 and 13 of app.events.TaskRunnable.run(), moved here verbatim. No file constructs
// these kinds (grep `TaskRunnable(` in files that import app.events.TaskRunnable or sit in app.events:
// only 3, 5, 10, 11, 12 and the (callback, progress) form 17 are).
// Imports below are those the moved bodies used. This file is not compiled and stays out of the build.
package app.events

import android.util.Log
import appcontext.AppContext
import com.pelnemex.payment.bean.UploadOrderData
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import concurrent.TaskThread
import app.api.ResponseDispatcher2
import app.billing.GooglePayManager
import app.billing.GooglePayOrderManager
import app.billing.VipCallbacks
import app.common.VipManager
import app.observers.ObserverAdapter
import app.util.ToastUtils
import vip.VipTask
import app.store.VipDataStore

            0 -> {
                ActionListenerWrapper.execute()
            }
            6 -> {
                ToastUtils.lastText = ""
            }
            7 -> {
                val orderManager = GooglePayOrderManager.getInstance(AppContext.context)
                val orders = orderManager.orders
                // Upload only happens when the first stored order has a non-empty API token; that
                // token is copied to the manager first.
                if (!orders.isEmpty() && !(orders[0] as UploadOrderData).apiToken.isNullOrEmpty()) {
                    // Only the first stored order is read. The cast throws if that order is not an
                    // UploadOrderData, and an empty list uploads nothing.
                    orderManager.apiToken = (orders[0] as UploadOrderData).apiToken
                    GooglePayManager.uploadOrder(ResponseDispatcher2(orderManager, 24), VipCallbacks(0))
                }
            }
            13 -> {
                val k = VipManager.userInfoLiveData
                val vipHolder = VipDataStore.holder
                // A background VIP task starts, and the stored VIP info is posted immediately.
                TaskThread(VipTask(13), 0).start()
                // The cast to a non-null VipInfo throws when the holder has none. That happens
                // outside the try, so the cache read and the observer registration are skipped.
                VipManager.vipInfoLiveData.postValue(vipHolder.vipInfo as VipInfo)
                try {
                    // An empty cached string skips parsing; parse errors are logged and do not
                    // stop the observer registration below.
                    val json = com.blankj.utilcode.util.h.b("").a.getString("UserRecCloudInfo_Cache", "")!!
                    if (json.isNotEmpty()) {
                        // A null parse result fails the non-null cast and lands in the catch
                        // below, so nothing is posted.
                        VipManager.cachedUserInfo = VipManager.jsonParser.parse(UserRecCloudInfo::class.java, json) as UserRecCloudInfo
                        k.postValue(VipManager.cachedUserInfo)
                        // Points are permanent plus bonus, with bonus treated as 0 when missing;
                        // for example 100 and 20 give 120. Without a permanent value, points is
                        // null.
                        val points = VipManager.cachedUserInfo?.points?.permanent?.let { permanent ->
                            permanent + (VipManager.cachedUserInfo?.points?.bonus ?: 0L)
                        }
                        Log.d("VipManager", "Loaded cached UserRecCloudInfo: points=$points")
                    }
                } catch (e: Exception) {
                    Log.e("VipManager", "Failed to load cached UserRecCloudInfo", e)
                }
                // observeForever is not tied to a lifecycle. Each run of this kind adds another
                // observer, which stays until it is removed.
                k.observeForever(ObserverAdapter(29, VipCallbacks(3)))
            }
