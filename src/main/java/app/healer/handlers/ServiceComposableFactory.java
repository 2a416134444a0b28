/*
 * Stateless composable bodies selected by an integer kind, each a Function2 of a Composer and an
 * int of change flags, shared through static instances. Every branch first checks whether it may
 * skip: when the flags masked with 11 equal 2 and the composer reports skipping, it jumps to the
 * group end and emits nothing new. Kind 0 only does that check, kind 1 delegates to another
 * composable, and kinds 2 and 3 make an identical call built from the value 30 and the circle
 * shape. Kind 4, and any other value, draws the add-description prompt text.
 */
package app.healer.handlers;

import app.text.span.AppFonts;
import app.text.span.ContactColors;

import androidx.compose.material3.TextKt;

import com.dormeren.app.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ServiceComposableFactory implements Function2 {
    public final int kind;
    public static final ServiceComposableFactory EmptyContent = new ServiceComposableFactory(0);
    public static final ServiceComposableFactory LoadingContent = new ServiceComposableFactory(1);
    public static final ServiceComposableFactory SpacerContent = new ServiceComposableFactory(2);
    public static final ServiceComposableFactory SmallSpacerContent = new ServiceComposableFactory(3);
    public static final ServiceComposableFactory DescriptionContent = new ServiceComposableFactory(4);

    public ServiceComposableFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) obj;
                // The mask 11 keeps bits 0, 1 and 3 of the flags. For flags 6, 6 & 11 is 2, so
                // skipping is allowed if the composer agrees; for flags 3 the result is 3, so the
                // branch runs normally.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return unit;
            case 1:
                Composer $composer2 = (Composer) obj;
                // This is the same skip test written the other way round: the content is emitted
                // unless the masked flags equal 2 and the composer is skipping.
                if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) $composer2).getSkipping()) {
                    b2.g.a_3.a(null, 0.0f, 0.0f, null, z2.w_2.b(z2.w_2.c, 0.3f), $composer2, 221184, 15);
                } else {
                    ((ComposerImpl) $composer2).skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer $composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) $composer3).getSkipping()) {
                    h1.n_2.a(androidx.compose.foundation.p_2.d(w2.e_2.e(androidx.compose.foundation.layout.c_2.m(androidx.compose.ui.Modifier.Companion, 30), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), z2.w_2.c, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()), $composer3, 0);
                } else {
                    ((ComposerImpl) $composer3).skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer $composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) $composer4).getSkipping()) {
                    // This call is an exact copy of kind 2's call, so editing one leaves the other
                    // unchanged.
                    h1.n_2.a(androidx.compose.foundation.p_2.d(w2.e_2.e(androidx.compose.foundation.layout.c_2.m(androidx.compose.ui.Modifier.Companion, 30), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), z2.w_2.c, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()), $composer4, 0);
                } else {
                    ((ComposerImpl) $composer4).skipToGroupEnd();
                }
                return unit;
            default:
                Composer $composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) $composer5).getSkipping()) {
                    // The add_description_for_product string is read through stringResource and
                    // drawn at 16 sp in ContactColors.primary using AppFonts.ysabeauMedium.
                    TextKt.Text(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.add_description_for_product, $composer5, 0), null, ContactColors.primary, androidx.compose.ui.unit.TextUnitKt.getSp(16), null, null, AppFonts.ysabeauMedium, 0L, null, new k4.g(5), 0L, 0, false, 0, 0, null, null, $composer5, 1576320, 0, 130482);
                } else {
                    ((ComposerImpl) $composer5).skipToGroupEnd();
                }
                return unit;
        }
    }
}
