/*
 * Three escaped key names, created once and kept in this fixed order.
 */
package app.shape;

import app.installreferrer.MultiTypeHolder;

public abstract class ShapeGroupKeys {
    public static final MultiTypeHolder NAMES = MultiTypeHolder.ofEscapedStrings("nm", "hd", "it");
}
