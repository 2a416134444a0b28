/*
 * A single shared provider that answers with unit density and font scale and a left-to-right
 * layout direction; PopupDensity starts with it.
 */
package app.compose.util;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;

public final class DefaultDensityProvider implements DensityProvider {
    public static final DefaultDensityProvider instance = new DefaultDensityProvider();
    /**
     * With density 1, one dp maps to one pixel, so conversions through this provider leave values
     * unchanged.
     */
    public static final Density unitDensity = DensityKt.Density(1f, 1f);

    // 9205357640488583168L marks an unspecified size.
    @Override
    public final long packedSize() { return 9205357640488583168L; }
    @Override
    public final Density getDensity() { return unitDensity; }
    @Override
    public final LayoutDirection getLayoutDirection() { return LayoutDirection.Ltr; }
}
