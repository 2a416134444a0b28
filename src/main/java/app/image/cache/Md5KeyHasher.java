/*
 * Keeps the MessageDigest handed in by the caller next to its own em.e_2 instance, which d
 * returns.
 */
package app.image.cache;

import java.security.MessageDigest;

public final class Md5KeyHasher implements em.b_2 {

    public final em.e_2 keyDigest;
    public final MessageDigest digest;

    public Md5KeyHasher(MessageDigest paramMessageDigest) {
        this.keyDigest = new em.e_2();
        this.digest = paramMessageDigest;
    }

    @Override
    public final em.e_2 d() {
        return this.keyDigest;
    }
}
