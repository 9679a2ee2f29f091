/*
 * Process-wide holder for the bridge settings, which the private constructor leaves reachable only
 * through the companion. configure sets the credentials and starts an empty transformedEvents
 * queue, which the event-sending task later fills, caps and drains in batches. successCodes
 * decides when that task reads a response body.
 */
package app.cloudbridge

import p8.DialogFactory
import activityresult.LoggingBehavior

class CloudBridgeManager private constructor() {
    companion object {
        /**
         * Null until configure has run.
         */
        var credentials: CloudBridgeCredentials? = null
        var retryCount = 0
        /**
         * Reading this before configure has run throws UninitializedPropertyAccessException.
         */
        lateinit var transformedEvents: MutableList<Any?>
        val successCodes: HashSet<Int> = hashSetOf(200, 202)
        val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)

        fun configure(datasetID: String, url: String, accessKey: String) {
            // The access key itself is not written to the log.
            DialogFactory.log(
                LoggingBehavior.APP_EVENTS,
                "CAPITransformerWebRequests",
                " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
                datasetID,
                url,
                "<redacted>"
            )
            // A later configure replaces the credentials outright.
            credentials = CloudBridgeCredentials(datasetID, url, accessKey)
            // A fresh list drops any events gathered under earlier credentials.
            transformedEvents = ArrayList()
        }
    }
}
