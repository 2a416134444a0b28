/*
 * A single shared coroutine-context element whose fraction is always zero. Each of the four
 * context operations, fold, get, minusKey and plus, is handed to a static helper in e_2 together
 * with this element.
 */
package app.scroll;

import com.bumptech.glide.e_2;
import context.CoroutineContext;
import context.Element;
import context.Key;
import functions.Function2;
import ui.FractionElement;

public final class ZeroFloatElement implements FractionElement {
    public static final ZeroFloatElement instance = new ZeroFloatElement();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return e_2.C(this, initial, operation);
    }

    @Override
    public final Element get(Key key) {
        return e_2.E(this, key);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        return e_2.W(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return e_2.Y(this, context);
    }

    @Override
    public final float getFraction() {
        // Constant zero, so any code reading the fraction from this element always sees none.
        return 0.0f;
    }
}
