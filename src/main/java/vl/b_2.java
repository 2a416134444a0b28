/*
 * Immutable holder for two Class values and an a_2 instance, each set once in the constructor.
 */
package vl;

public final class b_2 {
    public final Class a;
    public final Class b;
    public final a_2 c;

    public b_2(Class fromClass, Class toClass, a_2 transcoder) {
        this.a = fromClass;
        this.b = toClass;
        this.c = transcoder;
    }
}
