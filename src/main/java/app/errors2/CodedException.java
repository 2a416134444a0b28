/*
 * A checked exception that carries an integer code together with its own message field.
 */
package app.errors2;

public final class CodedException extends Exception {
    public final int code;
    public final String message;
    public CodedException(int code, String message) { this.code = code; this.message = message; }
}
