/*
 * Builds the Gson body for a paged live-list query. JSON keys come from the FieldKey annotations,
 * so hostGuid is sent as query_id and liveState as type.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import app.live3.LiveTypeBase
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LiveListRequest(
    @FieldKey("since_id")
    var sinceId: String? = null,
    @FieldKey("query_id")
    var hostGuid: String? = null,
    @FieldKey("live_type")
    var liveType: Int? = null,
    @FieldKey("type")
    var liveState: String = "all",
    @FieldKey("page_size")
    var pageSize: Int? = null
) {
    /**
     * Takes a LiveTypeBase instead of a raw code and leaves pageSize null. For example, code 3 is
     * sent as 3, while code 0 becomes null.
     */
    constructor(
        liveType: LiveTypeBase,
        sinceId: String? = null,
        hostGuid: String? = null,
        liveState: String = "all"
    ) : this(
        sinceId = sinceId,
        hostGuid = hostGuid,
        // Only positive type codes are sent; anything else means no filter
        liveType = liveType.code.let {
            if (it > 0) {
                it
            } else {
                null
            }
        },
        liveState = liveState
    )
}
