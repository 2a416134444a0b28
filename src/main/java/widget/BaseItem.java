/*
 * Base class holding an immutable kind number that is set at construction.
 */
package widget;

/**
 * Base of items that carry the kind they were built with.
 */
public class BaseItem {
    public final int kind;

    public BaseItem(int kind) {
        this.kind = kind;
    }
}
