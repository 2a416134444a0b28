/*
 * Single callback that receives the selected tab as a String.
 */
package app.ui.navigation;

public interface NavigationCallback {
    void onTabSelected(String tab);
}
