/*
 * Fixes DataPager's element type to GroupMember; @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.dormeren.app.entities;

import androidx.annotation.Keep;

@Keep
public final class GroupMemberPager extends DataPager<GroupMember> {
    public static final int $stable = 0;

    public GroupMemberPager() {
        super();
    }
}
