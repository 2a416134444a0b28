/*
 * Holds the data of a share link, with two fields mapped by Gson to the JSON keys share_page and
 * $og_title, and derives its ShareType from linkPage through resolveRouteTarget.
 */
package com.dormeren.app.utils.share

import androidx.annotation.Keep
import app.ui.util2.resolveRouteTarget
import com.google.gson.annotations.SerializedName as FieldKey
import app.share.ShareType

@Keep
data class BranchShareEntity(
    val linkPage: String,
    val feedId: String = "",
    val userId: String = "",
    val userName: String = "",
    val referralType: String? = null,
    val url: String? = null,

    @FieldKey("share_page")
    val sharePage: String? = null,
    @FieldKey("\$og_title")
    val branchInnerTitle: String? = null,
) {
    /**
     * This getter has no backing field, so Gson does not serialize it, and it is recomputed on
     * each access.
     */
    val shareType: ShareType
        get() {
            return linkPage.resolveRouteTarget()
        }
}
