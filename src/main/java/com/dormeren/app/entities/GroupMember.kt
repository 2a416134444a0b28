/*
 * Holds one group member read by Gson plus UI-state flags, observable for data binding.
 */
package com.dormeren.app.entities

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class GroupMember :BaseObservable() {
    var gid = ""
    var mid = ""

    @FieldKey("user_info")
    var userInfo:SimpleUser = SimpleUser()

    @FieldKey("join_time")
    var joinTime:Long = 0
        /**
         * Outside code can read joinTime but not assign it.
         */
        private set

    var role = 0

    var showRemove = false
    var addBtn = false

    @FieldKey("relation_status")
    var relationStatus = 0
        set(value) {
            // Unlike Group.userRole, this notifies on every assignment, even when the value is
            // unchanged.
            field = value
            // data-binding property id
            notifyPropertyChanged(121)
        }

    var selected = false

}
