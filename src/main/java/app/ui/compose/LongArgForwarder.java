/*
 * Composable lambda that draws AvatarImage.avatarPlaceholder with a color fixed at construction,
 * passing a changed mask of 0.
 */
package app.ui.compose;

import avatar.AvatarImage;

public final class LongArgForwarder implements kotlin.jvm.functions.Function2 {

    public final long color;

    public LongArgForwarder(long j2) {
        this.color = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skips to the group end only when the changed bits masked with 11 equal 2 and the
        // composer is skipping; otherwise the placeholder is drawn.
        if ((((Number) obj2).intValue() & 11) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            AvatarImage.avatarPlaceholder(this.color, composer, 0);
        } else {
            ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
