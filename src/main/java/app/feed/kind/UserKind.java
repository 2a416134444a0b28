/*
 * Its shared USER constant carries the wire value; toString always returns "USER", whatever value
 * the instance holds.
 */
package app.feed.kind;

public final class UserKind extends FeedKind {

    /**
     * Reports on a user's profile; the wire value is "user", the report screen's default type.
     */
    public static final UserKind USER = new UserKind("user");

    @Override
    public final String toString() {
        return "USER";
    }

    public UserKind(String value) {
        super(value);
    }
}
