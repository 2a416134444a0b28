/*
 * Holds the suspended state of the coin exchange call. The label records the step to resume at,
 * and the response and service fields keep values across suspension.
 */
package app.exchange;

import com.helper.base.network.HttpResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExchangeCoinContinuation extends ContinuationImpl {
    public HttpResult response;
    public ExchangeCoinViewModel service;
    public Object result;
    public int label;
    public final ExchangeCoinViewModel owner;

    public ExchangeCoinContinuation(ExchangeCoinViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label, then re-enters exchangeCoinToStar with a placeholder 0 and
        // this object as its continuation.
        label |= Integer.MIN_VALUE;
        return owner.exchangeCoinToStar(0, this);
    }
}
