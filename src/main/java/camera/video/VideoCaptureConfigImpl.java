/*
 * Wraps a ConfigBundle as the settings for a video use case. The two option keys name where a
 * VideoOutputTarget and an encoder-info lookup Function are stored. getConfig hands back the
 * wrapped bundle for those lookups, and getInputFormat reports a fixed image format.
 */
package camera.video;

import androidx.arch.core.util.Function;

import config.ConfigBundle;
import config.ConfigOption;
import config.Configuration;
import config.ImageInputSettings;
import config.UseCaseSettings;

import internal.ExecutorSettings;

import output.VideoOutputTarget;

public final class VideoCaptureConfigImpl implements UseCaseSettings, ImageInputSettings, ExecutorSettings {

    public static final ConfigOption OUTPUT_OPTION = new ConfigOption(
            "camerax.video.VideoCapture.videoOutput", VideoOutputTarget.class, null);

    public static final ConfigOption ENCODER_FINDER =
            new ConfigOption("camerax.video.VideoCapture.videoEncoderInfoFinder",
                    Function.class, null);

    public final ConfigBundle config;

    /**
     * Keeps the bundle reference as given, so getConfig returns this same object and later changes
     * to the bundle show through it.
     */
    public VideoCaptureConfigImpl(ConfigBundle config) {
        this.config = config;
    }

    @Override
    public final int getInputFormat() {
        // ImageFormat.PRIVATE
        return 34;
    }

    @Override
    public final Configuration getConfig() {
        return this.config;
    }

}
