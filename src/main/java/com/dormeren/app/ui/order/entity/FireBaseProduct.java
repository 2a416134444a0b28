/*
 * Extends BaseProduct with a quantity, num, that starts at zero and is read and written through
 * plain accessors.
 */
package com.dormeren.app.ui.order.entity;

import androidx.annotation.Keep;

@Keep
public final class FireBaseProduct extends BaseProduct {
    public static final int $stable = 8;
    private int num;

    public final int getNum() {
        return this.num;
    }

    public final void setNum(int i) {
        this.num = i;
    }
}
