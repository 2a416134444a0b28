package app.exchange;

import iu.BaseViewModel;

/**
 * Declares no overrides; every behaviour comes from BaseViewModel.
 */
public final class FallbackScopeProvider extends BaseViewModel {
}
