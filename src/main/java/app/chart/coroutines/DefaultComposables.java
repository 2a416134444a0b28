/*
 * Holds one shared instance built from a fixed key and CollectiveWarningLambda.ITEM_INSTANCE.
 */
package app.chart.coroutines;

public abstract class DefaultComposables {
   public static final n2.a_2 DEFAULT_COMPOSABLE = new n2.a_2(985963776, CollectiveWarningLambda.ITEM_INSTANCE, false);
}
