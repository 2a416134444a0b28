/*
 * Runs a paged onboarding flow in Compose, where the number of pages comes from the
 * onboarding_title string array and only the bottom button moves forward. On the final page that
 * button opens LoginActivity with the given source. OnboardingSlide draws each page from the title
 * array, the description array and onboardingImages, all indexed by page position, so the three
 * must stay aligned in order and length. The final slide shows a list of recommended healers
 * instead of an image and title; that list is read from FriendshipViewModel's state. Each healer
 * card keeps its own relation status and sends or cancels friend requests through the same view
 * model, reporting each result in a toast.
 */
package app.onboarding

import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.RecommendHealer
import com.dormeren.app.ui.profile.entity.ExpertType
import app.format.NumberUtils
import app.data.repo.FriendshipViewModel
import com.dormeren.app.App
import com.dormeren.app.ui.login.LoginActivity
import image.AvatarImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import app.text.span.AppFonts
import theme.AppShapes
import app.text.span.ContactColors
import state.EmptyView
import state.LoadingView

/**
 * OnboardingSlide indexes this array by slide position and only reads it on slides other than the
 * last. It therefore needs at least one entry fewer than the title array, or the lookup throws an
 * index-out-of-bounds exception.
 */
private val onboardingImages = arrayOf(
    R.drawable.bg_onboarding1,
    R.drawable.bg_onboarding2,
    R.drawable.bg_onboarding_checkin,
    R.drawable.bg_onboarding3
)

@Composable
fun OnboardingPage(source: String? = null) {
    // The pager's count lambda reads this array, so adding or removing a title changes the number
    // of pages with no other edits.
    val pages = stringArrayResource(R.array.onboarding_title)
    val pagerState = rememberPagerState {
        pages.size
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The last page is detected as size - 1. With four titles, a tap on page 3 opens login and a
    // tap on pages 0 to 2 animates one page forward.
    val nextBtnClick: () -> Unit = {
        if (pagerState.currentPage == pages.size - 1) {
            // source defaults to null, so the extra can be null. The activity is only started here
            // and this screen stays on the back stack.
            context.startActivity(Intent(context, LoginActivity::class.java).putExtra("source", source))
        } else {
            // animateScrollToPage is a suspend function, so it has to run in the remembered
            // coroutine scope and cannot be called directly from the click lambda.
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
    // The empty handler consumes system back presses while this page is composed, so back does
    // nothing at any step.
    BackHandler {}
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The background modifier paints the page colour behind the cropped image and shows
        // through any transparent areas of it.
        Image(
            painter = painterResource(id = R.drawable.bg_chat),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .background(ContactColors.pageBackground)
        )
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                // Swiping is disabled, so the button is the only way to change pages. The 72dp
                // bottom padding covers the 48dp button plus its 12dp bottom margin and leaves a
                // 12dp gap, so slide content never sits under the button.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.padding(bottom = 72.dp),
                    userScrollEnabled = false,
                    pageContent = {
                        OnboardingSlide(index = it)
                    }
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .clip(CircleShape)
                        .background(ContactColors.primary)
                        .clickable(onClick = nextBtnClick),
                    contentAlignment = Alignment.Center
                ) {
                    // lastIndex equals size - 1, which the click handler uses, so the completion
                    // label appears on exactly the page whose tap opens login.
                    val btnText = if (pagerState.currentPage == pages.lastIndex) {
                        stringResource(R.string.complete)
                    } else {
                        stringResource(R.string.text_continue)
                    }
                    Text(
                        text = btnText,
                        fontSize = 15.sp,
                        fontFamily = AppFonts.ysabeauFamily,
                        color = Color.White,
                    )
                }
            }
            // SearchBarSpacers.DialogWidthSpacer declared nowhere: left out (can't compile; README)
        }
    }
}

@Composable
fun OnboardingSlide(index: Int) {
    val pages = stringArrayResource(R.array.onboarding_title)
    // An index outside the title array composes nothing. This guard does not check the description
    // array or the image array.
    if (index !in pages.indices) return
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        // The last slide swaps the image and title for HealerList, but the shared description text
        // below is still shown.
        if (index != pages.size-1) {
            // Slide 2 gets a smaller share of the height and a wider ratio than the others.
            // Because matchHeightConstraintsFirst derives width as height times ratio, a 400dp
            // height gives 240dp width here and about 208.6dp elsewhere.
            if (index == 2) {
                Image(
                    painter = painterResource(id = onboardingImages[index]),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.4f)
                        .aspectRatio(ratio = 0.6f, matchHeightConstraintsFirst = true)
                )
            } else {
                Image(
                    painter = painterResource(id = onboardingImages[index]),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.5f)
                        .aspectRatio(ratio = 0.5214f, matchHeightConstraintsFirst = true)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // minLines = 2 reserves two lines even for short titles, so the description and image
            // stay in the same place from slide to slide.
            Text(
                text = pages[index],
                fontSize = 36.sp,
                fontFamily = AppFonts.berkshireSwashFamily,
                color = Color.White,
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                minLines = 2,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }else {
            HealerList()
        }
        // This array is indexed by the same position as the titles and must have at least as many
        // entries, because the guard above only checks the title array.
        val desArr = stringArrayResource(R.array.onboarding_des)
        Text(
            text = desArr[index],
            fontSize = 16.sp,
            fontFamily = AppFonts.ysabeauMedium,
            color = ContactColors.descriptionText,
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            minLines = 2,
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Renders one recommended healer as a 100dp card with a follow button. The button state lives only
 * in this card: it starts from healer.relationStatus and changes only through this card's own
 * request callbacks. That value is remembered without a key, so a later change to
 * healer.relationStatus at the same position does not reset it.
 */
@Composable
internal fun HealerCard(
    healer: RecommendHealer,
    friendshipViewModel: FriendshipViewModel,
) {
    val scope = rememberCoroutineScope()
    // While true, this disables the click and shows a loading indicator in place of the label.
    var isFollowing by remember { mutableStateOf(false) }
    var relationStatus by remember { mutableIntStateOf(healer.relationStatus) }
    // Because relationStatus is the remember key, this value is recomputed whenever the status
    // changes, with statuses 1 and 5 counting as pending. The explicit assignments in the
    // callbacks set the same value that the recomputation would give.
    var isPending by remember(relationStatus) { mutableStateOf(relationStatus == 1 || relationStatus == 5) }
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 14.dp)
            .fillMaxWidth()
            .height(100.dp)
            .clip(AppShapes.card)
            .background(ContactColors.cardBackground),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AvatarImage(
            model = healer.avatar,
            modifier = Modifier
                .padding(6.dp)
                .width(72.dp)
                .clip(AppShapes.avatar),
            contentDescription = "healer avatar",
            contentScale = ContentScale.Crop
        )
        // SpaceBetween spreads the name, start text, rating row and chip row across the 92dp left
        // after the card's 100dp height loses 4dp of padding at top and bottom.
        Column(
            modifier = Modifier
                .padding(start = 2.dp)
                .fillMaxSize()
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = healer.username,
                fontSize = 16.sp,
                fontFamily = AppFonts.ysabeauFamily,
                color = Color.White,
                letterSpacing = (-0.01f).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = healer.healerStart,
                fontSize = 14.sp,
                fontFamily = AppFonts.ysabeauMedium,
                color = colorResource(R.color.c_green_main),
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The score drives both the stars and the numeric text beside them, which is
                    // shown with one decimal place.
                    // RatingBar (the score's stars; rating.RatingBar declared nowhere): left out (can't compile; README)
                    Text(
                        text = NumberUtils.formatOneDecimal(healer.score),
                        modifier = Modifier.padding(start = 2.dp),
                        fontSize = 14.sp,
                        fontFamily = AppFonts.ysabeauMedium,
                        color = Color(0xFFF89E47),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                // A pending request turns the button to the secondary colour, matching the
                // following label chosen below.
                val btnColor = if (isPending) ContactColors.secondary else ContactColors.primary
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .height(24.dp)
                        .widthIn(min = 80.dp)
                        .background(btnColor)
                        .clickable(enabled = !isFollowing) {
                            if (isFollowing) {
                                return@clickable
                            }

                            // Status 0 or 4 sends a new request. Status 1 cancels, status 5 only
                            // reports that a request is pending, and every other value reports
                            // that the two are already friends.
                            if (relationStatus == 0 || relationStatus == 4) {
                                // The callback passes a success flag and a message. The result is
                                // moved to the main dispatcher before the state changes and the
                                // toast is shown. The scope is the card's remembered scope, so the
                                // work is cancelled if the card leaves composition.
                                friendshipViewModel.sendFriendRequest(
                                    healer.userId,
                                    "Friend request"
                                ) { success, msg ->
                                    scope.launch(Dispatchers.Main) {
                                        if (success) {
                                            relationStatus = 1
                                            isPending = true
                                            Toast.makeText(
                                                App.ctx(),
                                                "Friend request sent",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            Toast.makeText(App.ctx(), msg, Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                    }
                                }
                            } else if (relationStatus == 1) {
                                // Unlike the send path, this callback changes state and shows
                                // toasts without switching dispatchers. It therefore runs on
                                // whatever thread the view model uses to invoke it.
                                friendshipViewModel.cancelFriendRequest(healer.userId) { success, msg ->
                                    if (success) {
                                        relationStatus = 0
                                        isPending = false
                                        Toast.makeText(
                                            App.ctx(),
                                            "Request cancelled",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        Toast.makeText(App.ctx(), msg, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            } else if (relationStatus == 5) {
                                Toast.makeText(App.ctx(), "Request is pending", Toast.LENGTH_SHORT)
                                    .show()
                            } else if (relationStatus == 2) {
                                Toast.makeText(App.ctx(), "Already friends", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(App.ctx(), "Already friends", Toast.LENGTH_SHORT).show()
                            }
                        }
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner replaces the label entirely, so the button keeps its 80dp
                    // minimum width while a request is in flight.
                    if (isFollowing) {
                        LoadingIndicator(
                            color = ContactColors.progressIndicator
                        )
                    } else {
                        Text(
                            text = stringResource(if (isPending) R.string.following else R.string.follow),
                            fontSize = 14.sp,
                            fontFamily = AppFonts.ysabeauFamily,
                            style = TextStyle(color = colorResource(R.color.c_white)),
                        )
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A null expertList produces no chips. map is called only to compose each chip,
                // and the resulting list is discarded.
                healer.expertList?.map {
                    ExpertTypeChip(it)
                }
                // spacedBy adds 6dp before this spacer, so the scrolled row ends with an 8dp gap
                // after the last chip.
                Spacer(modifier = Modifier.width(2.dp))
            }
        }
    }
}

/**
 * The ColumnScope receiver gives access to weight(1f), so the list takes the slide's remaining
 * height. The view model comes from Koin by default and is passed to every card, so all cards
 * share one instance. The heading reuses the last entry of the title array, the same text that
 * array holds for this page.
 */
@Composable
private fun ColumnScope.HealerList(
    friendshipViewModel: FriendshipViewModel = koinViewModel(),
) {
    val friendList by friendshipViewModel.state.collectAsStateWithLifecycle()
    val pages = stringArrayResource(R.array.onboarding_title)
    Text(
        text = pages.last(),
        fontSize = 24.sp,
        fontFamily = AppFonts.berkshireSwashFamily,
        color = Color.White,
        modifier = Modifier.padding(horizontal = 16.dp),
        textAlign = TextAlign.Center,
        minLines = 2,
    )
    Spacer(modifier = Modifier.height(16.dp))
    // A null state means the data has not arrived and shows the loading view. An empty list shows
    // EmptyView instead, so the two cases must stay distinct.
    if (friendList == null) {
        LoadingView(
            modifier = Modifier.fillMaxSize()
        )
    } else if (!friendList.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .fillMaxWidth()
        ) {
            // The non-null assertion is needed because Kotlin cannot smart-cast a property
            // delegated with by, even after the null check above.
            this.items(friendList!!) { item ->
                HealerCard(item, friendshipViewModel)
            }
        }
    } else {
        EmptyView(
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Draws one expertise type as an outlined pill holding a 17dp icon and its name, both in the
 * primary colour.
 */
@Composable
private fun ExpertTypeChip(type: ExpertType) {
    Row(
        modifier = Modifier
            .height(22.dp)
            .clip(CircleShape)
            .border(1.dp, ContactColors.primary, CircleShape)
            .padding(start = 8.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AvatarImage(
            model = type.img,
            modifier = Modifier.size(17.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = type.name,
            fontSize = 14.sp,
            fontFamily = AppFonts.ysabeauMedium,
            color = ContactColors.primary,
        )
    }
}
