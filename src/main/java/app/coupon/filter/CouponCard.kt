/*
 * Draws one coupon as a rounded card whose background, corner badge, title, subtitle, expiry line
 * and optional "use it now" button are laid out in a single Box. The caller's onClick predicate is
 * evaluated during composition and only picks the active or gray background. Expiry is read
 * separately from coupon.expired: when it equals 1 a red diagonal ribbon is added and the use
 * button is withheld. The button click launches a coroutine that builds OpenMainActivityCoroutine
 * from the context and coupon and invokes it with that coroutine's scope.
 */
package app.coupon.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import com.dormeren.app.feat.coupon.Coupon
import app.text.span.AppFonts
import kotlinx.coroutines.launch
import app.compose.text.AppText

@Composable
fun CouponCard(
    modifier: Modifier = Modifier, coupon: Coupon, onClick: (coupon: Coupon) -> Boolean = { true }, showUseButton: Boolean = true
) {
    // Only the exact value 1 counts as expired; any other value, such as 0 or 2, renders the card
    // as live.
    val isExpired = coupon.expired == 1
    // The predicate decides whether the card is drawn with the active or the gray background
    val brushToUse = if (onClick(coupon)) {
        activeGradient
    } else {
        expiredGradient
    }
    // The shared cardModifier comes first, so the 16dp outer padding and 16dp corner clip wrap the
    // background. The caller's modifier is applied after, inside the clipped area.
    Box(
        modifier = cardModifier
            .background(brushToUse)
            .then(modifier),
    ) {
        // With height 52dp and aspect ratio 1.2 the badge is 62.4dp wide, sitting 12dp in from the
        // top and end edges.
        Image(
            painter = painterResource(id = R.drawable.ic_coupon_badge),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(12.dp)
                .height(52.dp)
                .aspectRatio(1.2f)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_2_stars),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    end = 112.dp,
                    bottom = 16.dp
                )
                .height(32.dp)
                .align(Alignment.BottomEnd)
        )
        // Drawn before the Column, so the title and text paint over it where they overlap.
        if (isExpired) {
            // Rotated ribbon across the top end corner
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .width(100.dp)
                    .height(100.dp)
                    .offset(50.dp, (-50).dp)
                    .rotate(45f)
                    .background(Color(0xFFE74630), RectangleShape)
                    .padding(start = 25.dp, end = 25.dp, bottom = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // BottomCenter plus the 25dp side and 4dp bottom padding place the label along the
                // visible diagonal edge of the rotated square.
                Text(
                    text = stringResource(R.string.expired),
                    modifier = Modifier.align(Alignment.BottomCenter),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.bodyFamily,
                    letterSpacing = (-0.02).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The 70.4dp end padding keeps the title clear of most of the badge's 74.4dp
            // footprint. The 52dp minimum height matches the badge, so a one-line title centres
            // beside it.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, top = 10.dp, end = 70.4.dp)
                    .heightIn(min = 52.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = coupon.title,
                    color = Color.White,
                    fontSize = 22.sp,
                    fontFamily = AppFonts.titleFamily,
                    letterSpacing = (-0.02).sp,
                    style = TextStyle(
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.Both
                        )
                    )
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column whatever width the use button leaves, so long
                // subtitles wrap instead of pushing the button off the card.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(end = 12.dp)
                ) {
                    // An empty subtitle is skipped entirely, so the expiry line moves up rather
                    // than leaving a blank row.
                    if (coupon.subtitle.isNotEmpty()) {
                        AppText(
                            text = coupon.subtitle,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.bodyFamily
                        )
                    }
                    AppText(
                        text = coupon.expireTitle,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.bodyFamily
                    )
                }
                // Both conditions are needed: callers can hide the button with showUseButton, and
                // expired coupons never show it.
                if (showUseButton && !isExpired) {
                    val context = LocalContext.current
                    // This scope is tied to the button's place in composition, so a launched job
                    // is cancelled if the button leaves the screen.
                    val scope = rememberCoroutineScope()
                    Box(
                        modifier = Modifier
                            .padding(end = 12.dp, bottom = 16.dp)
                            .height(36.dp)
                            .clip(CircleShape)
                            .border(1.dp, Color.White, CircleShape)
                            .background(
                                Brush.linearGradient(
                                    listOf(
                                        Color(0xFF56C791),
                                        Color(0xFF7297CD),
                                        Color(0xFF827AF0)
                                    )
                                )
                            )
                            .clickable {
                                scope.launch {
                                    // The launching coroutine's scope is passed as the receiver,
                                    // so work started through it shares the button's lifetime.
                                    OpenMainActivityCoroutine(context, coupon).invoke(this)
                                }
                            }
                    ) {
                        Text(
                            text = stringResource(R.string.use_it_now),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(
                                    horizontal = 12.dp,
                                ),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = AppFonts.buttonFamily,
                                letterSpacing = (-0.02).sp
                            )
                        )
                    }
                }
            }
        }
    }
}
