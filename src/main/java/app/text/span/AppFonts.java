/*
 * Builds the app's Compose font families and Typography once, during class initialization.
 * Berkshire Swash and Ysabeau are loaded from resources at weight 400 with italic off. Medium
 * variants at weight 500 are built only on API 26 and later; on older devices they reuse the
 * regular family. A Typography is made from two Berkshire Swash styles, and the fields at the end
 * give screens many names for the same three families.
 */
package app.text.span;

import android.os.Build;

import com.dormeren.app.R;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.ResourceFont;

import androidx.compose.ui.text.TextStyle;

public abstract class AppFonts {

    public static final FontFamily berkshireSwashFamily;
    public static final FontFamily ysabeauFamily;

    public static final FontFamily berkshireSwashMedium;
    public static final FontFamily ysabeauMedium;

    public static final Typography defaultTextStyle;

    static {
        Font[] berkshireStreams = new Font[1];
        // The FontWeight argument stays Normal for every font here; the visual weight comes from
        // the variation settings, 400 for the regular families and 500 for the medium ones.
        berkshireStreams[0] = AppFontsBuilders.resourceFont(R.font.berkshire_swash, FontWeight.Companion.getNormal(), new FontVariation.Settings(FontVariation.INSTANCE.weight(400), FontVariation.INSTANCE.italic(0f)));

        berkshireSwashFamily = FontFamilyKt.FontFamily(berkshireStreams);

        Font[] ysabeauStreams = new Font[1];
        ysabeauStreams[0] = AppFontsBuilders.resourceFont(R.font.ysabeau_office, FontWeight.Companion.getNormal(), new FontVariation.Settings(FontVariation.INSTANCE.weight(400), FontVariation.INSTANCE.italic(0f)));

        ysabeauFamily = FontFamilyKt.FontFamily(ysabeauStreams);

        FontFamily berkshireMedium;
        FontFamily ysabeauMediumLocal;

        // Weight-variation fonts need API 26; older devices fall back to the plain family
        if (Build.VERSION.SDK_INT >= 26) {
            Font[] mediumStreams = new Font[1];
            // The medium settings give only a weight axis and do not pin italic to 0 the way the
            // regular families do.
            mediumStreams[0] = AppFontsBuilders.resourceFont(R.font.berkshire_swash, FontWeight.Companion.getNormal(), new FontVariation.Settings(FontVariation.INSTANCE.weight(500)));

            berkshireMedium = FontFamilyKt.FontFamily(mediumStreams);
        } else {
            // Below API 26, berkshireSwashMedium is the same object as berkshireSwashFamily, so
            // medium titles there look regular.
            berkshireMedium = berkshireSwashFamily;
        }

        berkshireSwashMedium = berkshireMedium;

        if (Build.VERSION.SDK_INT >= 26) {
            Font[] mediumStreams = new Font[1];
            mediumStreams[0] = AppFontsBuilders.resourceFont(R.font.ysabeau_office, FontWeight.Companion.getNormal(), new FontVariation.Settings(FontVariation.INSTANCE.weight(500)));

            ysabeauMediumLocal = FontFamilyKt.FontFamily(mediumStreams);
        } else {
            // The same fallback applies here: on older devices ysabeauMedium, and every field that
            // reads it, equals ysabeauFamily.
            ysabeauMediumLocal = ysabeauFamily;
        }

        ysabeauMedium = ysabeauMediumLocal;

        TextStyle style1;
        FontWeight weight = FontWeight.Companion.getNormal();

        long size16 = androidx.compose.ui.unit.TextUnitKt.getSp(16);
        long size24 = androidx.compose.ui.unit.TextUnitKt.getSp(24);
        long textColor = androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L);
        // Both styles share black, normal weight and Berkshire Swash; this one passes 16 and 24,
        // and the next one passes 15 and 22.
        style1 = AppFontsBuilders.textStyle(textColor, 16, weight, berkshireSwashFamily, 24);
        long size15 = androidx.compose.ui.unit.TextUnitKt.getSp(15);
        long size22 = androidx.compose.ui.unit.TextUnitKt.getSp(22);
        TextStyle style2 = AppFontsBuilders.textStyle(textColor, 15, weight, berkshireSwashFamily, 22);

        defaultTextStyle = AppFontsBuilders.typography(style2, style1);
    }

    /**
     * Returns the same family as the mediumFamily field, so on API 25 and lower this is the
     * regular Ysabeau family.
     */
    public static final FontFamily mediumFamily() {
        return ysabeauMedium;
    }

    public static final FontFamily regularFamily() {
        return ysabeauFamily;
    }

    /**
     * The names the screens read the families by: body text in Ysabeau, emphasis (buttons, numbers,
     * bold) in Ysabeau medium, titles in Berkshire Swash. Set after the static block above.
     */
    public static final FontFamily regularFamily = ysabeauFamily;
    /**
     * Java runs static initializers in textual order, so these fields read families the static
     * block has already filled. Moving any of them above the block would leave it null.
     */
    public static final FontFamily regular = ysabeauFamily;
    public static final FontFamily Regular = ysabeauFamily;
    public static final FontFamily regularFont = ysabeauFamily;
    public static final FontFamily normal = ysabeauFamily;
    public static final FontFamily body = ysabeauFamily;
    public static final FontFamily bodyFamily = ysabeauFamily;
    public static final FontFamily bodyFont = ysabeauFamily;
    public static final FontFamily defaultFamily = ysabeauFamily;
    public static final FontFamily primary = ysabeauFamily;
    public static final FontFamily labelFamily = ysabeauFamily;
    public static final FontFamily labelFont = ysabeauFamily;
    public static final FontFamily hintFont = ysabeauFamily;
    public static final FontFamily reportFamily = ysabeauFamily;
    /**
     * Each of the ten names here holds ysabeauMedium, so changing that family in the static block
     * changes all of them at once.
     */
    public static final FontFamily mediumFamily = ysabeauMedium;
    public static final FontFamily MediumFamily = ysabeauMedium;
    public static final FontFamily medium = ysabeauMedium;
    public static final FontFamily boldFamily = ysabeauMedium;
    public static final FontFamily emphasisFont = ysabeauMedium;
    public static final FontFamily Emphasis = ysabeauMedium;
    public static final FontFamily button = ysabeauMedium;
    public static final FontFamily buttonFamily = ysabeauMedium;
    public static final FontFamily buttonFont = ysabeauMedium;
    public static final FontFamily numberFont = ysabeauMedium;
    /**
     * All five names here, NotoSerif included, hold the Berkshire Swash family at weight 400.
     */
    public static final FontFamily title = berkshireSwashFamily;
    public static final FontFamily Title = berkshireSwashFamily;
    public static final FontFamily titleFamily = berkshireSwashFamily;
    public static final FontFamily TitleFamily = berkshireSwashFamily;
    public static final FontFamily NotoSerif = berkshireSwashFamily;
}
