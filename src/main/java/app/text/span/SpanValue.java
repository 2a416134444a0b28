/*
 * Holds an immutable start, end and attached value; note that the constructor takes start before
 * end.
 */
package app.text.span;

public final class SpanValue {

    public final int end;
    public final int start;
    public final Object value;

    public SpanValue(int start, int end, Object obj) {
        this.value = obj;
        this.start = start;
        this.end = end;
    }
}
