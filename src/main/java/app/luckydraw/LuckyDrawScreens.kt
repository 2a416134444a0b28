/*
 * Builds the lucky-draw result cards and the participant strip with Jetpack Compose. NotWonContent
 * and WinnerContent draw the same card: a full-width box clipped to a 30dp rounded shape, around a
 * column painted with a dark-to-light green horizontal gradient and headed by a title flanked by
 * two star icons. WinnerContent adds a row with the reward amount from LuckyDrawMyReward and a
 * pill-shaped button. Tapping that button hands the reward and the caller's callback to the view
 * model's claimReward. ParticipantsContent draws overlapping avatars and a participant count, both
 * read from the view model.
 */
package app.luckydraw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import image.AvatarImage
import app.text.span.AppFonts
import app.luckydraw2.LuckyDrawViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward

/**
 * Rounded shapes are created once at file level and shared, not rebuilt on every recomposition.
 */
val cornerShape20 = RoundedCornerShape(20.dp)
val cornerShape30 = RoundedCornerShape(30.dp)

/**
 * Card shown when the user did not win; it takes no parameters and shows only fixed string
 * resources.
 */
@Composable
fun NotWonContent() {
    // The outer Box only clips, while the gradient is painted by the inner Column, so clipping at
    // the parent is what rounds the gradient's corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(cornerShape30)
    ) {
        // Background is applied before padding, so the gradient also fills the 16dp inset, not
        // just the area behind the text.
        Column(
            modifier = Modifier
                .background(Brush.horizontalGradient(listOf(Color(0xFF11553C), Color(0xFF6BA842))))
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            // Title row: an 18dp star, the 24sp heading with 6dp side padding, then a matching
            // star, centred by the column's horizontal alignment.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_rank_star),
                    contentDescription = "",
                    modifier = Modifier.size(18.dp)
                )

                Text(
                    text = stringResource(R.string.not_this_time),
                    modifier = Modifier.padding(horizontal = 6.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = AppFonts.berkshireSwashFamily
                    )
                )

                Image(
                    painter = painterResource(R.drawable.ic_rank_star),
                    contentDescription = "",
                    modifier = Modifier.size(18.dp)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Centre-aligned text, so a message that wraps to several lines stays centred under
            // the heading.
            Text(
                text = stringResource(R.string.join_again_to_win),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.ysabeauFamily,
                    textAlign = TextAlign.Center
                )
            )

            // Trailing spacer balances the bottom edge against the heading, on top of the column's
            // 16dp padding.
            Spacer(modifier = Modifier.height(12.dp))

        }
    }

}

/**
 * Emits the avatar Row, the spacer and the count text as siblings, so the caller's layout decides
 * how they line up; the 12dp width spacer separates them only inside a horizontal parent.
 */
@Composable
fun ParticipantsContent(luckyDrawVM: LuckyDrawViewModel) {
    // Avatars
    Row(horizontalArrangement = Arrangement.spacedBy((-10).dp)) {
        // The enclosing Row's negative spacing of -10dp makes each 30dp avatar overlap its
        // neighbour, so n avatars span 30 + 20 × (n - 1) dp; four avatars take 120 - 30 = 90dp.
        luckyDrawVM.avatars.forEach { avatar ->
            AvatarImage(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape),
                url = avatar,
                contentDescription = ""
            )
        }
    }

    // Count text
    val count = luckyDrawVM.viewerCount.intValue
    // A count of zero or less hides both the spacer and the label, while the avatars still show; a
    // count of 25 renders as "25+" followed by the localized participate string.
    if (count > 0) {
        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = "$count+ ${stringResource(R.string.participate)}",
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = AppFonts.regularFamily,
            )
        )

    }
}

/**
 * Winning card: onClick is never called here directly; it can be null and is only passed on,
 * together with the reward, to claimReward when the button is tapped.
 */
@Composable
fun WinnerContent(
    reward: LuckyDrawMyReward,
    luckyDrawVM: LuckyDrawViewModel,
    onClick: (() -> Unit)?
) {
    // Same clipped outer box and gradient column as NotWonContent, so the two cards stay visually
    // aligned when they are swapped.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(cornerShape30)
    ) {
        Column(
            modifier = Modifier
                .background(Brush.horizontalGradient(listOf(Color(0xFF11553C), Color(0xFF6BA842))))
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_rank_star),
                    contentDescription = "",
                    modifier = Modifier.size(18.dp)
                )

                Text(
                    text = stringResource(R.string.congratulations),
                    modifier = Modifier.padding(horizontal = 6.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = AppFonts.berkshireSwashFamily
                    )
                )

                Image(
                    painter = painterResource(R.drawable.ic_rank_star),
                    contentDescription = "",
                    modifier = Modifier.size(18.dp)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.you_won_todays_raffle),
                modifier = Modifier.padding(horizontal = 6.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.ysabeauFamily
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Reward row, in order: star, 12dp gap, 36dp coin icon, amount text, 12dp gap, star.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_rank_star),
                    contentDescription = "",
                    modifier = Modifier.size(18.dp)
                )

                Spacer(modifier = Modifier.width(12.dp))

                Image(
                    painter = painterResource(R.drawable.ic_coin),
                    contentDescription = "coins",
                    modifier = Modifier.size(36.dp)
                )

                // The reward string is shown exactly as it is stored, with no number formatting or
                // currency suffix added here.
                Text(
                    text = reward.reward,
                    modifier = Modifier.padding(horizontal = 6.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = AppFonts.ysabeauFamily
                    )
                )

                Spacer(modifier = Modifier.width(12.dp))

                Image(
                    painter = painterResource(R.drawable.ic_rank_star),
                    contentDescription = "",
                    modifier = Modifier.size(18.dp)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Border is drawn before clip, and CircleShape on this 56dp-high, full-width box gives
            // rounded pill ends; clickable comes after clip, so its ripple stays inside the pill.
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .border(1.dp, Color(0xFF6BA842), CircleShape)
                    .clip(CircleShape)
                    .clickable { luckyDrawVM.claimReward(reward, onClick) }
            ) {
                // Label is centred inside the 56dp pill by align, independent of the Box's default
                // top-start alignment.
                Text(
                    text = stringResource(R.string.click_here_to_receive),
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 20.sp,
                        fontFamily = AppFonts.ysabeauFamily
                    )
                )
            }


        }
    }
}
