/*
 * Composable bodies for TypeAndPricingActivity, chosen by kind. Any kind other than 0 reads the
 * current Shapes from the composition and wraps a MaterialTheme with a modified copy around a
 * remembered kind 0 instance. That kind 0 instance renders HealingPricingSection with the two view
 * models taken from the activity's lazy fields. Both branches return early when the masked change
 * flags equal 2 and the composer is skipping.
 */
package app.healer.handlers;

import androidx.compose.ui.platform.ComposeView;

import app.healer.service.HealerViewModel;
import app.healer.report.HealingPriceViewModel;
import app.text.span.TextSizes;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;

import com.dormeren.app.ui.healer.TypeAndPricingActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TypeAndPricingContent implements Function2 {
    public final int kind;
    public final TypeAndPricingActivity activity;

    /**
     * The activity is kept so that kind 0 can reach its view models, and so that the other kind
     * can pass it on to the inner instance it creates.
     */
    public TypeAndPricingContent(TypeAndPricingActivity typeAndPricingActivity, int i) {
        this.kind = i;
        this.activity = typeAndPricingActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer content = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) content;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                int i = TypeAndPricingActivity.$stable;
                // getValue on each Lazy creates its view model on first access and returns the
                // same one afterwards, so recompositions share them. typeLazy supplies the
                // HealingPriceViewModel and pricingLazy supplies the HealerViewModel.
                HealingComposablesKtKt.HealingPricingSection((HealingPriceViewModel) ((kotlin.Lazy) this.activity.typeLazy).getValue(), (HealerViewModel) ((kotlin.Lazy) this.activity.pricingLazy).getValue(), content, 72);
                return Unit.INSTANCE;
            default:
                Composer content2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) content2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                TypeAndPricingActivity context = this.activity;
                new ComposeView(context);
                ProvidableCompositionLocal localStyle = ShapesKt.getLocalShapes();
                ComposerImpl composerImpl3 = (ComposerImpl) content2;
                // consume reads the Shapes currently provided through LocalShapes, so the copy
                // keeps the small, medium, large and extra-large shapes of the surrounding theme.
                Shapes shapes = (Shapes) composerImpl3.consume(localStyle);
                // Overrides the theme's extra-small shape with the 16 corner shape (TextSizes holds
                // shapes), then composes the kind 0 content inside it.
                MaterialThemeKt.MaterialTheme(null, shapes.copy(TextSizes.textSize16, shapes.getSmall(), shapes.getMedium(), shapes.getLarge(), shapes.getExtraLarge()), null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1788561904, true, new TypeAndPricingContent(context, 0), content2, 54), content2, 3072, 5);
                return Unit.INSTANCE;
        }
    }
}
