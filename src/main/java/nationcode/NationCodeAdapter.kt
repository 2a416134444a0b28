/*
 * Keeps two lists: the full set that newItems gives, and the shown subset that filter derives from
 * it. Every count, view type and bind reads the shown list. Each filter starts again from the full
 * list, so narrowing the keyword and then widening it brings rows back. Headings and countries
 * share one entity type, and itemType 1 picks both the heading layout and the heading binding
 * path.
 */
package nationcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.feat.nationCode.entity.NationInfoEntity

/**
 * The country list of the nation code picker: flag, name and dial code per row (a row of item
 * type 1 is a letter heading); [filter] narrows it by name or dial code, a tap hands the country
 * to [onSelect].
 */
class NationCodeAdapter(private val onSelect: (NationInfoEntity) -> Unit) : RecyclerView.Adapter<NationCodeAdapter.Holder>() {

    private var allItems: List<NationInfoEntity> = emptyList()

    private var shownItems: List<NationInfoEntity> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun getItems(): List<NationInfoEntity> = shownItems

    fun newItems(items: List<NationInfoEntity>) {
        allItems = items
        shownItems = items
        notifyDataSetChanged()
    }

    fun filter(keyword: String) {
        // A blank keyword restores the full list. Otherwise names match ignoring case and dial
        // codes match as typed, so "+4" and "4" both find "+44". Heading rows go through the same
        // test.
        shownItems = if (keyword.isBlank()) allItems else allItems.filter {
            it.name.contains(keyword, ignoreCase = true) || it.dial_code.contains(keyword)
        }
        notifyDataSetChanged()
    }

    fun onItemClick(entity: NationInfoEntity) = onSelect(entity)

    override fun getItemCount() = shownItems.size

    override fun getItemViewType(position: Int) = shownItems[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == 1) R.layout.item_nation_title_layout else R.layout.item_nationinfo_layout
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = shownItems[position]
        val view = holder.itemView
        // A heading sets only its letter and returns before a click listener is set, so headings
        // don't respond to taps.
        if (entity.itemType == 1) {
            view.requireViewById<TextView>(R.id.tvLetter).text = entity.sortLetters
            return
        }
        view.requireViewById<TextView>(R.id.tvName).text = entity.name
        view.requireViewById<TextView>(R.id.tvCode).text = entity.dial_code
        entity.loadFlag(view.requireViewById<ImageView>(R.id.ivFlag))
        // The listener is set again on every bind, so a recycled row always hands over the entity
        // it now shows.
        view.setOnClickListener { onItemClick(entity) }
    }
}
