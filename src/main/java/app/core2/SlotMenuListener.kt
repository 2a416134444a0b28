package app.core2

import androidx.fragment.app.Fragment

/**
 * What the slot menu popup acts for: the live fragment whose room and user state its entries
 * change.
 */
class SlotMenuListener(val fragment: Fragment)
