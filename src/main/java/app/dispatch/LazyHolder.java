package app.dispatch;

import ad.ExchangeCallback;

import app.ui.compose2.ComposeHelpers;

import kotlin.Lazy;

/**
 * Three lazily created values; each callback runs on first access, not at class load.
 */
public abstract class LazyHolder {
   /**
    * Built with the unsynchronized lazy helper, so first access is expected from one thread.
    */
   public static final Lazy lazyFirst = ComposeHelpers.createUnsafeLazy(new ExchangeCallback(12));
   public static final Lazy lazySecond = ComposeHelpers.createUnsafeLazy(new ExchangeCallback(13));
   public static final Lazy lazyThird = ComposeHelpers.createUnsafeLazy(new ExchangeCallback(14));
}
