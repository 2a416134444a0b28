/*
 * A Key that turns a Resource into another at a target size and also feeds the cache digest.
 */
package app.image.codec;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {

    Resource transform(android.content.Context glideContext, Resource resource,
                               int outWidth, int outHeight);
}
