/*
 * Two overloads draw the notification list. The first takes the list model from Koin inside
 * KoinAndroidContext and passes it on. The second runs one effect that refreshes the list and
 * marks everything read. Only when the server answers OK does it reload the badge's data. Pages
 * load as the last row composes. Each row works out its follow state from relationStatus and hands
 * taps to ActionLambda together with the row's loading flag.
 */
package com.dormeren.app.ui.notification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.callback.ActionLambda
import app.message.MarkReadWriter
import app.notification.NotificationListViewModel
import app.notification.NotificationViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.notification.entity.Notification
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel

/**
 * The notification list tab (NotificationListFragment): the notifications of [listViewModel], newest first as
 * served, a page at a time. Opening it loads the first page and marks all read (notification/read with read_all),
 * then [viewModel] (the bell's badge) reloads the unread count.
 */
@Composable
fun NotificationListScreen(viewModel: NotificationViewModel) = KoinAndroidContext {
    // koinViewModel scopes the list model to the nearest ViewModelStoreOwner, so it survives
    // recomposition.
    NotificationListScreen(koinViewModel<NotificationListViewModel>(), viewModel)
}

@Composable
fun NotificationListScreen(listViewModel: NotificationListViewModel, viewModel: NotificationViewModel) {
    // Keyed on Unit, so it runs once each time the screen enters composition, and again after
    // leaving and returning.
    LaunchedEffect(Unit) {
        listViewModel.refresh()
        val holder = listViewModel.notificationServiceHolder
        // A failed or non-OK mark-read leaves the badge's data unreloaded.
        if (holder.executeForHttpResult(MarkReadWriter(holder, emptyList(), true)).resultOk()) viewModel.refreshData()
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        itemsIndexed(listViewModel.notifications) { index, notification ->
            NotificationItem(notification, listViewModel)
            // The last row shown asks for the next page (loadMore does nothing when the server has no more).
            if (index == listViewModel.notifications.lastIndex) {
                // Keyed on the last row's id. With 20 rows, row 19 asks for a page; after 20 more
                // arrive, row 39 has a new id and asks again. Recomposing the same last row does
                // not repeat the request.
                LaunchedEffect(notification.id) { listViewModel.loadMore() }
            }
        }
    }
}

/** One notification: its sender and text, and the sender's follow button (follows, or unfollows when already following). */
@Composable
fun NotificationItem(notification: Notification, listViewModel: NotificationListViewModel) {
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    // Statuses 1 and 5 count as following; for example, 0 or 2 shows the follow label.
    val following = notification.relationStatus == 1 || notification.relationStatus == 5
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = notification.fromUsername)
            Text(text = notification.title)
        }
        // A notification with an empty sender uid gets no follow control.
        if (notification.fromUid.isNotEmpty()) {
            Text(
                text = stringResource(if (following) R.string.following else R.string.follow),
                modifier = Modifier.clickable(enabled = !loading.value) {
                    ActionLambda(0, scope, listViewModel, notification, loading).invoke()
                },
            )
        }
    }
}
