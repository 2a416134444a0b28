/*
 * Shows one selected contact as a round avatar over its name. A tap removes that user from the
 * shared SnapshotStateList, and because writes to that list are observed, anything iterating it
 * recomposes.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.entities.BaseUser
import image.RemoteImage
import theme.AppColors

/**
 * One picked contact of a selection strip (its avatar and name); a tap takes it out of
 * [selectedContacts], the strip's own list, so the strip recomposes without it.
 */
@Composable
fun SelectedContactItem(user: BaseUser, selectedContacts: SnapshotStateList<BaseUser>) {
    Column(
        Modifier
            .padding(horizontal = 4.dp)
            .clickable { selectedContacts.remove(user) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RemoteImage(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape),
            url = user.reachableAvatar
        )
        // Text's default overflow clips, so a long name is cut at one line, not ellipsized.
        Text(text = user.username, color = AppColors.textPrimary, fontSize = 12.sp, maxLines = 1)
    }
}
