/*
 * Plain mutable holder for a layer's matrix, path list, path data handler, time and shape data.
 */
package shape.render;

import android.graphics.Matrix;

import app.core.ActionHandler;

import java.util.List;

import model.ShapeData;

public final class LayerState {
    public Matrix matrix;
    public List paths;
    public ActionHandler pathData;
    public double time;
    public ShapeData shapeData;
}
