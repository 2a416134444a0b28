/*
 * Loads a composition into a LottieAnimationState and resets its playback, and runs as a
 * one-argument suspend block that never suspends. It writes the composition, progress and
 * iteration, then marks the state as not playing. When resetTime is set, it puts lastFrameTime
 * back to the Long.MIN_VALUE sentinel, so the next advance counts zero elapsed time. create copies
 * every captured argument into a new instance with the given completion.
 */
package animation;

import continuations.SuspendBlock;

import core.Unit;

import coroutines.Continuation2;

import functions.Function1;

import kotlin.ResultKt;

public final class CompositionSetupJob extends SuspendBlock implements Function1 {
    public final LottieAnimationState state;
    public final com.airbnb.lottie.k_2 composition;
    public final float progress;
    public final int iterations;
    public final boolean resetTime;

    public CompositionSetupJob(LottieAnimationState state, com.airbnb.lottie.k_2 composition, float progress, int iterations, boolean resetTime, Continuation2 completion) {
        super(1, completion);
        this.state = state;
        this.composition = composition;
        this.progress = progress;
        this.iterations = iterations;
        this.resetTime = resetTime;
    }

    @Override
    public final Continuation2 create(Continuation2 completion) {
        return new CompositionSetupJob(state, this.composition, this.progress, this.iterations, this.resetTime, completion);
    }

    @Override
    public final Object invoke(Object object) {
        return ((CompositionSetupJob) create((Continuation2) object)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LottieAnimationState it = state;
        // The composition must be set before setProgress, because setProgress reads it to decide
        // whether to snap to frames.
        it.composition.setValue(composition);
        it.setProgress(this.progress);
        it.setIteration(this.iterations);
        it.isPlaying.setValue(Boolean.FALSE);
        if (this.resetTime) {
            Long time = Long.MIN_VALUE;
            it.lastFrameTime.setValue(time);
        }

        return Unit.INSTANCE;
    }
}
