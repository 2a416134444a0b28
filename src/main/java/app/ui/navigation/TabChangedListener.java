package app.ui.navigation;

/**
 * Marker type for tab change listeners; it declares no methods.
 */
public interface TabChangedListener {
}
