// Stand-in for the drake BRV library, which no registry serves here: only the members this app calls.
package com.drake.brv.listener

interface ItemDifferCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null
}
