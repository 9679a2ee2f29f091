/*
 * Creates the shared ResultDispatcher.instance on the first call, from a LocalBroadcastManager for
 * the application context and a new QuaveRioCallback, and returns that stored instance on later
 * calls.
 */
package activityresult

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.quaverio.QuaveRioCallback
import activityresult.AppContextProvider

class ResultManagerProvider {


    @Synchronized
    fun getInstance(): ResultDispatcher {
        if (ResultDispatcher.instance === null) {
            ResultDispatcher.instance = ResultDispatcher(
                LocalBroadcastManager.getInstance(AppContextProvider.getApplicationContext()),
                QuaveRioCallback()
            )
        }
        // Reads the nullable shared property again, and the throw covers the case where it is
        // still null.
        return ResultDispatcher.instance ?: throw IllegalStateException("instance")
    }
}
