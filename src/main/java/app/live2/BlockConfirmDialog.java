/*
 * Composable lambda that shows the block confirmation card. When recomposition can be skipped it
 * does nothing; otherwise it reads the title and confirm strings from resources and renders
 * ComposeHelpers.MessageCard, handing the captured scope, user, states, view model and callbacks
 * to a new BlockConfirmCallback.
 */
package app.live2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.SimpleUser;

import kotlinx.coroutines.CoroutineScope;

import app.ui.compose2.ComposeHelpers;

import androidx.compose.runtime.MutableState;

import app.data.repo.FriendshipViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import resources.StringResources;

public final class BlockConfirmDialog implements Function2 {
   public final FriendshipViewModel $navigator;
   public final Function1 $onConfirm;
   public final MutableState $visibleState;
   public final CoroutineScope $viewModel;
   public final MutableState dismissState;
   public final boolean isBlocked;
   public final SimpleUser user;

   /**
    * Mind the argument order: the first MutableState becomes $visibleState and the second
    * dismissState, and BlockConfirmCallback later receives them in that same order.
    */
   public BlockConfirmDialog(CoroutineScope coroutineScopeWrapper, SimpleUser simpleUser, MutableState mutableState, MutableState mutableState2, FriendshipViewModel friendshipViewModel, Function1 function1, boolean z) {
      this.$viewModel = coroutineScopeWrapper;
      this.$navigator = friendshipViewModel;
      this.user = simpleUser;
      this.dismissState = mutableState2;
      this.$visibleState = mutableState;
      this.$onConfirm = function1;
      this.isBlocked = z;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      // nothing changed and recomposition may be skipped
      if ((((Number) obj2).intValue() & 11) == 2) {
         ComposerImpl composerImpl = (ComposerImpl) composer;
         if (composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
         }
      }
      String string = StringResources.getString(composer, R.string.block_confirm_title);
      String string2 = StringResources.getString(composer, R.string.confirm);
      MutableState mutableState = this.dismissState;
      MutableState mutableState2 = this.$visibleState;
      // A new BlockConfirmCallback is built on each composition that gets this far, carrying the
      // scope, user, both states, view model, confirm callback and block flag.
      ComposeHelpers.MessageCard(string, null, null, string2, new BlockConfirmCallback(this.$viewModel, this.user, mutableState2, mutableState, this.$navigator, this.$onConfirm, this.isBlocked), composer, 0, 6);
      return Unit.INSTANCE;
   }
}
