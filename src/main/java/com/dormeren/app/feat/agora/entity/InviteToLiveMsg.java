/*
 * Extends the channel-id message with a type and a username, which Gson maps under their field
 * names. type is a boxed Integer, so it stays null when the JSON leaves it out.
 */
package com.dormeren.app.feat.agora.entity;

import androidx.annotation.Keep;

@Keep
public class InviteToLiveMsg extends BaseRtmPeerInnerMsg {
    public static final int $stable = 8;
    private Integer type;
    private String username;

    public final Integer getType() {
        return this.type;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
