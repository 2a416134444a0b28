package app.giftcard.ui;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModelKt;

import concurrent.CoroutineLauncher;

import core.Unit;

import functions.Function0;

import app.giftcard2.ContinueGiftCardPagingLambda;
import app.giftcard2.GiftCardViewModel;
import app.giftcard2.ReloadGiftCardsLambda;

/**
 * Mode 0 loads only when no cards are held. Mode 1 always reloads. Any other mode loads the next
 * page.
 */
public final class ViewModelAction implements Function0 {
    public final int mode;
    public final GiftCardViewModel viewModel;

    public ViewModelAction(GiftCardViewModel vm, int n) {
        this.mode = n;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                GiftCardViewModel state = this.viewModel;
                // A list that already has cards is left alone, so repeated calls do not reload it.
                if (state.giftCards.isEmpty()) {
                    ParcelableSnapshotMutableState firstLoad = state.firstLoad;
                    // Here firstLoad only ever goes from false to true.
                    if (!((Boolean) firstLoad.getValue()).booleanValue()) {
                        firstLoad.setValue(Boolean.TRUE);
                    }

                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(state), null, null, new ReloadGiftCardsLambda(state, null), 3);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                GiftCardViewModel state = this.viewModel;
                ParcelableSnapshotMutableState firstLoad = state.firstLoad;
                if (!((Boolean) firstLoad.getValue()).booleanValue()) {
                    firstLoad.setValue(Boolean.TRUE);
                }

                // This reloads even when cards are already present.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(state), null, null, new ReloadGiftCardsLambda(state, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                GiftCardViewModel state = this.viewModel;
                ParcelableSnapshotMutableState refreshing = state.refreshing;
                // While refreshing is true, further calls launch nothing, so at most one paging
                // job starts from here.
                if (!((Boolean) refreshing.getValue()).booleanValue()) {
                    refreshing.setValue(Boolean.TRUE);
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(state), null, null, new ContinueGiftCardPagingLambda(state, null), 3);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
