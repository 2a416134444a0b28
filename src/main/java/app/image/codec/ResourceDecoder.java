/*
 * Checks whether it can read a source under given options, and decodes that source into a sized
 * Resource.
 */
package app.image.codec;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder {

    boolean handles(Object source, Options options) throws IOException;

    Resource decode(Object source, int width, int height, Options options)
            throws IOException;
}
