/*
 * Reads an image's Glide ImageType and its orientation from either an InputStream or a ByteBuffer.
 * The orientation calls also take a Glide ArrayPool to supply working byte arrays.
 */
package app.image.codec;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    ImageType getType(InputStream inputStream)
            throws IOException;

    ImageType getType(ByteBuffer buffer) throws IOException;

    int getOrientation(InputStream inputStream, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) throws IOException;

    int getOrientation( ByteBuffer buffer, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) throws IOException;
}
