/*
 * Builds the challenge screens as a Compose navigation graph with three routes: the challenge
 * list, a challenge's days and one day's player. All three share the ChallengeViewModel taken from
 * the activity. Taps build ActionDispatcher actions that navigate, and route arguments carry the
 * group id as text and the day as JSON. The player pairs a Koin-resolved media view model with a
 * disposable effect keyed on the day shown.
 */
package app.challenge.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.billing.ui.ActionDispatcher
import app.callbacks.MultiActionLambda
import app.challenge2.ChallengeViewModel
import app.challenge2.MediaPlayerViewModel
import app.format.JsonUtils
import com.dormeren.app.feat.challenge.ChallengeActivity
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.challenge.entity.ChallengeTypeDetails
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel

/**
 * ChallengeActivity's content (ScreenContent kind 15: a NavHost at "challenge/list" over CallbackDispatcher 17's
 * routes, whose contents, ChallengeRouteLambda 0-4, stand nowhere) over the activity's lazy ChallengeViewModel
 * (ProviderLambda 15): the challenges, a challenge's days and a day's player. The medal routes are not written.
 */
fun challengeContent(activity: ChallengeActivity): @Composable () -> Unit = {
    val challengeVM = (activity.medalLazy as Lazy<*>).value as ChallengeViewModel
    KoinAndroidContext { ChallengeNavHost(challengeVM) }
}

/**
 * One controller and one view model serve all three routes, so data the list loaded stays in the
 * view model while a day is open.
 */
@Composable
fun ChallengeNavHost(challengeVM: ChallengeViewModel) {
    val controller = rememberNavController()
    NavHost(controller, "challenge/list", Modifier.fillMaxSize()) {
        composable("challenge/list") { ChallengeTypeList(challengeVM, controller) }
        // The id arrives as text, so "12" becomes 12. A missing or non-numeric value makes !! or
        // toInt throw.
        composable("challenge/detail/{challengeGroupId}") { entry ->
            ChallengeDayList(challengeVM, controller, entry.arguments?.getString("challengeGroupId")!!.toInt())
        }
        // The day travels as JSON in the challenge query parameter and is parsed back here.
        // Without that parameter, the player gets null and shows empty text.
        composable("challenge/detail/player/{challengeGroupId}/{challengeId}?challenge={challenge}") { entry ->
            ChallengeDayPlayer(challengeVM, entry.arguments?.getString("challenge")?.let { JsonUtils.fromJson(it, ChallengeDayItem::class.java) })
        }
    }
}

/** The challenges (user/challenge-list) with the days done of each; a tap opens its days (ActionDispatcher 23). */
@Composable
fun ChallengeTypeList(challengeVM: ChallengeViewModel, navController: NavHostController) {
    // Keyed on Unit, so the load runs each time the list enters composition, including on return
    // from a day, but not on every recomposition.
    LaunchedEffect(Unit) { challengeVM.loadChallengeTypes(true) }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(challengeVM.challengeTypes) { type ->
            Column(modifier = Modifier.fillMaxWidth().clickable { ActionDispatcher(navController, type, 23).invoke() }.padding(16.dp)) {
                Text(text = type.title)
                Text(text = type.desc)
                // Progress as done over total; for example, 3 done of 7 shows "3/7".
                Text(text = "${type.finishedDays}/${type.totalDays}")
            }
        }
    }
}

/** A challenge's days (user/challenge-detail-list); a day open to play opens its player (ActionDispatcher 22). */
@Composable
fun ChallengeDayList(challengeVM: ChallengeViewModel, navController: NavHostController, challengeGroupId: Int) {
    // Null until the load returns, so the list first shows nothing; remember keeps the result
    // across recompositions.
    val details = remember { mutableStateOf<ChallengeTypeDetails?>(null) }
    // A new group id cancels the running load and starts another.
    LaunchedEffect(challengeGroupId) { details.value = challengeVM.loadChallengeDetails(challengeGroupId) }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(details.value?.dayItems.orEmpty()) { day ->
            Column(modifier = Modifier.fillMaxWidth().clickable { ActionDispatcher(day, navController, 22).invoke() }.padding(16.dp)) {
                Text(text = day.title)
                Text(text = day.subtitle.orEmpty())
            }
        }
    }
}

/** A day's player: the day's media loads and the day is done (MultiActionLambda 11: user/challenge-done); leaving resets the player. */
@Composable
fun ChallengeDayPlayer(challengeVM: ChallengeViewModel, item: ChallengeDayItem?) {
    val scope = rememberCoroutineScope()
    // Resolved against the current back stack entry, so each visit to the player gets its own
    // media view model.
    val playerVM = koinViewModel<MediaPlayerViewModel>()
    val current = remember { mutableStateOf(item) }
    // Reruns whenever current changes, disposing the previous effect first. The lambda's result is
    // cast to the effect's result type, and the cast throws if the result is anything else.
    DisposableEffect(current.value) { MultiActionLambda(11, scope, playerVM, challengeVM, current).invoke(this) as DisposableEffectResult }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(text = item?.title.orEmpty())
        Text(text = item?.subtitle.orEmpty())
    }
}
