/*
 * A Compose content function that builds a dialog through TarotScreensKt.RedeemCodeDialog. It
 * takes the title and subtitle from the AlleriaUnlock resources and passes on a progress double
 * read from the captured state. It wires three actions into the dialog. The first is a
 * ConfirmDeleteOrderCoroutine over the order, the view model and the action lambda. The second is
 * a StateUpdateLambda over the delete-confirm state, kept across recompositions. The third is an
 * ActionLambda that bundles the booking handler, the context, the view model and that same state.
 * The constructor takes these in order, p0 to p6.
 */
package app.alleria;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableDoubleState;

import app.booking.BookingActionHandler;
import app.compose.callback.ActionLambda;
import app.compose.util.TarotScreensKt;
import app.state.StateUpdateLambda;
import app.mirelia.AlleriaViewModel;
import app.ui.res.StringResources;
import app.unlock.model.AlleriaUnlock;
import unlock.UnlockType;

import com.dormeren.app.ui.alleria.entity.AlleriaOrder;

import f2.l2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import q2.m_2;

public final class AlleriaContentLambda implements Function2 {
    public final ParcelableSnapshotMutableDoubleState $progress$delegate;
    public final AlleriaOrder $synastries;
    public final AlleriaViewModel $wscope;
    public final ActionLambda $actionLambda;
    public final MutableState $isShowDeleteConfirm$delegate;
    public final BookingActionHandler $viewModel;
    public final Context $this_RequireDialog;

    /**
     * The constructor only stores its arguments; all work happens in invoke during composition.
     */
    public AlleriaContentLambda(ParcelableSnapshotMutableDoubleState p0, AlleriaOrder p1, AlleriaViewModel p2, ActionLambda p3, MutableState p4, BookingActionHandler p5, Context p6) {
        this.$progress$delegate = p0;
        this.$synastries = p1;
        this.$wscope = p2;
        this.$actionLambda = p3;
        this.$isShowDeleteConfirm$delegate = p4;
        this.$viewModel = p5;
        this.$this_RequireDialog = p6;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int $changed = ((Number) p1).intValue();
        // When the change mask marks the inputs as unchanged (bits 0xb equal to 2) and the
        // composer may skip, the earlier output is reused and nothing below runs.
        if (($changed & 0xb) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            UnlockType unlockInfo = AlleriaUnlock.INSTANCE;
            String title = StringResources.stringResource(composer, unlockInfo.titleRes);
            String subtitle = StringResources.stringResource(composer, unlockInfo.subtitleRes);
            ParcelableSnapshotMutableDoubleState progressState = this.$progress$delegate;
            double progress = ((l2_2) m_2.t(progressState.b, progressState)).c;
            AlleriaOrder alleriaOrder = this.$synastries;
            ActionLambda actionLambda = this.$actionLambda;
            AlleriaViewModel alleriaViewModel = this.$wscope;
            // Built fresh on each recomposition from the current order, view model and action
            // lambda, unlike the callback that is remembered below.
            ConfirmDeleteOrderCoroutine confirmDeleteOrderCoroutine = new ConfirmDeleteOrderCoroutine(alleriaOrder, alleriaViewModel, actionLambda, null);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The key marks the group that holds the remembered slot; start and end must stay
            // paired around rememberedValue and updateRememberedValue, or the slot table goes out
            // of step.
            composerImpl.startReplaceGroup(-214943648);
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MutableState isShowDeleteConfirm = this.$isShowDeleteConfirm$delegate;
            // Create the callback once and keep it across recompositions.
            if (rememberedValue == empty) {
                // Because the remembered value is reused, the callback keeps the state object
                // captured at the first composition, even if a later instance holds a different
                // one.
                rememberedValue = new StateUpdateLambda(isShowDeleteConfirm, 13);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function0 rememberedAction = (Function0) rememberedValue;
            composerImpl.endReplaceGroup();
            BookingActionHandler bookingActionHandler = this.$viewModel;
            Context context = this.$this_RequireDialog;
            // A new ActionLambda is also made on each pass. The last two integers are the change
            // and default masks that compiled composable functions take, and the nulls and true
            // fill the dialog's other parameters.
            TarotScreensKt.RedeemCodeDialog(
                    title,
                    subtitle,
                    null,
                    progress,
                    true,
                    null,
                    confirmDeleteOrderCoroutine,
                    rememberedAction,
                    new ActionLambda(17, bookingActionHandler, context, alleriaViewModel, isShowDeleteConfirm),
                    composerImpl,
                    14705024,
                    32
            );
        }
        return Unit.INSTANCE;
    }
}
