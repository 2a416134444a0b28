/*
 * Immutable value pairing a drawable, title and payload with an enabled flag; all four are set
 * once in the constructor and never changed.
 */
package app.sync.flow;

import android.graphics.drawable.Drawable;

import item.ItemPayload;

public final class DrawableItem {
    public final Drawable drawable;
    public final boolean enabled;
    public final ItemPayload payload;
    public final String title;

    public DrawableItem(Drawable drawable, boolean enabled, ItemPayload payload, String title) {
        this.drawable = drawable;
        this.enabled = enabled;
        this.payload = payload;
        this.title = title;
    }
}
