/*
 * Shows one user's name, follower count and a follow toggle in Compose. A LaunchedEffect keyed on
 * the guid fetches the user through the profile model. It copies the follower count, relation and
 * follow flag into local state, then publishes the user. Nothing is drawn until that user exists.
 * The button runs toggleFollow in the composition's coroutine scope, which updates the loading
 * flag, the count and the relation. The screen then writes the relation back into the shown user
 * and re-reads its follow flag from it.
 */
package com.dormeren.app.ui.live

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance.BalanceViewModel
import app.data.repo.FriendshipViewModel
import app.live2.toggleFollow
import app.profile.PageProfileModel
import com.dormeren.app.R
import com.dormeren.app.ui.profile.entity.SimpleUser
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The live room's profile sheet (ProfileDialogFragment): the user [guid] as the profile page's model loads it, their
 * followers, and a button that follows or unfollows them (toggleFollow, follow/operation) through the activity's
 * follow model, the one the sheet holds.
 */
@Composable
fun ProfileComposeScreen(guid: String, profileViewModel: PageProfileModel, balanceViewModel: BalanceViewModel) {
    val activity = LocalContext.current as ComponentActivity
    // Keyed on the activity, so recompositions reuse one lookup of the follow model from the
    // activity's own view model store.
    val followViewModel = remember(activity) { activity.getViewModel<FriendshipViewModel>() }
    val user = remember { mutableStateOf<SimpleUser?>(null) }
    val followLoading = remember { mutableStateOf(false) }
    val isFollowing = remember { mutableStateOf(false) }
    val followers = remember { mutableIntStateOf(0) }
    val relation = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // A new guid refetches. If the result has null data, every state is left as it was, so a
    // failed first fetch keeps the screen empty.
    LaunchedEffect(guid) {
        profileViewModel.fetchUser(guid).data?.let {
            followers.intValue = it.followerNumber
            relation.intValue = it.relationStatus
            isFollowing.value = it.hasFollowHim
            // The user is written last: by the time it makes the content appear, the counts and
            // flags are already set.
            user.value = it
        }
    }
    // Leaves the composable early while no user has loaded. The state read above still subscribes
    // this scope, so setting the user recomposes it.
    val shown = user.value ?: return
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(shown.username)
        Text("${followers.intValue} ${stringResource(R.string.followers)}")
        Button(onClick = {
            scope.launch {
                // Runs on the composition's scope, so leaving the screen cancels a toggle still in
                // flight.
                toggleFollow(followViewModel, guid, followLoading, isFollowing, followers, relation)
                // toggleFollow leaves isFollowing to its caller: the relation it got back tells it.
                shown.relationStatus = relation.intValue
                isFollowing.value = shown.hasFollowHim
            }
        }, enabled = !followLoading.value) {
            // The label only changes after toggleFollow returns and isFollowing is re-read from
            // the user's updated relation.
            Text(stringResource(if (isFollowing.value) R.string.following else R.string.follow))
        }
    }
}
