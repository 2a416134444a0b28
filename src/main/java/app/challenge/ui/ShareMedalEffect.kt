/*
 * Shares a link built from the medal's challengeMedalId as plain text through the context's
 * sendShareText helper.
 */
package app.challenge.ui

import android.content.Context
import com.dormeren.app.feat.challenge.entity.ChallengeMedal
import app.share.sendShareText

suspend fun shareMedalEffect(context: Context, medal: ChallengeMedal) {
    context.sendShareText(
        "https://www.medals.example/m?id=${medal.challengeMedalId}"
    )
}
