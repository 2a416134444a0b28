/*
 * Pairs a fixed long with a checked flag that starts false and can be changed, as an observable
 * data-binding object.
 */
package com.dormeren.app.entities;

import androidx.databinding.BaseObservable;

public final class CheckableLong extends BaseObservable {
    public static final int $stable = 8;
    private boolean checked;
    private final long value;

    public CheckableLong(long value) {
        this.value = value;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final long getValue() {
        return this.value;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
}
