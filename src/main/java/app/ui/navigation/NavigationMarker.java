/*
 * Marker interface with no methods, so it can serve only as a type.
 */
package app.ui.navigation;

public interface NavigationMarker {
}
