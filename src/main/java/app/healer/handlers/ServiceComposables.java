/*
 * Builds six static n2.a_2 values, each from a fixed integer, one of the ServiceComposableFactory
 * instances or CharCountLambda.INSTANCE, and false, so every caller reuses the same objects.
 */
package app.healer.handlers;

public abstract class ServiceComposables {
    public static final n2.a_2 emptyLambda = new n2.a_2(-285693531, ServiceComposableFactory.EmptyContent, false);
    public static final n2.a_2 loadingLambda = new n2.a_2(1931831747, ServiceComposableFactory.LoadingContent, false);
    public static final n2.a_2 spacerLambda = new n2.a_2(1638758428, ServiceComposableFactory.SpacerContent, false);
    public static final n2.a_2 smallSpacerLambda = new n2.a_2(1533293125, ServiceComposableFactory.SmallSpacerContent, false);
    public static final n2.a_2 descriptionLambda = new n2.a_2(-1879594979, ServiceComposableFactory.DescriptionContent, false);
    public static final n2.a_2 priceLambda = new n2.a_2(-1654654016, CharCountLambda.INSTANCE, false);
}
