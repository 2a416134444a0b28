/*
 * Adds nothing to BaseViewModel; its behavior comes from the base class.
 */
package app.exchange;

import app.base.BaseViewModel;

public final class FallbackScopeProvider extends BaseViewModel {
}
