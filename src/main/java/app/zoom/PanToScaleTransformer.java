/*
 * A marker contract whose only member is a DEFAULT constant taken from TransformDefaults.
 */
package app.zoom;

public interface PanToScaleTransformer {
    TransformDefaults DEFAULT = TransformDefaults.noPanToScale;
}
