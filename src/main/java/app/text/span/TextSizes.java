/*
 * Holds shared rounded-corner shapes, built once, whose corners are given as whole-number
 * percentages from 4 to 32.
 */
package app.text.span;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public abstract class TextSizes {

    /**
     * The Int overload of RoundedCornerShape takes a percent of the shape's smaller side. On a 200
     * by 50 pixel box, textSize32 gives corners of 32 percent of 50, which is 16 pixels.
     */
    public static final RoundedCornerShape textSize32 = RoundedCornerShapeKt.RoundedCornerShape(32);
    public static final RoundedCornerShape textSize24 = RoundedCornerShapeKt.RoundedCornerShape(24);
    public static final RoundedCornerShape textSize22 = RoundedCornerShapeKt.RoundedCornerShape(22);
    public static final RoundedCornerShape textSize20 = RoundedCornerShapeKt.RoundedCornerShape(20);
    public static final RoundedCornerShape textSize18 = RoundedCornerShapeKt.RoundedCornerShape(18);
    public static final RoundedCornerShape textSize16 = RoundedCornerShapeKt.RoundedCornerShape(16);
    public static final RoundedCornerShape textSize12 = RoundedCornerShapeKt.RoundedCornerShape(12);
    public static final RoundedCornerShape textSize10 = RoundedCornerShapeKt.RoundedCornerShape(10);
    public static final RoundedCornerShape textSize8 = RoundedCornerShapeKt.RoundedCornerShape(8);
    public static final RoundedCornerShape textSize6 = RoundedCornerShapeKt.RoundedCornerShape(6);
    public static final RoundedCornerShape textSize4 = RoundedCornerShapeKt.RoundedCornerShape(4);

    /**
     * Returns textSize16, the same shared instance, not a new shape.
     */
    public static final RoundedCornerShape bodyTextSize() {
        return textSize16;
    }
}
