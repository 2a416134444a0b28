/*
 * Abstracts where a packed size, a density and a layout direction come from, so callers can swap
 * providers.
 */
package app.compose.util;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface DensityProvider {
    /** @return the packed size. */
    long packedSize();
    Density getDensity();
    LayoutDirection getLayoutDirection();
}
