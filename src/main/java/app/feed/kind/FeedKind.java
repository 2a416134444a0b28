/*
 * Base for feed kinds: each subclass sets a fixed string value when constructed.
 */
package app.feed.kind;

public abstract class FeedKind {

    public final String value;

    public FeedKind(String value) {
        this.value = value;
    }
}
