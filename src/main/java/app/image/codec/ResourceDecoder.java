package app.image.codec;

import java.io.IOException;

import jl.w_2;

public interface ResourceDecoder {

    /**
     * Tells whether this decoder accepts the source with these options.
     */
    boolean handles(Object source, Options options) throws IOException;

    w_2 decode(Object source, int width, int height, Options options)
            throws IOException;
}
