// Stand-in for SVGAPlayer (a renderer), which no registry serves here: only the members this app calls.
// Nothing is decoded here (there is no SVGA renderer): decode reports the bytes as unreadable.
package com.opensource.svgaplayer.proto;

import java.io.IOException;

public final class MovieEntity {
    public static final Adapter ADAPTER = new Adapter();

    public static final class Adapter {
        public MovieEntity decode(byte[] bytes) throws IOException {
            throw new IOException("SVGA movie decoding is not available");
        }
    }
}
