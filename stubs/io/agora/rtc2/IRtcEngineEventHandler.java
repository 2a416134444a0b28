// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), whose native engine can't load here: only the members this app calls.
package io.agora.rtc2;

/**
 * Empty callbacks for subclasses to override; LocalVideoStats here has no fields, unlike Agora's,
 * which reports sent bitrate and frame rate.
 */
public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class LocalVideoStats {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { }

    public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapseSinceLastState) { }

    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) { }

    public void onFirstLocalVideoFramePublished(Constants.VideoSourceType source, int elapsed) { }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) { }

    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) { }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) { }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) { }

    public void onUserJoined(int uid, int elapsed) { }

    public void onUserMuteAudio(int uid, boolean muted) { }

    public void onUserMuteVideo(int uid, boolean muted) { }

    public void onUserOffline(int uid, int reason) { }
}
