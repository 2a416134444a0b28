/*
 * A BaseItem of a given kind that also records a lastUpdate value.
 */
package layout;

import widget.BaseItem;

public final class LayoutState extends BaseItem {
    public long lastUpdate;

    public LayoutState(int kind) {
        super(kind);
    }
}
