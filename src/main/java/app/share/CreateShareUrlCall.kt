/*
 * Sends the content id and type to shareClient as a CreateShareUrl request.
 */
package app.share

import com.dormeren.app.feat.referral.entity.CreateShareUrl

suspend fun createShareUrlCall(
    contentId: String,
    contentType: String,
) = shareClient.value.createShareUrl(CreateShareUrl(contentId, contentType))
