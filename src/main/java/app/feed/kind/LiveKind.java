/*
 * Singleton feed kind LIVE with value "live". Every LiveKind equals every other LiveKind and
 * shares one hash code.
 */
package app.feed.kind;

public final class LiveKind extends FeedKind {

    public static final LiveKind LIVE = new LiveKind("live");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveKind)) {
            return false;
        }
        // The value is never compared, so the type alone decides equality.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1165650613;
    }

    @Override
    public final String toString() {
        return "LIVE";
    }

    public LiveKind(String value) {
        super(value);
    }
}
