/*
 * A factory invoked on demand: each call asks ownerProvider for the current store owner, picks
 * creation extras, and resolves the class chosen by kind through Koin. Dependencies come from the
 * fragment's Koin scope even when the store is the activity's.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.healer.handlers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.booking2.HealerBookingViewModel
import app.data.repo.FriendshipViewModel
import app.flow3.PostCommentViewModel
import app.healer.report.ProfileViewModel
import app.live.room.LiveRoomViewModel
import com.dormeren.app.ui.healer.PublicProfileFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves one of the public profile's view models in the store of the owner [ownerProvider]
 * gives (the fragment itself, or its activity), scoped to the fragment: kind 0 the relationship,
 * 1 the healer booking, 2 the post feed, 28 the live room, 29 the profile.
 */
class ViewModelCreator(
    private val fragment: PublicProfileFragment,
    private val ownerProvider: () -> Any?,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        // The provider must return a ViewModelStoreOwner; null or any other object makes this cast
        // throw.
        val owner = ownerProvider() as ViewModelStoreOwner
        val store = owner.viewModelStore
        // The owning activity's creation extras when the owner is one, else the fragment's own.
        val extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // Only 0, 1, 2 and 28 are matched; every other kind, not just 29, gives ProfileViewModel.
        return when (kind) {
            // No key or qualifier is passed, so a store keeps one instance per class, and a later
            // call returns that instance instead of building another.
            0 -> resolveViewModel(FriendshipViewModel::class, store, null, extras, null, scope)
            1 -> resolveViewModel(HealerBookingViewModel::class, store, null, extras, null, scope)
            2 -> resolveViewModel(PostCommentViewModel::class, store, null, extras, null, scope)
            28 -> resolveViewModel(LiveRoomViewModel::class, store, null, extras, null, scope)
            else -> resolveViewModel(ProfileViewModel::class, store, null, extras, null, scope)
        }
    }
}
