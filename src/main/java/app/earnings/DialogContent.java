/*
 * Composable bodies for dialogs and buttons, chosen by index, all sharing one MutableState.
 * Indexes 0 to 3 show a MessageCard with a description string and a Continue button whose confirm
 * callback is a DelegateSetterLambda over the state. Index 4 shows a TextDialog with the state's
 * text, 5 shows a MentionLink, and any other index shows an ActionButton; these last three use
 * StateUpdateLambda callbacks. Every branch skips when nothing changed; otherwise it builds its
 * callback once and keeps it in the composition.
 */
package app.earnings;

import resources.StringResources;

import com.dormeren.app.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import app.dispatch2.StateUpdateLambda;
import app.luckydraw.DelegateSetterLambda;
import app.ui.compose2.ComposeHelpers;

import widgets.EventBus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import mention.MentionBinder;

import kotlin.Unit;

public final class DialogContent implements Function2 {
   /**
    * Selects the branch in invoke; it is fixed at construction, so one instance always draws the
    * same content.
    */
   public final int index;
   /**
    * Handed to every callback built below and, in case 4, read directly as the dialog text.
    */
   public final MutableState state;

   public DialogContent(MutableState state, int index) {
      this.index = index;
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      // Each case casts its own composer and tests the changed flags separately, so adding a case
      // means repeating the skip check as well.
      switch(this.index) {
      case 0: {
         Composer composer = (Composer)composerArg;
         ComposerImpl skipping;
         // Skips the whole group when the changed flags report no change and the composer is
         // skipping, leaving the previous output in place.
         if((((Number)changed).intValue() & 11) == 2 && (skipping = (ComposerImpl)composer).getSkipping()) {
            skipping.skipToGroupEnd();
         } else {
            String message = StringResources.stringResource(composer, R.string.coin_balance_des);
            String confirmText = StringResources.stringResource(composer, R.string.text_continue);
            ComposerImpl composerImpl = (ComposerImpl)composer;
            // A replace group with a key unique to this case keeps this branch's remembered slot
            // apart from the other branches' slots.
            composerImpl.startReplaceGroup(1236509317);
            Object remembered = composerImpl.rememberedValue();
            // On first composition the slot holds the Empty marker, so the callback is created and
            // stored; later passes reuse the stored one and keep the state captured then.
            if(remembered == Composer.Companion.getEmpty()) {
               remembered = new DelegateSetterLambda(this.state, 1);
               composerImpl.updateRememberedValue(remembered);
            }

            Function1 onConfirm = (Function1)remembered;
            composerImpl.endReplaceGroup();
            // The message and button label are read from resources on every pass that is not
            // skipped; only the callback is remembered.
            ComposeHelpers.MessageCard(null, message, null, confirmText, onConfirm, composerImpl, 24960, 1);
         }
         break;
      }
      // Same layout as case 0, with the earning-credits description and setter argument 2.
      case 1: {
         Composer composer = (Composer)composerArg;
         ComposerImpl skipping;
         if((((Number)changed).intValue() & 11) == 2 && (skipping = (ComposerImpl)composer).getSkipping()) {
            skipping.skipToGroupEnd();
         } else {
            String message = StringResources.stringResource(composer, R.string.earning_credits_desc);
            String confirmText = StringResources.stringResource(composer, R.string.text_continue);
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startReplaceGroup(-1534031811);
            Object remembered = composerImpl.rememberedValue();
            if(remembered == Composer.Companion.getEmpty()) {
               remembered = new DelegateSetterLambda(this.state, 2);
               composerImpl.updateRememberedValue(remembered);
            }

            Function1 onConfirm = (Function1)remembered;
            composerImpl.endReplaceGroup();
            ComposeHelpers.MessageCard(null, message, null, confirmText, onConfirm, composerImpl, 24960, 1);
         }
         break;
      }
      // Shows the same coin balance text as case 0 but builds its setter with 11 instead of 1, so
      // the two differ only in what confirming does.
      case 2: {
         Composer composer = (Composer)composerArg;
         ComposerImpl skipping;
         if((((Number)changed).intValue() & 11) == 2 && (skipping = (ComposerImpl)composer).getSkipping()) {
            skipping.skipToGroupEnd();
         } else {
            String message = StringResources.stringResource(composer, R.string.coin_balance_des);
            String confirmText = StringResources.stringResource(composer, R.string.text_continue);
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startReplaceGroup(-367599140);
            Object remembered = composerImpl.rememberedValue();
            if(remembered == Composer.Companion.getEmpty()) {
               remembered = new DelegateSetterLambda(this.state, 11);
               composerImpl.updateRememberedValue(remembered);
            }

            Function1 onConfirm = (Function1)remembered;
            composerImpl.endReplaceGroup();
            ComposeHelpers.MessageCard(null, message, null, confirmText, onConfirm, composerImpl, 24960, 1);
         }
         break;
      }
      // Credits balance text, with setter argument 12.
      case 3: {
         Composer composer = (Composer)composerArg;
         ComposerImpl skipping;
         if((((Number)changed).intValue() & 11) == 2 && (skipping = (ComposerImpl)composer).getSkipping()) {
            skipping.skipToGroupEnd();
         } else {
            String message = StringResources.stringResource(composer, R.string.credits_balance_desc);
            String confirmText = StringResources.stringResource(composer, R.string.text_continue);
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startReplaceGroup(-1150369612);
            Object remembered = composerImpl.rememberedValue();
            if(remembered == Composer.Companion.getEmpty()) {
               remembered = new DelegateSetterLambda(this.state, 12);
               composerImpl.updateRememberedValue(remembered);
            }

            Function1 onConfirm = (Function1)remembered;
            composerImpl.endReplaceGroup();
            ComposeHelpers.MessageCard(null, message, null, confirmText, onConfirm, composerImpl, 24960, 1);
         }
         break;
      }
      case 4: {
         Composer composer = (Composer)composerArg;
         ComposerImpl skipping;
         if((((Number)changed).intValue() & 11) == 2 && (skipping = (ComposerImpl)composer).getSkipping()) {
            skipping.skipToGroupEnd();
         } else {
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startReplaceGroup(-1484564876);
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MutableState state = this.state;
            if(remembered == empty) {
               remembered = new StateUpdateLambda(state, 3);
               composerImpl.updateRememberedValue(remembered);
            }

            Function0 callback = (Function0)remembered;
            composerImpl.endReplaceGroup();
            // Reading state.getValue() during composition makes this branch recompose when the
            // value changes; the value must be a String or null, or the cast fails.
            EventBus.TextDialog(6, composerImpl, (String)state.getValue(), callback);
         }
         break;
      }
      case 5: {
         Composer composer = (Composer)composerArg;
         ComposerImpl skipping;
         if((((Number)changed).intValue() & 11) == 2 && (skipping = (ComposerImpl)composer).getSkipping()) {
            skipping.skipToGroupEnd();
         } else {
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startReplaceGroup(-1333500697);
            Object remembered = composerImpl.rememberedValue();
            if(remembered == Composer.Companion.getEmpty()) {
               remembered = new StateUpdateLambda(this.state, 5);
               composerImpl.updateRememberedValue(remembered);
            }

            Function0 callback = (Function0)remembered;
            composerImpl.endReplaceGroup();
            // MentionLink gets only the remembered callback; the state is reached through that
            // callback alone.
            MentionBinder.MentionLink(callback, composerImpl, 6);
         }
         break;
      }
      // Any index other than 0 to 5 lands here, negative ones included, and shows an ActionButton.
      default: {
         Composer composer = (Composer)composerArg;
         ComposerImpl skipping;
         if((((Number)changed).intValue() & 11) == 2 && (skipping = (ComposerImpl)composer).getSkipping()) {
            skipping.skipToGroupEnd();
         } else {
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startReplaceGroup(1453126583);
            Object remembered = composerImpl.rememberedValue();
            if(remembered == Composer.Companion.getEmpty()) {
               remembered = new StateUpdateLambda(this.state, 29);
               composerImpl.updateRememberedValue(remembered);
            }

            Function0 callback = (Function0)remembered;
            composerImpl.endReplaceGroup();
            EventBus.ActionButton(callback, composerImpl, 6);
         }
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
