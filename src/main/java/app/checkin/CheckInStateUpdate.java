/*
 * Copies one DailyCheckInState into the view model's LiveData fields: today's state, the selected
 * day, the checked flag and a coin-count message. The first two use setValue, so this must run on
 * the main thread; the last two use postValue, so their observers are notified on a later
 * main-thread pass.
 */
package app.checkin;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.feat.checkin.entity.DailyCheckInItem;
import com.dormeren.app.feat.checkin.entity.DailyCheckInState;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class CheckInStateUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final DailyCheckInState state;
    public final CheckInViewModel viewModel;

    public CheckInStateUpdate(CheckInViewModel viewModel,DailyCheckInState state, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new CheckInStateUpdate(this.viewModel,this.state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckInStateUpdate) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingles = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(input);
        var viewModel = this.viewModel;
        var state = this.state;
        viewModel.getTodayState().setValue(state);
        // The selected day comes from the first entry of the daily list.
        DailyCheckInItem item = (DailyCheckInItem) CollectionsKt.firstOrNull(state.getDailyState());
        // An empty dailyState list sets the selected day to null instead of keeping the previous
        // selection.
        viewModel.getSelectedDay().setValue(item != null ? item.getDayIdx() : null);
        // Because of postValue, observers can see the new today state and selected day before this
        // flag and the message arrive.
        viewModel.getTodayCheckedLiveData().postValue(state.getTodayChecked());
        MutableLiveData messageLiveData = viewModel.getMessageLiveData();
        Integer todayCoinCount = state.getTodayCoinCount();
        // A missing coin count becomes 0, so a null todayCoinCount still produces a message,
        // Resource(0, 1), rather than null.
        int intValue = todayCoinCount != null ? todayCoinCount.intValue() : 0;
        Integer num = new Integer(intValue);
        messageLiveData.postValue(new app.base.Resource(num, 1));
        return Unit.INSTANCE;
    }
}
