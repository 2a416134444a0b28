package app.zoom;

public interface ScalesCalculator {
    /**
     * DEFAULT is a TransformDefaults marker, not an implementation of this interface.
     */
    TransformDefaults DEFAULT = TransformDefaults.noScalesCalc;
}
