/*
 * Pair of two strings whose equals, hashCode and toString depend on the final kind field. Kind 2
 * compares by value: it equals a Pair2 of the same kind, or an androidx Pair, with equal elements,
 * and hashes as the XOR of the element hashes. Kind 0 changes only toString. Every kind other than
 * 2 uses Object identity for equality and hashing.
 */
package pair;

import androidx.core.util.Pair;

public final class Pair2 {
    // Selects which behaviour equals, hashCode and toString use.
    public final int kind;

    public String first, second;

    /**
     * The no-argument constructor picks kind 2 and leaves both elements null.
     */
    public Pair2() {
        kind = 2;
    }

    @Override
    public boolean equals(Object o) {
        switch (kind) {
            case 2: {
                Object otherFirst;
                Object otherSecond;
                if (o instanceof Pair2 && ((Pair2) o).kind == kind) {
                    otherFirst = ((Pair2) o).first;
                    otherSecond = ((Pair2) o).second;
                } else if (o instanceof Pair) {
                    Pair<?, ?> other = (Pair<?, ?>) o;
                    otherFirst = other.first;
                    otherSecond = other.second;
                } else {
                    return false;
                }
                // Elements are compared null-safely: two nulls match, and a null never matches a
                // non-null.
                return (otherFirst == first || (otherFirst != null && otherFirst.equals(first)))
                        && (otherSecond == second || (otherSecond != null && otherSecond.equals(second)));
            }
            default:
                return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 2: {
                // Null counts as 0 in the XOR, so ("a","a") hashes to 0 and swapping first and
                // second gives the same hash.
                return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
            }
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Kind 0 prints only the elements, for example "a, b", and a null element prints
                // as "null".
                return first + ", " + second;
            case 2: {
                return "Pair{" +
                        first + " " + second +
                        "}";
            }
            default:
                return super.toString();
        }
    }

    public Pair2(String first, String second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
