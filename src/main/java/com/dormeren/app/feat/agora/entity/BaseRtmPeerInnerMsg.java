/*
 * Gson-mapped base class for peer messages that carries a channel id.
 */
package com.dormeren.app.feat.agora.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaseRtmPeerInnerMsg {
    public static final int $stable = 8;
    /**
     * Gson writes the key channel_id and, when reading, also accepts channelId; an absent key
     * leaves the field null.
     */
    @SerializedName(alternate = {"channelId"}, value = "channel_id")
    private String channelId;

    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
