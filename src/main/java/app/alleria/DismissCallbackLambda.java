/*
 * A no-argument callback that calls dismiss() on the captured ServiceIdentity when it is non-null,
 * then returns Unit.
 */
package app.alleria;

import app.service.ServiceIdentity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissCallbackLambda implements Function0 {
    /**
     * Read only by invoke's switch; 0 and every other value lead to the same null-checked dismiss
     * call.
     */
    public final int kind;
    public final ServiceIdentity callback;

    public DismissCallbackLambda(ServiceIdentity serviceIdentity, int i) {
        this.kind = i;
        this.callback = serviceIdentity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ServiceIdentity dismissCallback = this.callback;
                // A null callback makes invoke do nothing instead of throwing.
                if (dismissCallback != null) {
                    dismissCallback.dismiss();
                }
                return Unit.INSTANCE;
            }
            default: {
                ServiceIdentity dismissCallback = this.callback;
                if (dismissCallback != null) {
                    dismissCallback.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
