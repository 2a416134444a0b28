/*
 * Composes the contact list screen. Unless Compose can skip it, it remembers a navigation
 * controller and resolves the CollectiveMessageViewModel from the current ViewModelStoreOwner
 * through Koin. It then hosts a navigation graph that starts at "contactList". The graph builder
 * gets both the controller and the view model, so the destinations share one view model held in
 * the owner's store. A ViewModelStoreOwner must be present in the composition, or the call throws.
 */
package app.chart.coroutines;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavHostController;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.Navigator;
import app.message.collective.CollectiveMessageViewModel;
import app.giftcard.ui.CallbackDispatcher;

public final class ContactListScreen implements kotlin.jvm.functions.Function2 {
   public static final ContactListScreen INSTANCE = new ContactListScreen();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Nothing changed for this content: let the composer skip it
      if((((Number)changedArg).intValue() & 11) == 2) {
         androidx.compose.runtime.Composer skippingComposer = (androidx.compose.runtime.Composer)composer;
         // Unchanged input is not enough to skip: only a composer that is skipping at this moment
         // may jump to the group end, otherwise the whole body runs.
         if(skippingComposer.getSkipping()) {
            skippingComposer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
         }
      }

      NavHostController navController = androidx.navigation.compose.NavHostControllerKt.rememberNavController(new Navigator[0], composer, 8);
      androidx.compose.runtime.Composer groupComposer = (androidx.compose.runtime.Composer)composer;
      groupComposer.startReplaceableGroup(-1614864554);
      ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(groupComposer, LocalViewModelStoreOwner.$stable);
      // A missing owner fails at once with IllegalStateException, since the view model would have
      // no store to live in.
      if(owner != null) {
         CreationExtras extras = org.koin.androidx.compose.ViewModelInternalsKt.defaultExtras(owner, groupComposer, 0);
         org.koin.core.scope.Scope parameters = org.koin.compose.KoinApplicationKt.currentKoinScope(groupComposer, 0);
         // Koin looks the view model up in the owner's store, so later recompositions get the same
         // instance while that store lives.
         ViewModel model = org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(CollectiveMessageViewModel.class), owner.getViewModelStore(), null, extras, null, parameters, null);
         groupComposer.endReplaceGroup();
         CollectiveMessageViewModel viewModel = (CollectiveMessageViewModel)model;
         // CallbackDispatcher is passed as the final lambda argument, carrying the controller and
         // view model into the graph.
         androidx.navigation.compose.NavHostKt.NavHost(navController, "contactList", null, null, null, null, null, null, null, null, new CallbackDispatcher(navController, viewModel, 21), groupComposer, 56, 0, 1020);
         return kotlin.Unit.INSTANCE;
      } else {
         throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
      }
   }
}
