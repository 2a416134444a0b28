/*
 * Builds three lookup arrays indexed by enum ordinal, for ShapeType, LineCap and LineJoin, so that
 * switches over those enums can map each constant to a fixed case number starting at 1. Each array
 * is sized from values(), and any constant not listed keeps 0, which matches no case.
 */
package shape.render;

import com.opensource.svgaplayer.proto.ShapeEntity;

/**
 * Switch tables that map SVGA shape enums to case indices.
 */
public abstract class ShapeTypeMaps {
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType;
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap;
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin;

    static {
        // Each assignment is wrapped on its own, so a constant missing from the loaded enum raises
        // a NoSuchFieldError that is swallowed while the other entries are still set.
        int[] shapeTypes = new int[ShapeEntity.ShapeType.values().length];
        try {
            // SHAPE always maps to 1 and KEEP to 4, whatever their ordinals are.
            shapeTypes[ShapeEntity.ShapeType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shapeTypes[ShapeEntity.ShapeType.RECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shapeTypes[ShapeEntity.ShapeType.ELLIPSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            shapeTypes[ShapeEntity.ShapeType.KEEP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Stored only after all of its entries are filled, once during class initialization.
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType = shapeTypes;
        int[] lineCaps = new int[ShapeEntity.ShapeStyle.LineCap.values().length];
        try {
            lineCaps[ShapeEntity.ShapeStyle.LineCap.LineCap_BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lineCaps[ShapeEntity.ShapeStyle.LineCap.LineCap_ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lineCaps[ShapeEntity.ShapeStyle.LineCap.LineCap_SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap = lineCaps;
        int[] lineJoins = new int[ShapeEntity.ShapeStyle.LineJoin.values().length];
        try {
            lineJoins[ShapeEntity.ShapeStyle.LineJoin.LineJoin_BEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lineJoins[ShapeEntity.ShapeStyle.LineJoin.LineJoin_MITER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lineJoins[ShapeEntity.ShapeStyle.LineJoin.LineJoin_ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin = lineJoins;
    }
}
