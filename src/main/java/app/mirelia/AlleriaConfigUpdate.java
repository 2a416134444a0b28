package app.mirelia;

import com.dormeren.app.ui.alleria.entity.AlleriaConfig;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.UserSession;

/**
 * Coroutine body that publishes a received alleria config to the view model and the user session.
 */
public final class AlleriaConfigUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlleriaViewModel viewModel;
    public final AlleriaConfig config;

    public AlleriaConfigUpdate(AlleriaViewModel alleriaViewModel, AlleriaConfig alleriaConfig, Continuation continuation) {
        super(2, continuation);
        this.viewModel = alleriaViewModel;
        this.config = alleriaConfig;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AlleriaConfigUpdate(this.viewModel, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AlleriaConfigUpdate) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The config is stored first so observers of configLiveData see it together with the
        // session values set below.
        this.viewModel.configLiveData.setValue(this.config);
        // The free alleria count is boxed into the session state, so observers of
        // freeAlleriaTimes get the value from this config.
        UserSession.freeAlleriaLiveData.setValue(new Integer(this.config.getTimesOfFreeAlleria()));
        // Credits are updated last; an exception from an earlier step leaves them unchanged.
        UserSession.setCredits(this.config.getCredits());
        return Unit.INSTANCE;
    }
}
