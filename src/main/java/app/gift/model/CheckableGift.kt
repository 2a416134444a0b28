/*
 * Pairs a gift with a selectable checked state.
 */
package app.gift.model

import androidx.databinding.BaseObservable
import com.dormeren.app.feat.gift.entity.GiftInfo

data class CheckableGift(
    val gift: GiftInfo
) : BaseObservable() {
    /**
     * Declared outside the constructor, so equals and hashCode ignore it.
     */
    var checked: Boolean = false
}
