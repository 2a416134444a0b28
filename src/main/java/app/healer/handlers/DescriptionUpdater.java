/*
 * Coroutine body that copies the edited description into a ServiceConfig. When the enabled state
 * holds false it stores an empty string, otherwise the current text of the description state.
 * create copies the captured config and both states into a new instance, and invoke runs that
 * instance's invokeSuspend once without suspending.
 */
package app.healer.handlers;

import com.dormeren.app.ui.healer.entity.ServiceConfig;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class DescriptionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceConfig $config;
    public final MutableState $descriptionState;
    public final MutableState $enabledState;

    /**
     * The second argument is the enabled state and the third is the description state, and create
     * passes them back in that same order; swapping them would store the wrong value.
     */
    public DescriptionUpdater(ServiceConfig serviceConfig, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$config = serviceConfig;
        this.$enabledState = mutableState;
        this.$descriptionState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DescriptionUpdater(this.$config, this.$enabledState, this.$descriptionState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DescriptionUpdater create = (DescriptionUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        float f = HealingComposablesKtKt.getItemSpacing();
        // The enabled state's value is cast and unboxed as Boolean, so a null value there throws
        // NullPointerException and any non-Boolean value throws ClassCastException.
        if (!(Boolean) this.$enabledState.getValue()) {
            this.$config.setDescription("");
        } else {
            this.$config.setDescription((String) this.$descriptionState.getValue());
        }
        return Unit.INSTANCE;
    }
}
