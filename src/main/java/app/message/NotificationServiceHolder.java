package app.message;

import callback.ExchangeCallback;
import app.ui.compose2.ComposeHelpers;
import lazy.Lazy2;
import app.network.ApiRequests;

/**
 * 通知 模块
 */
public final class NotificationServiceHolder extends ApiRequests {
    /**
     * Created lazily through a callback built with argument 3; the instance is produced on first
     * access, not at construction.
     */
    public final Lazy2 api;

    public NotificationServiceHolder() {
        this.api = ComposeHelpers.createUnsafeLazy(new ExchangeCallback(3));
    }
}
