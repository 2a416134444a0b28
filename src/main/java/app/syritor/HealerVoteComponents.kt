/*
 * Renders a healer card with the avatar, the name and intro text, and an orange pill vote button.
 * Tapping the card body opens the healer's detail in a coroutine, while tapping the button hands
 * the healer to the caller's voteHandler. VoteButton gets its raised look by stacking two pill
 * shapes in one Box: a darker bar drawn first, then the lighter clickable face on top. The button
 * is left out when the card shows the signed-in user.
 */
package app.syritor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.Healer
import image.AvatarImage
import app.profile.ui.UserSession
import app.text.span.AppFonts
import theme.AppShapes
import kotlinx.coroutines.launch

/**
 * Fill colour of the VoteButton face; borderColor is the darker bar drawn underneath it.
 */
val backgroundColor = Color(0xFFF89E47)
val borderColor = Color(0xFFCF874B)

@Composable
fun VoteButton(
    width: Float = 76f,
    height: Float = 28f,
    text: String,
    onClick: () -> Unit
) {
    // With the default height of 28, topOffset is 2.8 and barHeight is 25.2. The bar spans 2.8 to
    // 28 and the face spans 0 to 25.2, so a 2.8dp strip of darker bar shows below the face.
    val topOffset = height / 10
    val barHeight = height - topOffset
    Box(modifier = Modifier.size(width.dp, height.dp).shadow(12.dp)) {
        // darker bar shifted down by a tenth of the height, showing below the face
        Box(
            modifier = Modifier
                .padding(top = topOffset.dp)
                .fillMaxWidth()
                .height(barHeight.dp)
                .clip(CircleShape)
                .background(borderColor)
        )
        // The face is declared second so it draws over the bar. Clip comes before border and
        // background so both are rounded, and only the face is clickable, not the visible strip of
        // bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight.dp)
                .clip(CircleShape)
                .border(1.dp, Color.White, CircleShape)
                .background(backgroundColor)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // The label is centred by the face's contentAlignment, so long text is not wrapped or
            // cut off on purpose at this size.
            Text(
                text = text,
                fontSize = 15.sp,
                fontFamily = AppFonts.regularFamily,
                style = TextStyle(color = colorResource(R.color.c_white))
            )
        }
    }
}

@Composable
fun HealerCard(healer: Healer, voteHandler: (Healer) -> Unit) {
    // Coroutines launched from this scope are cancelled when the card leaves composition, so a
    // pending detail open stops with it.
    val scope = rememberCoroutineScope()
    // The context is read here because LocalContext.current can only be read during composition,
    // not inside the click lambda.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.c_green_3))
            .clickable { scope.launch { openHealerDetail(context, healer) } }
    ) {
        // Laid out from left to right as avatar, then text column, then the optional vote button.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp), // 卡片内边距
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 12dp vertical padding around the fixed 72 by 108 avatar sets the card's height,
            // which is 132dp.
            AvatarImage(
                Modifier
                    .padding(vertical = 12.dp)
                    .size(72.dp, 108.dp)
                    .clip(AppShapes.avatar),
                healer.reachableAvatar,
                contentDescription = "healer avatar",
                contentScale = ContentScale.Crop
            )

            // weight(1f) gives this column all width left over after the avatar and button, so
            // long names and intros ellipsize instead of pushing the button off the card.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxHeight()
                    .weight(1f, fill = true),
                verticalArrangement = Arrangement.Center
            ) {
                // 用户名
                Text(
                    text = healer.username,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = AppFonts.regularFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = healer.intro,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.mediumFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // no vote button on the signed-in user's own card
            if (UserSession.userGuid != healer.guid) {
                // The healer passed to voteHandler is the same instance this card was built from.
                VoteButton(text = stringResource(R.string.vote), onClick = { voteHandler(healer) })
            }
        }
    }
}
