/*
 * Draws the challenge screen: a two-tab strip inside StarFrame, where the first tab lists
 * challenge types as cards and the second hands off to myMedals. challengeScreen starts
 * challengeVM.syncData once, then collects availableChallenges so the card list recomposes
 * whenever that flow emits. Each card combines text, images, a scrollable row of dayIndicator
 * flowers and a button, and turns taps into postCurrentRequest calls on the frame's
 * ActionDispatcher. The two remembered flags, should_load and notice_success, are created above
 * the tab switch, so both tab bodies read and write the same instances.
 */
package app.challenge.ui

import app.billing.ui.ActionDispatcher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.dormeren.app.R
import com.dormeren.app.feat.challenge.entity.ChallengeType
import image.networkImage
import theme.berkshireSwashFamily
import theme.cardShape
import theme.ysabeauMedium
import app.challenge2.ChallengeViewModel

// Background brush shared by all challenge cards, created on first use
private val cardBackground: Brush by lazy {
    Brush.verticalGradient(listOf(Color.White, Color(0xFFF1F8E9)))
}

/**
 * Renders one day of a challenge as a flower icon above a day label; days up to and including
 * finishedDays use the submitted flower, so with finishedDays = 3, days 1 to 3 look submitted and
 * day 4 onward plain.
 */
@Composable
fun dayIndicator(dayIndex: Int, finishedDays: Int) {
    Column(
        modifier = Modifier
            .padding(horizontal = 4.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        val flowerIcon = if (dayIndex > finishedDays) {
            painterResource(R.drawable.ic_flower)
        } else {
            painterResource(R.drawable.ic_flower_submitted)
        }
        Image(flowerIcon, "", modifier = Modifier.size(24.dp), contentScale = o3.k_2.c)
        // The day number is passed as a string argument to the day_index resource, so the
        // resource's format decides the visible wording.
        Text(
            stringResource(R.string.day_index, dayIndex.toString()),
            color = androidx.compose.ui.graphics.Color.Black,
            fontSize = 12.sp,
            fontFamily = ysabeauMedium,
            letterSpacing = (-0.01).sp
        )
    }
}

/**
 * Builds one challenge card whose content comes entirely from the ChallengeType getters; a tap
 * anywhere on the card posts postCurrentRequest() with its defaults, while the green button posts
 * type = 1 instead.
 */
@Composable
fun challengeCard(
    type: ChallengeType,
    dispatcher: ActionDispatcher
) {
    // Order matters here: the outer vertical padding spaces cards apart, clip comes before
    // clickable and background so the ripple and gradient follow cardShape, and the final padding
    // insets the content inside the gradient.
    Box(modifier = Modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()
        .clip(cardShape)
        .clickable {
            dispatcher.postCurrentRequest()
        }
        .background(cardBackground)
        .padding(10.dp)) {
        Column {
            Row(modifier = Modifier.fillMaxWidth()) {
                // weight(1f) gives the text column whatever width the 80 dp image leaves, so long
                // titles wrap rather than pushing the image off the card.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(end = 8.dp)
                ) {
                    Text(
                        type.getTitle(),
                        color = androidx.compose.ui.graphics.Color.Black,
                        fontSize = 18.sp,
                        fontFamily = berkshireSwashFamily
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        type.getDesc(),
                        color = androidx.compose.ui.graphics.Color.Black,
                        fontSize = 15.sp,
                        fontFamily = ysabeauMedium
                    )
                }
                networkImage(
                    Modifier.size(80.dp).align(androidx.compose.ui.Alignment.CenterVertically),
                    type.getImg(),
                    contentDescription = "challenge type",
                    contentScale = o3.k_2.r
                )
            }
            Spacer(
                Modifier.height(12.dp)
            )
            Row(verticalAlignment = s2.b_2.g0) {
                // Weighted and horizontally scrollable, so a challenge with many days scrolls in
                // place while the icon and button keep their room at the row's end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .horizontalScroll(rememberScrollState())
                ) {
                    // Days are counted from 1, with one indicator per day; a total of 0 gives an
                    // empty range and no flowers.
                    for (dayIndex in 1..type.getTotalDays()) {
                        dayIndicator(dayIndex, type.getFinishedDays())
                    }
                }
                networkImage(
                    Modifier.padding(horizontal = 8.dp).size(44.dp),
                    type.getIcon(),
                    contentDescription = "",
                    contentScale = o3.k_2.d
                )
                // Clip comes before background and clickable so both the fill and the ripple are
                // circular; as a child clickable, this button takes its own taps, so pressing it
                // posts only the type = 1 request and not the card's default one.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colorResource(R.color.c_green_main))
                        .clickable {
                            dispatcher.postCurrentRequest(type = 1)
                        }
                        .height(36.dp)
                        .padding(horizontal = 12.dp),
                    contentAlignment = androidx.compose.ui.Alignment.TopStart
                ) {
                    Text(
                        stringResource(R.string.challenge),
                        fontSize = 16.sp,
                        fontFamily = ysabeauMedium,
                        style = TextStyle(color = colorResource(R.color.c_white))
                    )
                }
            }
        }
    }

}

/**
 * Hosts the tab content; selection lives in the frame's selectedTabIndex, and both tab clicks
 * simply write the chosen index into it.
 */
@Composable
fun challengeScreen(navController: NavHostController, challengeVM: ChallengeViewModel) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the sync runs once when the screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        challengeVM.syncData()
    }
    StarFrame {
        val should_load = remember { mutableStateOf(false) }
        val notice_success = remember { mutableStateOf(false) }
        // The container is transparent with no indicator or divider, so the selected tab is shown
        // only by the boxes' own backgrounds.
        TabRow(
            selectedTabIndex = it.selectedTabIndex,
            modifier = Modifier.graphicsLayer { alpha = 0.98f },
            containerColor = Color.Transparent,
            indicator = {},
            divider = {},
        ) {
            // Add tabs for each page
            Tab(it.selectedTabIndex == 0, { it.selectedTabIndex = 0 }) {
                // The selected tab is drawn black and the other light gray; the label stays white
                // in both states.
                val bgColor =
                    if (it.selectedTabIndex == 0) androidx.compose.ui.graphics.Color.Black else colorResource(R.color.light_gray)
                Box(
                    modifier = Modifier
                        .background(
                            bgColor,
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                        .padding(vertical = 12.dp, horizontal = 48.dp)
                        .fillMaxWidth(),
                ) {
                    Text(
                        stringResource(R.string.challenge_7_days),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.c_white),
                        fontFamily = berkshireSwashFamily,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            Tab(it.selectedTabIndex == 1, { it.selectedTabIndex = 1 }) {
                val bgColor2 =
                    if (it.selectedTabIndex == 1) androidx.compose.ui.graphics.Color.Black else colorResource(R.color.light_gray)
                Box(
                    modifier = Modifier
                        .background(
                            bgColor2,
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                        .padding(vertical = 12.dp, horizontal = 48.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        stringResource(R.string.my_medals),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.c_white),
                        fontFamily = berkshireSwashFamily,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // Any index other than 0 or 1 renders no tab body.
        when (it.selectedTabIndex) {
            0 -> {
                // Collected only inside this branch, so the available challenges are observed only
                // while the first tab is shown.
                val types: List<ChallengeType> by challengeVM.availableChallenges.collectAsState()
                typeList(
                    types,
                    it.dispatcher,
                    should_load,
                    challengeVM,
                    navController,
                    notice_success,
                    scope,
                    ctx
                )
            }

            1 -> {
                myMedals(challengeVM, navController, should_load, scope, notice_success, ctx)
            }

            else -> {}
        }
    }
}
