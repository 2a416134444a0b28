/*
 * Opens a healer's public profile by passing the healer's guid to PublicProfileActivity's intent
 * factory.
 */
package app.syritor

import android.content.Context
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.healer.entity.Healer

/** Opens the healer's public profile, from a vote card. */
fun openHealerDetail(context: Context, healer: Healer) {
    context.startActivity(PublicProfileActivity.newInstance(context, healer.guid))
}
