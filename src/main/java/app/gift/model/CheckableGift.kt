package app.gift.model

import androidx.databinding.a_2
import com.dormeren.app.feat.gift.entity.GiftInfo

/**
 * Equality and hashing use only the gift, so two items with different checked states still compare
 * equal.
 */
data class CheckableGift(
    val gift: GiftInfo
) : a_2() {
    var checked: Boolean = false
}
