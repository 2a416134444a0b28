/*
 * Analytics kind keyed "share_count" and reached through INSTANCE. Any two ShareEvent objects
 * compare equal, so the hash is a single constant and toString prints only the type name.
 */
package app.analytics.events;

import app.feed.kind.FeedKind;

public final class ShareEvent extends FeedKind {
    public static final ShareEvent INSTANCE = new ShareEvent("share_count");

    public ShareEvent(String key) {
        super(key);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShareEvent) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -371039524;
    }

    @Override
    public String toString() {
        return "ShareEvent";
    }
}
