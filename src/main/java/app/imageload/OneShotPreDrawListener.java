/*
 * Pre-draw listener that waits until the resolver can measure a size, then unregisters itself and
 * resumes the waiting continuation with that size. A null size leaves it registered for the next
 * frame. The resumed flag stops a later call from resuming a second time, and returning true lets
 * every draw proceed.
 */
package app.imageload;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuation;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public boolean resumed;
    public final CancellableContinuation $cont;
    public final ViewSizeResolver resolver;
    public final ViewTreeObserver $watcher;

    public OneShotPreDrawListener(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, CancellableContinuation continuation) {
        this.resolver = viewSizeResolver;
        this.$watcher = viewTreeObserver;
        this.$cont = continuation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        ViewSizeResolver viewSizeResolver = this.resolver;
        Size size = viewSizeResolver.measureSize();
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.$watcher;
            // The listener is removed from the captured observer while it is alive, otherwise from
            // the view's current observer, because a dead observer cannot take calls.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                View view = viewSizeResolver.view;
                view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (!this.resumed) {
                this.resumed = true;
                this.$cont.resumeWith(size);
            }
        }
        return true;
    }
}
