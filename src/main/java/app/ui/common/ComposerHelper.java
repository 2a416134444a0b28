/*
 * Appends a value and then a closing string or character to a caller's StringBuilder, and returns
 * the builder's whole contents. The builder is changed in place, so a toString body can be built
 * piece by piece. Several methods only forward to another method with the same effect.
 * mixFloatHash supplies one step of a hash combine.
 */
package app.ui.common;

/**
 * Small string and hash helpers the app's toString/hashCode methods share.
 */
public final class ComposerHelper {
    private ComposerHelper() {
    }

    public static String buildString(StringBuilder sb, String value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The float is written by StringBuilder.append(float), so 1.5f appends 1.5 and a whole number
     * keeps its .0, as in 2.0.
     */
    public static String closeWithFloat(StringBuilder sb, float value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String closeWithInt(StringBuilder sb, int value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String closeWithBoolean(StringBuilder sb, boolean value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendWithSuffix(StringBuilder sb, int value, char suffix) {
        return closeWithInt(sb, value, suffix);
    }

    public static String appendIntAndClose(StringBuilder sb, int value, char close) {
        return closeWithInt(sb, value, close);
    }

    public static String appendBooleanAndClose(StringBuilder sb, boolean value, char close) {
        return closeWithBoolean(sb, value, close);
    }

    public static String joinNumber(int number, String prefix) {
        // The prefix comes first: joinNumber(7, "id=") gives id=7.
        return prefix + number;
    }

    public static StringBuilder prefixInt(int number, String prefix) {
        // Returns the builder rather than a string, so the caller can keep appending to it.
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(number);
        return sb;
    }

    /** One step of a 31-based hash: (hash + hash of value) * multiplier. */
    public static int mixFloatHash(int hash, float value, int multiplier) {
        // Example: hash 1, value 0.0f (hash code 0) and multiplier 31 give 31. Overflow wraps, as
        // in any int arithmetic.
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
