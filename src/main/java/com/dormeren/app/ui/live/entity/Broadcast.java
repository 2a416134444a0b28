package com.dormeren.app.ui.live.entity;

import a10.s_2;
import a10.w_2;
import a10.z_2;

import androidx.annotation.Keep;

import ct.b_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.live3.RoleType;

/**
 * String fields default to empty so callers get "" rather than null when the payload omits them;
 * other references may still be null.
 */
@Keep
public final class Broadcast extends SimpleBroadcast {
    public static final int $stable = 8;
    @b_2("cloud_player_audio_image")
    private List<String> autoScrollCovers;
    @b_2("barrage_model")
    private Integer barrageModel = 1;
    @b_2("bg")
    private final String bg;
    @b_2("channel_key")
    private final String channelKey;
    @b_2("chatroom_id")
    private int chatroomId;
    /**
     * Not serialized; kept only on the device and changed through setLocalCustomRole.
     */
    private RoleType localCustomRole;
    @b_2("mute_status")
    private int muteStatus;
    @b_2("my_enter_img")
    private boolean myEnterImg;
    @b_2("my_role")
    private int myRole;
    @b_2("is_recording")
    private int recordable;
    @b_2("is_apply_cohost")
    private int requiredMic;
    @b_2("room_status")
    private final String roomStatus;
    @b_2("rtm_token")
    private final String rtmToken;
    @b_2("astral_tv_text")
    private String screenText;
    @b_2("service_order_type")
    private String serviceOrderType;
    @b_2("shopify_url")
    private String shopifyUrl;
    @b_2("slot_info")
    private Map<String, LiveCastUser> slotsInfo;
    @b_2("theme_id")
    private String themeId;
    @b_2("vip_show_level")
    private final String vipShowLevel;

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
     * Returns a fresh list of SlotsHost wrappers over the slot map values, or the shared empty
     * list when the map is null. Callers must not change the empty result.
     */
    public final List<SlotsHost> getSlots() {
        Collection<LiveCastUser> valueArr;
        Map<String, LiveCastUser> map = this.slotsInfo;
        if (map != null && (valueArr = map.values()) != null) {
            // Copies the values first so the loop does not walk the live map view.
            Iterable<LiveCastUser> list = w_2.p1((Iterable) valueArr);
            if (list != null) {
                // Sized from the copied count, for example 4 slot users give capacity 4.
                ArrayList<SlotsHost> slots = new ArrayList<>(s_2.C0(list));
                for (LiveCastUser liveCastUser : list) {
                    slots.add(new SlotsHost(liveCastUser));
                }
                return slots;
            }
        }
        List emptySlots = z_2.a;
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

    public final void setRequiredMic(int requiredMic) {
        this.requiredMic = requiredMic;
    }

    public final void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
