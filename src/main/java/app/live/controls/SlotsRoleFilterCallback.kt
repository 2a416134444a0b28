/*
 * Splits a slot list between the host holder fragment's two adapters by role: type 0 sends roles
 * below 30, sorted, to chatAdapter; other types send role exactly 30 to userAdapter.
 */
package app.live.controls

import androidx.viewpager2.widget.SelectorComparator
import com.dormeren.app.ui.live.entity.SlotsHost
import com.dormeren.app.ui.live.videoLive.VideoLiveHostHolderFragment
import com.drake.brv.setDifferModels

class SlotsRoleFilterCallback(private val fragment: VideoLiveHostHolderFragment, private val type: Int) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        when (this.type) {
            // Roles above 30 reach neither list, and any element that is not a SlotsHost throws on
            // the cast.
            0 -> this.fragment.chatAdapter.setDifferModels(it.filter { (it as SlotsHost).role < 30 }.sortedWith(SelectorComparator(8)), true, null)
            else -> this.fragment.userAdapter.setDifferModels(it.filter { (it as SlotsHost).role == 30 }, true, null)
        }
    }
}
