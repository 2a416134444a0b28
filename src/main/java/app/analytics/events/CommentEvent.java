/*
 * Analytics kind keyed "comment_count" and used through INSTANCE. Every CommentEvent equals every
 * other regardless of key, so hashCode returns one constant and toString ignores the key.
 */
package app.analytics.events;

import app.feed.kind.FeedKind;

public final class CommentEvent extends FeedKind {
    public static final CommentEvent INSTANCE = new CommentEvent("comment_count");

    public CommentEvent(String key) {
        super(key);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CommentEvent) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1815273444;
    }

    @Override
    public String toString() {
        return "CommentEvent";
    }
}
