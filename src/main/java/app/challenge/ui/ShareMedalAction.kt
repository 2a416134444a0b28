/*
 * Builds a medal link from the details' challengeModalId and hands it to the context's share
 * helper as text.
 */
package app.challenge.ui

import android.content.Context
import com.dormeren.app.feat.challenge.entity.ChallengeTypeDetails
import app.share.sendShareText

class ShareMedalAction(
    private val context: Context,
    private val details: ChallengeTypeDetails,
) {
    suspend fun run() {
        val url = "https://www.medal-share.example/m?id=${details.challengeModalId}"
        context.sendShareText(url)
    }
}
