package app.luckydraw;

public abstract class ComposeLambdaCache {
    /**
     * Built once per class load so recompositions receive the same lambda instance.
     */
    public static final n2.a_2 lambda;

    static {
        ComposeSkipLambda skip = ComposeSkipLambda.INSTANCE;
        lambda = new n2.a_2(1144979644, skip, false);
    }
}
