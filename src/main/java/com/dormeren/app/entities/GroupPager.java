/*
 * Fixes DataPager's element type to Group, and @Keep protects it from code shrinking.
 */
package com.dormeren.app.entities;

import androidx.annotation.Keep;

@Keep
public final class GroupPager extends DataPager<Group> {
    public static final int $stable = 0;

    public GroupPager() {
        super();
    }
}
