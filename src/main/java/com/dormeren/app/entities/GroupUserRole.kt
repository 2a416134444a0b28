/*
 * Pairs each group role with the integer type code it carries.
 */
package com.dormeren.app.entities

sealed class GroupUserRole(val type:Int) {

    object UNJOIN:GroupUserRole(0)
    object NORMAL:GroupUserRole(1)
    object OWNER:GroupUserRole(2)
    object MANAGER:GroupUserRole(3)

}
