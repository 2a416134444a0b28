// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), whose native engine can't load here: only the members this app calls.
package io.agora.rtc2.video;

public class BeautyOptions {
    public int lighteningContrastLevel;
    public float lighteningLevel, smoothnessLevel, rednessLevel, sharpnessLevel;

    public BeautyOptions(int contrast, float lightening, float smoothness, float redness, float sharpness) {
        this.lighteningContrastLevel = contrast;
        this.lighteningLevel = lightening;
        this.smoothnessLevel = smoothness;
        this.rednessLevel = redness;
        this.sharpnessLevel = sharpness;
    }
}
