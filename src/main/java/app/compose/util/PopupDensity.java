/*
 * Exposes density and font scale from a swappable provider, starting with the shared default
 * provider, and keeps the popup made by the last createPopup call.
 */
package app.compose.util;

import functions.Function1;
import unit.Density;

public final class PopupDensity implements Density {
    public DensityProvider densityProvider = DefaultDensityProvider.instance;
    public razerdp.basepopup.b_2 popup;

    public final razerdp.basepopup.b_2 createPopup(Function1 block) {
        // Each call builds a new popup holding the block and replaces the stored one.
        razerdp.basepopup.b_2 popup = new razerdp.basepopup.b_2(11);
        popup.b = block;
        this.popup = popup;
        return popup;
    }

    // --- Density delegates to the current provider ---
    @Override
    public final float getDensity() {
        return densityProvider.getDensity().getDensity();
    }

    @Override
    public final float getFontScale() {
        return densityProvider.getDensity().getFontScale();
    }
}
