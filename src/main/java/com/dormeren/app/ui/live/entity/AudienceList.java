/*
 * Gson entity for a page of Audience items that adds the total read from audience_count.
 */
package com.dormeren.app.ui.live.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;
import com.dormeren.app.ui.profile.entity.Audience;

import com.google.gson.annotations.SerializedName;

@Keep
public final class AudienceList extends DataPager<Audience> {

    public static final int $stable = 0;

    @SerializedName("audience_count")
    private int audienceCount;

    public AudienceList() {
        super(null);
    }

    public final int getAudienceCount() {
        return this.audienceCount;
    }
}
