/*
 * Base class that gives each item an integer type, fixed at construction and read through getType.
 */
package app.model.base;

public abstract class TypedItem {
    public static final int $stable = 0;
    private final int type;

    public TypedItem(int i) {
        this.type = i;
    }

    public final int getType() {
        return this.type;
    }
}
