/*
 * Composable body that shows a bottom sheet whose content is a PictureSheetBody built from the
 * captured message, callbacks, controller, context and scope. invoke is called with a Composer and
 * changed flags. It either skips the group, or builds the sheet's modifier, offset and remembered
 * content and passes them to BottomSheet.render. onDismiss goes to both the sheet and its body,
 * and enabled is the sheet's first argument.
 */
package app.chat3;

import android.content.Context;
import androidx.compose.foundation.p_2;
import app.chat.message.CollectiveMessage;
import chatsheet.PictureSheetBody;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import graphics.ColorFactory;
import layout.Offsets;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import platform.PlatformController;
import runtime.Composer;
import runtime.ComposerImpl;
import scopes.CoroutineScopeWrapper;
import sheet.BottomSheet;
import theme.Palette;

public final class PictureSheet implements Function2 {
    public final boolean enabled;
    public final Function0 onDismiss;
    public final CollectiveMessage item;
    public final Function1 onItemClick;
    public final PlatformController controller;
    public final Context context;
    public final CoroutineScopeWrapper scope;
    public final Function1 onAction;

    public PictureSheet(boolean z, Function0 onDismiss, CollectiveMessage collectiveMessage, Function1 onItemClick, PlatformController controller, Context context, CoroutineScopeWrapper scope, Function1 onAction) {
        this.enabled = z;
        this.onDismiss = onDismiss;
        this.item = collectiveMessage;
        this.onItemClick = onItemClick;
        this.controller = controller;
        this.context = context;
        this.scope = scope;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the flags masked by 11 equal 2 and the composer is skipping: flags 2 and
        // 6 both give 2 and may skip, while flags 3 give 3 and always recompose.
        if ((((Number) obj2).intValue() & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        long offset = Offsets.of(0, 8);
        Modifier2 modifierD = p_2.d(ModifierCompanion.INSTANCE, Palette.sheet, ColorFactory.DEFAULT);
        ComposableLambda content = ComposableLambdas.rememberLambda(-509653991, composer, new PictureSheetBody(this.item, this.onItemClick, this.onDismiss, this.controller, this.context, this.scope, this.onAction));
        BottomSheet.render(this.enabled, this.onDismiss, modifierD, offset, null, null, null, 0L, 0.0f, 0.0f, null, content, composer, 3456, 48);
        return Unit.INSTANCE;
    }
}
