/*
 * Compose content lambda for the coupon list, with behaviour picked by variant. Variant 0 resolves
 * CouponViewModel through Koin from the current ViewModelStoreOwner and renders
 * CouponListScreen.content. It passes the screen a CouponFragmentAction and a MultiCallback, both
 * built from the stored fragment and filter. Any other variant provides null for
 * LocalOverscrollConfiguration and nests a variant 0 instance inside that provider. The list then
 * renders with that local overridden.
 */
package app.coupon.filter;

import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import app.compose.callback.MultiCallback;

import com.dormeren.app.feat.coupon.CouponListFragment;

import couponactions.CouponFragmentAction;
import app.coupon.CouponViewModel;
import couponscreen.CouponListScreen;

import androidx.compose.runtime.ProvidedValue;

import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

public final class CouponListContent implements kotlin.jvm.functions.Function2 {

    /**
     * 0 renders the screen directly; every other value takes the wrapping branch.
     */
    public final int variant;

    public final CouponFilter filter;

    public final CouponListFragment fragment;

    public CouponListContent(CouponFilter couponFilter, CouponListFragment couponListFragment, int i11) {
        this.variant = i11;
        this.filter = couponFilter;
        this.fragment = couponListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.variant) {
            case 0:
                // The body runs unless the changed bits masked with 11 equal 2 while the composer
                // is skipping. A mask of 2 skips to the group end during skipping; a mask of 3
                // gives 3 & 11 = 3, so the body always runs.
                if ((((Number) obj2).intValue() & 11) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    composerImpl.startReplaceableGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    // Composition fails fast without an owner, because the Koin lookup below needs
                    // the owner's ViewModelStore and default creation extras.
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras extras = org.koin.androidx.compose.ViewModelInternalsKt.defaultExtras(viewModelStoreOwner, composerImpl, 0);
                    org.koin.core.scope.Scope scope = org.koin.compose.KoinApplicationKt.currentKoinScope(composerImpl, 0);
                    // The view model lives in the owner's ViewModelStore, so recompositions under
                    // the same owner get the same CouponViewModel instead of a new one each pass.
                    ViewModel viewModel = org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(CouponViewModel.class), viewModelStoreOwner.getViewModelStore(), null, extras, null, scope, null);
                    composerImpl.endReplaceableGroup();
                    // The filter is passed both as a screen argument and into the MultiCallback,
                    // so the screen and its callback see the same filter.
                    CouponListScreen.content((CouponViewModel) viewModel, new CouponFragmentAction(this.fragment, 1), this.filter, new MultiCallback(this.filter, this.fragment, 1), composerImpl, 8);
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                break;
            default:
                if ((((Number) obj2).intValue() & 11) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    // Wraps the variant 0 content in a provided composition local
                    ProvidedValue providedValue = OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration().provides(null);
                    // A new variant 0 instance is created on each pass. rememberComposableLambda
                    // keeps one lambda for this call site and swaps in the new block, so the child
                    // always captures the current filter and fragment.
                    androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(providedValue, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1303897036, true, new CouponListContent(this.filter, this.fragment, 0), composer, 54), composer, 56);
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
