package app.compose.util;

import unit.Density;
import unit.LayoutDirection;

/**
 * Gives size, density and layout direction; PopupDensity reads density through it.
 */
public interface DensityProvider {
    /** @return the packed size. */
    long packedSize();
    Density getDensity();
    LayoutDirection getLayoutDirection();
}
