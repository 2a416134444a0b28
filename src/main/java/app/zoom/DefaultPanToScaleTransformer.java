/*
 * A pan-to-scale transformer whose only state is a reference value fixed at 200, so every instance
 * equals every other and hashes to 200.
 */
package app.zoom;

import app.ui.common.ComposerHelper;

public final class DefaultPanToScaleTransformer implements PanToScaleTransformer {
    public final int reference = 200;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Equality requires exactly this class, not merely an instanceof match.
        if (obj == null || DefaultPanToScaleTransformer.class != obj.getClass()) return false;
        return reference == ((DefaultPanToScaleTransformer) obj).reference;
    }

    @Override
    public final int hashCode() {
        return reference;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DefaultPanToScaleTransformer(reference=");
        return ComposerHelper.closeWithInt(sb, this.reference, ')');
    }
}
