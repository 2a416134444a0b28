package app.ui.compose;

/**
 * Coroutine that calls the stored action once on the calling thread and then finishes.
 */
public final class InvokeOnceCoroutine extends g10.i_2 implements n10.n_2 {
    public final n10.a_2 action;

    public InvokeOnceCoroutine(n10.a_2 function0, e10.f_2 continuation) {
        super(2, continuation);
        this.action = function0;
    }

    @Override
    public final e10.f_2 create(Object obj, e10.f_2 continuation) {
        return new InvokeOnceCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeOnceCoroutine coroutine = (InvokeOnceCoroutine) create((x10.z_2) obj, (e10.f_2) obj2);
        z00.t unit = z00.t.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f10.a_2 suspended = f10.a_2.COROUTINE_SUSPENDED;
        w2.a_2.k(obj);
        // The action runs synchronously; anything it throws leaves this coroutine.
        this.action.invoke();
        return z00.t.a;
    }
}
