/*
 * Holds the composable lambdas for the product-service content as static singletons. imageLambda,
 * titleLambda and descriptionLambda are built by field initialisers, then priceLambda and
 * dividerLambda in the static block. Each one wraps a fixed content instance under its own key.
 */
package app.valrozo;

import lambda.ComposableLambda;

public abstract class ProductServiceLambdas {
    public static final ComposableLambda dividerLambda;
    public static final ComposableLambda priceLambda;
    public static final ComposableLambda imageLambda = new ComposableLambda(1380996603, CharacterCounterText.instance, false);
    /**
     * Title and description reuse the shared ProductServiceContent instances, so their kind values
     * pick the text branches.
     */
    public static final ComposableLambda titleLambda = new ComposableLambda(-776138670, ProductServiceContent.TitleContent, false);
    public static final ComposableLambda descriptionLambda = new ComposableLambda(1434565976, ProductServiceContent.DescriptionContent, false);

    static {
        PriceContent priceContent = PriceContent.INSTANCE;
        priceLambda = new ComposableLambda(-71616094, priceContent, false);
        // The divider content has kind 2, which falls to the default branch in
        // ProductServiceContent.invoke.
        dividerLambda = new ComposableLambda(-1894498789, ProductServiceContent.DividerContent, false);
    }
}
