/*
 * Gives a paged list of BaseProduct items a concrete, non-generic DataPager type.
 */
package com.dormeren.app.ui.order.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class ProductPager extends DataPager<BaseProduct> {
    public static final int $stable = 0;

    public ProductPager() {
        super();
    }
}
