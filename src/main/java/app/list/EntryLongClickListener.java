/*
 * Captures an entry, its setup scope and its view holder at construction, then forwards each long
 * press, with the pressed view, to ItemViewHolder.handleEntryLongClick.
 */
package app.list;

import android.view.View;

import java.util.Map;

public final class EntryLongClickListener implements View.OnLongClickListener {
    public final Map.Entry entry;
    public final AdapterSetupScope scope;
    public final ItemViewHolder holder;

    public EntryLongClickListener(Map.Entry entry, AdapterSetupScope adapterSetupScope, ItemViewHolder itemViewHolder) {
        this.entry = entry;
        this.scope = adapterSetupScope;
        this.holder = itemViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ItemViewHolder.handleEntryLongClick(this.entry, this.scope, this.holder, view);
        // Returning true marks the long press as consumed.
        return true;
    }
}
