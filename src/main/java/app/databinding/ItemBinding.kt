/*
 * Binds one MenuItem to a row with an icon and a label, in one of two layout variants chosen by
 * layoutId when the binding is built. Every override branches on layoutId. Variant 0 shows the
 * item's icon with a tint; variant 1 shows a check icon that is visible only while the item is
 * checked. Both register the item as observed local field 0 and mark bits in mDirtyFlags from
 * setters and field changes. executeBindings snapshots and clears those bits before writing the
 * icon, label text and text color.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import app.ui.dialog.MenuItem
import com.dormeren.app.R

class ItemBinding : ViewDataBinding {
    var item: MenuItem? = null
    /**
     * Holds 0 or 1 after the delegating constructor. Any value other than 0 takes the else
     * branches, which serve variant 1.
     */
    var layoutId: Int
    /**
     * Bit meanings differ by variant. Variant 0: 1 item set or changed, 2 full rebind. Variant 1:
     * 1 item set or changed, 2 item field 14 changed, 4 full rebind. executeBindings sets further
     * bits in its local copy only.
     */
    var mDirtyFlags: Long = 0
    var idList: AppCompatImageView? = null
    var labelView: AppCompatTextView? = null
    val rank: LinearLayout

    /**
     * The full-rebind bit sits just above each variant's item bits, so it falls within mask 3 in
     * variant 0 and within masks 5 and 7 in variant 1.
     */
    override fun invalidateAll() {
        when (this.layoutId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = 2
                }
                requestRebind()
                return
            }
            else -> {
                synchronized(this) {
                    this.mDirtyFlags = 4
                }
                requestRebind()
                return
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        when (this.layoutId) {
            0 -> {
                synchronized(this) {
                    if (this.mDirtyFlags != 0L) {
                        return true
                    }
                    return false
                }
            }
            else -> {
                synchronized(this) {
                    if (this.mDirtyFlags != 0L) {
                        return true
                    }
                    return false
                }
            }
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (this.layoutId) {
            0 -> {
                if (76 == variableId) {
                    setItem(variable as MenuItem?)
                } else {
                    variableSet = false
                }
                return variableSet
            }
            else -> {
                if (76 == variableId) {
                    setItem(variable as MenuItem?)
                } else {
                    variableSet = false
                }
                return variableSet
            }
        }
    }

    @JvmName("bindItem")
    private fun setItem(Item: MenuItem?) {
        when (this.layoutId) {
            0 -> {
                updateRegistration(0, Item)
                this.item = Item
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1
                }
                notifyPropertyChanged(76)
                requestRebind()
                return
            }
            else -> {
                updateRegistration(0, Item)
                this.item = Item
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1
                }
                notifyPropertyChanged(76)
                requestRebind()
                return
            }
        }
    }

    /**
     * Variant 0 reacts only to whole-item changes (fieldId 0). Variant 1 also maps fieldId 14 to
     * bit 2, which is in mask 7 but not mask 5, so it redraws only the icon's visibility, not the
     * text, icon or color.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (this.layoutId) {
            0 -> {
                if (localFieldId == 0) {
                    return onChangeItem(`object` as MenuItem?, fieldId)
                }
                return false
            }
            else -> {
                if (localFieldId != 0) {
                    return false
                }
                `object` as MenuItem?
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                            this.mDirtyFlags = this.mDirtyFlags or 1
                        }
                        return true
                    }
                    14 -> {
                        synchronized(this) {
                            this.mDirtyFlags = this.mDirtyFlags or 2
                        }
                        return true
                    }
                    else -> return false
                }
            }
        }
    }

    private fun onChangeItem(Item: MenuItem?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
            }
            return true
        }
        return false
    }

    /**
     * In variant 0, local bits 4 and 8 record whether the item has its own color. In variant 1,
     * bits 8 and 16 record the check state, and 0x20 and 0x40 record the color.
     */
    override fun executeBindings() {
        when (this.layoutId) {
            0 -> {
                var dirtyFlags = 0L
                synchronized(this) {
                    dirtyFlags = this.mDirtyFlags
                    this.mDirtyFlags = 0L
                }
                val item = this.item
                val itemFlags = dirtyFlags and 3L
                var textColor: Int? = null
                var textColorRes = 0
                val imageRes: Int?
                val title: String?
                val imageTint: Int?
                val colorMissing: Boolean
                if (itemFlags != 0L) {
                    if (item != null) {
                        imageTint = item.iconTintColorRes
                        imageRes = item.icon
                        title = item.text
                        textColor = item.colorRes
                    } else {
                        imageTint = null
                        imageRes = null
                        title = null
                    }
                    // Example: an item whose colorRes is null, or no item at all, sets bit 8, so
                    // defaultColor is white and the label gets the white resource. An item with a
                    // color sets bit 4 and keeps its own colorRes.
                    colorMissing = textColor == null
                    dirtyFlags = if (colorMissing) dirtyFlags or 8L else dirtyFlags or 4L
                } else {
                    imageTint = null
                    imageRes = null
                    title = null
                    colorMissing = false
                }
                // Without its own text color the item falls back to white
                val defaultColor = if ((dirtyFlags and 8L) != 0L) R.color.white else 0
                val bindFlags = dirtyFlags and 3L
                if (bindFlags != 0L) {
                    // colorMissing is false only when textColor was read as non-null in this same
                    // pass, so the !! branch runs only with a value.
                    textColorRes = if (colorMissing) defaultColor else textColor!!.toInt()
                }
                if (bindFlags != 0L) {
                    // A null item or a null image resource or tint is unboxed as 0.
                    BindingAdapters.setImageResource(this.idList, safeUnbox(imageRes))
                    BindingAdapters.setImageTint(this.idList, safeUnbox(imageTint))
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView, title)
                    BindingAdapters.setTextColor(labelView, textColorRes)
                }
                return
            }
            else -> {
                var dirtyFlags = 0L
                synchronized(this) {
                    dirtyFlags = this.mDirtyFlags
                    this.mDirtyFlags = 0L
                }
                val item = this.item
                var textColor: Int? = null
                val title: String?
                val colorMissing: Boolean
                val visibility: Int
                val iconRes: Int
                // Mask 7 covers the item, field 14 and a full rebind. Mask 5 leaves out field 14,
                // so a pass caused only by a check change skips reading the icon, text and color.
                if ((dirtyFlags and 7L) != 0L) {
                    val itemFlags = dirtyFlags and 5L
                    val color: Int?
                    if (itemFlags != 0L) {
                        var icon: Int? = null
                        if (item != null) {
                            icon = item.leftCheckIcon
                            title = item.text
                            color = item.colorRes
                        } else {
                            color = null
                            title = null
                        }
                        // A null item or a null leftCheckIcon gives resource 0.
                        iconRes = safeUnbox(icon)
                        colorMissing = color == null
                        dirtyFlags = if (colorMissing) dirtyFlags or 0x40L else dirtyFlags or 0x20L
                    } else {
                        color = null
                        title = null
                        iconRes = 0
                        colorMissing = false
                    }
                    // The check state is read on every pass through this block, including a pass
                    // caused only by field 14. Checked adds local bit 16, unchecked adds bit 8.
                    val showIcon = item?.checked ?: false
                    if ((dirtyFlags and 7L) != 0L) {
                        dirtyFlags = dirtyFlags or (if (showIcon) 16L else 8L)
                    }
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE, so an unchecked item hides its
                    // icon but keeps the icon's space in the row.
                    visibility = if (showIcon) 0 else 4
                    textColor = color
                } else {
                    title = null
                    visibility = 0
                    iconRes = 0
                    colorMissing = false
                }
                // Without its own text color the item falls back to white
                val defaultColor = if ((0x40L and dirtyFlags) != 0L) R.color.white else 0
                val itemFlags = dirtyFlags and 5L
                // Example: a pass caused only by field 14 has itemFlags 0, so textColorRes is 0
                // and the block below that would use it is skipped.
                val textColorRes = if (itemFlags != 0L) (if (!colorMissing) textColor!!.toInt() else defaultColor) else 0
                if (itemFlags != 0L) {
                    val icon = this.idList!!
                    icon.setImageResource(iconRes)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView, title)
                    BindingAdapters.setTextColor(labelView, textColorRes)
                }
                if ((dirtyFlags and 7L) != 0L) {
                    // Visibility uses the wider mask 7, so a change to the check state alone still
                    // reaches the icon.
                    this.idList!!.visibility = visibility
                }
                return
            }
        }
    }

    /**
     * super is told there is one observable local field, the item at index 0.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View, rank: LinearLayout, layoutId: Int) : super(bindingComponent, view, 1) {
        this.layoutId = layoutId
        this.rank = rank
    }

    // Layout variant 1 keeps its own bindings, any other value uses variant 0
    constructor(layoutId: Int, view: View) : this(view, ViewDataBinding.mapBindings(null, view, 3, null, null), if (layoutId == 1) 1 else 0)

    /**
     * mapBindings slots: 0 is the root LinearLayout, 1 the icon, 2 the label. invalidateAll at the
     * end replaces the -1 with the variant's full-rebind bit.
     */
    private constructor(view: View, bindings: Array<Any?>, layoutId: Int) : this(null, view, bindings[0] as LinearLayout, layoutId) {
        this.mDirtyFlags = -1
        this.rank.setTag(null as Any?)
        val icon = bindings[1] as AppCompatImageView
        this.idList = icon
        icon.setTag(null as Any?)
        val label = bindings[2] as AppCompatTextView
        this.labelView = label
        label.setTag(null as Any?)
        setRootTag(view)
        this.invalidateAll()
    }
}
