package app.text.span;

/**
 * Shared size values built with n1.f_2.a from plain integers, from 4 up to 32.
 */
public abstract class TextSizes {

    public static final n1.e_2 textSize32 = n1.f_2.a(32);
    public static final n1.e_2 textSize24 = n1.f_2.a(24);
    public static final n1.e_2 textSize22 = n1.f_2.a(22);
    public static final n1.e_2 textSize20 = n1.f_2.a(20);
    public static final n1.e_2 textSize18 = n1.f_2.a(18);
    public static final n1.e_2 textSize16 = n1.f_2.a(16);
    public static final n1.e_2 textSize12 = n1.f_2.a(12);
    public static final n1.e_2 textSize10 = n1.f_2.a(10);
    public static final n1.e_2 textSize8 = n1.f_2.a(8);
    public static final n1.e_2 textSize6 = n1.f_2.a(6);
    public static final n1.e_2 textSize4 = n1.f_2.a(4);

    /**
     * Body text uses the 16 size; change it here rather than at each call site.
     */
    public static final n1.e_2 bodyTextSize() {
        return textSize16;
    }
}
