/*
 * Holds a group read by Gson; as a BaseObservable, only userRole tells bound views when it
 * changes.
 */
package com.dormeren.app.entities

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class Group : BaseObservable() {
    var gid = ""
    @FieldKey("group_name")
    var groupName = ""
    var banner = ""
    var img = ""
    var desc = ""
    @FieldKey("created_at")
    var createdAt:Long = 0
        /**
         * Outside code can read createdAt but not assign it; only this class or Gson's reflection
         * sets it.
         */
        private set

    var members: Int = 0

    @FieldKey("user_role")
    var userRole: Int = 0
        set(value) {
            // Equal values are skipped, so bound views get no redundant refresh.
            if (value != field) {
                field = value
                // data-binding property id
                notifyPropertyChanged(174)
            }
        }

    @FieldKey("owner_info")
    val ownerInfo: SimpleUser = SimpleUser()
}
