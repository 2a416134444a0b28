package app.syritor;

import n2.ComposableLambda;

public abstract class HealerDefaults {
    public static final ComposableLambda healerLocal;

    static {
        // Built once, when the class loads, from TopVotersItem.
        TopVotersItem comp = TopVotersItem.INSTANCE;
        healerLocal = new ComposableLambda(-1157199009, comp, false);
    }
}
