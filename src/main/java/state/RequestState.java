/*
 * Plain mutable request fields: the numbers start at 0, the flags false and the message null.
 */
package state;

public final class RequestState {
    public int code, limit, retries;
    public boolean active, enabled;
    public String message;
}
