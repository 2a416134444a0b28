/*
 * One pending move. The runner uses right minus left and bottom minus top as its offsets.
 */
package app.widgets.animation;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemMoveInfo {
    public int bottom;
    public RecyclerView.ViewHolder holder;
    public int left;
    public int right;
    public int top;
}
