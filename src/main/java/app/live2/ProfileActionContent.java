/*
 * Composable lambda that redraws the profile action content by calling
 * ActivityLauncher.renderProfileActions again with every value it captured and the composer it is
 * given.
 */
package app.live2;

import androidx.compose.runtime.Composer;

import com.dormeren.app.ui.profile.entity.SimpleUser;


import app.data.repo.FriendshipViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core.ActivityLauncher;

import liveroom.LiveRoomStyle;
import app.live.room.LiveRoomViewModel;

public final class ProfileActionContent implements Function2 {
   public final Function0 $actions;
   public final FriendshipViewModel $navigator;
   public final Function1 $onResult;
   public final SimpleUser $user;
   public final LiveRoomViewModel $viewState;
   /**
    * Changed flags from the first call; invoke sets bit 0 before passing them on.
    */
   public final int $$changed;
   /**
    * Passed through unchanged as the last argument of renderProfileActions.
    */
   public final int $$default;
   public final LiveRoomStyle style;
   public final String displayName;
   public final boolean isBlocked;
   public final boolean isMuted;

   public ProfileActionContent(Function0 function0, String str, SimpleUser simpleUser, boolean z, boolean z2, FriendshipViewModel friendshipViewModel, Function1 function1, LiveRoomViewModel liveRoomViewModel, LiveRoomStyle liveRoomStyle, int i, int i2) {
      this.$actions = function0;
      this.displayName = str;
      this.$user = simpleUser;
      this.isMuted = z;
      this.isBlocked = z2;
      this.$navigator = friendshipViewModel;
      this.$onResult = function1;
      this.$viewState = liveRoomViewModel;
      this.style = liveRoomStyle;
      this.$$changed = i;
      this.$$default = i2;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // Example: a $$changed of 4 becomes 4 | 1 = 5 before updateChangedFlags adjusts it for the
      // new call.
      int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      LiveRoomStyle liveRoomStyle = this.style;
      int i = this.$$default;
      // The argument order must match renderProfileActions: the muted flag comes before the
      // blocked flag, and the composer after the style.
      ActivityLauncher.renderProfileActions(this.$actions, this.displayName, this.$user, this.isMuted, this.isBlocked, this.$navigator, this.$onResult, this.$viewState, liveRoomStyle, (Composer) obj, changedFlags, i);
      return Unit.INSTANCE;
   }
}
