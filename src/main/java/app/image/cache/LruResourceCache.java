/*
 * Size-bounded cache of w_2 values keyed by Key, built on l_2 with the maximum size given to the
 * constructor.
 */
package app.image.cache;

import app.image.codec.Key;

import dm.l_2;

import jl.k_2;
import jl.w_2;

public final class LruResourceCache extends l_2 {

    public k_2 resourceCache;

    public LruResourceCache(long size) {
        super(size);
    }

    @Override
    public final int c(Object obj) {
        w_2 value = (w_2) obj;
        return value == null ? 1 : value.b();
    }

    @Override
    public final void d(Object obj, Object obj2) {
        Key key = (Key) obj;
        w_2 value = (w_2) obj2;

        k_2 cache = this.resourceCache;

        // Passes a non-null value to resourceCache.e.i with true only after resourceCache has been
        // set; otherwise nothing happens.
        if (cache != null && value != null) {
            k_2 k2 = this.resourceCache;
            k2.e.i(value, true);
        }
    }
}
