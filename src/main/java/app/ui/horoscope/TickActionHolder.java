package app.ui.horoscope;

import n2.a_2;

public abstract class TickActionHolder {
    public static final a_2 TICK_ACTION;

    static {
        TickAction tickAction = TickAction.INSTANCE;
        // Built once when the class loads, so every caller shares this one instance.
        TICK_ACTION = new a_2(-1165164669, tickAction, false);
    }
}
