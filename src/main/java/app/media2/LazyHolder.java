/*
 * Holds a lazy value whose first computation comes from Initializer(19).
 */
package app.media2;

import app.initializers.Initializer;
import app.ui.compose2.ComposeHelpers;

public abstract class LazyHolder {
    public static final kotlin.Lazy instance$delegate = ComposeHelpers.createUnsafeLazy(new Initializer(19));
}
