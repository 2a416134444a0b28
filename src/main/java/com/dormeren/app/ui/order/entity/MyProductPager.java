/*
 * Gives a paged list of ProductInfo items a concrete, non-generic DataPager type.
 */
package com.dormeren.app.ui.order.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class MyProductPager extends DataPager<ProductInfo> {
    public static final int $stable = 0;

    public MyProductPager() {
        super();
    }
}
