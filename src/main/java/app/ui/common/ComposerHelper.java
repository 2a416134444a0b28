package app.ui.common;

/**
 * Shared tail of the generated toString methods: appends the last value and the closing char.
 */
public final class ComposerHelper {
    private ComposerHelper() {
    }

    public static String appendIntAndClose(StringBuilder sb, int value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendBooleanAndClose(StringBuilder sb, boolean value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String closeWithBoolean(StringBuilder sb, boolean value, char close) {
        return appendBooleanAndClose(sb, value, close);
    }
}
