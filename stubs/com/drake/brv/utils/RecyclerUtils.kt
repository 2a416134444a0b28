// Stand-in for the drake BRV library, which no registry serves here: only the members this app calls.
@file:JvmName("RecyclerUtilsKt")
package com.drake.brv.utils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.DividerOrientation

/** The BindingAdapter set by setup. */
val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView without BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }

@JvmOverloads
fun RecyclerView.linear(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    return this
}

@JvmOverloads
fun RecyclerView.grid(
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount, orientation, reverseLayout)
    return this
}

@JvmOverloads
fun RecyclerView.divider(drawable: Int, orientation: DividerOrientation = DividerOrientation.HORIZONTAL): RecyclerView {
    val decoration = DefaultDecoration(context)
    decoration.c = ContextCompat.getDrawable(context, drawable) ?: throw IllegalArgumentException("Drawable cannot be find")
    decoration.b = orientation
    addItemDecoration(decoration)
    return this
}

/** Adds a divider configured by block. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    val decoration = DefaultDecoration(context)
    decoration.block()
    addItemDecoration(decoration)
    return this
}

/** Appends models after the current ones and notifies the inserted rows. */
fun RecyclerView.addModels(models: List<Any?>?) {
    if (models.isNullOrEmpty()) return
    val adapter = bindingAdapter
    val start = adapter.headerCount + (adapter.models?.size ?: 0)
    adapter.mutable.addAll(models)
    adapter.notifyItemRangeInserted(start, models.size)
}

/** Sets a new BindingAdapter on the list, configured by block. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}
