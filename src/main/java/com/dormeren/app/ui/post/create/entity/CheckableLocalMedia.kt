/*
 * Wraps a picked media item with observable checked and disabled flags, so a data-bound list can
 * redraw just that item when either flag changes.
 */
package com.dormeren.app.ui.post.create.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

import com.luck.picture.lib.entity.LocalMedia

@Keep
data class CheckableLocalMedia(
    val value: LocalMedia,
) : BaseObservable() {
    /**
     * Declared in the body, so equals and hashCode compare only the wrapped value.
     */
    var checked: Boolean = false
        set(value) {
            // Assigning the current value again sends no change notice.
            if (field != value) {
                field = value
                // generated data-binding property id
                notifyPropertyChanged(14)
            }
        }

    var disabled: Boolean = false

        set(value) {
            if (field != value) {
                field = value
                // generated data-binding property id
                notifyPropertyChanged(33)
            }
        }
}
