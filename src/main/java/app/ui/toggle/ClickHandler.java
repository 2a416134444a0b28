/*
 * Callback that receives the numeric id of the selected item.
 */
package app.ui.toggle;

public interface ClickHandler {
    void onSelected(int itemId);
}
