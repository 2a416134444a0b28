/*
 * Holds one shared instance built from a fixed key and CollectiveWarningLambda.ANIMATED_INSTANCE.
 */
package app.chart.coroutines;

public abstract class AltComposables {
   public static final n2.a_2 ALT_COMPOSABLE = new n2.a_2(-1831032627, CollectiveWarningLambda.ANIMATED_INSTANCE, false);
}
