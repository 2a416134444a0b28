package app.order.viewmodel;

import app.base.BaseViewModel;

/**
 * Empty subclass; all behaviour comes from BaseViewModel.
 */
public final class OrderRepositoryBase extends BaseViewModel {
}
