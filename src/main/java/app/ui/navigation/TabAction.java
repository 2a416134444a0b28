/*
 * Empty interface with no members, so it serves only as a type.
 */
package app.ui.navigation;

public interface TabAction {
}
