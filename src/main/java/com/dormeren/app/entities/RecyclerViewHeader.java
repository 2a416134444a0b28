/*
 * Holds nothing of its own, so it is recognized only by its type.
 */
package com.dormeren.app.entities;

public final class RecyclerViewHeader {
    public static final int $stable = 0;
}
