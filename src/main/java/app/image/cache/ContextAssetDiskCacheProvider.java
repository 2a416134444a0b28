/*
 * Serves an image cache from a Context in three roles. getCacheDirectory picks the disk cache
 * folder, preferring an existing folder in the internal cache and falling back to a writable
 * external cache. m opens a raw resource as an AssetFileDescriptor, close releases it, and B hands
 * the context and this object to a loader. createRegistry needs a non-null context and wires
 * providers that share one context holder into a j_2.
 */
package app.image.cache;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import androidx.appcompat.widget.f4_2;

import app.chat.GiftDao;
import app.core.ActionHandler;
import app.core.ImageComponents;
import app.core.Scope;
import app.installreferrer.MultiTypeHolder;
import app.ordering.ImageComponentFactory;
import app.util.LiveTypeListener;
import app.wrapper.ClickHandler;

import java.io.File;
import java.io.IOException;

import nl.ModelLoader;
import nl.s_2;
import nl.y_2;

import tv.IndexedFactory;

import yo.j_2;
import yo.l_2;

public final class ContextAssetDiskCacheProvider implements CacheDirectoryProvider, s_2, nl.g {
    /**
     * Not final, and null after the no-arg constructor; only createRegistry checks it, and the
     * other methods use it as is.
     */
    public Context context;

    public ContextAssetDiskCacheProvider(Context paramContext) {
        this.context = paramContext;
    }

    @Override
    public File getCacheDirectory() {
        Context paramContext = this.context;
        File cacheDir = paramContext.getCacheDir();
        File file;
        // Without an internal cache dir the candidate stays null, and only the external cache can
        // supply a folder.
        if (cacheDir == null) {
            file = null;
        } else {
            file = new File(cacheDir, "image_manager_disk_cache");
        }

        // An internal folder is used only if it already exists; for example, when
        // cache/image_manager_disk_cache has not been created yet, the external cache is tried
        // next.
        if (file != null && file.exists()) {
            return file;
        } else {
            Context context = this.context;
            File externalCacheDir = context.getExternalCacheDir();
            // When the external cache is missing or not writable, the internal candidate is
            // returned even though it does not exist, or null if there was no internal cache dir.
            if (externalCacheDir != null && externalCacheDir.canWrite()) {
                file = new File(externalCacheDir, "image_manager_disk_cache");
            }
        }

        return file;
    }

    @Override
    public Class getDataClass() {
        // Names AssetFileDescriptor as the data type, which matches what m opens and what close
        // releases.
        return AssetFileDescriptor.class;
    }

    @Override
    public ModelLoader B(y_2 loaderRegistry) {
        Context context = this.context;
        // The registry argument is unused; the loader gets only the context and this provider.
        return new nl.b_2(context, this);
    }

    public j_2 createRegistry() {
        Context context = this.context;
        // Throws IllegalStateException, naming Context in the message, when the object was built
        // with the no-arg constructor and context was never set.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        } else {
            j_2 component = new j_2();
            component.a = ap.a_2.a(l_2.a);
            ap.c_2 holder = new ap.c_2(context);
            // component.b, the context holder, feeds every provider built below, so all of them
            // share one context.
            component.b = holder;

            razerdp.basepopup.b_2 contextDependency = new razerdp.basepopup.b_2(holder, 18);
            component.c = ap.a_2.a(new MultiTypeHolder(holder, contextDependency, 11));

            component.d = new ClickHandler(component.b, 28);
            y00.a_2 liveTypeListener = ap.a_2.a(new LiveTypeListener(component.b, 29));
            ClickHandler clickHandler = component.d;
            y00.a_2 actionProvider = ap.a_2.a(new ActionHandler(clickHandler, liveTypeListener, 10));
            // This single actionProvider fills several slots of component, componentFactory,
            // dependencies and components, so every one of them shares the same instance.
            component.g = actionProvider;

            IndexedFactory indexedFactory = new IndexedFactory(8);
            Scope scope = new Scope(component.b, actionProvider, indexedFactory, 7);

            ImageComponentFactory componentFactory = new ImageComponentFactory(component.a, component.c, scope, actionProvider, actionProvider, 2);
            f4_2 dependencies = new f4_2();
            dependencies.a = component.b;
            dependencies.b = component.c;
            dependencies.c = actionProvider;
            dependencies.d = scope;
            dependencies.g = component.a;
            dependencies.r = actionProvider;
            dependencies.x = actionProvider;

            ImageComponents components = new ImageComponents();
            components.a = component.a;
            components.b = actionProvider;
            components.c = scope;
            components.d = actionProvider;

            // component.r is assigned last because its GiftDao needs the factory and both holders
            // filled above.
            component.r = ap.a_2.a(new GiftDao(componentFactory, dependencies, components, 27));
            return component;
        }
    }

    @Override
    public Object m(Resources resources, int i, Resources.Theme theme) {
        // Opens the raw resource with id i as a descriptor and ignores theme; an unknown id makes
        // Resources throw NotFoundException, and the descriptor is released through close.
        return resources.openRawResourceFd(i);
    }

    @Override
    public void close(Object object) throws IOException {
        ((AssetFileDescriptor) object).close();
    }

    /**
     * Leaves context null, so createRegistry throws until context is assigned.
     */
    public ContextAssetDiskCacheProvider() {}
}
