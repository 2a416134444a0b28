package app.rank;

import app.booking.LazyDependencyFactory;

import app.network.ApiRequests;

import app.ui.compose2.ComposeHelpers;

import kotlin.Lazy;

/**
 * Owns the lazily built rank endpoint holder; inherits request helpers from ApiRequests.
 */
public final class RankModule extends ApiRequests {

   /**
    * Built on first access without locking, so concurrent first reads may each build one.
    */
   public final Lazy api =
         ComposeHelpers.createUnsafeLazy(new LazyDependencyFactory(26));
}
