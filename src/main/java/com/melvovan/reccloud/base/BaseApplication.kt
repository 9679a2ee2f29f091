/*
 * Keeps a process-wide Application reference and tracks live activities. onCreate stores this
 * instance through setApplication, which also registers lifecycle callbacks that add each created
 * activity to StackHolder.stack and remove it when destroyed.
 */
package com.melvovan.reccloud.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.StackHolder

open class BaseApplication : Application() {
    companion object {
        private var sInstance: Application? = null

        /**
         * Throws NullPointerException until setApplication has run, which onCreate does for
         * subclasses.
         */
        val instance: Application
            get() {
                if (sInstance == null) {
                    throw NullPointerException("please inherit BaseApplication or call setApplication.")
                }
                return sInstance!!
            }


        /**
         * Synchronized so concurrent callers do not interleave the assignment and registration;
         * each call registers another callback set.
         */
        @Synchronized
        fun setApplication(application: Application) {
            sInstance = application
            sInstance!!.applicationContext
            sInstance!!.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    StackHolder.stack.add(activity)
                }

                override fun onActivityStarted(activity: Activity) {}

                override fun onActivityResumed(activity: Activity) {}

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) {}

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    StackHolder.stack.remove(activity)
                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()
        setApplication(this)
    }
}
