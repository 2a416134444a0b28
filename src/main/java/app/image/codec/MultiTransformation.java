/*
 * Chains one or more transformations into one. transform passes each step's output to the next
 * step and recycles intermediate resources. updateDiskCacheKey feeds every step into the digest in
 * list order. So the order of the transformations changes both the result and the key, and equals
 * and hashCode also compare the ordered list.
 */
package app.image.codec;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

public final class MultiTransformation implements Transformation {

    public final List<Transformation> transformations;

    public MultiTransformation(Transformation... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList returns a fixed-size list backed by the passed array rather than a copy of
        // it.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (Transformation transformation : transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public Resource transform(android.content.Context glideContext, Resource resource, int outWidth, int outHeight) {
        Resource previous = resource;
        for (Transformation transformation : transformations) {
            Resource transformed = transformation.transform(glideContext, previous, outWidth, outHeight);
            // A step's input is recycled only when it is neither the original resource nor this
            // step's output. For example, with steps A then B, input r0 gives r1 and then r2, and
            // only r1 is recycled.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
