/*
 * Keeps a value both in its own field and in a ValueCell. Each setValue call updates both and
 * marks the cell as set.
 */
package state;

import observe.ValueCell;

public final class ValueHolder {
    public final ValueCell valueState;
    public Object value;

    public ValueHolder() {
        valueState = new ValueCell(5, false);
    }

    public final void setValue(Object value) {
        this.value = value;
        ValueCell cell = this.valueState;
        cell.value = value;
        cell.isSet = true;
    }
}
