/*
 * Coroutine body that copies the first prediction of the current horoscope details into a second
 * Compose state. It reads detailsSource, then its prediction list, then that list's first element,
 * and writes that element to predictionTarget. It finishes in one pass without suspending. create
 * and invoke make and run a fresh copy holding the same two states.
 */
package app.ui.horoscope;

import kotlin.collections.CollectionsKt;

import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeDetails;
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopePrediction;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class HoroscopePredictionLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState detailsSource;
    public final MutableState predictionTarget;

    public HoroscopePredictionLoader(MutableState detailsSource, MutableState predictionTarget,
                                     Continuation continuation) {
        super(2, continuation);
        this.detailsSource = detailsSource;
        this.predictionTarget = predictionTarget;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HoroscopePredictionLoader(this.detailsSource, this.predictionTarget, continuation);
    }

    @Override
    public final Object invoke(Object obj,
                               Object obj2) {
        return ((HoroscopePredictionLoader) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        State state = this.detailsSource;
        // A null at any step leaves predictionTarget untouched. That covers the state itself, its
        // details, the list, and an empty list.
        if (state != null) {
            HoroscopeDetails horoscopeDetails =
                    (HoroscopeDetails) state.getValue();
            if (horoscopeDetails != null) {
                List<HoroscopePrediction> predictionList =
                        horoscopeDetails.getPredictionList();
                if (predictionList != null) {
                    // firstOrNull returns null for an empty list instead of throwing. For a list
                    // [p1, p2, p3] it returns p1.
                    HoroscopePrediction horoscopePrediction =
                            (HoroscopePrediction) CollectionsKt.firstOrNull(predictionList);
                    if (horoscopePrediction != null) {
                        List items = HoroscopeComposablesKt.getCategories();
                        // Only the first prediction is stored, and later entries in the list never
                        // reach predictionTarget.
                        this.predictionTarget.setValue(horoscopePrediction);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
