/*
 * Resolves the host activity's FriendshipViewModel through Koin, looks up the user for guid and
 * shows the booking bottom sheet for them. The preselected session type comes from the intent's
 * "keyDefaultSession" extra, converted by toHealerQuery. The sheet appears only if the lookup
 * yields a BaseUser, the fragment manager is not destroyed and no sheet with the same tag is
 * attached. It can be called directly or passed as a coroutine block, and both paths end in
 * invoke().
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.healer.handlers

import androidx.core.os.bundleOf
import app.data.repo.FriendshipViewModel
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import app.healer.toHealerQuery
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

/**
 * Loads the healer for [guid] and shows the booking sheet, preselecting the session type
 * passed in the activity intent, if any.
 */
class BookSessionDialogOpener(
    private val activity: PublicProfileActivity,
    private val guid: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As a coroutine body: launch(block = BookSessionDialogOpener(..)). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val intent = activity.intent
        // A missing intent, extras bundle or key leaves defaultSession null, and the sheet then
        // receives a null "k_default_type".
        val defaultSession = intent?.extras?.getString("keyDefaultSession")?.run { toHealerQuery() }
        val viewModelStore = activity.viewModelStore
        // Resolved against the activity's own ViewModelStore, creation extras and Koin scope, with
        // no qualifier and no key.
        val viewModel = resolveViewModel(
            FriendshipViewModel::class,
            viewModelStore,
            null, activity.defaultViewModelCreationExtras,
            null, activity.getKoinScope()
        ) as FriendshipViewModel
        // Any result that is not a BaseUser, including null, ends the call quietly with no sheet
        // shown.
        val user: BaseUser = viewModel.queryByGuid(guid) as? BaseUser ?: return
        val fragmentManager = activity.supportFragmentManager
        // The lookup above suspends, so the activity may be gone by now. The tag check below keeps
        // repeated calls from stacking a second sheet.
        if (fragmentManager.isDestroyed) return
        if (fragmentManager.findFragmentByTag("BookASessionReportBottomDialogFragment") != null) {
            return
        }
        val userName = user.username

        val fragment = BookASessionReportBottomDialogFragment()
        fragment.arguments = bundleOf(
            Pair("k_guid", guid),
            Pair("k_healer_name", userName),
            Pair("k_default_type", defaultSession?.type),
            Pair("k_from", "profile")
        )
        // showNow commits at once, so the next call's findFragmentByTag check already sees this
        // sheet.
        fragment.showNow(fragmentManager, "BookASessionReportBottomDialogFragment")
    }
}
