/*
 * Holds shared, ready-made alignments, scale strategies and default markers, all created once when
 * the class loads.
 */
package app.zoom;

public final class TransformDefaults {
    /**
     * Each bias is -1, 0 or 1 per axis. In BiasAlignment.align, -1 puts the box at the start or
     * top edge, 0 centers it, and 1 puts it at the end or bottom edge.
     */
    public static final BiasAlignment topLeft = new BiasAlignment(-1.0f, -1.0f);
    public static final BiasAlignment topCenter = new BiasAlignment(0.0f, -1.0f);
    public static final BiasAlignment topRight = new BiasAlignment(1.0f, -1.0f);

    public static final BiasAlignment centerLeft = new BiasAlignment(-1.0f, 0.0f);
    public static final BiasAlignment center = new BiasAlignment(0.0f, 0.0f);
    public static final BiasAlignment centerRight = new BiasAlignment(1.0f, 0.0f);

    public static final BiasAlignment bottomLeft = new BiasAlignment(-1.0f, 1.0f);
    public static final BiasAlignment bottomCenter = new BiasAlignment(0.0f, 1.0f);
    public static final BiasAlignment bottomRight = new BiasAlignment(1.0f, 1.0f);

    /**
     * These numbers are ScaleStrategy type codes and must stay in step with its switch: 0 is the
     * larger ratio, 1 the separate ratios, 2 height, 3 width, 4 the smaller ratio, and 5 falls to
     * the default branch.
     */
    public static final ScaleStrategy crop = new ScaleStrategy(0);
    public static final ScaleStrategy fit = new ScaleStrategy(4);

    public static final ScaleStrategy fillHeight = new ScaleStrategy(2);
    public static final ScaleStrategy fillWidth = new ScaleStrategy(3);
    public static final ScaleStrategy inside = new ScaleStrategy(5);
    public static final FixedScale none = new FixedScale();

    public static final ScaleStrategy fillBounds = new ScaleStrategy(1);

    public static final TransformDefaults noPanToScale = new TransformDefaults();
    public static final DefaultPanToScaleTransformer defaultPanToScaleTransformer = new DefaultPanToScaleTransformer();

    public static final TransformDefaults noScalesCalc = new TransformDefaults();
    public static final DynamicScalesCalculator dynamicScalesCalculator = new DynamicScalesCalculator();
}
