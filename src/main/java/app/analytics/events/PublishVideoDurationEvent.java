/*
 * Analytics kind keyed "host_video_duration" and shared through INSTANCE. Equality is by type
 * alone: new PublishVideoDurationEvent("x").equals(INSTANCE) is true even though the keys differ,
 * which is why hashCode is a fixed constant.
 */
package app.analytics.events;

import app.feed.kind.FeedKind;

public final class PublishVideoDurationEvent extends FeedKind {
    public static final PublishVideoDurationEvent INSTANCE = new PublishVideoDurationEvent("host_video_duration");

    public PublishVideoDurationEvent(String key) {
        super(key);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PublishVideoDurationEvent) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -483048167;
    }

    @Override
    public String toString() {
        return "PublishVideoDurationEvent";
    }
}
