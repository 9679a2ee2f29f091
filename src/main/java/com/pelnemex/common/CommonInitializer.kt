/*
 * Hooks common-module setup into androidx App Startup: create initializes the shared
 * CommonApplication with the Application, and dependencies declares no initializers that must run
 * first.
 */
package com.pelnemex.common

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.pelnemex.common.logger.Logger

@Keep
class CommonInitializer : Initializer<CommonApplication> {
    override fun create(context: Context): CommonApplication {
        val app: Application? = context.applicationContext as? Application
        return if (app != null) {
            CommonApplication.getInstance().applicationOnCreate(app).init()
        } else {
            // If the context is not an Application, the instance is returned without
            // applicationOnCreate or init.
            Logger.e("CommonInitializer create error: context as Application error!!")
            CommonApplication.getInstance()
        }

    }

    override fun dependencies(): MutableList<Class<out Initializer<*>?>> {
        return mutableListOf()
    }

}
