/*
 * Gson entity for one live broadcast, extending SimpleBroadcast with room, chat, role, mute,
 * recording and slot fields. Most fields are filled from the JSON keys named in their annotations,
 * and the constructor gives the final strings empty defaults. A few fields also have setters so
 * the app can change them after parsing, and getSlots turns the slot map into a list of SlotsHost
 * wrappers.
 */
package com.dormeren.app.ui.live.entity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.live3.RoleType;

@Keep
public final class Broadcast extends SimpleBroadcast {
    public static final int $stable = 8;
    @SerializedName("cloud_player_audio_image")
    private List<String> autoScrollCovers;
    @SerializedName("barrage_model")
    private Integer barrageModel = 1;
    @SerializedName("bg")
    private final String bg;
    @SerializedName("channel_key")
    private final String channelKey;
    @SerializedName("chatroom_id")
    private int chatroomId;
    private RoleType localCustomRole;
    @SerializedName("mute_status")
    private int muteStatus;
    @SerializedName("my_enter_img")
    private boolean myEnterImg;
    @SerializedName("my_role")
    private int myRole;
    @SerializedName("is_recording")
    private int recordable;
    @SerializedName("is_apply_cohost")
    private int requiredMic;
    @SerializedName("room_status")
    private final String roomStatus;
    @SerializedName("rtm_token")
    private final String rtmToken;
    @SerializedName("astral_tv_text")
    private String screenText;
    @SerializedName("service_order_type")
    private String serviceOrderType;
    @SerializedName("shopify_url")
    private String shopifyUrl;
    @SerializedName("slot_info")
    private Map<String, LiveCastUser> slotsInfo;
    @SerializedName("theme_id")
    private String themeId;
    @SerializedName("vip_show_level")
    private final String vipShowLevel;

    /**
     * These final strings keep the empty default when their JSON keys are absent, so their getters
     * do not return null in that case.
     */
    public Broadcast() {
        this.bg = "";
        this.channelKey = "";
        this.roomStatus = "";
        this.rtmToken = "";
        this.vipShowLevel = "";
    }

    public final List<String> getAutoScrollCovers() {
        return this.autoScrollCovers;
    }

    public final Integer getBarrageModel() {
        return this.barrageModel;
    }

    public final String getBg() {
        return this.bg;
    }

    public final String getChannelKey() {
        return this.channelKey;
    }

    public final int getChatroomId() {
        return this.chatroomId;
    }

    public final RoleType getLocalCustomRole() {
        return this.localCustomRole;
    }

    public final int getMuteStatus() {
        return this.muteStatus;
    }

    public final boolean getMyEnterImg() {
        return this.myEnterImg;
    }

    public final int getMyRole() {
        return this.myRole;
    }

    public final int getRecordable() {
        return this.recordable;
    }

    public final int getRequiredMic() {
        return this.requiredMic;
    }

    public final String getRoomStatus() {
        return this.roomStatus;
    }

    public final String getRtmToken() {
        return this.rtmToken;
    }

    public final String getScreenText() {
        return this.screenText;
    }

    public final String getServiceOrderType() {
        return this.serviceOrderType;
    }

    public final String getShopifyUrl() {
        return this.shopifyUrl;
    }

    /**
     * Builds a new list on every call from the slot map's values in the map's iteration order,
     * dropping the keys. For example, a map with two entries gives a list of two SlotsHost, one
     * for each LiveCastUser. A null map gives an empty list.
     */
    public final List<SlotsHost> getSlots() {
        Collection<LiveCastUser> valueArr;
        Map<String, LiveCastUser> map = this.slotsInfo;
        if (map != null && (valueArr = map.values()) != null) {
            Iterable<LiveCastUser> list = CollectionsKt.toList((Iterable) valueArr);
            if (list != null) {
                // collectionSizeOrDefault returns the real size for a Collection, so the list is
                // sized exactly and the 10 is never used here.
                ArrayList<SlotsHost> slots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (LiveCastUser liveCastUser : list) {
                    slots.add(new SlotsHost(liveCastUser));
                }
                return slots;
            }
        }
        // Kotlin's shared immutable empty list: callers must not add to the result, because adding
        // throws UnsupportedOperationException.
        List emptySlots = EmptyList.INSTANCE;
        return emptySlots;
    }

    public final Map<String, LiveCastUser> getSlotsInfo() {
        return this.slotsInfo;
    }

    public final String getThemeId() {
        return this.themeId;
    }

    public final String getVipShowLevel() {
        return this.vipShowLevel;
    }

    public final void setBarrageModel(Integer barrageModel) {
        this.barrageModel = barrageModel;
    }

    public final void setLocalCustomRole(RoleType localCustomRole) {
        this.localCustomRole = localCustomRole;
    }

    /**
     * Lets the app update requiredMic locally without parsing the broadcast again.
     */
    public final void setRequiredMic(int requiredMic) {
        this.requiredMic = requiredMic;
    }

    public final void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
