/*
 * Gson entity for a microphone request payload: the users read from apply_list and the count read
 * from apply_num.
 */
package com.dormeren.app.ui.live.audioLive.entity;

import androidx.annotation.Keep;

import com.dormeren.app.ui.live.entity.LiveCastUser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class CountOfRequireMic {

    public static final int $stable = 8;

    @SerializedName("apply_list")
    private final List<LiveCastUser> requireList;

    @SerializedName("apply_num")
    private final int requireNum;

    public CountOfRequireMic(List<? extends LiveCastUser> requireList, int requireNum) {
        // The cast only widens the element type; the caller's list is stored as the same
        // reference.
        this.requireList = (List)requireList;
        this.requireNum = requireNum;
    }

    public final List<LiveCastUser> getRequireList() {
        return this.requireList;
    }

    /**
     * This is a separate JSON field, so it can differ from requireList's size.
     */
    public final int getRequireNum() {
        return this.requireNum;
    }
}
