/*
 * Keeps the key, the activity and the state label of the suspending StringResources.shareGiftCard
 * call across a suspension, so the call can resume with the stored result.
 */
package app.giftcard.ui;

import androidx.activity.ComponentActivity;

import app.ui.common.StringResources;

import continuations.ContinuationBase;

import coroutines.Continuation2;

public final class ActivityContinuation extends ContinuationBase {
    public String key;
    public ComponentActivity activity;
    public int label;

    public ActivityContinuation(Continuation2 completion) {
        super(completion);
    }

    // Stores the result and re-enters the suspending call with the resumed flag set.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return StringResources.shareGiftCard(null, null, this);
    }

    /**
     * This field is written by invokeSuspend just before it re-enters shareGiftCard.
     */
    public Object result;
}
