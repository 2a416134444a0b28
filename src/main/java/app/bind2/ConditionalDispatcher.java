/*
 * Converts a value into a constraint and sends it to the subscriber. A match from the filter
 * yields a not-met constraint that carries the filter's reason; anything else yields the shared
 * no-constraints instance.
 */
package app.bind2;

import constraints.Constraint;
import constraints.ConstraintsNotMet;
import constraints.NoConstraints;

import z10.BaseCardBinding;
import z10.RankState;

public final class ConditionalDispatcher {
    public final ResponseContinuation filter;
    public final RankState subscriber;

    public ConditionalDispatcher(ResponseContinuation filter, RankState subscriber) {
        this.filter = filter;
        this.subscriber = subscriber;
    }

    public final void dispatch(Object value) {
        // The filter is asked twice only on a match, once to test and once for the reason.
        Constraint constraint = filter.matches(value)
                ? new ConstraintsNotMet(filter.reason())
                : NoConstraints.instance;
        ((BaseCardBinding) subscriber).send(constraint);
    }
}
