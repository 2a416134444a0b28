/*
 * A Dimension with no value, shared through the UNDEFINED instance and printed as
 * Dimension.Undefined.
 */
package app.imageload;

import app.common.Dimension;

public final class UndefinedDimension extends Dimension {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    public UndefinedDimension() {
        super();
    }

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
