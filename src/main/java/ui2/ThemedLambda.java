/*
 * Re-invokes a notification screen composable for a given view model, choosing it by kind. A kind
 * of 0 draws ToolbarScreen, and any other value draws NotificationToolbar. Both pass the stored
 * flags through updateChangedFlags.
 */
package ui2;

import androidx.compose.runtime.Composer;

import app.notification.NotificationViewModel;
import app.util.BundleKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedLambda implements Function2 {
    public final int kind;
    public final NotificationViewModel owner;
    /**
     * The change flags captured from the original call, replayed on each re-invocation.
     */
    public final int flags;


    public ThemedLambda(NotificationViewModel notificationViewModel, int flags, int kind) {
        this.kind = kind;
        this.owner = notificationViewModel;
        this.flags = flags;
    }

    public final Object invoke(Object composerObj, Object changed) {
        int kind1 = this.kind;
        // Any nonzero kind, not just 1, selects the toolbar branch.
        if(kind1 != 0 ){

            Composer composer = (Composer) composerObj;
            // ORs 1 into the saved flags before updateChangedFlags, as Compose restart lambdas do
            // when re-running a composable from its scope.
            BundleKt.NotificationToolbar(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
        }else {

            Composer composer = (Composer) composerObj;
            ToolbarScreenKt.ToolbarScreen(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
        }
    }
}
