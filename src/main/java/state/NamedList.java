/*
 * A mutable name, starting null, paired with a raw ArrayList that is created empty.
 */
package state;

import java.util.ArrayList;

public final class NamedList {
    public final ArrayList items;
    public String name;

    public NamedList() {
        items = new ArrayList();
    }
}
