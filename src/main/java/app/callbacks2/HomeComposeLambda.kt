/*
 * Renders one of four home-screen composable bodies, chosen by caseIndex, from a single Function2
 * that the Compose runtime can call with a Composer and change flags. The capture object carries
 * each branch's data and must match the type that branch casts it to: a ranking cover for the
 * podium, the community fragment, a text style, or the check-in activity. Podium elements are
 * emitted as flat siblings tagged with layoutFor names, so where they sit is decided by whatever
 * encloses this call.
 */
package app.callbacks2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkin.checkInScreen
import app.compose.util.communityList
import app.graphics.ColorUtils
import app.image.AvatarImage
import app.media2.TestTagModifier.layoutFor
import app.model.base.CoverListener
import app.text.span.AppFonts
import app.text.span.ContactColors
import com.dormeren.app.R
import com.dormeren.app.feat.checkin.CheckInAndTaskActivity
import com.dormeren.app.ui.home.HomeCommunityFragment

/**
 * caseIndex and capture are fixed at construction, so one instance always draws the same branch
 * from the same object.
 */
class HomeComposeLambda(private val capture: Any, private val caseIndex: Int) : Function2<Composer, Int, Unit> {
    // Composable body, run with the composer handed in by the caller
    private val content: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        // A capture of the wrong type for the index fails with ClassCastException during
        // composition; for example, caseIndex 2 with anything other than a TextStyle. Any index
        // outside 0 to 2 falls into the check-in branch.
        when (caseIndex) {
            0 -> {
                // Every layoutFor name in this branch is unique, so each title, star, avatar,
                // badge, name and coin row can be told apart by its name.
                Text(text = stringResource(R.string.rank_title), modifier = Modifier.layoutFor("title").padding(horizontal = 16.dp), style = TextStyle(color = ColorUtils.rankText, fontFamily = AppFonts.berkshireSwashFamily))
                Image(painter = painterResource(R.drawable.ic_rank_star), contentDescription = "star", modifier = Modifier.layoutFor("star1"))
                Image(painter = painterResource(R.drawable.ic_rank_star), contentDescription = "star", modifier = Modifier.layoutFor("star2"))
                // The cover must supply first, second and third entries; the avatar, username and
                // coinCount of each are read below.
                val podium = capture as CoverListener
                // Avatars are cropped to fill and clipped to circles; the three calls differ only
                // in slot name, url and description.
                AvatarImage.load(modifier = Modifier.layoutFor("firstAvatar").clip(CircleShape), url = podium.first.avatar, contentDescription = "first", contentScale = ContentScale.Crop)
                AvatarImage.load(modifier = Modifier.layoutFor("secondAvatar").clip(CircleShape), url = podium.second.avatar, contentDescription = "second", contentScale = ContentScale.Crop)
                AvatarImage.load(modifier = Modifier.layoutFor("thirdAvatar").clip(CircleShape), url = podium.third.avatar, contentDescription = "third", contentScale = ContentScale.Crop)
                Image(painter = painterResource(R.drawable.ic_star_first), contentDescription = "first", modifier = Modifier.layoutFor("firstBadge"))
                Image(painter = painterResource(R.drawable.ic_star_second), contentDescription = "first", modifier = Modifier.layoutFor("secondBadge"))
                Image(painter = painterResource(R.drawable.ic_star_third), contentDescription = "first", modifier = Modifier.layoutFor("thirdBadge"))
                val firstUser = podium.first
                // Names are 10sp and centred, and are cut with an ellipsis when they overflow the
                // width the parent gives them.
                Text(text = firstUser.username, modifier = Modifier.layoutFor("firstUsername"), overflow = TextOverflow.Ellipsis, style = TextStyle(color = ColorUtils.rankText, fontSize = 10.sp, fontFamily = AppFonts.ysabeauFamily, letterSpacing = (-0.01).sp, textAlign = TextAlign.Center))
                val secondUser = podium.second
                Text(text = secondUser.username, modifier = Modifier.layoutFor("secondUsername"), overflow = TextOverflow.Ellipsis, style = TextStyle(color = ColorUtils.rankText, fontSize = 10.sp, fontFamily = AppFonts.ysabeauFamily, letterSpacing = (-0.01).sp, textAlign = TextAlign.Center))
                val thirdUser = podium.third
                Text(text = thirdUser.username, modifier = Modifier.layoutFor("thirdUsername"), overflow = TextOverflow.Ellipsis, style = TextStyle(color = ColorUtils.rankText, fontSize = 10.sp, fontFamily = AppFonts.ysabeauFamily, letterSpacing = (-0.01).sp, textAlign = TextAlign.Center))
                // Each coin row is a 12dp coin icon, a 2dp gap and the count, all vertically
                // centred.
                Row(modifier = Modifier.layoutFor("firstCoinLayout"), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.ic_coin), contentDescription = "coin", modifier = Modifier.size(12.dp))
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(text = firstUser.coinCount, style = TextStyle(color = ColorUtils.rankText, fontSize = 10.sp, fontFamily = AppFonts.ysabeauFamily))
                }
                Row(modifier = Modifier.layoutFor("secondCoinLayout"), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.ic_coin), contentDescription = "coin", modifier = Modifier.size(12.dp))
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(text = secondUser.coinCount, style = TextStyle(color = ColorUtils.rankText, fontSize = 10.sp, fontFamily = AppFonts.ysabeauFamily))
                }
                Row(modifier = Modifier.layoutFor("thirdCoinLayout"), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.ic_coin), contentDescription = "coin", modifier = Modifier.size(12.dp))
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(text = thirdUser.coinCount, style = TextStyle(color = ColorUtils.rankText, fontSize = 10.sp, fontFamily = AppFonts.ysabeauFamily))
                }
            }
            // Reads the community view model from the fragment on each composition and hands it to
            // communityList.
            1 -> { val comp = (capture as HomeCommunityFragment).communityViewModel; communityList(comp) }
            // Keeps every attribute of the caller's style but replaces its colour with the
            // rescue-code colour.
            2 -> { Text(text = stringResource(R.string.rescue_code), style = (capture as TextStyle).copy(color = ContactColors.rescueCodeColor)) }
            else -> { checkInScreen(((capture as CheckInAndTaskActivity).viewModel as Lazy<*>).value as app.checkin.CheckInViewModel) }
        }
    }
}
