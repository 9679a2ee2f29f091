/*
 * Runs through androidx.startup with no dependencies: it stores the application context in the
 * shared ServiceHolder.lock holder, starts three WorkerThread2 threads with their own StartupTask
 * each, and returns the holder.
 */
package com.dratalor.commondata

import account.StartupTask
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import app.context.AppContextHolder
import app.store.ServiceHolder
import app.thread.WorkerThread2

/**
 * 通过androidx.startup初始化通用数据
 */
class CommonDataInitializer : Initializer<Any> {

    override fun create(context: Context): Any {
        // If the context is not an Application, nothing is stored or started, but the holder is
        // still returned.
        val application = context.applicationContext as? Application
        val holder: AppContextHolder = ServiceHolder.lock
        application?.let {
            holder.context = it.applicationContext
            Log.d("CommonDataApplication", "init over!")
            // 在后台线程中初始化数据
            WorkerThread2(StartupTask(12), 0).start()
            WorkerThread2(StartupTask(13), 0).start()
            WorkerThread2(StartupTask(11), 0).start()
        }
        return holder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
