package app.ui.navigation;

/**
 * Told the tab the bottom bar selects.
 */
public interface TabChangedListener {
    void selectTab(int tabPosition);
}
