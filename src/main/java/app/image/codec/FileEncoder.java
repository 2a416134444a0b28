/*
 * Contract to write some data to a file under options, returning success.
 */
package app.image.codec;

import java.io.File;

public interface FileEncoder {

    boolean encode(Object data, File file, Options options);
}
