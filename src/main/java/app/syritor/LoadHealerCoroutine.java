/*
 * Coroutine body that opens the captured healer's public profile by passing the captured context,
 * the healer's guid and false to Navigator.openPublicProfile. create copies the captured context
 * and healer into a fresh instance for the new completion, and invoke builds that instance and
 * runs invokeSuspend at once. The body has no suspension point, so it finishes in its first step
 * and returns Unit.
 */
package app.syritor;

import android.content.Context;

import app.media2.Navigator;

import com.dormeren.app.ui.healer.entity.Healer;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import java.util.ArrayList;

public final class LoadHealerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Healer $healer;

    public LoadHealerCoroutine(Context context, Healer healer, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$healer = healer;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadHealerCoroutine(this.$context, this.$healer, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        LoadHealerCoroutine loadHealerCoroutine = (LoadHealerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loadHealerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the profile is opened.
        ResultKt.throwOnFailure(result);
        ArrayList arrayList = Navigator.urlCheckers;
        String guid = this.$healer.getGuid();
        Navigator.openPublicProfile(this.$context, guid, false);
        return Unit.INSTANCE;
    }
}
