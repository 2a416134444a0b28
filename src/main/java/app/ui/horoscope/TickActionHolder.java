/*
 * Wraps the shared TickAction once, at class load, in a ComposableLambdaImpl with tracking turned
 * off.
 */
package app.ui.horoscope;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TickActionHolder {
    public static final ComposableLambdaImpl TICK_ACTION;

    static {
        TickAction tickAction = TickAction.INSTANCE;
        TICK_ACTION = new ComposableLambdaImpl(-1165164669, false, tickAction);
    }
}
