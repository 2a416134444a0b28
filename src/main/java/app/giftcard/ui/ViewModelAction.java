/*
 * Runs one of three gift card view model operations, picked by the mode fixed at construction.
 * Mode 0 reloads only when the gift card list is empty, and mode 1 reloads unconditionally. Any
 * other mode fetches the next page, unless refreshing is already true. Before launching, each path
 * sets firstLoad or refreshing to true. It then starts the work in the view model's scope and
 * returns at once, without waiting for the work to finish.
 */
package app.giftcard.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.giftcard2.ContinueGiftCardPagingLambda;
import app.giftcard2.GiftCardViewModel;
import app.giftcard2.ReloadGiftCardsLambda;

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
                // A non-empty list makes mode 0 do nothing, so calling it again after cards have
                // loaded starts no reload.
                if (state.getGiftCards().isEmpty()) {
                    MutableState<Boolean> firstLoad = state.getFirstLoad();
                    if (!((Boolean) firstLoad.getValue()).booleanValue()) {
                        firstLoad.setValue(Boolean.TRUE);
                    }

                    // launch returns immediately. ReloadGiftCardsLambda runs in viewModelScope, so
                    // it is cancelled when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(state), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (scope, cont) -> new ReloadGiftCardsLambda(state).invoke(cont));
                }

                return Unit.INSTANCE;
            }
            case 1: {
                GiftCardViewModel state = this.viewModel;
                MutableState<Boolean> firstLoad = state.getFirstLoad();
                if (!((Boolean) firstLoad.getValue()).booleanValue()) {
                    firstLoad.setValue(Boolean.TRUE);
                }

                // Unlike mode 0, this path reloads whether or not gift cards are already loaded.
                BuildersKt.launch(ViewModelKt.getViewModelScope(state), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (scope, cont) -> new ReloadGiftCardsLambda(state).invoke(cont));
                return Unit.INSTANCE;
            }
            default: {
                GiftCardViewModel state = this.viewModel;
                MutableState<Boolean> refreshing = state.getRefreshing();
                // refreshing acts as a guard: while it is true, further calls start no paging job.
                // It is set before the launch, so a second call made right away already sees true.
                if (!((Boolean) refreshing.getValue()).booleanValue()) {
                    refreshing.setValue(Boolean.TRUE);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(state), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (scope, cont) -> new ContinueGiftCardPagingLambda(state).invoke(cont));
                }

                return Unit.INSTANCE;
            }
        }
    }
}
