/*
 * Handler that unregisters a OneShotPreDrawListener from a view tree observer, returning Unit. It
 * uses the captured observer while that observer is alive, and otherwise uses the view's current
 * one.
 */
package app.imageload;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PreDrawCleanup implements Function1 {
    public final ViewSizeResolver resolver;
    public final ViewTreeObserver $watcher;
    public final OneShotPreDrawListener $preDraw;

    public PreDrawCleanup(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, OneShotPreDrawListener onePreDraw) {
        this.resolver = viewSizeResolver;
        this.$watcher = viewTreeObserver;
        this.$preDraw = onePreDraw;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ViewTreeObserver viewTreeObserver = this.$watcher;
        OneShotPreDrawListener onePreDraw = this.$preDraw;
        ViewSizeResolver viewSizeResolver = this.resolver;
        // A dead observer cannot take calls, so the removal falls back to the view's current
        // observer. Removing a listener that is already gone has no effect.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(onePreDraw);
        } else {
            View view = viewSizeResolver.view;
            view.getViewTreeObserver().removeOnPreDrawListener(onePreDraw);
        }
        return Unit.INSTANCE;
    }
}
