/*
 * Extends SimpleUser with the viewer's role, an integer read from the "my_role" JSON key.
 */
package com.dormeren.app.ui.profile.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Audience extends SimpleUser {
    public static final int $stable = 0;

    @SerializedName("my_role")
    private int myRole;

    public final int getMyRole() {
        return this.myRole;
    }
}
