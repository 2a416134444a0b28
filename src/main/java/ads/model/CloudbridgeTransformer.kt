/*
 * Keeps process-wide Cloudbridge settings and a list of transformed events in a companion object.
 * configure must run first, since reading config or the event list before it throws
 * UninitializedPropertyAccessException.
 */
package ads.model

import on.l0_2
import zm.c0_2

class CloudbridgeTransformer {

    companion object {
        lateinit var config: CloudbridgeConfig
        private lateinit var transformedEvents: MutableList<Any?>
        var retryCount = 0
        /**
         * Response codes 200 and 202 count as success; 503, 504 and 429 are grouped as retry
         * codes.
         */
        public val successCodes: HashSet<Int> = hashSetOf(200, 202)
        public val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)

        fun configure(datasetID: String, url: String, accessKey: String) {
            // The access key is masked so it never reaches the log
            l0_2.c.D(
                c0_2.APP_EVENTS,
                "CAPITransformerWebRequests",
                " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
                datasetID,
                url,
                "<redacted>"
            )
            config = CloudbridgeConfig(datasetID, url, accessKey)
            // Each configure call starts a fresh empty list, dropping any events gathered before.
            transformedEvents = mutableListOf()
        }
        fun getTransformedEvents(): MutableList<Any?> {
            return transformedEvents
        }
    }

}
