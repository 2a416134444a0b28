/*
 * A no-argument callback object that opens a message attachment when invoked: type 0 previews
 * attachImage, and any other type opens attachFile as an external URL through Navigator.
 */
package app.chat3

import android.content.Context
import com.dormeren.app.ui.message.entity.IMCollectiveMessage
import preview.showImagePreview
import app.media2.Navigator

class OpenAttachmentAction(
    val context: Context,
    val collectiveMsg: IMCollectiveMessage,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                showImagePreview(context, collectiveMsg.attachImage)
            }
            else -> {
                Navigator.openExternalUrl(context, collectiveMsg.attachFile)
            }
        }
    }
}
