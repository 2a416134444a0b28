/*
 * Click listener that passes a fixed id to its handler.
 */
package app.callback;

import android.view.View;

import app.ui.toggle.ClickHandler;

/**
 * Click listener of a binding: a click on the view passes sourceId to the binding, which picks the
 * action by it.
 */
public final class ClickCallback implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final ClickHandler handler;

    public ClickCallback(int sourceId, int kind, ClickHandler handler) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on, so a handler that serves several views can tell them
        // apart only by sourceId.
        handler.onSelected(sourceId);
    }
}
