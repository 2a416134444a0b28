/*
 * Carries no state or behavior, so only its type sets it apart.
 */
package com.dormeren.app.entities;

public final class RecyclerViewFooter {
    public static final int $stable = 0;
}
