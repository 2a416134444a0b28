/*
 * Compose content for HomeLiveFragment, with the branch chosen by kind. Kind 0 draws the live feed
 * through EventBus.show, with a fragment-bound callback and the fragment's LiveViewModel. Every
 * other kind first provides the fragment as LocalLifecycleOwner, plus a second provided value. It
 * then nests a remembered kind 0 instance as the content. Both branches obey the Compose skip rule
 * on the changed bitmask before doing any work.
 */
package app.live.ui;

import aa.EventBus;

import androidx.compose.foundation.h2_2;

import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import app.ui.callbacks.ZeroArgLambda;

import com.dormeren.app.ui.home.v2.live.HomeLiveFragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidedValue;

import live.feed.LiveViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Lazy;
import kotlin.Unit;

/**
 * HomeLiveFragment 的 Compose 内容 lambda。
 *
 * <p>kind 0 显示直播内容；其他值先提供 LifecycleOwner 等 CompositionLocal，再包一层 kind 0。
 */
public final class HomeLiveContentLambda implements Function2 {

    public final int kind;
    public final HomeLiveFragment fragment;

    public HomeLiveContentLambda(HomeLiveFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ComposerImpl composerImpl;
                // When the masked changed flags equal 2 and the composer is skipping, nothing has
                // changed, so the whole group is skipped instead of recomposed.
                if ((((Number) changed).intValue() & 0xb) == 2 && (composerImpl = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // fragment.viewModel is read as a Lazy and resolved here, so the LiveViewModel
                    // is created on first composition if nothing touched it earlier.
                    EventBus.show(
                        new ZeroArgLambda(fragment, 22),
                        (LiveViewModel) ((Lazy) fragment.viewModel).getValue(),
                        null,
                        composer2,
                        64);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                ComposerImpl composerImpl;
                if ((((Number) changed).intValue() & 0xb) == 2 && (composerImpl = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The fragment is supplied as LocalLifecycleOwner so that lifecycle-aware
                    // composables inside follow the fragment, not its host.
                    ProvidedValue[] providedValues = {
                        LocalLifecycleOwnerKt.getLocalLifecycleOwner().provides(fragment),
                        h2_2.a.a(null),
                    };
                    // The inner kind 0 lambda is remembered under a fixed key, so recomposition
                    // reuses one lambda object instead of creating a new one each time.
                    androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(
                        providedValues,
                        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(684879140, true, new HomeLiveContentLambda(fragment, 0), composer2, 54),
                        composer2,
                        56);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
