package app.live.ui;

public abstract class ComposeLambdaDefaults {

    /**
     * A shared lambda instance, so callers reuse one object instead of allocating per composition.
     */
    public static final n2.a_2 defaultLambda = new n2.a_2(317500754, SpacerItemContent.INSTANCE, false);

}
