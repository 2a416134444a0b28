package app.healer.handlers

import com.dormeren.app.ui.healer.PublicProfileFragment
import app.databinding.UserProfileBinding

class RelationStatusLoader(private val fragment: PublicProfileFragment) {
    suspend operator fun invoke() {
        // The result may be null, in which case the displayed relation status keeps its previous
        // value.
        val relationship = fragment.relationshipLazy.value.updateBlacklist(fragment.userGuid, false, true)
        relationship?.let { (fragment.binding!! as UserProfileBinding).user?.relationStatus = it.relationShip }
    }
}
