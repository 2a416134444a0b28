/*
 * Holds a single untracked ComposableLambdaImpl under a fixed key, whose body is
 * ContactListScreen.INSTANCE.
 */
package app.chart.coroutines;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ContactListComposables {
   public static final ComposableLambdaImpl CONTACT_LIST_COMPOSABLE = new ComposableLambdaImpl(977560627, false, ContactListScreen.INSTANCE);
}
