/*
 * One click handler serves two adapters: the secondary constructors pair each owner type with its
 * kind, and invoke casts the owner back by kind.
 */
package app.adapter

import app.gift.model.CheckableGift
import app.ui.dialog.MenuItem
import com.dormeren.app.feat.gift.GiftPanelDialog
import com.dormeren.app.widgets.popup.SimpleMenuPopupWindow
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder

/**
 * Row clicks of two adapters: kind 0, a menu popup's row, hands the tapped [MenuItem] to the
 * popup's item listener; kind 1, a gift panel's row, checks the tapped gift and makes it the
 * panel's selected gift.
 */
class AdapterClickHandler private constructor(
    private val adapter: BindingAdapter,
    private val owner: Any,
    private val kind: Int,
) : (BindingViewHolder, Int) -> Unit {

    /**
     * Kind 0 is the popup branch; invoke treats every other kind as the gift branch.
     */
    constructor(adapter: BindingAdapter, popup: SimpleMenuPopupWindow, kind: Int) : this(adapter, popup as Any, kind)

    constructor(dialog: GiftPanelDialog, adapter: BindingAdapter) : this(adapter, dialog, 1)

    override fun invoke(holder: BindingViewHolder, viewId: Int) {
        when (kind) {
            // A null item listener makes the tap a no-op.
            0 -> (owner as SimpleMenuPopupWindow).itemClickListener?.invoke(holder.getModel<MenuItem>())
            else -> {
                // Marks the row checked through the adapter's check state; the panel then keeps
                // the gift that this row holds.
                adapter.setChecked(holder.layoutPosition, true)
                (owner as GiftPanelDialog).selectedGift = holder.getModel<CheckableGift>().gift
            }
        }
    }
}
