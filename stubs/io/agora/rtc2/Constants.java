// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), whose native engine can't load here: only the members this app calls.
package io.agora.rtc2;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int QUALITY_UNKNOWN = 0;
    public static final int QUALITY_EXCELLENT = 1;
    public static final int QUALITY_GOOD = 2;
    public static final int QUALITY_POOR = 3;
    public static final int QUALITY_DETECTING = 8;

    public enum VideoSourceType { VIDEO_SOURCE_CAMERA_PRIMARY }
}
