/*
 * Extends BaseUser with a story user's live channel and live status, both read from JSON keys by
 * Gson.
 */
package com.dormeren.app.ui.post.story;

import androidx.annotation.Keep;

import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.ui.live.entity.BaseChannel;

import com.google.gson.annotations.SerializedName;

@Keep
public final class StoryUser extends BaseUser {
    public static final int $stable = 8;

    @SerializedName("live_info")
    private BaseChannel liveInfo;

    /**
     * The only field here with a setter, so the status can be changed after deserialization while
     * liveInfo stays as parsed.
     */
    @SerializedName("live_status")
    private int liveStatus;

    public final BaseChannel getLiveInfo() {
        return this.liveInfo;
    }

    public final int getLiveStatus() {
        return this.liveStatus;
    }

    public final void setLiveStatus(int i) {
        this.liveStatus = i;
    }
}
