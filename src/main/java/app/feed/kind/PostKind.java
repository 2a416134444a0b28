/*
 * Singleton feed kind POST. Its value is "feed" while toString gives "POST", and all PostKind
 * instances are equal and share one hash code.
 */
package app.feed.kind;

public final class PostKind extends FeedKind {

    public static final PostKind POST = new PostKind("feed");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PostKind)) {
            return false;
        }
        // Two PostKinds built with different values still compare equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1165775465;
    }

    @Override
    public final String toString() {
        return "POST";
    }

    public PostKind(String value) {
        super(value);
    }
}
