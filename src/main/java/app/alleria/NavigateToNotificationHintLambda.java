/*
 * A no-argument click handler that reads a Compose state saying whether notification permission is
 * granted. If it is, the handler shows a toast with the already-granted string and a tips icon.
 * Otherwise it navigates to the alleria/hintNotificationPermission route.
 */
package app.alleria;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import app.format.ToastUtils;

import com.dormeren.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.Brush;

public final class NavigateToNotificationHintLambda implements Function0 {
    public final NavController $navController;
    public final Context $context;
    public final MutableState $hasNotificationPermission$delegate;

    public NavigateToNotificationHintLambda(NavController p0, Context p1, MutableState p2) {
        this.$navController = p0;
        this.$context = p1;
        this.$hasNotificationPermission$delegate = p2;
    }

    @Override
    public final Object invoke() {
        // InviteScreens.backgroundGradient (InviteScreen.kt) left out (can't compile; README)
        // The state must hold a Boolean, because null would throw on unboxing.
        if ((Boolean) this.$hasNotificationPermission$delegate.getValue()) {
            ToastUtils.INSTANCE.showToast(
                    this.$context.getString(R.string.you_already_granted_notification),
                    com.helper.base.R.drawable.ic_toast_tips,
                    1
            );
        } else {
            // The route must match a destination known to this NavController, or navigate throws;
            // the two nulls pass no navigation options and no navigator extras.
            this.$navController.navigate("alleria/hintNotificationPermission", null, null);
        }
        return Unit.INSTANCE;
    }
}
