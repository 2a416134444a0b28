/*
 * Helpers for image requests. One picks the drawable to show from an explicit drawable, a resource
 * ID or a default. The other decides whether the request's target size can be treated as already
 * known. Both only read the LoadSession they are given.
 */
package app.imageload2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.f0;

import coil.size.DisplaySizeResolver;

import app.analytics2.DrawableUtils;
import app.imageload.Mapper;
import app.imageload.ViewSizeResolver;
import app.imagerequest.DefaultOptions;
import app.imagerequest.DefinedParams;
import app.imagerequest.LoadSession;
import app.ui.common.ComposerHelper;
import ui.image.AnimatedImageObserver;
import ui.image.ImageTarget;

public abstract class RequestUtils {
    public static final DefaultOptions defaults = new DefaultOptions();

    /**
     * The order of priority is the drawable, then the resource ID, then the default. A resource ID
     * of 0 that is not null returns null rather than the default.
     */
    public static final Drawable resolveDrawable(LoadSession session, Drawable drawableOrNull, Integer drawableResId, Drawable defaultDrawable) {
        if (drawableOrNull != null)
            return drawableOrNull;

        if (drawableResId != null) {
            int resId = drawableResId.intValue();
            if (resId != 0) {
                Drawable drawable = DrawableUtils.loadDrawable(session.context, resId);
                // A non-zero ID that loads nothing is an error, and the ID appears in the message.
                if (drawable == null) {
                    throw new IllegalStateException(ComposerHelper.prefixInt(resId, "Invalid resource ID: ").toString());
                }
                return drawable;
            }
            return null;
        }

        return defaultDrawable;
    }

    public static final boolean isSizeResolved(LoadSession request) {
        // Ordinal 0 always means unresolved and ordinal 1 always means resolved; ordinal 2 decides
        // from the resolver and the target.
        switch (request.sizeMode.ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                DefinedParams params = request.defined;
                Mapper sizeResolver = request.sizeResolver;
                boolean hasExplicitSizeResolver = (params.explicitSizeResolver != null);
                // A display-size resolver that was not set explicitly counts as resolved.
                if (!hasExplicitSizeResolver && (sizeResolver instanceof DisplaySizeResolver)) {
                    return true;
                }
                ImageTarget target = request.target;
                // A view resolver counts only when it measures the same ImageView instance the
                // target draws into, compared by identity. A null view gives false.
                if (target instanceof AnimatedImageObserver && sizeResolver instanceof ViewSizeResolver) {
                    ImageView imageView = ((AnimatedImageObserver) target).imageView;
                    return imageView != null && imageView == ((ViewSizeResolver) sizeResolver).view;
                }
                return false;
            default:
                // Any other ordinal ends in a thrown exception.
                throw new f0();
        }
    }
}
