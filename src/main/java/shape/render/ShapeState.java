/*
 * Mutable drawing state for one shape, plus two static helpers that decide whether color channels
 * should be scaled by 255: one for protobuf RGBA colors and one for JSON arrays.
 */
package shape.render;

import android.graphics.Matrix;
import android.graphics.Path;

import com.opensource.svgaplayer.proto.ShapeEntity;

import java.util.HashMap;

import org.json.JSONArray;

public final class ShapeState {
    public ShapeLayer sprite;
    public HashMap cache;
    public Path path;
    public ShapeStyleHolder style;
    public Matrix transform;

    // 255 when all channels lie in [0, 1], otherwise 1.
    public static float colorScale(ShapeEntity.ShapeStyle.RGBAColor color) {
        Float alphaValue = color.a;
        // A missing channel counts as 0 and passes the test; r=0.5, g=1, b=null, a=1 gives 255,
        // while any channel of 2 gives 1.
        float alpha = alphaValue != null ? alphaValue.floatValue() : 0.0f;
        Float redValue = color.r;
        float red = redValue != null ? redValue.floatValue() : 0.0f;
        Float greenValue = color.g;
        float green = greenValue != null ? greenValue.floatValue() : 0.0f;
        Float blueValue = color.b;
        float blue = blueValue != null ? blueValue.floatValue() : 0.0f;
        float scale = 1.0f;
        if (alpha <= 1.0f && red <= 1.0f && green <= 1.0f && blue <= 1.0f) {
            scale = 255.0f;
        }
        return scale;
    }
    public static float jsonColorScale(JSONArray colorArr) {
        // Index 3 is alpha and 0 to 2 are red, green and blue; optDouble yields NaN for a missing
        // or non-numeric entry, and NaN <= 1 is false, so such arrays give 1.
        double alpha = colorArr.optDouble(3);
        double red = colorArr.optDouble(0);
        double green = colorArr.optDouble(1);
        return (alpha <= 1.0d && red <= 1.0d && green <= 1.0d && colorArr.optDouble(2) <= 1.0d) ? 255.0f : 1.0f;
    }
}
