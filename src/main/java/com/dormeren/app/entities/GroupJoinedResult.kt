/*
 * Reports a group join: gid, message and a required index.
 */
package com.dormeren.app.entities

data class GroupJoinedResult(
        var gid: String = "",
        var message: String = "",
        var index:Int
)
