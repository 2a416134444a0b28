/*
 * Raw list of four key strings, in an order fixed when the class loads.
 */
package app.media2;

import java.util.List;

public abstract class ShowTabKeys {
    public static final List showTabKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"k_show_discover", "k_show_community", "k_show_practice",
            "k_show_healing"});
}
