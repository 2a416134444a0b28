/*
 * Runs as a coroutine body that detaches the bottom navigation bar's page-change callback from its
 * ViewPager2. The bar and the pager are captured at construction. create copies them into a fresh
 * instance, invoke builds that instance and runs it, and invokeSuspend unregisters the callback in
 * one step with no suspension.
 */
package app.ui.navigation;

import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.widgets.MainBottomNavigationBar;

import app.compose.callback.PageChangeListener;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetupPagerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainBottomNavigationBar $this_setupWithPager2;
    public final ViewPager2 $this_with;

    public SetupPagerCoroutine(ViewPager2 viewPager2, MainBottomNavigationBar mainBottomNavigationBar, Continuation continuation) {
        super(2, continuation);
        this.$this_with = viewPager2;
        this.$this_setupWithPager2 = mainBottomNavigationBar;
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new SetupPagerCoroutine(this.$this_with, this.$this_setupWithPager2, continuation);
    }

    /**
     * Runs the body synchronously on the new instance and returns Unit, so any exception from
     * invokeSuspend reaches the caller.
     */
    public final Object invoke(Object coroutineScope, Object continuation) {
        SetupPagerCoroutine coroutine = (SetupPagerCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object object) {
        // Rethrows if the resumed value is a failed Result; a plain Unit passes through.
        ResultKt.throwOnFailure(object);
        PageChangeListener pageChangeCallback = this.$this_setupWithPager2.pageChangeCallback;
        this.$this_with.unregisterOnPageChangeCallback(pageChangeCallback);
        return Unit.INSTANCE;
    }
}
