/*
 * A stateless composable body that renders the gift card screen through UiHelpers.giftCardScreen,
 * unless Compose allows it to skip.
 */
package app.giftcard.ui;

import core.Unit;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerImpl;

import app.ui.util.UiHelpers;

public final class ScreenLambda implements Function2 {
    public static final ScreenLambda INSTANCE = new ScreenLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ComposerImpl composerImpl;
        // The group is skipped only when the flags masked by 11 equal 2 and the composer is
        // skipping. Flags of 2 with skipping true skip the group, while flags of 3 always render.
        if ((((Number) p2).intValue() & 11) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            UiHelpers.giftCardScreen(null, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
