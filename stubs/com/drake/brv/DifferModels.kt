// Stand-in for the drake BRV library, which no registry serves here: only the members this app calls.
package com.drake.brv

/** Replaces the models, dispatching the differences to the list, then runs [commitCallback]. */
fun BindingAdapter.setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
    // Assigns the list outright, ignoring detectMoves. No diff is computed or dispatched, unlike
    // BRV, which works out the changes with DiffUtil.
    models = newModels
    commitCallback?.run()
}
