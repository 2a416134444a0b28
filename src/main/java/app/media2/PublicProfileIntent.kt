package app.media2

import android.content.Context
import android.content.Intent
import com.dormeren.app.ui.healer.PublicProfileActivity

/**
 * The intent that opens [guid]'s public profile (read back by PublicProfileActivity as "k_guid").
 * isReplace clears the screens above an open profile; bookSession, when given, is the
 * "keyBookSession" flag that opens the booking dialog on arrival.
 */
fun PublicProfileActivity.Companion.newInstance(context: Context, guid: String, isReplace: Boolean, bookSession: Boolean?): Intent =
    Intent(context, PublicProfileActivity::class.java).apply {
        putExtra("k_guid", guid)
        bookSession?.let { putExtra("keyBookSession", it) }
        if (isReplace) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
