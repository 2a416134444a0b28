package app.ui.dialog

import androidx.databinding.BaseObservable

/**
 * Data class representing a menu item
 * @property id Identifier of the menu item
 * @property text Display text
 * @property colorRes Optional color resource ID
 * @property icon Optional icon resource ID
 * @property iconTintColorRes Optional color resource ID to tint the icon
 * @property leftCheckIcon Optional left-side check icon
 */
data class MenuItem(
    val id: Int,
    val text: String,
    val colorRes: Int? = null,
    val icon: Int? = null,
    val iconTintColorRes: Int? = null,
    val leftCheckIcon: Int? = null
) : BaseObservable() {
    /** The item's identifier, as the menu handlers read it. */
    val menuId: Int
        get() = id

    /**
     * Observable item state; the setter notifies the binding so the check icon redraws.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            // 133 is the generated binding field id for checked.
            notifyPropertyChanged(133)
        }

}
