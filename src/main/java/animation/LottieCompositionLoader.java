/*
 * Holds snapshot state for loading a Lottie composition: composition and error both start null.
 * isLoading and isReady are derived by CompositionLoaderLambda instances that read this loader.
 * getValue exposes the current composition, and returns null until one is set. Each loader creates
 * its own PendingResult in scope when it is constructed.
 */
package animation;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import concurrent.CoroutineLauncher;
import concurrent.PendingResult;

import runtime.ComposeUtils;
import runtime.ReadOnlyState;
import runtime.ServiceImpl;

public final class LottieCompositionLoader implements ReadOnlyState {

    public final PendingResult scope = CoroutineLauncher.newPendingResult();
    public final ParcelableSnapshotMutableState<com.airbnb.lottie.k_2> composition = ComposeUtils.mutableState(null);
    public final ParcelableSnapshotMutableState<Throwable> error = ComposeUtils.mutableState(null);
    public final ServiceImpl isLoading;
    public final ServiceImpl isReady;

    public LottieCompositionLoader() {
        ComposeUtils.derivedState(new CompositionLoaderLambda(this, 2));
        isLoading = ComposeUtils.derivedState(new CompositionLoaderLambda(this, 0));
        ComposeUtils.derivedState(new CompositionLoaderLambda(this, 1));
        isReady = ComposeUtils.derivedState(new CompositionLoaderLambda(this, 3));
    }

    @Override
    public final Object getValue() {
        return (com.airbnb.lottie.k_2) this.composition.getValue();
    }
}
