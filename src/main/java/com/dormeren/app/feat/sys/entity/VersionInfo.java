/*
 * Gson-mapped version information: content, link, title, a type code, and two ids read from the
 * JSON keys "rtc_id" and "rtm_id".
 */
package com.dormeren.app.feat.sys.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class VersionInfo {

    public static final int $stable = 8;
    private String content;
    private String link;
    @SerializedName("rtc_id")
    private String rtcID;
    @SerializedName("rtm_id")
    private String rtmID;
    /**
     * Starts as the empty string and has no setter.
     */
    private final String title = "";
    /**
     * Defaults to 2 unless changed; it is the only field with a setter.
     */
    private int type = 2;


    public final String getContent() {
        return this.content;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getRtcID() {
        return this.rtcID;
    }

    public final String getRtmID() {
        return this.rtmID;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int i) {
        this.type=i;
    }

}
