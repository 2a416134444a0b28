/*
 * Defines two reusable composable lambdas for the chat list. One is a full-width banner with a
 * small spinner and the connecting string; the other is a padded hint line asking for respectful
 * messages. The banner runs in AnimatedVisibilityScope, so a caller can place it inside
 * AnimatedVisibility. The hint runs in LazyItemScope, so it can be a LazyColumn item. Both share
 * the hint text color, the 14 sp size and the font.
 */
package app.chat3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import loading.LoadingIndicator
import app.text.span.AppFonts
import app.text.span.ContactColors

/**
 * Height follows the content: 8 dp of padding above and below the spinner and the 14 sp text.
 */
val connectingItem: @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ContactColors.bannerBackground)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadingIndicator(16.dp, 2.dp, ContactColors.accent)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.im_connecting),
            color = ContactColors.hintText,
            fontSize = 14.sp,
            fontFamily = AppFonts.ysabeauMedium
        )
    }
}

/**
 * Unlike the banner it has no background, so it sits directly on the list.
 */
val respectfulItem: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = 16.dp,
            vertical = 12.dp)) {

        Text(
            text = stringResource(R.string.be_respectful_in_your_message),
            color = ContactColors.hintText,
            fontSize = 14.sp,
            fontFamily = AppFonts.ysabeauMedium
        )
    }
}
