// Stand-in for the drake BRV library, which no registry serves here: only the members this app calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemExpand
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.utils.BRV
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * A list adapter that picks each model's item layout by the model's type, inflates it, and binds the
 * model to the layout's data binding (variable BRV.modelId); headers come before the models.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    var rv: RecyclerView? = null

    /** Item layout by model class. */
    val typePool = HashMap<KType, Any.(Int) -> Int>()

    /** Item layout by interface the model implements. */
    val interfacePool = HashMap<KType, Any.(Int) -> Int>()

    /** typePool and interfacePool, under the names the app also uses. */
    val typeLayouts get() = typePool
    val interfaceTypeLayouts get() = interfacePool

    var itemDifferCallback: ItemDifferCallback = object : ItemDifferCallback {}

    /** itemDifferCallback, under the short name the app uses. */
    var t: ItemDifferCallback
        get() = itemDifferCallback
        set(value) {
            itemDifferCallback = value
        }

    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Any?>()
    private val fastClickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Any?>()
    private val longClickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Any?>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onCreate: (BindingViewHolder.(Int) -> Any?)? = null
    private var onChecked: ((Int, Boolean, Boolean) -> Unit)? = null
    private val checked = LinkedHashSet<Int>()
    /** Single choice: checking one position unchecks the one checked before. */
    var singleMode = false

    val headers = ArrayList<Any?>()
    val headerCount get() = headers.size

    /** Models shown after the data, in order. */
    val footers = ArrayList<Any?>()
    val footerCount get() = footers.size

    private var data: MutableList<Any?>? = null

    /** The models; a mutable list given here is kept, so changes made to it show after a notify. */
    var models: List<Any?>?
        get() = data
        set(value) {
            val old = data?.toList()
            data = when (value) {
                null -> null
                is ArrayList<*> -> value as MutableList<Any?>
                else -> value.toMutableList()
            }
            checked.clear()
            // Where both the old and the new list have items and there are no headers, the change
            // goes out as a DiffUtil diff through itemDifferCallback. BRV's own models setter
            // instead notifies the whole data set changed and diffs only in setDifferModels.
            if (old.isNullOrEmpty() || value.isNullOrEmpty() || headers.isNotEmpty()) {
                notifyDataSetChanged()
            } else {
                diff(old, value).dispatchUpdatesTo(this)
            }
        }

    /** The models, as the app reads them under their short name. */
    val s: MutableList<Any?>? get() = data

    var mutable: MutableList<Any?>
        get() = data ?: ArrayList<Any?>().also { data = it }
        set(value) {
            models = value
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        addType<M> { layout }
    }

    inline fun <reified M> addType(noinline block: Any.(Int) -> Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) interfacePool[typeOf<M>()] = block
        else typePool[typeOf<M>()] = block
    }

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Any?) {
        for (i in id) clickListeners[i] = block
    }

    /** Like onClick, but a click within CLICK_THROTTLE ms of the last one is dropped. */
    fun onFastClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Any?) {
        for (i in id) fastClickListeners[i] = block
    }

    fun onLongClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Any?) {
        for (i in id) longClickListeners[i] = block
    }

    /** Shows [items] as the list's models. */
    fun <T> setItems(items: List<T>) {
        models = items
    }

    /** Every model takes the item layout [layout] (a list of one item type). */
    fun itemResId(@LayoutRes layout: Int) {
        typePool[typeOf<Any>()] = { layout }
    }

    /** Runs [block] as each item is bound, as onBind does. */
    fun initialize(block: BindingViewHolder.() -> Unit) = onBind(block)

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Any?) {
        onCreate = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun setChecked(position: Int, checked: Boolean) {
        if (checked) this.checked.add(position) else this.checked.remove(position)
        if (singleMode && checked && this.checked.size > 1) setChecked(this.checked.first(), false)
        onChecked?.invoke(position, checked, this.checked.size == itemCount)
    }

    @JvmOverloads
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > headers.size) headers.size else index
        headers.add(at, model)
        notifyItemInserted(at)
    }

    @JvmOverloads
    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > footers.size) footers.size else index
        footers.add(at, model)
        notifyItemInserted(headers.size + (data?.size ?: 0) + at)
    }

    fun <M> getModel(position: Int): M {
        val dataSize = data?.size ?: 0
        @Suppress("UNCHECKED_CAST")
        return (if (position < headers.size) headers[position]
            else if (position >= headers.size + dataSize) footers[position - headers.size - dataSize]
            else data!![position - headers.size]) as M
    }

    fun <M> getModelOrNull(position: Int): M? {
        val dataSize = data?.size ?: 0
        val model = if (position < headers.size) headers.getOrNull(position)
            else if (position >= headers.size + dataSize) footers.getOrNull(position - headers.size - dataSize)
            else data?.getOrNull(position - headers.size)
        @Suppress("UNCHECKED_CAST")
        return model as? M
    }

    override fun getItemCount(): Int = headers.size + (data?.size ?: 0) + footers.size

    override fun getItemViewType(position: Int): Int {
        val model: Any = getModel<Any?>(position) ?: throw IllegalStateException("No model at position $position")
        val byClass = typePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.javaObjectType == model.javaClass }
            ?: interfacePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.javaObjectType?.isInstance(model) == true }
            ?: typePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.javaObjectType?.isInstance(model) == true }
            ?: throw IllegalStateException("No item layout added for " + model.javaClass.name)
        return byClass.value.invoke(model, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        for ((id, block) in clickListeners) {
            (if (view.id == id) view else view.findViewById<View>(id))?.setOnClickListener { holder.block(id) }
        }
        var lastClick = 0L
        for ((id, block) in fastClickListeners) {
            (if (view.id == id) view else view.findViewById<View>(id))?.setOnClickListener {
                val now = android.os.SystemClock.elapsedRealtime()
                if (now - lastClick >= CLICK_THROTTLE) {
                    lastClick = now
                    holder.block(id)
                }
            }
        }
        for ((id, block) in longClickListeners) {
            (if (view.id == id) view else view.findViewById<View>(id))?.setOnLongClickListener {
                holder.block(id)
                true
            }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    private fun diff(old: List<Any?>, new: List<Any?>) = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(o: Int, n: Int): Boolean {
            val a = old[o] ?: return new[n] == null
            val b = new[n] ?: return false
            return itemDifferCallback.areItemsTheSame(a, b)
        }
        override fun areContentsTheSame(o: Int, n: Int): Boolean {
            val a = old[o] ?: return new[n] == null
            val b = new[n] ?: return false
            return itemDifferCallback.areContentsTheSame(a, b)
        }
        override fun getChangePayload(o: Int, n: Int): Any? {
            val a = old[o] ?: return null
            val b = new[n] ?: return null
            return itemDifferCallback.getChangePayload(a, b)
        }
    })

    companion object {
        const val CLICK_THROTTLE = 500L
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter

        /** The data binding of the item layout, or null for a layout without one. */
        var viewBinding: ViewBinding? = try {
            DataBindingUtil.bind<ViewDataBinding>(itemView)
        } catch (e: RuntimeException) {
            null
        }

        private val binding: ViewDataBinding? get() = viewBinding as? ViewDataBinding

        var _data: Any? = null
            private set

        val modelPosition: Int get() = layoutPosition - headers.size

        internal fun bind(model: Any?) {
            _data = model
            binding?.setVariable(BRV.modelId, model)
            binding?.executePendingBindings()
            onBind?.invoke(this)
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** getModel, under the name the app also uses. */
        fun <M> item(): M = getModel()

        /** The item's view with the id [id]. */
        fun <V : View> getView(@androidx.annotation.IdRes id: Int): V = itemView.requireViewById<V>(id)

        @Suppress("UNCHECKED_CAST")
        fun <M> getModelOrNull(): M? = _data as? M

        @Suppress("UNCHECKED_CAST")
        fun <B> getBinding(): B = viewBinding as B

        @Suppress("UNCHECKED_CAST")
        fun <B> getBindingOrNull(): B? = viewBinding as? B

        /** Shows the model's sublist below it. */
        fun expand() {
            val model = _data as? ItemExpand ?: return
            if (model.itemExpand) return
            model.itemExpand = true
            val sub = model.itemSublist.orEmpty()
            val list = data ?: return
            val at = modelPosition + 1
            list.addAll(at, sub)
            notifyItemChanged(layoutPosition)
            notifyItemRangeInserted(layoutPosition + 1, sub.size)
        }

        /** Removes the model's sublist from below it. */
        fun collapse() {
            val model = _data as? ItemExpand ?: return
            if (!model.itemExpand) return
            model.itemExpand = false
            val count = model.itemSublist.orEmpty().size
            val list = data ?: return
            val at = modelPosition + 1
            repeat(minOf(count, list.size - at)) { list.removeAt(at) }
            notifyItemChanged(layoutPosition)
            notifyItemRangeRemoved(layoutPosition + 1, count)
        }
    }
}
