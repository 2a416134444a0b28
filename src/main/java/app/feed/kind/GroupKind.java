/*
 * Singleton feed kind GROUP with value "group". Every GroupKind instance equals every other one
 * and returns the same hash code.
 */
package app.feed.kind;

public final class GroupKind extends FeedKind {

    public static final GroupKind GROUP = new GroupKind("group");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupKind)) {
            return false;
        }
        // Equality ignores the value field and depends only on the type.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1771074998;
    }

    @Override
    public final String toString() {
        return "GROUP";
    }

    public GroupKind(String value) {
        super(value);
    }
}
