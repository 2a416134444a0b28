package app.text.span;

import android.os.Build;

import com.dormeren.app.R;

import font.g0_2;

import androidx.compose.ui.text.TextStyle;

/**
 * Font families and the default text style, all built once when the class loads.
 */
public abstract class AppFonts {

    /**
     * Regular families; the medium fields fall back to these same objects below API 26.
     */
    public static final e4.r_2 berkshireSwashFamily;
    public static final e4.r_2 ysabeauFamily;

    public static final e4.r_2 berkshireSwashMedium;
    public static final e4.r_2 ysabeauMedium;

    public static final b2.n4_2 defaultTextStyle;

    static {
        g0_2[] berkshireStreams = new g0_2[1];
        berkshireStreams[0] = ha.r_2.d(R.font.berkshire_swash);

        berkshireSwashFamily = new e4.r_2(com.bumptech.glide.d_2.n(berkshireStreams));

        g0_2[] ysabeauStreams = new g0_2[1];
        ysabeauStreams[0] = ha.r_2.d(R.font.ysabeau_office);

        ysabeauFamily = new e4.r_2(com.bumptech.glide.d_2.n(ysabeauStreams));

        e4.r_2 berkshireMedium;
        e4.r_2 ysabeauMediumLocal;

        // Weight-variation fonts need API 26; older devices fall back to the plain family
        if (Build.VERSION.SDK_INT >= 26) {
            g0_2[] mediumStreams = new g0_2[1];
            // Weight 500 is requested through a font variation setting, so it only applies on API
            // 26 and later.
            mediumStreams[0] = ha.r_2.c(R.font.berkshire_swash, new e4.y_2(new e4.x_2(500)));

            berkshireMedium = new e4.r_2(com.bumptech.glide.d_2.n(mediumStreams));
        } else {
            berkshireMedium = berkshireSwashFamily;
        }

        berkshireSwashMedium = berkshireMedium;

        // Same API 26 split as above, for Ysabeau.
        if (Build.VERSION.SDK_INT >= 26) {
            g0_2[] mediumStreams = new g0_2[1];
            mediumStreams[0] = ha.r_2.c(R.font.ysabeau_office, new e4.y_2(new e4.x_2(500)));

            ysabeauMediumLocal = new e4.r_2(com.bumptech.glide.d_2.n(mediumStreams));
        } else {
            ysabeauMediumLocal = ysabeauFamily;
        }

        ysabeauMedium = ysabeauMediumLocal;

        TextStyle style1;
        e4.z_2 weight = e4.z_2.r;

        long size16 = androidx.compose.ui.unit.TextUnitKt.getSp(16);
        long size24 = androidx.compose.ui.unit.TextUnitKt.getSp(24);
        long textColor = z2.w_2.c;
        // Style1 is 16 size with a 24 line height; 16646104 is the mask telling the constructor
        // which arguments are left at default.
        style1 = new TextStyle(textColor, size16, weight , berkshireSwashFamily, 0L, null, 0, size24, null, 0, 16646104);
        long size15 = androidx.compose.ui.unit.TextUnitKt.getSp(15);
        long size22 = androidx.compose.ui.unit.TextUnitKt.getSp(22);
        // Style2 is 15 size with a 22 line height and the same default mask as style1.
        TextStyle style2 = new TextStyle(textColor, size15, weight, berkshireSwashFamily, 0L, null, 0, size22, null, 0, 16646104);

        // Style2 is passed first and style1 second; 32253 is the mask of defaulted arguments.
        defaultTextStyle = new b2.n4_2(style2 , style1 , 32253);
    }

    public static final e4.r_2 mediumFamily() {
        return ysabeauMedium;
    }

    public static final e4.r_2 regularFamily() {
        return ysabeauFamily;
    }
}
