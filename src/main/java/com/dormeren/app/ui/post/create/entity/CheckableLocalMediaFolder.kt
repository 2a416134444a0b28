/*
 * Wraps a media folder with an observable checked flag; equals and hashCode use only the folder,
 * since the flag is declared in the body.
 */
package com.dormeren.app.ui.post.create.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

import com.luck.picture.lib.entity.LocalMediaFolder

@Keep
data class CheckableLocalMediaFolder(
    val value: LocalMediaFolder,
) : BaseObservable() {
    var checked: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                // generated data-binding property id
                notifyPropertyChanged(14)
            }
        }
}
