// Stand-in for the drake BRV library, which no registry serves here: only the members this app calls.
package com.drake.brv.item

/** A model whose sublist is shown below it while it is expanded. */
interface ItemExpand {
    var itemExpand: Boolean
    val itemSublist: List<Any?>?
}
