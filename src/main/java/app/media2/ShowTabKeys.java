package app.media2;

import java.util.List;

public abstract class ShowTabKeys {
    /**
     * The four fixed keys, in this order.
     */
    public static final List showTabKeys = a10.r_2.x0(new String[]{"k_show_discover", "k_show_community", "k_show_practice",
            "k_show_healing"});
}
