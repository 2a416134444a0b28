// Stand-in for the drake StateLayout library, which no registry serves here: only the members this app calls.
package com.drake.statelayout

import android.view.View

/** The layouts every StateLayout shows for a state when it sets none of its own. */
object StateConfig {
    @JvmStatic var emptyLayout: Int = View.NO_ID
    @JvmStatic var errorLayout: Int = View.NO_ID
    @JvmStatic var loadingLayout: Int = View.NO_ID
}
