package app.image.codec;

import jl.w_2;

public interface Transformation extends Key {

    /**
     * Returns a resource for the target size. It may return the input unchanged.
     */
    w_2 transform(com.bumptech.glide.h glideContext, w_2 resource,
                               int outWidth, int outHeight);
}
