/*
 * Composable content shared by three fixed instances that are told apart by kind. Kind 0 draws the
 * add_pdf_limit_50m text, kind 1 draws the add_description_for_product text, and any other value
 * draws a divider. Each branch either emits its content or skips its group when the change flags
 * and the composer's skipping state allow. Both text branches use the ysabeauMedium font at size
 * 16 with colours from ContactColors.
 */
package app.valrozo;

import runtime.Composer;

import runtime.ComposerImpl;

import app.draw.DividerComponents;

import app.draw.TextComponent;

import app.text.span.AppFonts;

import app.text.span.ContactColors;

import app.ui.common.StringResources;

import com.dormeren.app.R$string;

import font.FontFamily;

import modifier.ModifierCompanion;

import graphics.ColorUtils;

import style.TextAlignment;

import functions.Function2;

import core.Unit;

public final class ProductServiceContent implements Function2 {
    public static final ProductServiceContent TitleContent = new ProductServiceContent(0);
    public static final ProductServiceContent DescriptionContent = new ProductServiceContent(1);
    public static final ProductServiceContent DividerContent = new ProductServiceContent(2);
    /**
     * Only 0 and 1 are matched exactly, so every other value, not just 2, renders the divider.
     */
    public final int kind;

    public ProductServiceContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Declared once and shared by both text branches, which each assign it before use.
        long fontSize;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The text is emitted unless both hold: the flag test passes and the composer is
                // currently skipping.
                if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    String productLimit50M = StringResources.getStringResource(composer, R$string.add_pdf_limit_50m);
                    fontSize = com.bumptech.glide.d_2.N(16);
                    FontFamily fontFamily = AppFonts.ysabeauMedium;
                    long j = ContactColors.limitTextColor;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // The limit text uses limitTextColor and a padded modifier built from
                    // ModifierCompanion.
                    TextComponent.render(productLimit50M, androidx.compose.foundation.layout.a_2.m(modifierCompanion, 16, 16, 0.0f, 0.0f, 12), j, fontSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576368, 0, 130992);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    String descriptionText = StringResources.getStringResource(composer2, R$string.add_description_for_product);
                    fontSize = com.bumptech.glide.d_2.N(16);
                    // The description passes no modifier and uses descriptionColor with an
                    // explicit TextAlignment.
                    TextComponent.render(descriptionText, null, ContactColors.descriptionColor, fontSize, null, null, AppFonts.ysabeauMedium, 0L, null, new TextAlignment(5), 0L, 0, false, 0, 0, null, null, composer2, 1576320, 0, 130482);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                // The same flag-and-skipping test guards the divider as it does the two text
                // branches.
                if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    // The divider colour is baseColor at 0.3 alpha; the other styling comes from
                    // draw's defaults.
                    DividerComponents.divider.draw(null, 0.0f, 0.0f, null, ColorUtils.withAlpha(ColorUtils.baseColor, 0.3f), composer3, 221184, 15);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
