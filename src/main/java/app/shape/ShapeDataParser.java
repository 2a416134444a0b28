/*
 * Reads one shape from a JSON reader and turns its vertices and tangents into cubic curve
 * segments. Keys c, v, i and o are matched by index through NAMES and give the closed flag, the
 * vertices, the in-tangents and the out-tangents. PointListParser reads the three point lists
 * using the export scale. Each segment runs from one vertex to the next, with control points
 * formed by adding tangents to those vertices, and a closed shape gets one more segment back to
 * the start.
 */
package app.shape;

import android.graphics.PointF;

import app.content.ShapeData;
import app.installreferrer.MultiTypeHolder;
import app.json.JsonValueReader;
import app.model.CubicCurveData;
import app.utils.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements SortKey {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    public static final MultiTypeHolder NAMES = MultiTypeHolder.ofEscapedStrings("c", "v", "i", "o");

    @Override // app.shape.SortKey
    public final Object parse(JsonValueReader reader, float exportScale) {
        ShapeData shape;
        boolean closed = false;
        List<PointF> points = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        // A surrounding array is optional: it is opened only when peek reports one, and closed
        // only when its end follows the object.
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        reader.beginObject();
        while (reader.hasNext()) {
            int i = reader.selectName(NAMES);
            if (i == 0) {
                closed = reader.nextBoolean();
            } else if (i == 1) {
                points = PointListParser.parse(reader, exportScale);
            } else if (i == 2) {
                inTangents = PointListParser.parse(reader, exportScale);
            } else if (i != 3) {
                // An unmatched entry has both its name and its value skipped, so the loop stays on
                // the next key.
                reader.skipName();
                reader.skipValue();
            } else {
                outTangents = PointListParser.parse(reader, exportScale);
            }
        }
        reader.endObject();
        if (reader.peek() == 2) {
            reader.endArray();
        }
        // All three point lists are required, while a missing closed flag just leaves the shape
        // open.
        if (points == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        if (points.isEmpty()) {
            shape = new ShapeData(new PointF(), false, Collections.emptyList());
        } else {
            int count = points.size();
            PointF initialPoint = points.get(0);
            List<CubicCurveData> curves = new ArrayList<CubicCurveData>(count);
            // n vertices give n-1 segments, plus one if the shape is closed. For vertices
            // (0,0),(10,0) with out[0]=(2,3) and in[1]=(-2,3), the control points are (2,3) and
            // (8,3), ending at (10,0). Tangent lists shorter than the vertex list throw
            // IndexOutOfBoundsException.
            for (int i2 = 1; i2 < count; i2++) {
                PointF vertex = points.get(i2);
                PointF previousVertex = points.get(i2 - 1);
                PointF cp1 = MathUtils.addPoints(previousVertex, outTangents.get(i2 - 1));
                PointF cp2 = MathUtils.addPoints(vertex, inTangents.get(i2));
                CubicCurveData curve = new CubicCurveData(cp1, cp2, vertex);
                curves.add(curve);
            }
            if (closed) {
                PointF vertex2 = points.get(0);
                PointF previousVertex2 = points.get(count - 1);
                PointF cp12 = MathUtils.addPoints(previousVertex2, outTangents.get(count - 1));
                PointF cp22 = MathUtils.addPoints(vertex2, inTangents.get(0));
                CubicCurveData curve2 = new CubicCurveData(cp12, cp22, vertex2);
                curves.add(curve2);
            }
            shape = new ShapeData(initialPoint, closed, curves);
        }
        return shape;
    }
}
