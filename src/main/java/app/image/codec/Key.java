/*
 * Cache key contract: a key writes itself into a MessageDigest and defines equals and hashCode,
 * and CHARSET is UTF-8 for turning strings into bytes.
 */
package app.image.codec;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest digest);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
