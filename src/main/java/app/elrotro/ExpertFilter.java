/*
 * Filter value whose only predefined instance is ALL. Any two ExpertFilter objects compare equal
 * whatever their key, and hashCode is a constant, which keeps it consistent with that equality.
 * toString returns "All" unconditionally.
 */
package app.elrotro;

public final class ExpertFilter {
    public static final ExpertFilter ALL = new ExpertFilter("all");
    public final String key;

    public ExpertFilter(String str) {
        this.key = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ExpertFilter;
    }

    @Override
    public final int hashCode() {
        return -158318664;
    }

    @Override
    public final String toString() {
        return "All";
    }
}
