/*
 * Compose content for the notification list fragment, selected by mode. Mode 0 renders
 * NotificationScreen with the NotificationViewModel read from the fragment's lazy viewModel. Any
 * other mode draws a Surface whose content is a composable lambda wrapping a mode-0 instance for
 * the same fragment, so the outer mode nests the inner one.
 */
package app.compose.callback;

import androidx.compose.foundation.h2_2;

import com.dormeren.app.ui.notification.NotificationListFragment;

import app.notification.NotificationViewModel;

import runtime.ComposeUtils;

import runtime.Composer;

import runtime.ComposerImpl;

import composables.ComposableLambdas;

import functions.Function2;

import screens.NotificationScreenKt;

import core.LazyImpl;

import core.Unit;

public final class NotificationListLambda implements Function2 {
    public final int mode;
    public final NotificationListFragment this$0;

    public NotificationListLambda(NotificationListFragment notificationListFragment, int mode) {
        this.mode = mode;
        this.this$0 = notificationListFragment;
    }

    @Override // functions.Function2
    public final Object invoke(Object rawComposer, Object changed) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) rawComposer;
                // Drawing is skipped only when the changed flags masked with 11 equal 2 and the
                // composer reports it is skipping; in every other case the screen is composed.
                if ((((Number) changed).intValue() & 11) != 2 || !((ComposerImpl) composer).isSkipping()) {
                    NotificationScreenKt.NotificationScreen(null, (NotificationViewModel) ((LazyImpl) this.this$0.viewModel).getValue(), composer, 64);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 11) != 2 || !((ComposerImpl) composer2).isSkipping()) {
                    // The inner lambda is a new mode-0 instance for the same fragment, so the
                    // Surface content is exactly the mode-0 branch above.
                    ComposeUtils.Surface(h2_2.a.a(null), ComposableLambdas.composableLambda(-545689976, composer2, new NotificationListLambda(this.this$0, 0)), composer2, 56);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
