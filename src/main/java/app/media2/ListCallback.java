/*
 * Callback interface that hands a ready, untyped ArrayList to its receiver.
 */
package app.media2;

import java.util.ArrayList;

public interface ListCallback {
    void onListReady(ArrayList list);
}
