/*
 * A FileEncoder that also reports an int encode strategy for the given options.
 */
package app.image.codec;

public interface ResourceEncoder extends FileEncoder {

    int getEncodeStrategy(Options options);
}
