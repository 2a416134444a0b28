/*
 * Holds snapshot-backed playback state for a Lottie animation and exposes its current progress
 * through getValue. Mutable states hold the settings and the position, while AnimationStateLambda
 * instances derive direction and endProgress from them. advance runs once per frame: it turns the
 * nanoseconds since lastFrameTime into a progress delta and moves rawProgress. When progress
 * passes a boundary, it wraps into later iterations until the iteration limit, where it pins to
 * the end progress. setProgress keeps rawProgress unsnapped, while progress may be snapped to
 * frame steps.
 */
package animation;

import androidx.compose.foundation.e2_2;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import runtime.ComposeUtils;
import runtime.ReadOnlyState;
import runtime.ServiceImpl;

public final class LottieAnimationState implements ReadOnlyState {

    /**
     * rawProgress is the exact value that advance accumulates from, and progress is the possibly
     * snapped value that getValue returns.
     */
    public final ParcelableSnapshotMutableState<Float> speed, rawProgress, progress;
    public final ParcelableSnapshotMutableState<Long> lastFrameTime;
    public final ParcelableSnapshotMutableState<Integer> iteration, repeatCount;

    public final ParcelableSnapshotMutableState<Boolean> isPlaying, isReversed, snapToFrames;

    public final ParcelableSnapshotMutableState<com.airbnb.lottie.k_2> composition;
    public final ParcelableSnapshotMutableState<Object> clipSpec;

    public final ServiceImpl direction;
    public final e2_2 mutex = new e2_2();

    public final ServiceImpl endProgress;

    public LottieAnimationState() {
        isPlaying = ComposeUtils.mutableState(false);
        iteration = ComposeUtils.mutableState(1);
        repeatCount = ComposeUtils.mutableState(1);
        isReversed = ComposeUtils.mutableState(false);
        clipSpec = ComposeUtils.mutableState(null);
        speed = ComposeUtils.mutableState(1.0F);
        snapToFrames = ComposeUtils.mutableState(false);
        direction = ComposeUtils.derivedState(new AnimationStateLambda(this, 1));
        composition = ComposeUtils.mutableState(null);
        rawProgress = ComposeUtils.mutableState(0.0F);
        this.progress = ComposeUtils.mutableState(0.0F);
        // Long.MIN_VALUE is the sentinel for "no previous frame", so the first advance after
        // construction adds no time.
        lastFrameTime = ComposeUtils.mutableState(Long.MIN_VALUE);
        endProgress = ComposeUtils.derivedState(new AnimationStateLambda(this, 0));
        ComposeUtils.derivedState(new AnimationStateLambda(this, 2));
    }

    @Override
    public final Object getValue() {
        return ((Number) this.progress.getValue()).floatValue();
    }

    public final float getEndProgress() {
        return ((Number) this.endProgress.getValue()).floatValue();
    }

    public final int getIteration() {
        return ((Number) this.iteration.getValue()).intValue();
    }

    public final void setIteration(int value) {
        this.iteration.setValue(value);
    }

    /**
     * rawProgress always receives the exact argument. Snapping changes only progress, and only
     * when snapToFrames is on and a composition is present.
     */
    public final void setProgress(float value) {
        this.rawProgress.setValue(value);
        if ((Boolean) this.snapToFrames.getValue()) {
            com.airbnb.lottie.k_2 current = this.composition.getValue();
            if (current != null) {
                // Snap down to the start of the current frame.
                value -= value % (1 / current.n);
            }
        }
        this.progress.setValue(value);
    }

    /**
     * Advances the animation by the time since the previous frame. Returns false once all
     * iterations are done.
     */
    public static final boolean advance(final LottieAnimationState state, final int iterations, long frameTimeNanos) {
        final com.airbnb.lottie.k_2 composition;
        boolean shouldContinue = true;

        composition = (com.airbnb.lottie.k_2) state.composition.getValue();
        if (composition != null) {
            // After a reset, the sentinel makes the elapsed time zero. Otherwise the elapsed time
            // is the nanosecond gap from the previous frame.
            final long timeElapsed = ((Number) state.lastFrameTime.getValue()).longValue() == Long.MIN_VALUE ?
                    0L :
                    frameTimeNanos - ((Number) state.lastFrameTime.getValue()).longValue();
            // The frame time is recorded before the progress math, so the next call measures from
            // this frame.
            state.lastFrameTime.setValue(frameTimeNanos);
            // A clip spec that is set cannot be cast to the expected type.
            if (state.clipSpec.getValue() != null) {
                throw new ClassCastException();
            }
            if (state.clipSpec.getValue() != null) {
                throw new ClassCastException();
            }

            // The long division drops sub-millisecond time before dividing by composition.b():
            // 16,700,000 ns becomes 16 ms.
            final float progressDelta = timeElapsed / 1000000 / composition.b();
            final float totalDelta = ((Number) state.direction.getValue()).floatValue() * progressDelta;
            final float directionValue = ((Number) state.direction.getValue()).floatValue();
            final float progressInRange;
            // progressInRange is how far the new raw progress goes past the boundary in the
            // direction of travel, and a negative value means no boundary was crossed. Going
            // forward, raw 0.9 plus 0.3 gives 0.2. Going backward, raw 0.1 plus -0.3 gives 0.2.
            if (directionValue < 0.0F) {
                progressInRange = 0.0F - (((Number) state.rawProgress.getValue()).floatValue() + totalDelta);
            } else {
                progressInRange = ((Number) state.rawProgress.getValue()).floatValue() + totalDelta - 1.0F;
            }
            if (progressInRange < 0.0F) {
                // No boundary was crossed, so progress is the current raw progress passed through
                // e_2.w with bounds 0 and 1, plus totalDelta.
                state.setProgress(com.bumptech.glide.e_2.w(((Number) state.rawProgress.getValue()).floatValue(), 0.0F, 1.0F) + totalDelta);
            } else {
                // Each whole unit past the boundary is one more finished iteration, on top of the
                // one just crossed. An overshoot of 1.3 gives 1 + 1 = 2 finished iterations.
                int completedIterationsThisFrame = (int) (progressInRange / 1.0F);
                final int totalCompletedIterations = completedIterationsThisFrame + 1;
                // With iterations = 3 and the current iteration at 2, finishing 2 more gives 4 >
                // 3. Progress then pins to getEndProgress, iteration is set to 3, and advance
                // returns false.
                if (state.getIteration() + totalCompletedIterations > iterations) {
                    state.setProgress(state.getEndProgress());
                    state.setIteration(iterations);
                    shouldContinue = false;
                } else {
                    state.setIteration(state.getIteration() + totalCompletedIterations);
                    // The fractional remainder is the position within the new iteration. An
                    // overshoot of 1.3 leaves 0.3, which becomes progress 0.3 going forward or 0.7
                    // going backward.
                    final float iterationProgress = progressInRange - completedIterationsThisFrame * 1.0F;
                    state.setProgress(((Number) state.direction.getValue()).floatValue() < 0.0F ?
                            1.0F - iterationProgress :
                            0.0F + iterationProgress);
                }
            }

        }

        return shouldContinue;
    }

    public static final void setPlaying(LottieAnimationState state, boolean playing) {
        state.isPlaying.setValue(playing);
    }

}
