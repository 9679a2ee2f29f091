// Stand-in for RxPermissions (JitPack only, not on the registry): asks for runtime permissions
// through the activity's result registry and hands the answers on as RxJava observables.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

class RxPermissions(private val activity: FragmentActivity) {

    /** One [Permission] per name. */
    fun requestEach(vararg permissions: String): Observable<Permission> =
        request(permissions).flatMapIterable { it }

    /** One [Permission] for all the names together: granted only if every one is. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        request(permissions).map { list ->
            Permission(list.joinToString(", ") { it.name }, list.all { it.granted },
                list.any { it.shouldShowRequestPermissionRationale })
        }

    private fun request(permissions: Array<out String>): Observable<List<Permission>> = Observable.create { emitter ->
        fun answer(granted: Map<String, Boolean>) {
            emitter.onNext(permissions.map {
                Permission(it, granted[it] == true, activity.shouldShowRequestPermissionRationale(it))
            })
            emitter.onComplete()
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            answer(permissions.associateWith { true })
            return@create
        }
        val registry = activity.activityResultRegistry
        val key = "RxPermissions#" + counter.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            answer(permissions.associateWith { result[it] ?: (it !in missing) })
        }
        launcher.launch(missing.toTypedArray())
    }

    private companion object {
        val counter = AtomicInteger()
    }
}
