package app.healer.handlers

import com.dormeren.app.ui.healer.PublicProfileFragment
import databinding.PublicProfileBinding

class RelationStatusLoader(private val fragment: PublicProfileFragment) {
    suspend operator fun invoke() {
        // The result may be null, in which case the displayed relation status keeps its previous
        // value.
        val relationship = fragment.relationshipLazy.value.updateBlacklist(fragment.userGuid, false, true)
        relationship?.let { (fragment.binding!! as PublicProfileBinding).userInfo?.relationStatus = it.relationShip }
    }
}
