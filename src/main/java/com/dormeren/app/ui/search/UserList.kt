/*
 * Gson-mapped user page: the users under "list" plus the "since_id" string sent with them.
 */
package com.dormeren.app.ui.search

import androidx.annotation.Keep
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class UserList (
    @FieldKey("list")
    val list: List<SimpleUser>,
    @FieldKey("since_id")
    val sinceId: String,
)
