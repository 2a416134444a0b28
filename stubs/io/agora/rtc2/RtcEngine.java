// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), whose native engine can't load here: only the members this app calls.
// A device stand-in: no audio or video flows; joining, roles and mute states are kept and reported
// to the event handler the way the engine reports them.
package io.agora.rtc2;

import android.content.Context;

import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private int uid;
    private String channel;
    public boolean audioMuted, videoEnabled = true, localVideo = true, previewing;

    protected RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        // appId is ignored here; the SDK's engine is set up for that app ID.
        return new RtcEngine(handler);
    }

    public int setLogLevel(int level) { return 0; }

    public int setLogFilter(int filter) { return 0; }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) { return 0; }

    public int setClientRole(int newRole) {
        int old = role;
        role = newRole;
        if (channel != null && handler != null) handler.onClientRoleChanged(old, newRole, new ClientRoleOptions());
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        audioMuted = muted;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideo = enabled;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        this.channel = channelId;
        this.uid = uid;
        // The handler is told here, inside joinChannel itself; the SDK returns first and reports
        // the join later, from its own thread, once connected.
        if (handler != null) handler.onJoinChannelSuccess(channelId, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        this.channel = null;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) { return 0; }

    public int setupRemoteVideo(VideoCanvas canvas) { return 0; }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int switchCamera() { return 0; }
}
