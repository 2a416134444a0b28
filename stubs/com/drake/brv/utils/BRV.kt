// Stand-in for the drake BRV library, which no registry serves here: only the members this app calls.
package com.drake.brv.utils

object BRV {
    /** The data-binding id of the item layouts' model variable (the app's item bindings take it as 76). */
    @JvmField
    var modelId = 76
}
