/*
 * Singleton feed kind COMMENT with value "comment". Any two CommentKind objects compare equal and
 * share one fixed hash code, so extra instances still match COMMENT.
 */
package app.feed.kind;

public final class CommentKind extends FeedKind {

    public static final CommentKind COMMENT = new CommentKind("comment");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentKind)) {
            return false;
        }
        // Reached for any CommentKind instance, so the value field plays no part in equality.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1852995542;
    }

    @Override
    public final String toString() {
        return "COMMENT";
    }

    public CommentKind(String value) {
        super(value);
    }
}
